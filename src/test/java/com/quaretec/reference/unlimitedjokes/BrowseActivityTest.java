/*
 * Robolectric tests that drive the joke screens through their real layouts and the bundled
 * jokes.sql data. Each test taps lists, replays the Intent each tap records into the next
 * activity, and checks the titles, texts and toasts that result. The helpers build activities
 * (start), read a TextView (text) and click a list row (tap).
 */
package com.quaretec.reference.unlimitedjokes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.quaretec.reference.unlimitedjokes.database.DBHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BrowseActivityTest {

    @Before
    public void openDatabase() {
        // Binds the shared helper to this test's application before any activity asks
        // DBHelper.getInstance for it.
        DBHelper.initialize(RuntimeEnvironment.getApplication());
    }

    @Test
    public void categoryListTapOpensThatJoke() {
        CategoryItemActivity list = start(CategoryItemActivity.class, new Intent().putExtra("category_id", 1));
        assertEquals("Working", text(list, R.id.tvTitle));
        // Category 1 holds three jokes. Row 1 is tapped, and its title is then checked on the next
        // screen.
        assertEquals(3, tap(list, 1).getCount());

        // Robolectric only records started activities, so the Intent from the tapped row is taken
        // from the shadow and built into a BrowseActivity here.
        BrowseActivity browse = start(BrowseActivity.class, shadowOf(list).getNextStartedActivity());
        assertEquals("Meetings", text(browse, R.id.tvTitle));
        assertEquals("We held a meeting to plan fewer meetings. It ran over, so we booked another.",
                text(browse, R.id.tvJokeContent));
    }

    @Test
    public void latestListsOnlyTheNewestDayAndOpensBrowseOverIt() {
        CategoryItemActivity list = start(CategoryItemActivity.class, new Intent().putExtra("category_id", 1));
        list.findViewById(R.id.btnLatest).performClick();
        LatestActivity latest = start(LatestActivity.class, shadowOf(list).getNextStartedActivity());
        assertEquals("Working", text(latest, R.id.tvTitle));
        ListView titles = tap(latest, 1);
        // Only two of category 1's three jokes share its newest date, and row 1 of those is "Day
        // off".
        assertEquals(2, titles.getCount());
        assertEquals("Meetings", titles.getItemAtPosition(0));

        BrowseActivity browse = start(BrowseActivity.class, shadowOf(latest).getNextStartedActivity());
        assertEquals("Day off", text(browse, R.id.tvTitle));
        browse.findViewById(R.id.btnNext).performClick();
        // Browse was opened on the last row of the latest list, so Next cannot move and toasts
        // the_last instead.
        assertEquals(browse.getString(R.string.the_last), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nextAndPreviousStopWithAToastAtEitherEnd() {
        // Without KEY_POSITION, Browse starts on the first joke of category 2, so Previous only
        // toasts the_first and the title stays the same.
        BrowseActivity browse = start(BrowseActivity.class, new Intent().putExtra("category_id", 2));
        browse.findViewById(R.id.btnPrevious).performClick();
        assertEquals(browse.getString(R.string.the_first), ShadowToast.getTextOfLatestToast());
        assertEquals("The pianist", text(browse, R.id.tvTitle));

        browse.findViewById(R.id.btnNext).performClick();
        assertEquals("Two cables", text(browse, R.id.tvTitle));
        browse.findViewById(R.id.btnNext).performClick();
        // Category 2 has two jokes: one Next reaches "Two cables", and a second Next toasts
        // the_last.
        assertEquals(browse.getString(R.string.the_last), ShadowToast.getTextOfLatestToast());
        browse.findViewById(R.id.btnPrevious).performClick();
        assertEquals("The pianist", text(browse, R.id.tvTitle));
    }

    @Test
    public void shareOpensAnEmailChooserWithTitleAndText() {
        BrowseActivity browse = start(BrowseActivity.class,
                new Intent().putExtra("category_id", 5).putExtra(BrowseActivity.KEY_POSITION, 1));
        browse.findViewById(R.id.layoutShare).performClick();
        Intent chooser = shadowOf(browse).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the SEND intent as its EXTRA_INTENT. Its subject and text are the
        // title and text of the joke at position 1 of category 5.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("Elves", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Why are elves good at music? They are always wrapping.", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void favouriteAddedInBrowseIsListedUntilDeleted() {
        BrowseActivity browse = start(BrowseActivity.class,
                new Intent().putExtra("category_id", 3).putExtra(BrowseActivity.KEY_POSITION, 1));
        assertEquals(browse.getString(R.string.add), text(browse, R.id.favorite));
        browse.findViewById(R.id.layoutFavorite).performClick();
        assertEquals(browse.getString(R.string.add_to_favorite), ShadowToast.getTextOfLatestToast());

        CategoryActivity categories = start(CategoryActivity.class, new Intent());
        categories.findViewById(R.id.btnFavorite).performClick();
        ActivityController<FavoriteActivity> favorites =
                Robolectric.buildActivity(FavoriteActivity.class, shadowOf(categories).getNextStartedActivity()).setup();
        ListView list = tap(favorites.get(), 0);
        assertEquals(1, list.getCount());
        // A count of 1 relies on the joke just added being the only favorite.
        assertEquals("The ladder", list.getItemAtPosition(0));

        BrowseActivity favorite = start(BrowseActivity.class, shadowOf(favorites.get()).getNextStartedActivity());
        assertEquals("The ladder", text(favorite, R.id.tvTitle));
        // Opened from favorites, the same joke now shows the delete label.
        assertEquals(browse.getString(R.string.delete), text(favorite, R.id.favorite));
        favorite.findViewById(R.id.layoutFavorite).performClick();
        assertEquals(browse.getString(R.string.delete_from_favorite), ShadowToast.getTextOfLatestToast());
        // Pausing and then resuming runs onResume again, which rebuilds the list from the database
        // and so drops the deleted joke.
        favorites.pause().resume();
        assertEquals(0, ((ListView) favorites.get().findViewById(R.id.mListView)).getCount());
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup takes the activity through create, start, resume and visible, so its views are
        // laid out and its listeners set.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the row of the activity's list, and returns the list. */
    private static ListView tap(Activity activity, int position) {
        ListView list = activity.findViewById(R.id.mListView);
        // The shadow calls the list's OnItemClickListener for that row, as a real tap would.
        shadowOf(list).performItemClick(position);
        return list;
    }
}
