/*
 * Copies the app's R.color ids into constants with the same names, so shared code reads colors
 * from this class and not from R.
 */
package lanbetra.toolbox.full.res;

import lanbetra.toolbox.full.R;

/**
 * The app's color resource ids under the names the shared code uses.
 */
public final class ColorRes {
    public static final int common_statusbar_bg = R.color.common_statusbar_bg;
    public static final int common_statusbar_text_color = R.color.common_statusbar_text_color;
    public static final int slide_indicator_color = R.color.slide_indicator_color;
    public static final int white = R.color.white;

    /**
     * Private constructor: the class only holds constants.
     */
    private ColorRes() {
    }
}
