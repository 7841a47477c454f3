/*
 * Wraps the platform's file size formatter.
 */
package base.util.format;

import android.content.Context;
import android.text.format.Formatter;

/**
 * Formats a byte count for display, such as "12.5 MB".
 */
public final class SizeFormatter {

    private SizeFormatter() {
    }

    public static String format(Context context, long size) {
        // Formatter picks the unit and the decimal style for the context's locale.
        return Formatter.formatFileSize(context, size);
    }
}
