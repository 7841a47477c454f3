/*
 * Turns text into URL-safe Base64 of its UTF-8 bytes and back again. encode and decode are
 * inverses, and null passes through both as null.
 */
package lanbetra.toolbox.full.clean.util;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * The codec of the package names and paths stored in the leftover database: URL-safe Base64 of
 * the UTF-8 text.
 */
public final class Util {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private Util() {
    }

    /**
     * URL_SAFE writes '-' and '_' in place of '+' and '/', and NO_WRAP leaves out line breaks, so
     * the result is one line.
     */
    public static String encode(String text) {
        return text == null ? null : Base64.encodeToString(text.getBytes(UTF_8), Base64.URL_SAFE | Base64.NO_WRAP);
    }

    public static String decode(String encoded) {
        // Input that is not valid Base64 makes Base64.decode throw IllegalArgumentException.
        return encoded == null ? null : new String(Base64.decode(encoded, Base64.URL_SAFE | Base64.NO_WRAP), UTF_8);
    }
}
