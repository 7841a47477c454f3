/*
 * Caches AdMob native exit ads and serves them one at a time in rotation. loadExitAds is the entry
 * point: it drops the cache when its elapsed-time check returns true, sends a request while the
 * cache holds fewer than maxCount ads, and otherwise picks the next cached entry as currentAd.
 * requestNewAds attaches AppInstallAdLoadedListener, ContentAdLoadedListener and
 * AdLoaderFailureListener, which later update ads, currentAd, loaded and paused asynchronously.
 * One shared instance comes from getInstance, and the two inflate methods copy a chosen ad's
 * assets into a layout the caller supplies.
 */
package lanbetra.luckad.ad.admob;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

import lanbetra.luckad.ResourceIds;

import java.util.ArrayList;

/**
 * Loads AdMob native exit ads and rotates through the cached list.
 */
public class AdmobExitAdLoader extends AdRotator {

    /**
     * Created on the first getInstance call; the Context given then is kept, and Contexts passed
     * on later calls are ignored.
     */
    private static AdmobExitAdLoader instance;
    private Context context;
    String adLabel = "";
    /**
     * Built in the constructor and reused by every requestNewAds call, which registers its
     * listeners on it again before each build.
     */
    private AdLoader.Builder loaderBuilder;
    private String adUnitId = "<ADMOB_EXIT_AD_UNIT_ID>";
    static final String tag = AdmobExitAdLoader.class.getSimpleName();
    /**
     * Receives onFinish from AdLoaderFailureListener when a clicked ad leaves the app; it stays
     * null until setListener is called.
     */
    private AdCallback2 listener;

    private AdmobExitAdLoader(Context context)
    {
        // On API level 16 or lower the cache is capped at two ads, so rotation cycles through at
        // most two entries.
        if ( Build.VERSION.SDK_INT <=16)
        {
            setMaxCount(2);
        }
        this.context = context;
        ads = new ArrayList<>();

        loaderBuilder = new AdLoader.Builder(this.context,adUnitId);
    }

    /**
     * Returns the shared instance; the context argument only matters on the first call.
     */
    public static AdmobExitAdLoader getInstance(Context context)
    {
        if ( instance == null)
        {
            instance = new AdmobExitAdLoader(context);
        }

        return instance;
    }

    public AdCallback2 getListener()
    {
        return listener;
    }

