/*
 * Copies the tab indicator layout id out of R for shared code.
 */
package lanbetra.toolbox.full.res;

import lanbetra.toolbox.full.R;

/**
 * The app's layout resource ids under the names the shared code uses.
 */
public final class LayoutRes {
    public static final int tab_indicator = R.layout.tab_indicator;

    private LayoutRes() {
    }
}
