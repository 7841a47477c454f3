/*
 * Keeps the AdRequestListener it is given and adds no code of its own to the banner's event
 * callbacks.
 */
package lanbetra.toolbox.full.applock_plug_in.view;

import com.fyber.inneractive.sdk.external.InneractiveAdViewEventsListener;

/**
 * Hears the lock window's banner; its events need no action.
 */
class AdEventsListener implements InneractiveAdViewEventsListener {

    final AdRequestListener requestListener;

    AdEventsListener(AdRequestListener requestListener) {
        this.requestListener = requestListener;
    }
}
