/*
 * Puts a full-screen overlay window with one ad slot over whatever is on screen, and fills that
 * slot. show() inflates the layout, adds it through the WindowManager and gives the
 * ScreenOneAdManager singleton a listener tied to this window. If no screen-one ad is loaded,
 * showOtherAd() fills the slot from the leftover cache, then the exit cache, then the Facebook
 * cache, and asks all three to load more. close() removes the window and sets all four singletons'
 * listeners back to null. adShowCount starts from a stored count.
 */
package lanbetra.toolbox.full.boost;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import base.util.AppPrefs;

import com.topcleaner.booster.R;

import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAdView;

import lanbetra.luckad.LayoutIds;
import lanbetra.luckad.ad.FbNativeAdManager;
import lanbetra.luckad.ad.admob.AdRotator;
import lanbetra.luckad.ad.admob.AdmobExitAdLoader;
import lanbetra.luckad.ad.admob.AdmobLeftoverAdLoader;
import lanbetra.luckad.ad.admob.NativeAdEntry;
import lanbetra.luckad.ad.admob.ScreenOneAdManager;

/**
 * The window shown over the screen when it is unlocked, with auto boost on: it shows the
 * screen-one ad, or else a cached leftover, exit or Facebook ad, and closes from its close button
 * or when the ad is clicked.
 */
public class UnlockBoostWindow {

    private final Context context;
    private View rootView;
    View closeView;
    View closeHintView;
    ViewGroup adContainer;
    boolean adShown;
    int adShowCount;
    boolean misclickLayout;

    public UnlockBoostWindow(Context context) {
        this.context = context;
        // The count is read from the "unlock_boost_ad_show" preference and is 0 when nothing is
        // stored.
        adShowCount = AppPrefs.getInt(context, "unlock_boost_ad_show", 0);
    }

    /**
     * The preference key is the string resource R.string.pm, and the feature counts as on when
     * that preference was never set.
     */
    public static boolean isEnabled(Context context) {
        return AppPrefs.getBoolean(context, context.getString(R.string.pm), true);
    }

    Context getWindowContext() {
        return context;
    }

    private WindowManager getWindowManager() {
        return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * Adds the window and asks for the screen-one ad, which fills it once loaded.
     */
    public void show() {
        // Inflated with no parent because the view is attached to the window added below, not to a
        // view group.
        rootView = LayoutInflater.from(context).inflate(R.layout.unlock_boost, null);
        adContainer = (ViewGroup) rootView.findViewById(R.id.unlock_ad_fl);
        closeView = rootView.findViewById(R.id.unlock_close_tv);
        closeHintView = rootView.findViewById(R.id.unlock_hint_tv);
        // The close button's listener gets an AdCloseHolder that wraps this window, not the window
        // itself.
        closeView.setOnClickListener(new CloseButtonListener(new AdCloseHolder(this)));
        // From API 26, overlays over other apps must use TYPE_APPLICATION_OVERLAY. Older releases
        // take TYPE_PHONE.
        int type = Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        // The window fills the screen with no window flags and a translucent pixel format, so any
        // area the layout leaves transparent shows what lies beneath.
        getWindowManager().addView(rootView, new WindowManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, type, 0, PixelFormat.TRANSLUCENT));
        ScreenOneAdManager ads = ScreenOneAdManager.getInstance(context);
        AdmobNativeAdListener listener = new AdmobNativeAdListener(this, context, ads);
        // The listener is set before displayAd() is called, so any callback from that call already
        // goes to this window.
        ads.setListener(listener);
        ads.displayAd();
        // When an ad is already loaded, the listener's onClick() is called directly. Otherwise the
        // slot is filled from the other caches while the screen-one ad is pending.
        if (ads.isLoaded()) {
            listener.onClick();
        } else {
            showOtherAd();
        }
    }

    /**
     * Without a screen-one ad, shows the next cached leftover ad, else the exit ad, else a Facebook
     * ad, until a screen-one ad arrives, and asks each cache for more for the next window.
     */
    private void showOtherAd() {
        AdmobLeftoverAdLoader leftover = AdmobLeftoverAdLoader.getInstance(context);
        AdmobExitAdLoader exit = AdmobExitAdLoader.getInstance(context);
        FbNativeAdManager facebook = FbNativeAdManager.getInstance(context);
        // Each cache gets a listener tied to this window, and close() clears all three.
        leftover.setListener(new LeftoverAdListener(this, context));
        exit.setListener(new ExitAdListener(this, context));
        facebook.setListener(new UnlockBoostAdListener(this));
        LayoutInflater inflater = LayoutInflater.from(context);
        // binder changes together with entry, so an ad is always bound by the loader that returned
        // it.
        AdRotator binder = leftover;
        NativeAdEntry entry = leftover.nextAd();
        // The exit ad is used only when the leftover cache returned null and an exit ad is loaded.
        if (entry == null && exit.isLoaded()) {
            binder = exit;
            entry = exit.getCurrentAd();
        }
        if (entry != null) {
            // Any type other than "content", null included, is treated as an app-install ad.
            if ("content".equals(entry.getType())) {
                NativeContentAdView adView = (NativeContentAdView) inflater.inflate(LayoutIds.ll_ad_admob_advanced_content_result, adContainer, false);
                binder.inflateContentAd(entry.getContentAd(), adView);
                showAdView(adContainer, adView, true);
            } else {
                NativeAppInstallAdView adView = (NativeAppInstallAdView) inflater.inflate(LayoutIds.ll_ad_admob_advanced_install_result, adContainer, false);
                binder.inflateInstallAd(entry.getInstallAd(), adView);
                showAdView(adContainer, adView, true);
            }
        } else {
            // The Facebook ad is the last resort. If it also returns null, the slot is left
            // untouched.
            com.facebook.ads.NativeAd ad = facebook.nextAd();
            if (ad != null) {
                View adView = inflater.inflate(LayoutIds.ad_unit_fb, adContainer, false);
                facebook.inflateAd(ad, adView, context);
                showAdView(adContainer, adView, true);
            }
        }
        // All three caches are asked to load more, whether or not one of their ads was just shown.
        leftover.loadLeftoverAds();
        exit.loadExitAds();
        facebook.loadAd();
    }

    void showAdView(ViewGroup container, View adView, boolean visible) {
        // Clearing the container first keeps at most one ad view in the slot when a later ad
        // replaces an earlier one.
        container.removeAllViews();
        container.addView(adView);
        container.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void close() {
        // Because of this check, close() can run twice, or before show(), without removing the
        // view twice. The listeners are reset to null on every call.
        if (rootView != null) {
            getWindowManager().removeView(rootView);
            rootView = null;
        }
        ScreenOneAdManager.getInstance(context).setListener(null);
        AdmobLeftoverAdLoader.getInstance(context).setListener(null);
        AdmobExitAdLoader.getInstance(context).setListener(null);
        FbNativeAdManager.getInstance(context).setListener(null);
    }
}
