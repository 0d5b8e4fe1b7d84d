/*
 * Main screen listing puzzle folders. A SimpleCursorAdapter shows each folder's name and puzzle
 * count from getFolderList; the cursor is swapped in on each resume and released on destroy before
 * the database closes. Tapping a row passes the folder id to SudokuListActivity. On each start a
 * consent check runs, and when the app is not marked purchased and the check reports ads serving,
 * the banner and the interstitial are prepared; both prepare methods ignore repeated calls.
 */
package com.brararix.sudokupro.gui;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.brararix.sudokupro.R;
import com.brararix.sudokupro.adbmobstuff.InterstitAdvertising;
import com.brararix.sudokupro.constentstuff.CheckConsentJava;
import com.brararix.sudokupro.db.SudokuDatabase;
import com.brararix.sudokupro.screator.AppsActivityScreator;
import com.brararix.sudokupro.utilskotlin.Prefs;

/**
 * Lists the folders of stored puzzles; a tap opens the folder's puzzles. Its options menu leads
 * to the generator and the settings. The consent classes call prepareAdmobBanner and
 * prepareinterstitial after their form closes.
 */
public class FolderListActivity extends AppCompatActivity {

    private Prefs prefs;
    private SudokuDatabase database;
    private SimpleCursorAdapter adapter;
    private FrameLayout adContainerView;
    private AdView adView;
    /**
     * Null until prepareinterstitial first runs.
     */
    private InterstitAdvertising interstitAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.folder_list);

        prefs = new Prefs(this);
        database = new SudokuDatabase(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        adContainerView = (FrameLayout) findViewById(R.id.ad_view_container);

        ListView listView = (ListView) findViewById(R.id.folder_list);
        listView.setEmptyView(findViewById(R.id.folder_list_empty));
        // The cursor starts null; onResume supplies the first one.
        adapter = new SimpleCursorAdapter(this, R.layout.folder_list_item, null,
                new String[]{"name", "puzzle_count"},
                new int[]{R.id.folder_name, R.id.folder_puzzle_count}, 0);
        adapter.setViewBinder(new SimpleCursorAdapter.ViewBinder() {
            @Override
            public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
                // Only the count is formatted here: puzzle_count 12, for example, goes through the
                // folder_puzzle_count string with 12. Returning false for other views lets the
                // adapter set the name column as plain text.
                if (view.getId() == R.id.folder_puzzle_count) {
                    ((TextView) view).setText(getString(R.string.folder_puzzle_count,
                            cursor.getInt(columnIndex)));
                    return true;
                }
                return false;
            }
        });
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter's item id is the folder's _id.
                Intent intent = new Intent(FolderListActivity.this, SudokuListActivity.class);
                intent.putExtra(SudokuListActivity.EXTRA_FOLDER_ID, id);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A new check is made on every start, so returning to the screen checks consent again.
        CheckConsentJava checkConsent = new CheckConsentJava(this);
        checkConsent.initConsentCheck();
        // The prepare calls run on every qualifying start; their null checks keep one banner and
        // one interstitial.
        if (!prefs.isPurchased() && checkConsent.AdsAreServing()) {
            prepareAdmobBanner();
            prepareinterstitial();
        }
    }

    /**
     * Requeries the folders, so a folder the import screen has just stored shows on return.
     * changeCursor closes the previous cursor.
     */
    @Override
    protected void onResume() {
        super.onResume();
        adapter.changeCursor(database.getFolderList());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the last cursor before the database it came from is closed.
        adapter.changeCursor(null);
        database.close();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.folder_list, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Menu ids from the folder_list menu resource; any other id goes to the superclass.
        if (item.getItemId() == R.id.menu_generate_puzzles) {
            startActivity(new Intent(this, AppsActivityScreator.class));
            return true;
        }
        if (item.getItemId() == R.id.menu_settings) {
            startActivity(new Intent(this, GameSettingsActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Adds the banner to ad_view_container the first time it is called; later calls do nothing.
     */
    public void prepareAdmobBanner() {
        if (adView != null) {
            return;
        }
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
        adView.setAdSize(AdSize.BANNER);
        // The banner has the fixed AdSize.BANNER size and goes into the frame taken from the
        // layout.
        adContainerView.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Creates the interstitial, which starts loading its ad, the first time it is called.
     */
    public void prepareinterstitial() {
        if (interstitAds == null) {
            interstitAds = new InterstitAdvertising(this);
        }
    }
}