    /**
     * Registers the headline, body, call-to-action and icon views by their ResourceIds and fills
     * them from the ad. A missing view, a wrong view type or a null icon is caught and logged, and
     * the view may be left partly filled.
     */
    public void inflateInstallAd(NativeAppInstallAd nativeAppInstallAd, NativeAppInstallAdView adView)
    {
        Log.i("LucakAdNew", "AdmobAdLeftover Ad::inflateAd ");
        try
        {
            adView.setHeadlineView(adView.findViewById(ResourceIds.nativeAdTitle_admob));
            adView.setBodyView(adView.findViewById(ResourceIds.nativeAdBody_admob));
            adView.setCallToActionView(adView.findViewById(ResourceIds.ad_layout_admob));
            adView.setIconView(adView.findViewById(ResourceIds.nativeAdIcon_admob));
            ((TextView) adView.getHeadlineView()).setText(nativeAppInstallAd.getHeadline());
            ((TextView) adView.getBodyView()).setText(nativeAppInstallAd.getBody());

            ((TextView) adView.findViewById(ResourceIds.adunit_button_tv_admob)).setText(nativeAppInstallAd.getCallToAction());
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAppInstallAd.getIcon().getDrawable());

            // Called only after every asset view is registered, so the ad is tied to the finished
            // view.
            adView.setNativeAd(nativeAppInstallAd);

        } catch (Exception e)
        {
            Log.i("LuckAdNew", "AdmobAdLeftover::inflate error!!!");
            e.printStackTrace();
        }
    }

    /**
     * Uses the same binding as inflateInstallAd, but content ads put their logo in the slot the
     * icon uses for install ads.
     */
    public void inflateContentAd(NativeContentAd ad, NativeContentAdView contentView)
    {
        Log.i("LuckadAdNew", "AdmobAdLeftover Ad::inflateAd ");
        try
        {
            contentView.setHeadlineView(contentView.findViewById(ResourceIds.nativeAdTitle_admob));
            contentView.setBodyView(contentView.findViewById(ResourceIds.nativeAdBody_admob));
            contentView.setCallToActionView(contentView.findViewById(ResourceIds.ad_layout_admob));
            contentView.setLogoView(contentView.findViewById(ResourceIds.nativeAdIcon_admob));
            ((TextView) contentView.getHeadlineView()).setText(ad.getHeadline());
            ((TextView) contentView.getBodyView()).setText(ad.getBody());

            ((TextView) contentView.findViewById(ResourceIds.adunit_button_tv_admob)).setText(ad.getCallToAction());

            NativeAd.Image logo = ad.getLogo();
            // A content ad may have no logo, so the logo view is filled and made visible only when
            // one exists.
            if ( logo != null )
            {
                ((ImageView) contentView.getLogoView()).setImageDrawable(logo.getDrawable());
                contentView.getLogoView().setVisibility(View.VISIBLE);
            }

            contentView.setNativeAd(ad);

        } catch (Exception e)
        {
            Log.i("LuckAdNew", "AdmobAdLeftover::inflate error!!!");
            e.printStackTrace();
        }
    }

    public void setListener(AdCallback2 listener)
    {
        this.listener = listener;
    }


    /**
     * Clears loaded first. Callers therefore see true only when a cached ad is picked here, or
     * when a listener later reports a new load.
     */
    public void loadExitAds()
    {
        try
        {
            Log.i(tag,"AdMobAdExit::load ads");
            loaded = false;
            if (ads == null)
            {
                ads = new ArrayList<>();
            }

            // When the elapsed-time check under these two preference keys returns true, the whole
            // cache is dropped and rotation restarts at index 0, which forces new requests.
            if (lanbetra.luckad.ad.AdTimeChecker.checkHoursElapsed(context,scale,"ADMOBAD_EXIT_TIME_VALUE","ADMOBAD_EXIT_TIME_KEY") )
            {
                // clear the stale ads and request new ones
                Log.i(tag, "Admob::refesh the adList");
                ads = new ArrayList<>();
                rotateIndex = 0;
                loaded = false;
            }

            // Until the cache reaches maxCount, each call requests more ads instead of rotating.
            // For example, with maxCount 2 and one cached ad, a request is sent.
            if (ads.size() < maxCount)
            {
                Log.i(tag, "loadAdmobAds(Activity activity)--AdmobAdvancedAd sending request!!!");
                requestNewAds();
            } else
            {
                // rotate through the cached ads
                Log.i(tag,"Load from list->" + rotateIndex);
                currentAd = ads.get(rotateIndex);
                try
                {
                    currentAd = ads.get(rotateIndex);
                } catch (Exception e)
                {
                    currentAd = ads.get(0);
                    e.printStackTrace();
                }
                loaded = true;
                // Advances the index and wraps it at the smaller of maxCount and the list size.
                // With two cached ads and maxCount 2, successive calls return ads[0], ads[1],
                // ads[0] as rotateIndex goes 1, 0, 1.
                rotateIndex += 1;
                if (rotateIndex >= maxCount || rotateIndex >= ads.size())
                {
                    rotateIndex = 0;
                }

            }
        }
        catch(Throwable e)
        {
            // Any error, including one from the time check, marks the loader paused.
            paused = true;
            e.printStackTrace();
        }
    }
    /**
     * Starts one asynchronous AdLoader request. Results arrive through the three listener objects
     * registered here, not through a return value.
     */
    public void requestNewAds()
    {
        Log.i("LuckadAdNew", "AdMobAdExit Ad::loadAdmobAds");
        // Recreates the builder from the stored context and unit id if it is null.
        if (loaderBuilder == null) {
            loaderBuilder = new AdLoader.Builder(context, adUnitId);
        }

        loaderBuilder.forAppInstallAd(new AppInstallAdLoadedListener(this));

        loaderBuilder.forContentAd(new ContentAdLoadedListener(this));

        AdLoader adLoader = loaderBuilder.withAdListener(new AdLoaderFailureListener(this)).build();
        adLoader.loadAd((new AdRequest.Builder()).build());
    }
}
