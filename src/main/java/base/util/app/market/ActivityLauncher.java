/*
 * Opens a string resource's address with an ACTION_VIEW intent in a new task.
 */
package base.util.app.market;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens an address, such as the app's store page, held in a string resource.
 */
public final class ActivityLauncher {

    private ActivityLauncher() {
    }

    public static void roadToMarket(Context context, int urlRes) {
        // The address is resolved from resources when the call is made.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(urlRes)));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
