/* Stand-in for the ads SDK (not available): the GUID kept for this install. */
package com.syberel.ads;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class AlpSharedContext {
    private final String clientGuid;

    public AlpSharedContext(Context context) {
        SharedPreferences preferences = PreferencesHelper.getPreferences(context);
        String guid = preferences.getString("client_guid", null);
        if (guid == null) {
            guid = UUID.randomUUID().toString();
            preferences.edit().putString("client_guid", guid).commit();
        }
        clientGuid = guid;
    }

    public String getClientGuid() {
        return clientGuid;
    }
}
