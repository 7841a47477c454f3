package com.fyber.inneractive.sdk.external;

import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in for the Fyber (Inneractive) ad SDK, an outside ad network: shows a loaded banner in a
 * container, as a line of text naming its spot.
 */
public class InneractiveAdViewUnitController {

    String adText;

    private InneractiveAdViewEventsListener eventsListener;

    public void setEventsListener(InneractiveAdViewEventsListener listener) {
        eventsListener = listener;
    }

    public void bindView(ViewGroup container) {
        TextView banner = new TextView(container.getContext());
        banner.setText(adText);
        container.addView(banner);
    }
}
