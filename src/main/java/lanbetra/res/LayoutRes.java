/*
 * Copies one R.layout value into a constant; the private constructor blocks instances.
 */
package lanbetra.res;

import lanbetra.R;

/**
 * The app's layout resource ids under the names the shared code uses.
 */
public final class LayoutRes {
    public static final int toast_custom = R.layout.toast_custom;

    private LayoutRes() {
    }
}
