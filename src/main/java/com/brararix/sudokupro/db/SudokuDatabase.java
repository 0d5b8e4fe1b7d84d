/*
 * Opens sudoku.db through SQLiteOpenHelper and keeps two tables: folder, and sudoku, whose
 * folder_id holds a folder row's _id. Puzzles enter through insertSudoku as not started with time
 * 0; updateSudoku later writes the user's entries, the state, the played time and the last-played
 * stamp. The screens read through cursors from getFolderList, getSudokuList and getSudoku, while
 * getFolderName closes its own cursor.
 */
package com.brararix.sudokupro.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's database of folders and their puzzles, used by the import, the folder list, the
 * puzzle list and the play screen. Callers close the database and the cursors they open.
 */
public class SudokuDatabase extends SQLiteOpenHelper {

    /**
     * Values of the sudoku.state column; the puzzle list shows any other value as not started.
     */
    public static final int STATE_NOT_STARTED = 0;
    public static final int STATE_PLAYING = 1;
    public static final int STATE_COMPLETED = 2;

    private static final String DATABASE_NAME = "sudoku.db";
    private static final int DATABASE_VERSION = 1;

    /**
     * _id is included because CursorAdapter needs an _id column to give each row its item id.
     */
    private static final String[] SUDOKU_COLUMNS = {
            "_id", "folder_id", "created", "state", "time", "last_played", "data", "entries"
    };

    public SudokuDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // onCreate runs only when the database file does not exist yet, so the tables are made
        // once.
        db.execSQL("CREATE TABLE folder ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "name TEXT, "
                + "created INTEGER)");
        db.execSQL("CREATE TABLE sudoku ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "folder_id INTEGER, "
                + "created INTEGER, "
                + "state INTEGER, "
                + "time INTEGER, "
                + "last_played INTEGER, "
                + "data TEXT, "
                + "entries TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Version 1 is the only version.
    }

    public long insertFolder(String name, long created) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("created", created);
        // SQLiteDatabase.insert returns the new row's id, or -1 when the insert fails.
        return getWritableDatabase().insert("folder", null, values);
    }

    /**
     * entries and last_played are left null; setCells treats null entries as no digits, and the
     * puzzle list shows no last-played date while it is null.
     */
    public long insertSudoku(long folderId, String data, long created) {
        ContentValues values = new ContentValues();
        values.put("folder_id", folderId);
        values.put("created", created);
        values.put("state", STATE_NOT_STARTED);
        values.put("time", 0L);
        values.put("data", data);
        return getWritableDatabase().insert("sudoku", null, values);
    }

    /**
     * Columns _id, name and puzzle_count (the number of the folder's puzzles), oldest folder first.
     */
    public Cursor getFolderList() {
        // The LEFT JOIN keeps folders without puzzles, and COUNT(sudoku._id) counts only matched
        // rows, so such a folder gets puzzle_count 0, not 1. Folders with the same created time
        // are ordered by _id.
        return getReadableDatabase().rawQuery(
                "SELECT folder._id AS _id, folder.name AS name, COUNT(sudoku._id) AS puzzle_count"
                        + " FROM folder LEFT JOIN sudoku ON sudoku.folder_id = folder._id"
                        + " GROUP BY folder._id ORDER BY folder.created, folder._id",
                null);
    }

    /**
     * Ordered by _id, which AUTOINCREMENT makes grow, so puzzles appear in insertion order.
     */
    public Cursor getSudokuList(long folderId) {
        return getReadableDatabase().query("sudoku", SUDOKU_COLUMNS, "folder_id = ?",
                new String[]{String.valueOf(folderId)}, null, null, "_id");
    }

    public Cursor getSudoku(long sudokuId) {
        return getReadableDatabase().query("sudoku", SUDOKU_COLUMNS, "_id = ?",
                new String[]{String.valueOf(sudokuId)}, null, null, null);
    }

    /**
     * Returns null when no folder has this id.
     */
    public String getFolderName(long folderId) {
        Cursor cursor = getReadableDatabase().query("folder", new String[]{"name"}, "_id = ?",
                new String[]{String.valueOf(folderId)}, null, null, null);
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    public void updateSudoku(long sudokuId, String entries, int state, long time, long lastPlayed) {
        ContentValues values = new ContentValues();
        values.put("entries", entries);
        values.put("state", state);
        values.put("time", time);
        values.put("last_played", lastPlayed);
        // A sudokuId with no row updates nothing.
        getWritableDatabase().update("sudoku", values, "_id = ?",
                new String[]{String.valueOf(sudokuId)});
    }
}
