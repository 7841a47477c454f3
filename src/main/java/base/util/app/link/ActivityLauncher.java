/*
 * Sorts addresses by scheme and opens the ones not handled as web or inline content with an
 * ACTION_VIEW intent.
 */
package base.util.app.link;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Hands addresses that belong to other apps (market, intent and other non-web links) to the system.
 */
public final class ActivityLauncher {

    private ActivityLauncher() {
    }

    public static boolean isLaunchable(String url) {
        if (url == null) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return scheme != null && !scheme.equals("http") && !scheme.equals("https") && !scheme.equals("file")
                && !scheme.equals("about") && !scheme.equals("data") && !scheme.equals("javascript");
    }

    public static void launch(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // If no installed app handles the address, startActivity throws ActivityNotFoundException,
        // which is not caught here.
        context.startActivity(intent);
    }
}
