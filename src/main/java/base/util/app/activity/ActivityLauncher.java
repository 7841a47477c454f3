/*
 * Builds intents for the app's own screens and for the in-app web view.
 */
package base.util.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import base.android.app.AWebView;

/**
 * Starts the app's screens, and opens a web page in the in-app web view.
 */
public final class ActivityLauncher {

    private ActivityLauncher() {
    }

    public static void startActivity(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        // A context that is not an Activity has no task to start into, so Android requires
        // FLAG_ACTIVITY_NEW_TASK there.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startActivityWithExtras(Context context, Class<?> cls, Bundle extras) {
        Intent intent = new Intent(context, cls);
        intent.putExtras(extras);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Opens the page whose address is the string resource urlRes, titled with the link's label.
     */
    public static void openUrl(Activity activity, int urlRes, int labelRes) {
        // The title and url are resolved from resources now and passed under the extras keys
        // "title" and "url".
        Intent intent = new Intent(activity, AWebView.class);
        intent.putExtra("title", activity.getString(labelRes));
        intent.putExtra("url", activity.getString(urlRes));
        activity.startActivity(intent);
    }
}
