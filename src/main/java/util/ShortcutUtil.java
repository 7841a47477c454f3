/*
 * Asks the launcher, by broadcast, to add a home-screen shortcut that opens an activity of this
 * app.
 */
package util;

import android.content.Context;
import android.content.Intent;

/**
 * Adds a shortcut to the launcher's home screen.
 */
public final class ShortcutUtil {

    private ShortcutUtil() {
    }

    /**
     * A shortcut named labelRes with icon iconRes that opens target.
     */
    public static void createShortcut(Context context, int labelRes, int iconRes, Class<?> target) {
        Intent open = new Intent(context, target);
        // The opened intent carries ACTION_MAIN, with the target class as its component.
        open.setAction(Intent.ACTION_MAIN);
        Intent install = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        install.putExtra(Intent.EXTRA_SHORTCUT_NAME, context.getString(labelRes));
        // The icon resource is named against this app's package so the launcher can load it.
        install.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(context, iconRes));
        install.putExtra(Intent.EXTRA_SHORTCUT_INTENT, open);
        // Set to false so that launchers honouring it do not add a second copy.
        install.putExtra("duplicate", false);
        // Being a broadcast, nothing reports back whether any launcher accepted it.
        context.sendBroadcast(install);
    }
}
