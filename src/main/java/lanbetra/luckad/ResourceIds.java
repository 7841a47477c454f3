/*
 * Constant holder that mirrors selected R.id values of the ad layouts under fixed names, and
 * LuckAdManager reads the ad card views through these names. Most plain ids have an _admob twin
 * for the second layout variant. ad_adchoiceLayer, nativeAdStarRating, native_ad_media and
 * native_privacy_information_icon_image have no twin.
 */
package lanbetra.luckad;

import lanbetra.toolbox.full.R;

/**
 * The ad layouts' view ids, the R.id companion of LayoutIds.
 */
public final class ResourceIds {
    public static final int ad_adchoiceLayer = R.id.ad_adchoiceLayer;
    public static final int ad_layout = R.id.ad_layout;
    public static final int ad_layout_admob = R.id.ad_layout_admob;
    public static final int adunit_button_tv = R.id.adunit_button_tv;
    public static final int adunit_button_tv_admob = R.id.adunit_button_tv_admob;
    public static final int nativeAdBody = R.id.nativeAdBody;
    public static final int nativeAdBody_admob = R.id.nativeAdBody_admob;
    public static final int nativeAdCover = R.id.nativeAdCover;
    public static final int nativeAdCover_admob = R.id.nativeAdCover_admob;
    public static final int nativeAdIcon = R.id.nativeAdIcon;
    public static final int nativeAdIcon_admob = R.id.nativeAdIcon_admob;
    public static final int nativeAdStarRating = R.id.nativeAdStarRating;
    public static final int nativeAdTitle = R.id.nativeAdTitle;
    public static final int nativeAdTitle_admob = R.id.nativeAdTitle_admob;
    public static final int native_ad_media = R.id.native_ad_media;
    public static final int native_privacy_information_icon_image = R.id.native_privacy_information_icon_image;

    /**
     * The private constructor keeps this pure holder of constants from ever being instantiated.
     */
    private ResourceIds() {
    }
}
