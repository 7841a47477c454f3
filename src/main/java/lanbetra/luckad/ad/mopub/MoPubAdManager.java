/*
 * Requests one MoPub native ad and holds the result in a singleton. loadAd builds a new
 * MoPubNative with Facebook, Google and static renderers, all bound to the same ResourceIds views,
 * and starts the request. MoPubLoadListener later stores the loaded ad in nativeAd, and
 * getNativeAd returns null until then. release destroys and clears the loader and the ad, and
 * loadAd can run again afterwards because it rebuilds every object.
 */
package lanbetra.luckad.ad.mopub;

import android.content.Context;

import com.mopub.nativeads.FacebookAdRenderer;
import com.mopub.nativeads.GooglePlayServicesAdRenderer;
import com.mopub.nativeads.MoPubAdRenderer;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.ViewBinder;

import lanbetra.luckad.LayoutIds;
import lanbetra.luckad.ResourceIds;

public class MoPubAdManager {
    public static final String TAG = MoPubAdManager.class.getSimpleName();
    public static String placementId = "YOUR_MOPUB_AD_UNIT_ID";
    private static MoPubAdManager instance;
    /**
     * Package-private so that MoPubLoadListener can set it when a load succeeds.
     */
    NativeAd nativeAd;
    private Context context;
    private MoPubNative nativeLoader;
    private MoPubAdRenderer adRenderer;
    private MoPubNative.MoPubNativeNetworkListener networkListener;

    private MoPubAdManager(Context context) {
        this.context = context;
    }

    /**
     * The first caller's context is kept and used for every later load.
     */
    public static MoPubAdManager getInstance(Context context) {
        if (instance == null) {
            instance = new MoPubAdManager(context);
        }
        return instance;
    }

    public void loadAd() {
        try {
            networkListener = new MoPubLoadListener(this);
            ViewBinder viewBinder = new ViewBinder.Builder(LayoutIds.native_ad_layout)
                    .mainImageId(ResourceIds.nativeAdCover)
                    .iconImageId(ResourceIds.nativeAdIcon)
                    .titleId(ResourceIds.nativeAdTitle)
                    .textId(ResourceIds.nativeAdBody)
                    .callToActionId(ResourceIds.adunit_button_tv)
                    .privacyInformationIconImageId(ResourceIds.native_privacy_information_icon_image)
                    .build();

            nativeLoader = new MoPubNative(context, placementId, networkListener);

            GooglePlayServicesAdRenderer googleAdRenderer = new GooglePlayServicesAdRenderer(new ViewBinder.Builder(LayoutIds.native_ad_layout)
                    .titleId(ResourceIds.nativeAdTitle).textId(ResourceIds.nativeAdBody)
                    .mainImageId(ResourceIds.nativeAdCover)
                    .iconImageId(ResourceIds.nativeAdIcon)
                    .callToActionId(ResourceIds.adunit_button_tv)
                    .privacyInformationIconImageId(ResourceIds.native_privacy_information_icon_image)
                    .build());

            // The Facebook renderer has its own layout, a media view in place of the main image,
            // and an AdChoices container in place of the privacy icon.
            FacebookAdRenderer facebookAdRenderer = new FacebookAdRenderer(new FacebookAdRenderer
                    .FacebookViewBinder.Builder(LayoutIds.ll_ad_facebook_result)
                    .titleId(ResourceIds.nativeAdTitle)
                    .textId(ResourceIds.nativeAdBody)
                    .mediaViewId(ResourceIds.native_ad_media)
                    .adIconViewId(ResourceIds.nativeAdIcon)
                    .adChoicesRelativeLayoutId(ResourceIds.ad_adchoiceLayer)
                    .callToActionId(ResourceIds.adunit_button_tv)
                    .build());

            adRenderer = new MoPubStaticNativeAdRenderer(viewBinder);

            // All three renderers are registered before makeRequest, so that a returned ad has a
            // renderer to match.
            nativeLoader.registerAdRenderer(facebookAdRenderer);
            nativeLoader.registerAdRenderer(googleAdRenderer);
            nativeLoader.registerAdRenderer(adRenderer);
            nativeLoader.makeRequest();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public NativeAd getNativeAd() {
        return nativeAd;
    }

    public void release() {
        try {
            // The loader is destroyed before the ad, and the null checks let release run twice or
            // before any load.
            if (nativeLoader != null) {
                nativeLoader.destroy();
                nativeLoader = null;
            }
            networkListener = null;
            if (nativeAd != null) {
                nativeAd.destroy();
                nativeAd = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
