/*
 * Exercises each ad network wrapper against the SDK classes' static failWith switches. A test sets
 * a failure, builds or resets the singleton manager, lets loading proceed with TestScreen.run,
 * then checks visibility, cached ads and the text bound into the ad layouts. The recorder listener
 * collects show, click and close into events. After every test the switches go back to -1 or null
 * and the singletons are reset, so no failure or cached ad carries into the next test.
 */
package lanbetra.luckad.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.NativeAdBase;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.NativeErrorCode;

import java.util.ArrayList;
import java.util.List;

import lanbetra.luckad.LayoutIds;
import lanbetra.luckad.ResourceIds;
import lanbetra.luckad.ad.admob.AdActionListener;
import lanbetra.luckad.ad.admob.AdmobExitAdLoader;
import lanbetra.luckad.ad.admob.AdmobLeftoverAdLoader;
import lanbetra.luckad.ad.admob.InterstitialAdManager;
import lanbetra.luckad.ad.admob.NativeAdEntry;
import lanbetra.luckad.ad.admob.NotificationAdManager;
import lanbetra.luckad.ad.admob.ResultAdManager;
import lanbetra.luckad.ad.admob.ScreenOneAdManager;
import lanbetra.luckad.ad.mobpower.MobPowerAdLoader;
import lanbetra.luckad.ad.mopub.MoPubAdManager;
import lanbetra.toolbox.full.TestScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdNetworksTest {

    /**
     * One set-up Activity per test instance serves as the context for every manager and every
     * inflated layout.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private final List<String> events = new ArrayList<String>();

    private final AdActionListener recorder = new AdActionListener() {
        @Override
        public void onShow() {
            events.add("show");
        }

        @Override
        public void onClick() {
            events.add("click");
        }

        @Override
        public void onClose() {
            events.add("close");
        }
    };

    @After
    public void letNetworksLoadAgain() throws Exception {
        // -1 and null are the values under which loads succeed, as the second half of the banner
        // test shows.
        AdRequest.failWith(-1);
        NativeAdBase.failWith(-1);
        MoPubNative.failWith(null);
        // The managers are singletons; without this a later test would get the instance, with its
        // ads or error, left by an earlier one.
        TestScreen.resetSingletons(AdMobBanner.class, ResultAdManager.class, MoPubAdManager.class, MobPowerAdLoader.class, FbNativeAdManager.class);
    }

    @Test
    public void admobBannerShowsItsContainerAndHidesItOnFailure() {
        RelativeLayout container = new RelativeLayout(activity);
        // A no-fill failure must leave the container GONE and the banner not loaded.
        AdRequest.failWith(AdRequest.ERROR_CODE_NO_FILL);
        AdMobBanner failing = AdMobBanner.getInstanceWithContainer(activity, "banner-unit", container);
        TestScreen.run(100);
        assertEquals(View.GONE, container.getVisibility());
        assertFalse(failing.isLoaded());

        AdRequest.failWith(-1);
        // Same unit id and container, requested again now that loads succeed.
        AdMobBanner banner = AdMobBanner.getInstanceWithContainer(activity, "banner-unit", container);
        banner.setListener(recorder);
        container.addView(banner.getAdView());
        TestScreen.run(100);
        assertEquals(View.VISIBLE, container.getVisibility());
        // The loaded ad view's text includes the unit id it was requested with.
        assertTrue(TestScreen.texts(container).contains("banner-unit"));
        ((android.view.ViewGroup) banner.getAdView()).getChildAt(0).performClick();
        // After the click the listener has recorded exactly one event, show, and no click.
        assertEquals("[show]", events.toString());
    }

    @Test
    public void resultCacheLoadsAdmobNativeAdsAndBindsThemIntoItsLayout() {
        ResultAdManager cache = ResultAdManager.getInstance(activity);
        // loadAds fills the cache that getAd then takes its entry from.
        cache.loadAds();
        TestScreen.run(100);
        NativeAdEntry entry = cache.getAd();
        assertNotNull(entry);
        NativeAppInstallAdView view = (NativeAppInstallAdView) LayoutInflater.from(activity).inflate(LayoutIds.ll_ad_admob_advanced_install_result, null);
        NativeAppInstallAd ad = entry.getInstallAd();
        // Binding copies the ad headline into the title view and sets the call-to-action text to
        // Install.
        cache.inflateInstallAd(ad, view);
        assertEquals(ad.getHeadline().toString(), ((TextView) view.findViewById(ResourceIds.nativeAdTitle_admob)).getText().toString());
        assertEquals("Install", ((TextView) view.findViewById(ResourceIds.adunit_button_tv_admob)).getText().toString());
    }

    @Test
    public void admobInterstitialAndNativeCachesLoad() {
        // No load call is made for the interstitial, so getInstance alone has to start its loading
        // for isLoaded to be true below.
        InterstitialAdManager interstitial = InterstitialAdManager.getInstance(activity);
        AdmobExitAdLoader exit = AdmobExitAdLoader.getInstance(activity);
        exit.loadExitAds();
        AdmobLeftoverAdLoader leftover = AdmobLeftoverAdLoader.getInstance(activity);
        leftover.loadLeftoverAds();
        NotificationAdManager notification = NotificationAdManager.getInstance(activity);
        notification.loadAds();
        ScreenOneAdManager screenOne = ScreenOneAdManager.getInstance(activity);
        screenOne.loadAds();
        // One run covers all five loads; they are checked only afterwards.
        TestScreen.run(100);
        assertTrue(interstitial.isLoaded());
        assertNotNull(exit.nextAd());
        assertNotNull(leftover.nextAd());
        assertNotNull(notification.getAd());
        assertNotNull(screenOne.getCurrentAd());
    }

    @Test
    public void facebookNativeAdLoadsAndBindsAndAFailureIsKept() {
        FbNativeAdManager manager = FbNativeAdManager.getInstance(activity);
        // loadAd followed by nextAd hands out the loaded native ad for binding into the ad_unit_fb
        // layout.
        manager.loadAd();
        TestScreen.run(100);
        com.facebook.ads.NativeAd ad = manager.nextAd();
        assertNotNull(ad);
        View view = LayoutInflater.from(activity).inflate(LayoutIds.ad_unit_fb, null);
        manager.inflateAd(ad, view, activity);
        assertTrue(((TextView) view.findViewById(ResourceIds.nativeAdTitle)).getText().toString().startsWith("Facebook ad"));

        // Error code 1001 makes the next Facebook load fail; the reset forces a new manager so the
        // failure is not hidden by the ad already loaded.
        NativeAdBase.failWith(1001);
        TestScreen.resetSingletons(FbNativeAdManager.class);
        FbNativeAdManager failing = FbNativeAdManager.getInstance(activity);
        failing.loadAd();
        TestScreen.run(100);
        assertTrue(failing.hasError());
    }

    @Test
    public void mopubAndMobPowerAdsLoadAndAFailureLeavesNoAd() {
        MoPubAdManager.getInstance(activity).loadAd();
        TestScreen.run(100);
        assertNotNull(MoPubAdManager.getInstance(activity).getNativeAd());

        MobPowerAdLoader loader = MobPowerAdLoader.getInstance(activity);
        loader.loadAd();
        TestScreen.run(100);
        // The ad type and its v() accessor are used as named; bindAdView must put v() into the
        // nativeAdTitle view.
        com.mobpower.c.a_2 ad = loader.nextAd();
        View view = LayoutInflater.from(activity).inflate(LayoutIds.giftad, null);
        loader.bindAdView(ad, view, activity);
        assertEquals(ad.v(), ((TextView) view.findViewById(ResourceIds.nativeAdTitle)).getText().toString());

        // With no fill from MoPub, a fresh manager ends with getNativeAd returning null.
        MoPubNative.failWith(NativeErrorCode.NETWORK_NO_FILL);
        TestScreen.resetSingletons(MoPubAdManager.class);
        MoPubAdManager.getInstance(activity).loadAd();
        TestScreen.run(100);
        assertNull(MoPubAdManager.getInstance(activity).getNativeAd());
    }

    @Test
    public void shimmerSweepsOnceLaidOut() {
        ShimmerFrameLayout shimmer = new ShimmerFrameLayout(activity, null);
        shimmer.addView(new TextView(activity));
        activity.setContentView(shimmer);
        TestScreen.run(100);
        // The sweep has started once the view is attached and laid out.
        assertTrue(shimmer.animating);
        java.util.Set<Integer> offsets = new java.util.HashSet<Integer>();
        // Ten samples 70 ms apart; the assertion needs at least one sampled offset beyond
        // maskBounds.startX, so a mask stuck at its start position fails it.
        for (int i = 0; i < 10; i++) {
            offsets.add(shimmer.maskOffsetX);
            org.robolectric.shadows.ShadowLooper.idleMainLooper(70, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        assertTrue(java.util.Collections.max(offsets) > shimmer.maskBounds.startX);
    }
}
