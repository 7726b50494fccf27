/* Stand-in for the ads SDK (not available). */
package com.syberel.ads.util;

public final class StringUtil {
    public static boolean isNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
