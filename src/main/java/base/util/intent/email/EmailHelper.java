/*
 * Builds a mail intent and starts it from any context.
 */
package base.util.intent.email;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the user's mail app with a message ready to send.
 */
public final class EmailHelper {

    private EmailHelper() {
    }

    public static void sendEmail(Context context, String to, String subject, String body) {
        // ACTION_SENDTO with a mailto address limits the choice to apps that handle mail.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + to));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        // FLAG_ACTIVITY_NEW_TASK lets this start from contexts that are not Activities.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
