/*
 * Shows the puzzles of the folder whose id arrives as EXTRA_FOLDER_ID. The title comes from
 * getFolderName, and the nested SudokuListAdapter draws each row from getSudokuList: a read-only
 * board with the givens and entries, the state, the formatted played time and the creation and
 * last-played dates. The cursor is requeried on each resume and released on destroy before the
 * database closes. Tapping a row passes the puzzle id to SudokuPlayActivity.
 */
package com.brararix.sudokupro.gui;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CursorAdapter;

import androidx.appcompat.app.AppCompatActivity;

import com.brararix.sudokupro.R;
import com.brararix.sudokupro.databinding.SudokuListItemBinding;
import com.brararix.sudokupro.databinding.SudokuListneuBinding;
import com.brararix.sudokupro.db.SudokuDatabase;

import java.text.DateFormat;
import java.util.Date;

/**
 * Lists the puzzles of one folder with their state, played time and dates; a tap opens the
 * puzzle in the play screen.
 */
public class SudokuListActivity extends AppCompatActivity {

    public static final String EXTRA_FOLDER_ID = "folder_id";

    private SudokuDatabase database;
    private long folderId;
    private SudokuListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SudokuListneuBinding binding = SudokuListneuBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        database = new SudokuDatabase(this);
        // Without the extra the id is 0, which no AUTOINCREMENT row has, so getFolderName returns
        // null and the list stays empty.
        folderId = getIntent().getLongExtra(EXTRA_FOLDER_ID, 0);
        setTitle(database.getFolderName(folderId));

        // Starts with no cursor; onResume supplies one.
        adapter = new SudokuListAdapter(this);
        binding.listview.setAdapter(adapter);
        binding.listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter's item id is the puzzle's _id.
                Intent intent = new Intent(SudokuListActivity.this, SudokuPlayActivity.class);
                intent.putExtra(SudokuPlayActivity.EXTRA_SUDOKU_ID, id);
                startActivity(intent);
            }
        });
    }

    /**
     * Requeries the puzzles, so the state and time stored by the play screen show on return.
     * changeCursor closes the previous cursor.
     */
    @Override
    protected void onResume() {
        super.onResume();
        adapter.changeCursor(database.getSudokuList(folderId));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the last cursor before the database it came from is closed.
        adapter.changeCursor(null);
        database.close();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Binds rows of the sudoku table; it needs the _id column for item ids and the data, entries,
     * state, time, created and last_played columns read in bindView.
     */
    private static class SudokuListAdapter extends CursorAdapter {

        private final GameTimeFormat gameTimeFormat = new GameTimeFormat();
        /**
         * Short date and time in the device's default locale.
         */
        private final DateFormat dateFormat =
                DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);

        SudokuListAdapter(Context context) {
            super(context, null, 0);
        }

        @Override
        public View newView(Context context, Cursor cursor, ViewGroup parent) {
            SudokuListItemBinding item =
                    SudokuListItemBinding.inflate(LayoutInflater.from(context), parent, false);
            // Boards in the list only display; a read-only board does not consume touches, so taps
            // reach the row.
            item.sudokuBoard.setReadOnly(true);
            // The binding is kept as the row's tag so bindView reuses its views when a row is
            // recycled.
            item.getRoot().setTag(item);
            return item.getRoot();
        }

        @Override
        public void bindView(View view, Context context, Cursor cursor) {
            SudokuListItemBinding item = (SudokuListItemBinding) view.getTag();
            // entries is null for a puzzle never played, and setCells then shows only the givens.
            item.sudokuBoard.setCells(cursor.getString(cursor.getColumnIndexOrThrow("data")),
                    cursor.getString(cursor.getColumnIndexOrThrow("entries")));

            int state = cursor.getInt(cursor.getColumnIndexOrThrow("state"));
            if (state == SudokuDatabase.STATE_COMPLETED) {
                item.state.setText(R.string.sudoku_state_solved);
            } else if (state == SudokuDatabase.STATE_PLAYING) {
                item.state.setText(R.string.sudoku_state_playing);
            } else {
                // Any state other than playing or completed, 0 included, shows as not started.
                item.state.setText(R.string.sudoku_state_not_started);
            }

            // time is in milliseconds; 3725000, for example, becomes 1:02:05.
            item.time.setText(context.getString(R.string.sudoku_list_time,
                    gameTimeFormat.format(cursor.getLong(cursor.getColumnIndexOrThrow("time")))));
            item.created.setText(context.getString(R.string.sudoku_list_created,
                    dateFormat.format(new Date(cursor.getLong(cursor.getColumnIndexOrThrow("created"))))));

            // last_played stays null until the puzzle has been played.
            int lastPlayedIndex = cursor.getColumnIndexOrThrow("last_played");
            if (cursor.isNull(lastPlayedIndex)) {
                item.lastPlayed.setText("");
            } else {
                item.lastPlayed.setText(context.getString(R.string.sudoku_list_last_played,
                        dateFormat.format(new Date(cursor.getLong(lastPlayedIndex)))));
            }
        }
    }
}
