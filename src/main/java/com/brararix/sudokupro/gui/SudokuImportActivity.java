package com.brararix.sudokupro.gui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.brararix.sudokupro.R;
import com.brararix.sudokupro.db.SudokuDatabase;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Imports the puzzle file given as the intent data (file: or content:) into one new folder named
 * after the file, then returns to the folder list. It has no layout of its own.
 */
public class SudokuImportActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = getIntent().getData();
        List<String> puzzles;
        try {
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(getContentResolver().openInputStream(uri)));
            try {
                puzzles = parsePuzzles(reader);
            } finally {
                reader.close();
            }
        } catch (IOException e) {
            // An unreadable file is reported the same way as a file without puzzles.
            puzzles = new ArrayList<>();
        }

        if (puzzles.isEmpty()) {
            Toast.makeText(this, R.string.import_no_puzzles, Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        String name = uri.getLastPathSegment();
        if (name.endsWith(".sudo")) {
            name = name.substring(0, name.length() - ".sudo".length());
        }
        long now = System.currentTimeMillis();
        SudokuDatabase database = new SudokuDatabase(this);
        long folderId = database.insertFolder(name, now);
        for (String data : puzzles) {
            database.insertSudoku(folderId, data, now);
        }
        database.close();

        Toast.makeText(this, getString(R.string.import_puzzles_imported, puzzles.size()),
                Toast.LENGTH_LONG).show();
        // Brings the existing folder list back (or starts one), where onResume shows the new folder.
        Intent intent = new Intent(this, FolderListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Returns every line that, once trimmed, is exactly 81 digits (0 = empty cell); all other
     * lines, blank ones included, are skipped.
     */
    static List<String> parsePuzzles(BufferedReader reader) throws IOException {
        List<String> puzzles = new ArrayList<>();
        String line;
        while ((line = reader.readLine()) != null) {
            line = line.trim();
            if (line.matches("[0-9]{81}")) {
                puzzles.add(line);
            }
        }
        return puzzles;
    }
}
