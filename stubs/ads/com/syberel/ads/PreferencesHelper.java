/* Stand-in for the ads SDK (not available): its SharedPreferences. */
package com.syberel.ads;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferencesHelper {
    public static final String NAME = "ads_config";

    public static SharedPreferences getPreferences(Context context) {
        return getPreferences(context, NAME);
    }

    public static SharedPreferences getPreferences(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
