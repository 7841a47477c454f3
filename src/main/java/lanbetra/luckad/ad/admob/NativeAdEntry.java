/*
 * Wraps one AdMob native ad, either an install ad or a content ad, together with a type string and
 * the ad's headline. The ad reference that matches the constructor used is set and the other stays
 * null, so getType tells callers which getter holds the ad.
 */
package lanbetra.luckad.ad.admob;

import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

public class NativeAdEntry {

    /**
     * The loaded listeners store "install" or "content" here.
     */
    private String type = "";
    /**
     * Holds the headline that containsAd compares to avoid caching duplicates.
     */
    private String headline = "";

    private NativeAppInstallAd installAd;

    private NativeContentAd contentAd;

    public NativeAdEntry(NativeAppInstallAd ad, String type, String headline)
    {
        this.installAd = ad;
        this.type = type;
        this.headline = headline;
    }

    public NativeAdEntry(NativeContentAd ad, String type, String headline)
    {
        this.contentAd = ad;
        this.type = type;
        this.headline = headline;
    }

    public String getHeadline()
    {
        return headline;
    }

    public NativeAppInstallAd getInstallAd()
    {
        return installAd;
    }

    public NativeContentAd getContentAd()
    {
        return contentAd;
    }

    public String getType()
    {
        return type;
    }
}
