/*
 * Robolectric tests of the first screens. The Joke splash starts AdService and, after a delay,
 * CategoryActivity. CategoryActivity shows the category grid and an exit dialog. Time moves only
 * when the test idles the paused main looper, so delayed work runs only when the test advances it.
 */
package com.quaretec.reference.unlimitedjokes;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaretec.reference.unlimitedjokes.database.DBHelper;
import com.syberel.ads.view.AdService;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CategoryActivityTest {

    @Test
    public void splashStartsAdServiceThenFadesIntoCategories() {
        Joke joke = Robolectric.buildActivity(Joke.class).setup().get();
        assertEquals(AdService.class.getName(), shadowOf(joke).getNextStartedService().getComponent().getClassName());

        // After 1.9 s no activity has started; by 3.4 s in all, CategoryActivity has. So the
        // splash hands over somewhere in between and finishes itself.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(joke).getNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(CategoryActivity.class.getName(), shadowOf(joke).getNextStartedActivity().getComponent().getClassName());
        assertTrue(joke.isFinishing());
    }

    @Test
    public void gridShowsCategoriesAndTapPassesTheCategoryId() {
        // CategoryActivity reads its grid through the shared helper, which must first be bound to
        // this test's application.
        DBHelper.initialize(RuntimeEnvironment.getApplication());
        CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.mListView);
        // There is one cell per category row in the bundled data.
        assertEquals(15, grid.getAdapter().getCount());

        // With a null convertView the adapter inflates a fresh cell for the test to inspect.
        View cell = grid.getAdapter().getView(4, null, grid);
        assertEquals("Christmas", ((TextView) cell.findViewById(R.id.tvCategory)).getText().toString());
        ImageView icon = cell.findViewById(R.id.imageview_item);
        assertEquals(R.drawable.chrismas, shadowOf(icon.getDrawable()).getCreatedFromResId());

        grid.performItemClick(cell, 4, grid.getAdapter().getItemId(4));
        // The clicked cell's id (5, from getItemId), not its position 4, is what reaches the next
        // screen as category_id.
        assertEquals(5, shadowOf(activity).getNextStartedActivity().getIntExtra("category_id", 0));
    }

    @Test
    public void backAsksBeforeExitAndExitClosesTheDatabase() {
        DBHelper.initialize(RuntimeEnvironment.getApplication());
        ActivityController<CategoryActivity> controller = Robolectric.buildActivity(CategoryActivity.class).setup();
        CategoryActivity activity = controller.get();
        // Opened here so the test can check that leaving through the dialog closes this same
        // connection.
        SQLiteDatabase db = DBHelper.getInstance().getReadableDatabase();

        // Back is consumed (the call returns true) and answered with a dialog. The dialog's
        // negative button keeps the activity running.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // AlertDialog button clicks reach their listener through a Handler message, which runs
        // only once the main looper is idled.
        shadowOf(getMainLooper()).idle();
        assertFalse(activity.isFinishing());

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        // The test expects destroying the activity to close the helper's database.
        controller.destroy();
        assertFalse(db.isOpen());
    }
}
