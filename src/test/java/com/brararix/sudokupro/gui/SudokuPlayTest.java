/*
 * Exercises the Sudoku play screen under Robolectric: the static rule check on a grid, entering
 * and clearing digits, the timer shown as the action bar subtitle, saving and restoring a game,
 * finishing a solved game, and the hint dialog. Each play test stores a puzzle made from SOLUTION
 * with chosen cells blanked and opens the activity with that puzzle's id. It then drives the
 * screen with simulated taps on the board and clicks on the input panel buttons. Results are read
 * back from the activity, the next started intent or the database field. Time only moves when the
 * main looper is idled, so the timer checks follow that fake clock and not wall time.
 */
package com.brararix.sudokupro.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;

import com.brararix.sudokupro.R;
import com.brararix.sudokupro.db.SudokuDatabase;
import com.brararix.sudokupro.finishgame.FinishActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SudokuPlayTest {

    // A valid solved grid.
    private static final String SOLUTION =
            "534678912672195348198342567859761423426853791713924856961537284287419635345286179";

    /**
     * A real database over the Robolectric application; storePuzzle writes puzzles through it, and
     * the tests read rows back to see what the activity saved.
     */
    private final SudokuDatabase database = new SudokuDatabase(RuntimeEnvironment.getApplication());

    @After
    public void closeDatabase() {
        // JUnit builds a new test instance for each test method, so each one opens its own
        // database object and has to close it here.
        database.close();
    }

    @Test
    public void isSolvedChecksRowsColumnsAndBoxes() {
        // The full SOLUTION grid passes all 27 units: 9 rows, 9 columns and 9 boxes.
        assertTrue(SudokuBoardView.isSolved(grid(SOLUTION)));

        int[] empty = grid(SOLUTION);
        // Index 40 is the centre cell, row 4 and column 4; a single zero must fail even though
        // every other cell is right.
        empty[40] = 0;
        assertFalse(SudokuBoardView.isSolved(empty));

        // Cells 0 and 1 swapped: row 0 and box 0 still hold 1-9, columns 0 and 1 do not.
        int[] columnsBroken = grid(SOLUTION);
        columnsBroken[0] = 3;
        columnsBroken[1] = 5;
        assertFalse(SudokuBoardView.isSolved(columnsBroken));

        // Cells 0 and 9 swapped: column 0 and box 0 still hold 1-9, rows 0 and 1 do not.
        int[] rowsBroken = grid(SOLUTION);
        rowsBroken[0] = 6;
        rowsBroken[9] = 5;
        assertFalse(SudokuBoardView.isSolved(rowsBroken));

        // Cyclic shift by one: every row and column holds 1-9, the boxes do not.
        int[] latin = new int[81];
        for (int i = 0; i < 81; i++) {
            // Each row is 1 to 9 shifted by the row number. For example, i = 10 is row 1, column
            // 1, giving (1 + 1) % 9 + 1 = 3. Box 0 then holds 1,2,3 / 2,3,4 / 3,4,5, which has
            // repeats.
            latin[i] = (i / 9 + i % 9) % 9 + 1;
        }
        assertFalse(SudokuBoardView.isSolved(latin));
    }

    @Test
    public void entriesAndTimeAreSavedOnLeavingAndResumed() {
        // Only cells 0 and 80 are blank and all the others are givens, so cell 1 keeps the 3 that
        // SOLUTION has there.
        long id = storePuzzle(0, 80);
        ActivityController<SudokuPlayActivity> controller = open(id);
        SudokuPlayActivity activity = controller.get();
        SudokuBoardView board = activity.findViewById(R.id.sudoku_board);

        // A given digit cannot change.
        touch(board, 1);
        // Cell 1 is a given, so the 9 must be ignored.
        press(activity, "9");
        assertEquals(3, board.getValues()[1]);

        // Enter, clear, enter into an empty cell.
        touch(board, 0);
        press(activity, "9");
        assertEquals(9, board.getValues()[0]);
        // The clear button is found by its label, so the text of R.string.im_clear must match the
        // button text exactly.
        press(activity, activity.getString(R.string.im_clear));
        assertEquals(0, board.getValues()[0]);
        // 5 is the correct digit for cell 0, but cell 80 stays empty, so the game is not solved
        // and stays in the playing state.
        press(activity, "5");

        // The time runs while playing (Robolectric's frames add a few ms to the idled time).
        assertEquals("00:00", activity.getSupportActionBar().getSubtitle().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        // 2500 ms of idling shows "00:02", because the seconds are cut off and not rounded.
        assertEquals("00:02", activity.getSupportActionBar().getSubtitle().toString());
        // The total is 2.5 s + 63 s = 65.5 s plus a little frame time. That is stored in
        // milliseconds, and the integer division by 1000 below gives 65.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(63000));
        // Leaving the screen through pause, stop and destroy is the point where the entries and
        // time have to reach the database.
        controller.pause().stop().destroy();

        Cursor cursor = database.getSudoku(id);
        cursor.moveToFirst();
        assertEquals(SudokuDatabase.STATE_PLAYING, cursor.getInt(cursor.getColumnIndexOrThrow("state")));
        assertEquals(65, cursor.getLong(cursor.getColumnIndexOrThrow("time")) / 1000);
        // The entries string is indexed by cell, so its first character is cell 0.
        assertEquals('5', cursor.getString(cursor.getColumnIndexOrThrow("entries")).charAt(0));
        cursor.close();

        // A fresh activity instance has to rebuild the board and the clock only from the stored
        // row.
        SudokuPlayActivity again = open(id).get();
        board = again.findViewById(R.id.sudoku_board);
        assertEquals(5, board.getValues()[0]);
        // Cell 80 was never filled, so it has to come back empty and not as the solution digit.
        assertEquals(0, board.getValues()[80]);
        assertEquals("01:05", again.getSupportActionBar().getSubtitle().toString());
    }

    @Test
    public void solvingStoresCompletedAndOpensFinishScreen() {
        // Only cell 80 is blank; its correct digit is 9, the last character of SOLUTION.
        long id = storePuzzle(80);
        ActivityController<SudokuPlayActivity> controller = open(id);
        SudokuPlayActivity activity = controller.get();
        SudokuBoardView board = activity.findViewById(R.id.sudoku_board);

        // A full grid that breaks the rules is not solved.
        touch(board, 80);
        // 8 already appears in the last row, so the filled grid breaks the rules and must not
        // finish the game.
        press(activity, "8");
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // 30.5 s pass before the solving move, so the finish time divided by 1000 is 30.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30500));
        press(activity, "9");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FinishActivity.class.getName(), next.getComponent().getClassName());
        // The elapsed milliseconds travel in the "thetime" extra; the -1 default would make the
        // next assertion fail if the extra were missing.
        long time = next.getLongExtra("thetime", -1);
        assertEquals(30, time / 1000);
        assertTrue(activity.isFinishing());
        // Leaving after the finish keeps the stored state completed.
        controller.pause().stop().destroy();

        Cursor cursor = database.getSudoku(id);
        cursor.moveToFirst();
        assertEquals(SudokuDatabase.STATE_COMPLETED, cursor.getInt(cursor.getColumnIndexOrThrow("state")));
        // The stored time must be exactly the value handed to the finish screen.
        assertEquals(time, cursor.getLong(cursor.getColumnIndexOrThrow("time")));
        cursor.close();
    }

    @Test
    public void playHintShowsOnceWhileShowHintsIsOn() {
        long id = storePuzzle(80);
        // commit() writes the preference synchronously, so it is in place before the activity
        // reads it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putBoolean("show_hints", false).commit();
        open(id);
        // With hints off, no dialog has been shown at all.
        assertNull(ShadowDialog.getLatestDialog());

        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putBoolean("show_hints", true).commit();
        SudokuPlayActivity activity = open(id).get();
        // getLatestDialog returns the last dialog shown during this test.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.hint_play_text),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        // The third opening, with hints still on, must not add a dialog: the hint shows only once
        // across openings.
        open(id);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    /**
     * Turns each of the first 81 characters into its digit value, so '0' becomes 0, the empty-cell
     * value that isSolved rejects.
     */
    private static int[] grid(String digits) {
        int[] values = new int[81];
        for (int i = 0; i < 81; i++) {
            values[i] = digits.charAt(i) - '0';
        }
        return values;
    }

    /**
     * Blanks the given cells of SOLUTION and stores the result in a new folder. It returns the new
     * sudoku's row id, which open passes to the activity.
     */
    private long storePuzzle(int... emptyCells) {
        char[] data = SOLUTION.toCharArray();
        for (int cell : emptyCells) {
            data[cell] = '0';
        }
        long folderId = database.insertFolder("Test", System.currentTimeMillis());
        return database.insertSudoku(folderId, new String(data), System.currentTimeMillis());
    }

    private static ActivityController<SudokuPlayActivity> open(long sudokuId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SudokuPlayActivity.class);
        intent.putExtra(SudokuPlayActivity.EXTRA_SUDOKU_ID, sudokuId);
        // setup() runs create, start, postCreate, resume and visible, so the board is laid out and
        // any hint dialog is showing when this returns.
        return Robolectric.buildActivity(SudokuPlayActivity.class, intent).setup();
    }

    private static void touch(SudokuBoardView board, int cell) {
        // The board is laid out on the activity's screen; touch the middle of the cell.
        float size = board.getWidth() / 9f;
        float x = (cell % 9 + 0.5f) * size;
        float y = (cell / 9 + 0.5f) * size;
        long now = SystemClock.uptimeMillis();
        // A DOWN then an UP at the same point and time make a tap on that cell.
        board.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Searches each row of the input panel for a button with exactly this text and clicks the
     * first match. Every child of the panel must be a ViewGroup of Buttons, or the casts throw;
     * the test fails if no button matches.
     */
    private static void press(SudokuPlayActivity activity, String text) {
        ViewGroup panel = activity.findViewById(R.id.input_methods);
        for (int r = 0; r < panel.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) panel.getChildAt(r);
            for (int b = 0; b < row.getChildCount(); b++) {
                Button button = (Button) row.getChildAt(b);
                if (button.getText().toString().equals(text)) {
                    button.performClick();
                    return;
                }
            }
        }
        fail("no button " + text);
    }
}
