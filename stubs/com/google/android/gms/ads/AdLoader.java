package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

/**
 * Stand-in for AdMob (Google Mobile Ads), an outside ad network: loads native ads, app-install ads
 * when asked for them and content ads otherwise, whose texts name the ad unit.
 */
public final class AdLoader {

    private final Context context;
    private final String adUnitId;
    private final NativeAppInstallAd.OnAppInstallAdLoadedListener installListener;
    private final NativeContentAd.OnContentAdLoadedListener contentListener;
    private final AdListener adListener;

    AdLoader(Builder builder) {
        context = builder.context;
        adUnitId = builder.adUnitId;
        installListener = builder.installListener;
        contentListener = builder.contentListener;
        adListener = builder.adListener;
    }

    public void loadAd(AdRequest request) {
        loadAds(request, 1);
    }

    /**
     * Every ad this stub loads is given at once when the answer comes, exactly count of them;
     * AdMob may deliver fewer ads than count.
     */
    public void loadAds(AdRequest request, final int count) {
        AdRequest.answer(new AdRequest.Outcome() {
            @Override
            public void failed(int errorCode) {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(errorCode);
                }
            }

            @Override
            public void loaded() {
                for (int i = 1; i <= count; i++) {
                    // When both listeners are set, this stub only ever gives app-install ads,
                    // while AdMob may deliver either format.
                    if (installListener != null) {
                        installListener.onAppInstallAdLoaded(new NativeAppInstallAd(context, adUnitId + " #" + i, adListener));
                    } else if (contentListener != null) {
                        contentListener.onContentAdLoaded(new NativeContentAd(context, adUnitId + " #" + i, adListener));
                    }
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    public static final class Builder {
        final Context context;
        final String adUnitId;
        NativeAppInstallAd.OnAppInstallAdLoadedListener installListener;
        NativeContentAd.OnContentAdLoadedListener contentListener;
        AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.context = context;
            this.adUnitId = adUnitId;
        }

        public Builder forAppInstallAd(NativeAppInstallAd.OnAppInstallAdLoadedListener listener) {
            installListener = listener;
            return this;
        }

        public Builder forContentAd(NativeContentAd.OnContentAdLoadedListener listener) {
            contentListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
