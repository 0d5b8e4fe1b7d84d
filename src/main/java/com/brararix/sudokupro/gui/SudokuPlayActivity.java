/*
 * Loads one sudoku row by EXTRA_SUDOKU_ID, fills the board and reads the stored state and time.
 * While the screen is resumed, timerTick updates the subtitle each second from the stored time
 * plus the time since onResume; onPause stops it and writes the entries, the time, the playing
 * state and now as last played. Every cell change checks the board with isSolved, and a solved
 * board goes through finishGame. Once the state is completed the timer and the onPause save are
 * skipped, so a finished row is not written again.
 */
package com.brararix.sudokupro.gui;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.brararix.sudokupro.R;
import com.brararix.sudokupro.databinding.SudokuPlayneuBinding;
import com.brararix.sudokupro.db.SudokuDatabase;
import com.brararix.sudokupro.finishgame.FinishActivity;

/**
 * Plays one puzzle. The time runs while the screen is resumed; leaving stores the entries, the
 * time and the state. A solved puzzle is stored as completed and the finish screen opens. A
 * puzzle completed before is shown read-only.
 */
public class SudokuPlayActivity extends AppCompatActivity {

    public static final String EXTRA_SUDOKU_ID = "sudoku_id";

    private SudokuPlayneuBinding binding;
    private SudokuDatabase database;
    private long sudokuId;
    private int state;
    // Time played before the screen was last resumed, in milliseconds.
    private long time;
    /**
     * SystemClock.uptimeMillis at the last onResume; playedTime counts from it.
     */
    private long resumedAt;

    private final GameTimeFormat gameTimeFormat = new GameTimeFormat();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timerTick = new Runnable() {
        @Override
        public void run() {
            showTime();
            // Reposts itself each second until removeCallbacks in onPause or finishGame.
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SudokuPlayneuBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        database = new SudokuDatabase(this);
        sudokuId = getIntent().getLongExtra(EXTRA_SUDOKU_ID, 0);
        Cursor cursor = database.getSudoku(sudokuId);
        try {
            // The row is expected to exist; getSudoku returns at most one row, since _id is the
            // primary key.
            cursor.moveToFirst();
            binding.sudokuBoard.setCells(cursor.getString(cursor.getColumnIndexOrThrow("data")),
                    cursor.getString(cursor.getColumnIndexOrThrow("entries")));
            state = cursor.getInt(cursor.getColumnIndexOrThrow("state"));
            time = cursor.getLong(cursor.getColumnIndexOrThrow("time"));
        } finally {
            cursor.close();
        }

        binding.inputMethods.setBoard(binding.sudokuBoard);
        binding.sudokuBoard.setOnCellValueChangedListener(
                new SudokuBoardView.OnCellValueChangedListener() {
                    @Override
                    public void onCellValueChanged() {
                        if (SudokuBoardView.isSolved(binding.sudokuBoard.getValues())) {
                            // Runs after each change, so the last correct digit ends the game at
                            // once.
                            finishGame();
                        }
                    }
                });

        if (state == SudokuDatabase.STATE_COMPLETED) {
            binding.sudokuBoard.setReadOnly(true);
            binding.inputMethods.setVisibility(View.GONE);
            // The timer never runs for a completed puzzle, so its stored time is shown once here.
            showTime();
        }

        new HintsQueue(this).showOneTimeHint("play_hint", R.string.hint_play_title,
                R.string.hint_play_text);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (state != SudokuDatabase.STATE_COMPLETED) {
            resumedAt = SystemClock.uptimeMillis();
            // Called directly so the subtitle shows the time at once, not a second later.
            timerTick.run();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (state != SudokuDatabase.STATE_COMPLETED) {
            handler.removeCallbacks(timerTick);
            // Folds this session into time before saving. Example: time 120000, resumed at uptime
            // 50000 and paused at 80000 gives 150000, stored and shown as 02:30.
            time = playedTime();
            // Even a visit without changes marks the puzzle as playing.
            state = SudokuDatabase.STATE_PLAYING;
            database.updateSudoku(sudokuId, binding.sudokuBoard.getEntries(), state, time,
                    System.currentTimeMillis());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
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

    private long playedTime() {
        if (state == SudokuDatabase.STATE_COMPLETED) {
            return time;
        }
        return time + SystemClock.uptimeMillis() - resumedAt;
    }

    private void showTime() {
        getSupportActionBar().setSubtitle(gameTimeFormat.format(playedTime()));
    }

    /**
     * Stores the puzzle as completed with its time and opens the finish screen.
     */
    private void finishGame() {
        handler.removeCallbacks(timerTick);
        // playedTime must run before state becomes completed, because for a completed puzzle it
        // returns the stored time and this session would be lost.
        time = playedTime();
        state = SudokuDatabase.STATE_COMPLETED;
        database.updateSudoku(sudokuId, binding.sudokuBoard.getEntries(), state, time,
                System.currentTimeMillis());

        Intent intent = new Intent(this, FinishActivity.class);
        // The time goes under the key "thetime" in milliseconds.
        intent.putExtra("thetime", time);
        startActivity(intent);
        // The onPause that follows skips saving because the state is now completed, so the
        // completed row stays as written.
        finish();
    }
}
