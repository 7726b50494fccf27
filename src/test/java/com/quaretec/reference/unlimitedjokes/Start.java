/*
 * The order of steps matters. The server is started before the service runs and stopped after it.
 * The splash is idled past its delay before its recorded Intent is read.
 */
package com.quaretec.reference.unlimitedjokes;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.quaretec.reference.unlimitedjokes.data.GridItem;
import com.syberel.ads.PreferencesHelper;
import com.syberel.ads.view.AdService;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import adserver.AdServer;

/**
 * Starts the app with Robolectric as its host (mvn -B test -Dtest=Start, left out of the plain test run):
 * launches Joke, opens the screen and runs the service that it asks for, prints the category screen
 * and saves a picture of it as target/category.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        AdServer server = AdServer.start();
        Application app = RuntimeEnvironment.getApplication();
        Joke joke = Robolectric.buildActivity(Joke.class).setup().get();
        // Four seconds passes the splash's delay (CategoryActivityTest sees the hand-over by 3.4
        // s), so its next Intent is recorded.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));

        // Robolectric records started services without running them. So AdService is created here
        // and given a start command from the Intent recorded on the application.
        AdService service = Robolectric.buildService(AdService.class, shadowOf(app).getNextStartedService())
                .create().startCommand(0, 1).get();
        // Polls for up to 500 × 20 ms = 10 s for the service to stop itself. If it never does, the
        // run goes on and prints whatever config is stored.
        for (int i = 0; i < 500 && !shadowOf(service).isStoppedBySelf(); i++)
            Thread.sleep(20);
        server.stop();
        System.out.println("Ad config: " + PreferencesHelper.getPreferences(app).getString("defaultAdContent", null));

        Intent next = shadowOf(joke).getNextStartedActivity();
        CategoryActivity categories = Robolectric.buildActivity(CategoryActivity.class, next).setup().get();
        System.out.println(categories.getTitle());
        ListAdapter adapter = ((GridView) categories.findViewById(R.id.mListView)).getAdapter();
        for (int i = 0; i < adapter.getCount(); i++)
            System.out.println("  " + ((GridItem) adapter.getItem(i)).getImageName());

        View screen = categories.getWindow().getDecorView();
        // NATIVE graphics mode makes this draw real pixels. The bitmap takes the decor view's size
        // as setup laid it out.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The path is relative to the working directory, so a target folder must already exist
        // there, as it does under Maven.
        try (FileOutputStream out = new FileOutputStream("target/category.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/category.png");
    }
}
