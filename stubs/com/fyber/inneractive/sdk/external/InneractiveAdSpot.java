package com.fyber.inneractive.sdk.external;

/**
 * Stand-in for the Fyber (Inneractive) ad SDK, an outside SDK that this MRAID kit and the app-lock
 * banner plug into: a place an ad is requested for, and the content it got. A request answers at
 * once with a plain banner that names its spot.
 */
public class InneractiveAdSpot {

    /** The answer to an ad request. */
    public interface RequestListener {
        void onInneractiveSuccessfulAdRequest(InneractiveAdSpot spot);

        void onInneractiveFailedAdRequest(InneractiveAdSpot spot, InneractiveErrorCode errorCode);
    }

    private Object adContent;

    private InneractiveAdViewUnitController unitController;

    private RequestListener requestListener;

    public InneractiveAdSpot(Object adContent) {
        this.adContent = adContent;
    }

    public boolean isReady() {
        return adContent != null;
    }

    public Object getAdContent() {
        return adContent;
    }

    public void addUnitController(InneractiveAdViewUnitController controller) {
        unitController = controller;
    }

    public void setRequestListener(RequestListener listener) {
        requestListener = listener;
    }

    /**
     * A request never fails here and reaches no network, so onInneractiveFailedAdRequest is never
     * called.
     */
    public void requestAd(InneractiveAdRequest request) {
        adContent = "Inneractive ad " + request.spotId;
        unitController.adText = (String) adContent;
        if (requestListener != null) {
            requestListener.onInneractiveSuccessfulAdRequest(this);
        }
    }

    public InneractiveAdViewUnitController getSelectedUnitController() {
        return unitController;
    }

    public void destroy() {
        adContent = null;
        requestListener = null;
    }
}
