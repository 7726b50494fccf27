/* Stand-in for the ads SDK (not available): the service that runs UpdateTask off the main thread. */
package com.syberel.ads.view;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import org.json.JSONObject;

public class AdService extends Service {
    /** The log tag. */
    final String tag = "AdService";
    /** The text of a JSON null: a config that is not there. */
    final String nullConfig = "null";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        new Thread(new UpdateTask(this)).start();
        return START_NOT_STICKY;
    }

    /** The JSON's value under name, else fallback. */
    static String optString(AdService service, JSONObject object, String name, String fallback) {
        return object.optString(name, fallback);
    }
}
