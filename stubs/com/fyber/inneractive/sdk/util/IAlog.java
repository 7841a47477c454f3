package com.fyber.inneractive.sdk.util;

import android.util.Log;

/**
 * Stand-in for the Fyber (Inneractive) ad SDK, an outside SDK that this MRAID kit plugs into: its log.
 */
public final class IAlog {

    private IAlog() {
    }

    public static void debug(String msg) {
        Log.d("Inneractive", msg);
    }

    public static void verbose(String msg) {
        Log.v("Inneractive", msg);
    }
}
