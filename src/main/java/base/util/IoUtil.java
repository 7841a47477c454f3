/*
 * Closes any Closeable quietly for use in finally blocks.
 */
package base.util;

import java.io.Closeable;

/**
 * Closes streams, cursors and databases, ignoring nulls and errors.
 */
public final class IoUtil {

    private IoUtil() {
    }

    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                // Every Exception from close, runtime ones included, is swallowed.
                closeable.close();
            } catch (Exception ignore) {
            }
        }
    }
}
