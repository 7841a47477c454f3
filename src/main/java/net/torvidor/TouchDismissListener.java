/*
 * Touch interceptor for a popup window: a touch outside it closes the window and is consumed, and
 * any other touch returns false so normal handling continues.
 */
package net.torvidor;

import android.view.MotionEvent;
import android.view.View;

class TouchDismissListener implements View.OnTouchListener {
    final BasePopup popup;

    TouchDismissListener(BasePopup popup) {
        this.popup = popup;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            popup.window.dismiss();

            return true;
        }

        return false;
    }
}
