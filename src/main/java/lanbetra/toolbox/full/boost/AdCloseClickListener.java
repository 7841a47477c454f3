/*
 * Closes the unlock-boost window of its owner on any click; AdmobNativeAdListener.onClose attaches
 * it to the window's close view.
 */
package lanbetra.toolbox.full.boost;

import android.view.View;

class AdCloseClickListener implements View.OnClickListener{
    final AdmobNativeAdListener owner;

    AdCloseClickListener(AdmobNativeAdListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view){
        owner.window.close();
    }
}
