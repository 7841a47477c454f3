/*
 * Builds an overlay window from the leftover_window layout for one leftover group and its byte
 * size, shows it through the WindowManager, and takes it down again on either button. show() fills
 * the text views, wires the two buttons, fills the ad slot through showAd() and then adds the view
 * to the screen. close() removes it. The inflated view is the only state the two share, and
 * close() clears it once it is removed, so close() can be called more than once.
 */
package lanbetra.toolbox.full.clean.leftover;

import android.content.Context;
import android.graphics.PixelFormat;
import android.text.format.Formatter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.topcleaner.booster.R;

import lanbetra.luckad.LayoutIds;
import lanbetra.luckad.ad.FbNativeAdLoader;
import lanbetra.luckad.ad.admob.AdmobLeftoverAdLoader;
import lanbetra.luckad.ad.admob.NativeAdEntry;

/**
 * The window shown over any screen after an uninstall that left files behind: where they are,
 * what they are and how large, with an ad; its delete button removes them.
 */
public class LeftoverWindow {

    private final Context context;

    private final LeftoverGroup leftover;

    private final long size;

    /**
     * Set by show() and cleared by close(). Null means the window is not on screen.
     */
    private View view;

    LeftoverWindow(Context context, LeftoverGroup leftover, long size) {
        this.context = context;
        this.leftover = leftover;
        this.size = size;
    }

    public Context getContext() {
        return context;
    }

    /**
     * The annotation covers TYPE_PHONE, a deprecated window type for drawing over other apps.
     */
    @SuppressWarnings("deprecation")
    void show() {
        // The view is inflated with no parent, so the root's layout attributes are not applied.
        // The WindowManager params below set the window's size instead.
        view = LayoutInflater.from(context).inflate(R.layout.leftover_window, null);
        ((TextView) view.findViewById(R.id.leftover_path_tv)).setText(leftover.path);
        ((TextView) view.findViewById(R.id.leftover_desc_tv)).setText(leftover.description);
        ((TextView) view.findViewById(R.id.leftover_size_tv)).setText(Formatter.formatFileSize(context, size));
        view.findViewById(R.id.leftover_delete_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The path and size go to LeftoverSizeTask, and the window closes at once without
                // waiting for the task.
                new LeftoverSizeTask(context, leftover.path, size).execute();
                close();
            }
        });
        view.findViewById(R.id.leftover_close_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        // The ad is placed before the window is added, so it appears together with the rest of the
        // content.
        showAd((RelativeLayout) view.findViewById(R.id.leftover_ad_rl));
        // The window is full width, as tall as its content, and centered. With flags 0 it takes
        // focus and is touch-modal, so touches outside it are not passed to the windows behind.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_PHONE, 0, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.CENTER;
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).addView(view, params);
    }

    /**
     * Shows the next cached AdMob leftover ad, else a Facebook ad, and asks for more for the next
     * window.
     */
    private void showAd(RelativeLayout container) {
        AdmobLeftoverAdLoader ads = AdmobLeftoverAdLoader.getInstance(context);
        ads.setListener(new LeftoverAdmobListener(this, context));
        // The ad is taken from the cache before new ads are requested at the end, so this window
        // shows an ad that was already loaded.
        NativeAdEntry entry = ads.nextAd();
        if (entry != null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // Any type other than "content", null included, is treated as an app-install ad.
            if ("content".equals(entry.getType())) {
                // The view is inflated against the container for its layout params but is not
                // attached. addView attaches it once the ad is bound.
                NativeContentAdView ad = (NativeContentAdView) inflater.inflate(LayoutIds.ll_ad_admob_advanced_content_result, container, false);
                ads.inflateContentAd(entry.getContentAd(), ad);
                container.addView(ad);
            } else {
                NativeAppInstallAdView ad = (NativeAppInstallAdView) inflater.inflate(LayoutIds.ll_ad_admob_advanced_install_result, container, false);
                ads.inflateInstallAd(entry.getInstallAd(), ad);
                container.addView(ad);
            }
        } else {
            FbNativeAdLoader facebook = FbNativeAdLoader.getInstance(context);
            facebook.setListener(new LeftoverFbAdListener(this));
            com.facebook.ads.NativeAd ad = facebook.getNextAd();
            // If no Facebook ad is cached either, the slot stays empty.
            if (ad != null) {
                View adView = LayoutInflater.from(context).inflate(LayoutIds.ad_unit_fb, container, false);
                facebook.inflateAd(ad, adView, context);
                container.addView(adView);
            }
            // The Facebook cache is refilled only on this path. The AdMob request below runs every
            // time.
            facebook.loadAd();
        }
        ads.loadLeftoverAds();
    }

    void close() {
        // The null check lets a second call do nothing. Removing a view that is no longer attached
        // would be rejected by WindowManager.
        if (view != null) {
            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).removeView(view);
            // Cleared so the next close() skips the removal.
            view = null;
        }
    }
}
