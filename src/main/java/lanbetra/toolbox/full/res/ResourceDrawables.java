/*
 * Copies the two tool bar button selector drawable ids out of R under the same names, for shared
 * code.
 */
package lanbetra.toolbox.full.res;

import lanbetra.toolbox.full.R;

/**
 * The app's drawable resource ids under the names the shared code uses.
 */
public final class ResourceDrawables {
    public static final int v6_toolbar_btn_blue_selector = R.drawable.v6_toolbar_btn_blue_selector;
    public static final int v6_toolbar_btn_white_selector = R.drawable.v6_toolbar_btn_white_selector;

    private ResourceDrawables() {
    }
}
