/*
 * Binds AdMob native install and content ads to layout views found by their ResourceIds,
 * optionally filling a cover image. It also keeps a list of NativeAdEntry values that containsAd
 * searches by headline. Each inflate method registers the asset views on the ad view, fills in
 * text and images, and hands the ad to the view last; exceptions are logged rather than thrown.
 * The protected fields hold limits and state, and maxAds can be changed through setMaxAds.
 */
package lanbetra.luckad.ad.admob;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

import lanbetra.luckad.ResourceIds;

import java.util.ArrayList;
import java.util.List;

/**
 * Used to display AdMobAdvanced ads in the app.
 */
public class NativeAdInflater
{

    protected int maxAds = 5;


    protected float weight = 1.0f;

    protected boolean failed = false;

    protected boolean loading = false;

    /**
     * May be null until setAdList or containsAd sets it; entries are compared by headline.
     */
    protected ArrayList<NativeAdEntry> adList;
    /**
     * current ad.
     */
    protected NativeAdEntry currentAd;

    protected int adCount;

    public void setMaxAds(int maxAds)
    {
        this.maxAds = maxAds;
    }

    /**
     * Binds the icon view unconditionally. If the layout lacks it or the ad has no icon, the
     * exception is caught inside the try and only logged.
     */
    public void inflateInstallAd(NativeAppInstallAd appInstallAd, NativeAppInstallAdView contentView)
    {
        Log.i("LucakAdNew", "AdMobAdvanced Ad::inflateAd ");
        try
        {
            contentView.setHeadlineView(contentView.findViewById(ResourceIds.nativeAdTitle_admob));
            contentView.setBodyView(contentView.findViewById(ResourceIds.nativeAdBody_admob));
            contentView.setCallToActionView(contentView.findViewById(ResourceIds.ad_layout_admob));
            contentView.setIconView(contentView.findViewById(ResourceIds.nativeAdIcon_admob));
            ((TextView) contentView.getHeadlineView()).setText(appInstallAd.getHeadline());
            ((TextView) contentView.getBodyView()).setText(appInstallAd.getBody());

            ((TextView) contentView.findViewById(ResourceIds.adunit_button_tv_admob)).setText(appInstallAd.getCallToAction());
            ((ImageView) contentView.getIconView()).setImageDrawable(appInstallAd.getIcon().getDrawable());

            // A layout may omit the cover view. When it is present, only the first of the ad's
            // images is shown, and an empty image list leaves the view untouched.
            View iv =  contentView.findViewById(ResourceIds.nativeAdCover_admob);
            if ( iv != null)
            {
                contentView.setImageView(iv);
                List<NativeAd.Image> images = appInstallAd.getImages();
                if ( images.size() > 0 )
                {
                    NativeAd.Image image = images.get(0);
                    ((ImageView)contentView.getImageView()).setImageDrawable(image.getDrawable());
                }
            }

            // Assigned after all asset views are registered, so the ad is linked to the finished
            // view.
            contentView.setNativeAd(appInstallAd);

        } catch (Exception e)
        {
            Log.i("LuckAdNew", "AdmobAdvanced::inflate error!!!");
            e.printStackTrace();
        }
    }

    /**
     * Content ads put a logo where install ads put an icon, and a content ad may have no logo, so
     * the logo is filled conditionally after the optional cover image.
     */
    public void inflateContentAd(NativeContentAd contentAd, NativeContentAdView contentView)
    {
        Log.i("LuckadAdNew", "AdMobAdvanced Ad::inflateAd ");
        try
        {
            contentView.setHeadlineView(contentView.findViewById(ResourceIds.nativeAdTitle_admob));
            contentView.setBodyView(contentView.findViewById(ResourceIds.nativeAdBody_admob));
            contentView.setCallToActionView(contentView.findViewById(ResourceIds.ad_layout_admob));
            contentView.setLogoView(contentView.findViewById(ResourceIds.nativeAdIcon_admob));
            ((TextView) contentView.getHeadlineView()).setText(contentAd.getHeadline());
            ((TextView) contentView.getBodyView()).setText(contentAd.getBody());

            ((TextView) contentView.findViewById(ResourceIds.adunit_button_tv_admob)).setText(contentAd.getCallToAction());
            View iv =  contentView.findViewById(ResourceIds.nativeAdCover_admob);
            if ( iv != null)
            {
                contentView.setImageView(iv);
                List<NativeAd.Image> images = contentAd.getImages();
                if ( images.size() > 0 )
                {
                    NativeAd.Image image = images.get(0);
                    ((ImageView)contentView.getImageView()).setImageDrawable(image.getDrawable());
                }
            }

            // The logo is drawn and made visible only when the ad supplies one.
            NativeAd.Image logo = contentAd.getLogo();
            if ( logo != null )
            {
                ((ImageView) contentView.getLogoView()).setImageDrawable(logo.getDrawable());
                contentView.getLogoView().setVisibility(View.VISIBLE);
            }

            contentView.setNativeAd(contentAd);

        } catch (Exception e)
        {
            Log.i("LuckAdNew", "AdmobAdvanced::inflate error!!!");
            e.printStackTrace();
        }
    }

    public void setAdList(ArrayList<NativeAdEntry> ads)
    {
        adList = ads;
    }

    /**
     * Scans the list in order, calling equals on the given headline, so the headline must be
     * non-null. For example, with entries headed A and B, containsAd("B") returns true after two
     * comparisons.
     */
    public boolean containsAd(String headline)
    {
        if (adList != null)
        {
            for (int index = 0; index < adList.size(); ++index)
            {
                if (headline.equals(adList.get(index).getHeadline()))
                {
                    return true;
                }
            }
            return false;
        } else
        {
            // A null list is replaced by an empty one and reported as not containing the headline.
            adList = new ArrayList<>();
            return false;
        }
    }

    public NativeAdEntry getCurrentAd()
    {
        return currentAd;
    }
}
