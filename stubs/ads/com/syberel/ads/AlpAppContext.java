/* Stand-in for the ads SDK (not available): the asking app. */
package com.syberel.ads;

import android.content.Context;

public class AlpAppContext {
    final String packageName;

    public AlpAppContext(Context context) {
        packageName = context.getPackageName();
    }
}
