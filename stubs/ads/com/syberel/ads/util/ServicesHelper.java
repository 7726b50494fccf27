/* Stand-in for the ads SDK (not available): starts the SDK's service. */
package com.syberel.ads.util;

import android.content.Context;
import android.content.Intent;

import com.syberel.ads.view.AdService;

public final class ServicesHelper {
    public static void start(Context context) {
        context.startService(new Intent(context, AdService.class));
    }
}
