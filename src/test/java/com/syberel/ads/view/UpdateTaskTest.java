/*
 * Robolectric tests of the ad config update that AdService runs when it is started. Each test gets
 * a local AdServer that counts requests. It starts the service the way the app does, through
 * ServicesHelper, and waits for the service to stop itself. Then it checks the ads_config
 * preferences and the downloaded icon. With no future expiry stored, the service fetches a new
 * config; with a future expiry, it only records updated_time.
 */
package com.syberel.ads.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Environment;

import com.syberel.ads.PreferencesHelper;
import com.syberel.ads.util.FileHelper;
import com.syberel.ads.util.ServicesHelper;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import adserver.AdServer;

@RunWith(RobolectricTestRunner.class)
public class UpdateTaskTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences preferences = PreferencesHelper.getPreferences(app);
    private AdServer server;

    @Before
    public void startServer() throws Exception {
        // A new server is started for each test, so its request count starts at 0.
        server = AdServer.start();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    @Test
    public void expiredConfigIsFetchedDecryptedAndStoredWithItsIcon() throws Exception {
        // Taken before the update, so the check below shows that the stored expiry is an absolute
        // time in milliseconds, at least an hour after the request.
        long now = System.currentTimeMillis();
        update();
        assertEquals(1, server.requests.get());
        assertEquals("New jokes every day", preferences.getString("defaultAdContent", null));
        assertEquals(7, preferences.getInt("policyId", 0));
        assertEquals(2, preferences.getInt("policyVersion", 0));
        assertTrue(preferences.getBoolean("isShowDefaultAd", false));
        assertTrue(preferences.getLong("expired", 0) >= now + 3600_000L);
        assertEquals("ad_icon.png", preferences.getString("defaultAdIcon", null));

        // The icon is saved in the ads folder on external storage and must match, byte for byte,
        // what the server serves from its resources.
        File icon = new File(new File(Environment.getExternalStorageDirectory(), FileHelper.FOLDER), "ad_icon.png");
        try (InputStream served = AdServer.class.getResourceAsStream("files/ad_icon.png")) {
            assertArrayEquals(served.readAllBytes(), Files.readAllBytes(icon.toPath()));
        }
    }

    @Test
    public void unexpiredConfigAsksNothingAndOnlyStampsTheUpdate() throws Exception {
        long expired = System.currentTimeMillis() + 60_000L;
        // An expiry one minute ahead marks the stored config as still valid.
        preferences.edit().putLong("expired", expired).commit();
        update();
        assertEquals(0, server.requests.get());
        // Only expired and updated_time are present, so nothing else was fetched or written.
        assertEquals(2, preferences.getAll().size());
        assertEquals(expired, preferences.getLong("expired", 0));
        assertTrue(preferences.getLong("updated_time", 0) > 0);
    }

    /** Starts the service as the app does, and waits until its UpdateTask has stopped it. */
    private void update() throws InterruptedException {
        ServicesHelper.start(app);
        AdService service = Robolectric.buildService(AdService.class, shadowOf(app).getNextStartedService())
                .create().startCommand(0, 1).get();
        // The service finishes off the test thread, so this polls for up to 10 s. The assertion
        // then fails the test if the service never stopped.
        for (int i = 0; i < 500 && !shadowOf(service).isStoppedBySelf(); i++)
            Thread.sleep(20);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
