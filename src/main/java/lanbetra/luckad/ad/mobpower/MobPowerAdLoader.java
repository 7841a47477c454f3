/*
 * Keeps a static cache of a_2 objects, fills it through a b_2 loader until it holds adLimit of
 * them, and then hands them out in rotation. loadAd starts a request, and its results arrive in
 * MobPowerNativeListener, which writes straight into the static adCache, currentAd, loaded and
 * failed fields. nextAd and the cached branch of loadAd share one adIndex, so calls to either
 * advance the same position. bindAdView passes the filled view to adLoader, so it needs a loader
 * built by the constructor or by loadAd.
 */
package lanbetra.luckad.ad.mobpower;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobpower.c.a_2;
import com.mobpower.d.b.b_2;
import com.squareup.picasso.Picasso;

import lanbetra.luckad.ResourceIds;
import lanbetra.luckad.ad.AdTimeChecker;

import java.util.ArrayList;
import java.util.List;

public class MobPowerAdLoader {

    public static final String TAG = MobPowerAdLoader.class.getSimpleName();
    static a_2 currentAd;
    static List<a_2> adCache;
    public static String placementId = "YOUR_MOBPOWER_PLACEMENT_ID";
    private static MobPowerAdLoader instance;
    private static int adIndex;
    private static int adLimit = 10;
    // hours after which the ad cache is dropped
    private static int adCacheH = 1;
    static boolean loaded = false;
    static boolean failed = false;
    private static boolean paused = false;
    private static boolean destroyed = false;
    private SoloAdListener listener;
    private Context context;
    private b_2 adLoader = null;

    /**
     * Writes its arguments back into the static fields they came from; a failure building b_2 is
     * swallowed and leaves adLoader null until loadAd builds one.
     */
    private MobPowerAdLoader(Context context, int adLimit, int adTime, String placement_Id) {
        this.context = context;
        try {
            adLoader = new b_2(context, placement_Id, 1);
            adLoader.a();
        } catch (Exception e) {
        }
        this.adLimit = adLimit;
        this.adCacheH = adTime;
        this.placementId = placement_Id;
        adCache = new ArrayList<>();
    }

    /**
     * Only the first call's context is kept, and the constructor reads the static adLimit,
     * adCacheH and placementId, so placementId has to be set before this first call.
     */
    public static MobPowerAdLoader getInstance(Context context) {
        if (instance == null) {
            instance = new MobPowerAdLoader(context, adLimit, adCacheH, placementId);
        }
        return instance;
    }

    public a_2 nextAd() {
        a_2 ad = null;
        if (adCache != null && adCache.size() > 0) {
            try {
                ad = adCache.get(adIndex);
            } catch (Exception e) {
                ad = adCache.get(0);
                e.printStackTrace();
            }
            adIndex++;
            if (adIndex >= adLimit || adIndex >= adCache.size()) {
                adIndex = 0;
            }
        }
        return ad;
    }

    public void bindAdView(final a_2 ad, View adv, Context context) {
        try {
            ImageView ivIcon = (ImageView) adv.findViewById(ResourceIds.nativeAdIcon);
            TextView tvTitle = (TextView) adv.findViewById(ResourceIds.nativeAdTitle);
            TextView tvBody = (TextView) adv.findViewById(ResourceIds.nativeAdBody);
            TextView tvAction = (TextView) adv.findViewById(ResourceIds.adunit_button_tv);
            ImageView ivCover = (ImageView) adv.findViewById(ResourceIds.nativeAdCover);
            tvAction.setText(ad.B());
            tvTitle.setText(ad.v());
            tvBody.setText(ad.w());

            // Each image load has its own try block, so a bad icon URL still lets the cover load
            // and the view reach adLoader.
            try {
                String iconUrl = ad.z();
                Picasso.with(context).load(iconUrl).into(ivIcon);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                String coverUrl = ad.y();
                Picasso.with(context).load(coverUrl).into(ivCover);
            } catch (Exception e) {
                e.printStackTrace();
            }

            LinearLayout ad_layout = (LinearLayout) adv.findViewById(ResourceIds.ad_layout);
            adLoader.a(ad, adv);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setListener(SoloAdListener adListener) {
        this.listener = adListener;
    }

    public void loadAd() {
        try {
            if(adCache == null ){
                adCache = new ArrayList<>();
            }
            // When checkHoursElapsed returns true for adCacheH and these keys, the cache is
            // dropped and rotation restarts at 0.
            if (AdTimeChecker.checkHoursElapsed(context, adCacheH, "MP_TIME_VALUE", "MP_TIME_KEY")) {
                loaded = false;
                adCache = new ArrayList<>();
                adIndex = 0;
            }
            // Below adLimit, every call builds a fresh b_2 and registers a new
            // MobPowerNativeListener before calling b(); the cache grows only when that listener
            // receives results.
            if (adCache.size() < adLimit) {
                adLoader = new b_2(context, placementId, 1);
                adLoader.a();
                adLoader.a(new MobPowerNativeListener(this));
                adLoader.b();
            } else {
                // Once the cache is full, no request is made: with adLimit 10 and 10 cached
                // entries, each call sets the next one as currentAd, and adIndex wraps to 0 after
                // the tenth.
                currentAd = adCache.get(adIndex);
                try {
                    currentAd = adCache.get(adIndex);
                } catch (Exception e) {
                    currentAd = adCache.get(0);
                    e.printStackTrace();
                }
                loaded = true;
                adIndex++;
                if (adIndex >= adLimit || adIndex >= adCache.size()) {
                    adIndex = 0;
                }
            }
        } catch (Throwable e) {
            // Any Throwable only sets failed; loaded and the cache keep their values.
            failed = true;
            e.printStackTrace();
        }
    }

    public SoloAdListener getListener() {
        return listener;
    }
}
