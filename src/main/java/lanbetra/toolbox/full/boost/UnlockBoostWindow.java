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

import lanbetra.luckad.ad.admob.ScreenOneAdManager;

/**
 * The window shown over the screen when it is unlocked, with auto boost on: it shows the
 * screen-one ad and closes from its close button or when the ad is clicked.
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
        adShowCount = AppPrefs.getInt(context, "unlock_boost_ad_show", 0);
    }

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
        rootView = LayoutInflater.from(context).inflate(R.layout.unlock_boost, null);
        adContainer = (ViewGroup) rootView.findViewById(R.id.unlock_ad_fl);
        closeView = rootView.findViewById(R.id.unlock_close_tv);
        closeHintView = rootView.findViewById(R.id.unlock_hint_tv);
        closeView.setOnClickListener(new CloseButtonListener(new AdCloseHolder(this)));
        int type = Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        getWindowManager().addView(rootView, new WindowManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, type, 0, PixelFormat.TRANSLUCENT));
        ScreenOneAdManager ads = ScreenOneAdManager.getInstance(context);
        AdmobNativeAdListener listener = new AdmobNativeAdListener(this, context, ads);
        ads.setListener(listener);
        ads.displayAd();
        if (ads.isLoaded()) {
            listener.onClick();
        }
    }

    void showAdView(ViewGroup container, View adView, boolean visible) {
        container.removeAllViews();
        container.addView(adView);
        container.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void close() {
        if (rootView != null) {
            getWindowManager().removeView(rootView);
            rootView = null;
        }
        ScreenOneAdManager.getInstance(context).setListener(null);
    }
}
