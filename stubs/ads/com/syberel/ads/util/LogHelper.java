/* Stand-in for the ads SDK (not available): its log, written to android.util.Log. */
package com.syberel.ads.util;

import android.util.Log;

public final class LogHelper {
    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
