/*
 * Static helper that sets the window's status-bar colour on API 21 and later and, on every API
 * level, paints the view with viewId when the activity's layout has one. A view that cannot be
 * found is skipped without error.
 */
package com.statusbar.tint;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * Colours the status bar, and the view behind it, with the title bar's colour.
 */
public final class StatusBarTint {

    private StatusBarTint() {
    }

    public static void apply(Activity activity, int viewId, int color) {
        if (Build.VERSION.SDK_INT >= 21) {
            activity.getWindow().setStatusBarColor(color);
        }
        View view = activity.findViewById(viewId);
        if (view != null) {
            view.setBackgroundColor(color);
        }
    }
}
