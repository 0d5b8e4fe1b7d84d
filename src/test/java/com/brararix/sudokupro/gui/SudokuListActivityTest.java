/*
 * Checks the path from the folder list to the puzzle list to the play screen against a real
 * database. A tapped folder passes its id on. The puzzle list shows only that folder's puzzles,
 * with state and time texts, and refreshes them on resume. A tapped puzzle passes its id to the
 * play screen.
 */
package com.brararix.sudokupro.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brararix.sudokupro.R;
import com.brararix.sudokupro.db.SudokuDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SudokuListActivityTest {

    /**
     * The puzzle is stored as given. The tests read back only state and time texts, never the
     * grid.
     */
    private static final String PUZZLE =
            "034678912672195348198342567859761423426853791713924856961537284287419635345286170";

    /**
     * JUnit builds a new test instance for each test method, so each test opens its own handle.
     */
    private final SudokuDatabase database = new SudokuDatabase(RuntimeEnvironment.getApplication());

    @After
    public void closeDatabase() {
        // Closing after each test keeps one test's handle from carrying into the next.
        database.close();
    }

    @Test
    public void tappingAFolderOpensItsPuzzleList() {
        // A first folder takes position 0, so the tapped row 1 proves the id comes from the tapped
        // row.
        database.insertFolder("First", 1000);
        long folderId = database.insertFolder("Second", 2000);
        FolderListActivity activity = Robolectric.buildActivity(FolderListActivity.class).setup().get();

        ListView list = activity.findViewById(R.id.folder_list);
        // A null view is enough, because the click handler only needs the position and the
        // adapter's id for that row.
        list.performItemClick(null, 1, list.getAdapter().getItemId(1));

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SudokuListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(folderId, next.getLongExtra(SudokuListActivity.EXTRA_FOLDER_ID, -1));
    }

    @Test
    public void listsTheFolderPuzzlesWithStateAndOpensOne() {
        long folderId = database.insertFolder("Level 3", 1000);
        long notStarted = database.insertSudoku(folderId, PUZZLE, 1000);
        long playing = database.insertSudoku(folderId, PUZZLE, 1000);
        // Sets this puzzle to playing with 65000 ms of time, which shows as 01:05 (65 s is 1 min 5
        // s).
        database.updateSudoku(playing, null, SudokuDatabase.STATE_PLAYING, 65000, 5000);
        // A puzzle in another folder, which the list must leave out, hence an expected count of 2.
        database.insertSudoku(database.insertFolder("Other", 2000), PUZZLE, 1000);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SudokuListActivity.class);
        intent.putExtra(SudokuListActivity.EXTRA_FOLDER_ID, folderId);
        ActivityController<SudokuListActivity> controller =
                Robolectric.buildActivity(SudokuListActivity.class, intent).setup();
        SudokuListActivity activity = controller.get();
        // The folder's name becomes the screen title.
        assertEquals("Level 3", activity.getTitle().toString());

        ListView list = activity.findViewById(R.id.listview);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Not started", text(list, 0, R.id.state));
        assertEquals("Time: 00:00", text(list, 0, R.id.time));
        // A puzzle never played has an empty last-played text.
        assertEquals("", text(list, 0, R.id.last_played));
        assertEquals("Playing", text(list, 1, R.id.state));
        assertEquals("Time: 01:05", text(list, 1, R.id.time));
        assertTrue(text(list, 1, R.id.created).startsWith("Created: "));
        assertTrue(text(list, 1, R.id.last_played).startsWith("Last played: "));

        // The state the play screen stores shows on return to the list.
        controller.pause();
        // 90000 ms shows as 01:30.
        database.updateSudoku(notStarted, PUZZLE, SudokuDatabase.STATE_COMPLETED, 90000, 6000);
        // The list object stays the same, so the new texts show that resume re-reads the database.
        controller.resume();
        assertEquals("Solved", text(list, 0, R.id.state));
        assertEquals("Time: 01:30", text(list, 0, R.id.time));

        // Row 1 is the playing puzzle, so its id must be the one passed to the play screen.
        list.performItemClick(null, 1, list.getAdapter().getItemId(1));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SudokuPlayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(playing, next.getLongExtra(SudokuPlayActivity.EXTRA_SUDOKU_ID, -1));
    }

    private static String text(ListView list, int position, int id) {
        ListAdapter adapter = list.getAdapter();
        // A null convertView makes the adapter inflate and bind a fresh row for each lookup.
        View item = adapter.getView(position, null, list);
        return ((TextView) item.findViewById(id)).getText().toString();
    }
}
