/*
 * Receives the Inneractive SDK result for the banner that FloatWindowHelper.requestAd asked for.
 * On success it makes the container with id kv inside the lock window visible and binds the
 * selected view unit controller to it; on failure it only logs the error code.
 */
package lanbetra.toolbox.full.applock_plug_in.view;

import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.fyber.inneractive.sdk.external.InneractiveAdSpot;
import com.fyber.inneractive.sdk.external.InneractiveAdViewUnitController;
import com.fyber.inneractive.sdk.external.InneractiveErrorCode;
import com.topcleaner.booster.R;

final class AdRequestListener implements InneractiveAdSpot.RequestListener {
    /**
     * The lock window view given at request time; the ad container is looked up inside it.
     */
    final View anchorView;

    AdRequestListener(View anchorView) {
        this.anchorView = anchorView;
    }

    @Override
    public void onInneractiveSuccessfulAdRequest(InneractiveAdSpot spot) {
        // Ignores results for any spot other than the current static adSpot, such as a spot
        // already replaced by a newer request.
        if (spot == FloatWindowHelper.adSpot) {
            RelativeLayout adContainer = (RelativeLayout) anchorView.findViewById(R.id.kv);
            adContainer.setVisibility(View.VISIBLE);
            InneractiveAdViewUnitController controller = (InneractiveAdViewUnitController) FloatWindowHelper.adSpot.getSelectedUnitController();
            // AdEventsListener receives this listener, which gives it access to anchorView.
            controller.setEventsListener(new AdEventsListener(this));
            controller.bindView(adContainer);
        }
    }

    @Override
    public void onInneractiveFailedAdRequest(InneractiveAdSpot spot, InneractiveErrorCode errorCode) {
        Log.e("AppLockAd", "Failed loading banner! with error: " + errorCode);
    }
}
