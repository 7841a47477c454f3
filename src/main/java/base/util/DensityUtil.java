/*
 * Static helpers for pixel sizes and view layout. dpToPx and getIconSize convert dp to pixels with
 * rounding, and setMargins changes margins only when the view's layout params support them.
 */
package base.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

/**
 * Converts dp to pixels and sets view backgrounds and margins.
 */
public final class DensityUtil {

    private DensityUtil() {
    }

    public static int dpToPx(Context context, float dp) {
        // The 0.5 rounds to the nearest pixel; 3 dp at density 1.5 is 4.5, plus 0.5, truncated to
        // 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The size app icons are loaded at in lists: 40 dp in pixels.
     */
    public static Integer getIconSize() {
        // System resources need no context, so this works anywhere; at density 3 the size is 120
        // px.
        return (int) (40 * android.content.res.Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    @SuppressWarnings("deprecation")
    public static void setBackground(View view, Drawable drawable) {
        view.setBackgroundDrawable(drawable);
    }

    public static void setMargins(View view, int left, int top, int right, int bottom) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Views whose params carry no margins are left unchanged.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).setMargins(left, top, right, bottom);
            // Setting the params again makes the view lay itself out with the new margins.
            view.setLayoutParams(params);
        }
    }
}
