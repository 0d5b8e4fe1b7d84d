/*
 * Drives the folder list screen against a real database under Robolectric. Folders written through
 * SudokuDatabase must appear as rows with their own puzzle counts, and the options menu must start
 * the generator and the settings screens. The banner container must hold an ad only while no
 * purchase flag is stored. The row helper is also used by the import test to read rows the same
 * way.
 */
package com.brararix.sudokupro.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brararix.sudokupro.R;
import com.brararix.sudokupro.db.SudokuDatabase;
import com.brararix.sudokupro.screator.AppsActivityScreator;
import com.brararix.sudokupro.utilskotlin.Prefs;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FolderListActivityTest {

    /**
     * The puzzle is stored as given. These tests only count puzzles, never read their content.
     */
    private static final String PUZZLE =
            "530070000600195000098000060800060003400080001700020006060000280000419005000080079";

    // Each stored folder shows its name and its own number of puzzles, oldest first
    @Test
    public void showsStoredFoldersWithTheirPuzzleCounts() {
        SudokuDatabase db = new SudokuDatabase(RuntimeEnvironment.getApplication());
        // Easy's two puzzles are inserted around Hard's one, so the expected counts of 2 and 1
        // hold only if puzzles are counted per folder.
        long easy = db.insertFolder("Easy", 1000);
        long hard = db.insertFolder("Hard", 2000);
        db.insertSudoku(easy, PUZZLE, 1000);
        db.insertSudoku(hard, PUZZLE, 2000);
        db.insertSudoku(easy, PUZZLE, 3000);
        // This test's handle is closed before the activity opens the database itself.
        db.close();

        FolderListActivity activity = Robolectric.buildActivity(FolderListActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.folder_list);
        // Idling runs the work the activity posted to the main thread during setup before the list
        // is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, list.getCount());
        assertEquals("Easy / 2 puzzles", row(list, 0));
        // The count text does not change with the number: one puzzle reads "1 puzzles".
        assertEquals("Hard / 1 puzzles", row(list, 1));
        // The empty-list view is hidden once any folder exists.
        assertEquals(View.GONE, activity.findViewById(R.id.folder_list_empty).getVisibility());
    }

    // The options menu opens the generator and the settings
    @Test
    public void menuOpensGeneratorAndSettings() {
        FolderListActivity activity = Robolectric.buildActivity(FolderListActivity.class).setup().get();

        // clickMenuItem returns whether the item was handled, so assertTrue also proves the menu
        // has the item.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.menu_generate_puzzles));
        // getNextStartedActivity takes the intent off the queue, so the later lookup sees only the
        // settings launch.
        Intent generator = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppsActivityScreator.class.getName(), generator.getComponent().getClassName());

        assertTrue(shadowOf(activity).clickMenuItem(R.id.menu_settings));
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameSettingsActivity.class.getName(), settings.getComponent().getClassName());
    }

    // With consent not required, a non-purchaser gets one banner (also after a restart);
    // a purchaser gets none
    @Test
    public void bannerOnlyForNonPurchaser() {
        ActivityController<FolderListActivity> controller =
                Robolectric.buildActivity(FolderListActivity.class).setup();
        // The banner may be added by a posted callback, so the looper is idled before the children
        // are counted.
        shadowOf(Looper.getMainLooper()).idle();
        FrameLayout container = controller.get().findViewById(R.id.ad_view_container);
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof AdView);

        // The same instance is stopped and restarted. Still exactly one child means coming back
        // does not add a second banner.
        controller.pause().stop().restart().start().resume();
        assertEquals(1, container.getChildCount());

        // The flag is written before the second activity is built, so its setup already reads it
        // as a purchaser.
        new Prefs(RuntimeEnvironment.getApplication()).setPurchased(true);
        FolderListActivity purchaser = Robolectric.buildActivity(FolderListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((FrameLayout) purchaser.findViewById(R.id.ad_view_container)).getChildCount());
    }

    /** The texts a row of the list shows, read from the view the list's adapter binds. */
    static String row(ListView list, int position) {
        // A null convertView makes the adapter inflate a fresh row, so the texts come only from
        // binding. Both ids must be in the row layout, or findViewById returns null.
        View item = list.getAdapter().getView(position, null, list);
        return ((TextView) item.findViewById(R.id.folder_name)).getText() + " / "
                + ((TextView) item.findViewById(R.id.folder_puzzle_count)).getText();
    }
}
