/*
 * Shows a small dot badge anchored to a view and remembers, per key, whether the user dismissed
 * it. Each key maps to a boolean preference prefixed with the class name, and a second long
 * preference per key records when that flag was last cleared. showBadgeIfNeeded lets
 * refreshInterval expire an old dismissal, then shows the badge only if it is neither dismissed
 * nor already on screen.
 */
package util.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import base.util.AppPrefs;

/**
 * Shows and hides a badge on a view and remembers its dismissal in the preferences.
 */
public class BadgeManager {
    public static String TAG = BadgeManager.class.getSimpleName();
    private static BadgeManager instance;

    private Context context;
    private BadgeView badgeView;

    private BadgeManager(Context context) {
        // Keeps the application context rather than the caller's, since the single static instance
        // outlives any one screen.
        this.context = context.getApplicationContext();
    }

    public static BadgeManager getInstance(Context context) {
        if (null == instance) {
            instance = new BadgeManager(context);
        }

        return instance;
    }

    private void saveFlag(final String key, final boolean flag) {
        AppPrefs.putBoolean(context, buildKey(key), flag);
    }

    public String buildKey(String key) {
        return TAG + "_" + key;
    }

    public void showBadge(View anchorView, Activity activity) {
        badgeView = new BadgeView(context, anchorView);
        // Ten density-independent pixels converted with the activity's display density, e.g.
        // density 2.0 gives a 20 by 20 px badge; the cast drops fractions.
        badgeView.setWidth((int) (10.0f * activity.getResources().getDisplayMetrics().density));
        badgeView.setHeight((int) (10.0f * activity.getResources().getDisplayMetrics().density));
        badgeView.show();
    }

    public void showBadgeIfNeeded(View anchorView, final String key, Activity activity) {
        // Runs before the dismissal check so that a dismissal older than the interval is cleared
        // and the badge can return.
        refreshInterval(key);
        if (isDismissed(key)) {
            hideBadge();
            return;
        }

        if (!isBadgeShown()) {
            showBadge(anchorView, activity);
        }

    }

    public boolean isBadgeShown() {
        boolean ret = false;
        if (null != badgeView) {
            ret = badgeView.isShown();
        }

        return ret;
    }

    public void hideBadge() {
        if (null != badgeView) {
            badgeView.hide();
        }
    }

    public boolean isDismissed(final String key) {
        return AppPrefs.getBoolean(context, buildKey(key), false);
    }

    public void release() {
        // Drops the reference without hiding the view, so isBadgeShown then reports false.
        badgeView = null;
    }

    public void dismiss(final String key) {
        saveFlag(key, true);
        hideBadge();
    }

    /**
     * Clears the dismissed flag once two weeks have passed since the last reset.
     */
    public void refreshInterval(String key) {
        String date_key = "sp_key_badge_interval_" + key;
        long lastDate = AppPrefs.getLong(context, date_key, 0L);
        // The interval is 1,209,600,000 ms, which still fits an int. With no stored time the
        // default 0 makes the first call reset the flag and record the current time; later calls
        // reset it again once fourteen days have passed.
        if (System.currentTimeMillis() - lastDate > 14 * 24 * 60 * 60 * 1000) {
            saveFlag(key, false);
            AppPrefs.putLong(context, date_key, System.currentTimeMillis());
        }
    }
}
