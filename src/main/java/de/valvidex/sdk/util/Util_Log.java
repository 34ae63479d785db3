/*
 * Passes debug and error lines straight to Android's Log with the caller's tag.
 */
package de.valvidex.sdk.util;

import android.util.Log;

/**
 * The ident SDK's log lines.
 */
public final class Util_Log {

    private Util_Log() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
