/* Stand-in for the ads SDK (not available): what an ad request tells the server. */
package com.syberel.ads;

import android.net.Uri;

public class AlpAdRequestParams {
    private final AlpDeviceContext device;
    private final AlpAppContext app;
    private final AlpSharedContext shared;

    public AlpAdRequestParams(AlpDeviceContext device, AlpAppContext app, AlpSharedContext shared) {
        this.device = device;
        this.app = app;
        this.shared = shared;
    }

    public String getQueryString() {
        return new Uri.Builder().appendQueryParameter("deviceId", device.getDeviceId())
                .appendQueryParameter("package", app.packageName)
                .appendQueryParameter("clientGuid", shared.getClientGuid()).build().getEncodedQuery();
    }
}
