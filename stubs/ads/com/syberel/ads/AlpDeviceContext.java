/* Stand-in for the ads SDK (not available): the device's id. */
package com.syberel.ads;

import android.content.Context;
import android.provider.Settings;

public class AlpDeviceContext {
    private final String deviceId;

    public AlpDeviceContext(Context context) {
        deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public String getDeviceId() {
        return deviceId;
    }
}
