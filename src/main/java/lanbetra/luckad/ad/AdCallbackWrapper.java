/*
 * Bridges ad show and close callbacks back to LuckAdManager and the screen that opened the ad. On
 * show, ad type 3 first dismisses its dialog and logs an analytics event; then every type is
 * forwarded to the manager's second action listener. On close, the click listener saved at
 * construction is put back on the target view.
 */
package lanbetra.luckad.ad;

import android.app.Dialog;
import android.view.View;

import app.analytics.EventTracker;
import lanbetra.luckad.ad.admob.AdActionListener;

class AdCallbackWrapper implements AdActionListener {

    private final LuckAdManager manager;
    private final int adType;
    private final Dialog dialog;
    private final boolean clickable;
    private final boolean hasListener;
    private final View targetView;
    private final View.OnClickListener clickListener;

    AdCallbackWrapper(LuckAdManager manager, int adType, Dialog dialog, boolean clickable, boolean hasListener, View targetView, View.OnClickListener clickListener) {
        this.manager = manager;
        this.adType = adType;
        this.dialog = dialog;
        this.clickable = clickable;
        this.hasListener = hasListener;
        this.targetView = targetView;
        this.clickListener = clickListener;
    }

    @Override
    public void onShow() {
        // Only type 3 closes the dialog and logs the event; for other types the dialog stays open
        // and the call only reaches the second action listener.
        if (3 == adType) {
            dialog.dismiss();
            EventTracker.logEvent(manager.getContext(), "V1_Boost_Result_BannerADclick");
        }
        if (manager.getSecondActionListener() != null) {
            manager.getSecondActionListener().onShow();
        }
    }

    @Override
    public void onClick() {
    }

    @Override
    public void onClose() {
        // The click listener is reattached only when both construction flags were true; any
        // exception from the view is printed and swallowed so the close callback still returns
        // normally.
        try {
            // Restore the target view's click listener once the ad is closed
            if (clickable && hasListener) {
                targetView.setOnClickListener(clickListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
