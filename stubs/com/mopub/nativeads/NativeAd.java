package com.mopub.nativeads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in for MoPub, an outside ad network: a loaded native ad, named by its ad unit, drawn by the
 * first renderer its request registered.
 */
public class NativeAd {

    private final String adUnitId;
    private final ViewBinder binder;
    private boolean destroyed;

    NativeAd(String adUnitId, MoPubAdRenderer renderer) {
        this.adUnitId = adUnitId;
        this.binder = renderer.getViewBinder();
    }

    public View createAdView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(binder.layoutId, parent, false);
    }

    /**
     * This stub fills fixed text built from the ad unit, unlike MoPub, which draws the ad's own
     * title, text and images.
     */
    public void renderAdView(View view) {
        setText(view, binder.titleId, "MoPub ad " + adUnitId);
        setText(view, binder.textId, "Native ad of unit " + adUnitId);
        setText(view, binder.callToActionId, "Open");
    }

    private static void setText(View view, int id, String text) {
        View child = view.findViewById(id);
        if (child instanceof TextView) {
            ((TextView) child).setText(text);
        }
    }

    public void destroy() {
        destroyed = true;
    }

    @Override
    public String toString() {
        return "MoPub ad " + adUnitId + (destroyed ? " (destroyed)" : "");
    }
}
