package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for AdMob (Google Mobile Ads), an outside ad network: a banner. A loaded banner is a
 * plain text naming its ad unit; a tap on it opens the ad and leaves the app.
 */
public class AdView extends FrameLayout {

    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener = new AdListener() {
    };

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Unlike AdMob, which throws IllegalStateException from loadAd when the ad size or unit ID is
     * unset, this stub checks neither.
     */
    public void loadAd(AdRequest request) {
        AdRequest.answer(new AdRequest.Outcome() {
            @Override
            public void failed(int errorCode) {
                adListener.onAdFailedToLoad(errorCode);
            }

            @Override
            public void loaded() {
                removeAllViews();
                TextView banner = new TextView(getContext());
                banner.setText("AdMob banner " + adUnitId);
                banner.setGravity(Gravity.CENTER);
                banner.setBackgroundColor(Color.LTGRAY);
                banner.setTextColor(Color.BLACK);
                float density = getResources().getDisplayMetrics().density;
                addView(banner, new LayoutParams((int) (adSize.getWidth() * density), (int) (adSize.getHeight() * density)));
                banner.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        adListener.onAdOpened();
                        adListener.onAdLeftApplication();
                    }
                });
                adListener.onAdLoaded();
            }
        });
    }
}
