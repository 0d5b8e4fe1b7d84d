/*
 * Tests the .sudo import path end to end. FileImportActivity forwards a VIEW intent's data to
 * SudokuImportActivity. That activity parses the puzzle lines, stores them in a new folder named
 * after the file, toasts the count and starts the folder list. Files are written to the app's
 * cache directory and opened by file URI, and the manifest's intent filter is checked separately
 * through the package manager.
 */
package com.brararix.sudokupro.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;

import com.brararix.sudokupro.R;
import com.brararix.sudokupro.db.SudokuDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SudokuImportActivityTest {

    private static final String P1 =
            "530070000600195000098000060800060003400080001700020006060000280000419005000080079";
    private static final String P2 =
            "000000000000003085001020000000507000004000100090000000500000073002010000000040009";

    // Every puzzle line becomes one puzzle of a new folder named after the file; the
    // count is toasted and the folder list, on its return, shows the folder
    @Test
    public void importsFileIntoNewFolderShownByFolderList() throws IOException {
        ActivityController<FolderListActivity> folders =
                Robolectric.buildActivity(FolderListActivity.class).setup();
        ListView list = folders.get().findViewById(R.id.folder_list);
        // The folder list starts empty, so the single row seen later can only be the imported
        // folder.
        assertEquals(0, list.getCount());
        // The list screen is stopped while the import runs, as when the user leaves it, and is
        // restarted later to see whether it reloads.
        folders.pause().stop();

        // Two puzzle lines with a blank line between them. The expected folder name is the file
        // name without ".sudo".
        Uri uri = writeFile("Easy-2024_01_02.sudo", P1 + "\n\n" + P2 + "\n");
        SudokuImportActivity activity = Robolectric.buildActivity(SudokuImportActivity.class,
                new Intent(Intent.ACTION_VIEW, uri)).setup().get();

        assertEquals("2 puzzles imported", ShadowToast.getTextOfLatestToast());
        // A successful import starts the folder list explicitly and also finishes itself.
        Intent back = shadowOf(activity).getNextStartedActivity();
        assertEquals(FolderListActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // The same list instance comes back here. It must query again on return, or the count
        // would still read 0.
        folders.restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getCount());
        assertEquals("Easy-2024_01_02 / 2 puzzles", FolderListActivityTest.row(list, 0));
        SudokuDatabase db = new SudokuDatabase(activity);
        // Puzzles are stored unchanged and in the order they appear in the file.
        assertEquals(Arrays.asList(P1, P2), storedPuzzles(db, list.getItemIdAtPosition(0)));
        db.close();
    }

    // A file without puzzle lines, and a file that cannot be read, are reported and
    // store nothing
    @Test
    public void fileWithoutPuzzlesIsReportedAndStoresNothing() throws IOException {
        // A plain text line and an 80-digit line are both not puzzles, so this file yields none.
        Uri empty = writeFile("notes.sudo", "hello\n\n" + P1.substring(1) + "\n");
        // This file is never written, so opening it fails. Both cases must give the same toast.
        Uri missing = Uri.fromFile(new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.sudo"));
        for (Uri uri : new Uri[]{empty, missing}) {
            ShadowToast.reset();
            SudokuImportActivity activity = Robolectric.buildActivity(SudokuImportActivity.class,
                    new Intent(Intent.ACTION_VIEW, uri)).setup().get();
            assertEquals("No puzzles found in this file", ShadowToast.getTextOfLatestToast());
            // On failure no folder list is started.
            assertNull(shadowOf(activity).getNextStartedActivity());
            assertTrue(activity.isFinishing());
        }
        SudokuDatabase db = new SudokuDatabase(RuntimeEnvironment.getApplication());
        // Neither attempt left a folder behind.
        try (Cursor c = db.getFolderList()) {
            assertEquals(0, c.getCount());
        }
        db.close();
    }

    // Only lines that are exactly 81 digits once trimmed are puzzles
    @Test
    public void parsePuzzlesKeepsOnlyTrimmed81DigitLines() throws IOException {
        // Each rejected line differs from a valid one in exactly one way, so the result must be
        // exactly P1 then P2, in input order.
        String text = "  " + P1 + "\t\r\n"       // kept, trimmed
                + P2 + "0\n"                       // 82 digits
                + P2.substring(1) + "\n"           // 80 digits
                + P2.replace('0', '.') + "\n"      // dots for empty cells
                + P2.substring(0, 40) + " " + P2.substring(40) + "\n" // inner space
                + "\n"
                + P2;                              // kept, no final newline
        assertEquals(Arrays.asList(P1, P2),
                SudokuImportActivity.parsePuzzles(new BufferedReader(new StringReader(text))));
    }

    // A VIEW intent's data is forwarded to the import screen
    @Test
    public void fileImportForwardsDataToImportScreen() {
        // The URI is never opened here. The forwarding only copies it into the new intent.
        Uri uri = Uri.parse("content://downloads/x.sudo");
        FileImportActivity activity = Robolectric.buildActivity(FileImportActivity.class,
                new Intent(Intent.ACTION_VIEW, uri)).setup().get();

        Intent forwarded = shadowOf(activity).getNextStartedActivity();
        assertEquals(SudokuImportActivity.class.getName(), forwarded.getComponent().getClassName());
        assertEquals(uri, forwarded.getData());
        assertTrue(activity.isFinishing());
    }

    // The manifest lets a .sudo file, and no other, be opened with FileImportActivity
    @Test
    public void sudoFileResolvesToFileImport() {
        List<ResolveInfo> found = resolve("file:///sdcard/Download/x.sudo");
        assertEquals(1, found.size());
        assertEquals(FileImportActivity.class.getName(), found.get(0).activityInfo.name);
        // The same path with another extension resolves to no activity at all.
        assertEquals(0, resolve("file:///sdcard/Download/x.txt").size());
    }

    private static List<ResolveInfo> resolve(String uri) {
        Intent view = new Intent(Intent.ACTION_VIEW);
        // setDataAndType is used because setData alone clears the type and setType alone clears
        // the data.
        view.setDataAndType(Uri.parse(uri), "*/*");
        return RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(view, 0);
    }

    private static Uri writeFile(String name, String text) throws IOException {
        // FileWriter overwrites any file of the same name already in the cache directory.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(text);
        }
        return Uri.fromFile(file);
    }

    /**
     * Collects the data column of each row the database returns for the folder, in cursor order.
     * The try block closes the cursor.
     */
    private static List<String> storedPuzzles(SudokuDatabase db, long folderId) {
        List<String> data = new ArrayList<>();
        try (Cursor c = db.getSudokuList(folderId)) {
            while (c.moveToNext()) {
                data.add(c.getString(c.getColumnIndexOrThrow("data")));
            }
        }
        return data;
    }
}
