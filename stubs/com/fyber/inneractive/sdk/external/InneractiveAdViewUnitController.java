package com.fyber.inneractive.sdk.external;

import android.graphics.Color;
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
        // Dark text on a white strip stays readable on any screen colour.
        banner.setTextColor(Color.BLACK);
        banner.setBackgroundColor(Color.WHITE);
        container.addView(banner);
    }
}
