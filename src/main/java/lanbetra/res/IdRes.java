/*
 * Copies one R.id value into a constant; the private constructor blocks instances.
 */
package lanbetra.res;

import lanbetra.R;

/**
 * The app's id resource ids under the names the shared code uses.
 */
public final class IdRes {
    public static final int custom_toast_tv = R.id.custom_toast_tv;

    private IdRes() {
    }
}
