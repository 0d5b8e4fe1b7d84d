/*
 * Lists ten Sudoku difficulty levels and, when one is tapped, generates 50 puzzles for that level
 * and hands them to the import screen. initAdapter builds the SudokuType rows and the click
 * handler. Level 0 is open to everyone; higher levels show a premium dialog unless prefs reports a
 * purchase. An allowed tap empties the app-specific Sudokudirectory, writes the puzzles through
 * saveFile, starts SudokuImportActivity with the file's Uri and then finishes. The sound manager
 * runs from onCreate to onDestroy, and users without a purchase are shown an interstitial ad on
 * back press.
 */
package com.brararix.sudokupro.screator;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brararix.sudokupro.R;
import com.brararix.sudokupro.adapter.SudokGamesAdapter;
import com.brararix.sudokupro.adbmobstuff.InterstitAdvertising;
import com.brararix.sudokupro.audiotools.SoundManager;
import com.brararix.sudokupro.gui.SudokuImportActivity;
import com.brararix.sudokupro.models.SudokuType;
import com.brararix.sudokupro.utils.ConnectionDetector;
import com.brararix.sudokupro.utils.Tools;
import com.brararix.sudokupro.utilskotlin.Prefs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

public class AppsActivityScreatorAlt extends AppCompatActivity {

    private ActionBar actionBar;
    private Toolbar toolbar;
    private SharedPreferences mSharedPreferences;
    private RecyclerView rvApps;
    private ArrayList<SudokuType> mApps;
    private SudokGamesAdapter mAdapter;
    private ProgressBar mProgressBar;
    private ProgressDialog pDialog;
    private Context context;
    /**
     * Both context fields point to this activity. The click handler builds its dialog with
     * mContext because inside the anonymous listener "this" refers to the listener, not the
     * activity.
     */
    private Context mContext;
    private Prefs prefs;
    // Sound
    private SoundManager mSoundManager;

    /**
     * Upsell text view, hidden in onCreate once prefs reports a purchase.
     */
    private TextView get_buypro;

    private ConnectionDetector cd;
    /**
     * Created only for users without a purchase, so it stays null otherwise; onBackPressed checks
     * for that before showing an ad.
     */
    private InterstitAdvertising interstitAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_creategames);

        context = this;
        mContext = this;
        
        prefs = new Prefs(this);

        // Toolbar
        toolbar = findViewById(R.id.toolbar);
        // The toolbar must be installed as the support action bar first, so that the home settings
        // below apply to it.
        setSupportActionBar(toolbar);

        // Load the ActionBar
        actionBar = getSupportActionBar();

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);

        get_buypro = findViewById(R.id.get_buypro);

        // Two click sounds are loaded after start, but playSomeSound only ever plays R.raw.click.
        mSoundManager = new SoundManager(this, 2);
        mSoundManager.start();
        mSoundManager.load(R.raw.click);
        mSoundManager.load(R.raw.click1);

        get_buypro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Purchased users never see the upsell text.
        if(prefs.isPurchased()){get_buypro.setVisibility(View.GONE);}

        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // initToolbar installs the toolbar again and adds the back-arrow listener; initView then
        // builds the list through initAdapter.
        initToolbar();
        initView();

        cd = new ConnectionDetector(this);

        // The ad object exists only without a purchase, which matches the purchase-and-null guard
        // in onBackPressed.
        if (!prefs.isPurchased()) {
            interstitAds = new InterstitAdvertising(this);
        }
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Replaces the default up indicator with a back arrow. Its listener calls the overridden
        // finish, so tapping it also plays the exit animation.
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_keyboard_backspace_white_24dp));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {

        rvApps = findViewById(R.id.rvApps);

        rvApps.setLayoutManager(new LinearLayoutManager(this));
        // The RecyclerView's own size does not depend on how many rows it holds, so changing the
        // adapter need not trigger a full relayout.
        rvApps.setHasFixedSize(true);

        initAdapter();
    }

    /**
     * Rebuilds the ten level rows from scratch and installs a new adapter each time it runs.
     * onResume also calls it, so the date in every title and file name is refreshed whenever the
     * screen comes back. The first argument of each row is the level number that the click handler
     * parses.
     */
    public void initAdapter() {
        mApps = new ArrayList<>();
        // Each row's filename is a level prefix, a hyphen, today's date from Tools.getNowDate and
        // the ".sudo" suffix. saveFile writes the puzzles under this name and the import intent
        // points at it. Only this first row carries the free label; the other nine carry the
        // premium label.
        mApps.add(new SudokuType("0", getResources().getString(R.string.sveasy), getResources().getString(R.string.sfree), "3", getResources().getString(R.string.sdveasy), "5", "6", Tools.getNowDate(), getResources().getString(R.string.sfveasy) + "-" + Tools.getNowDate() + ".sudo"));
        mApps.add(new SudokuType("1", getResources().getString(R.string.seasy), getResources().getString(R.string.premium_version), "3", getResources().getString(R.string.sdeasy), "5", "6", Tools.getNowDate(), getResources().getString(R.string.sfeasy) + "-" + Tools.getNowDate() + ".sudo"));
        mApps.add(new SudokuType("2", getResources().getString(R.string.smedium), getResources().getString(R.string.premium_version), "3", getResources().getString(R.string.sdmedium), "5", "6", Tools.getNowDate(), getResources().getString(R.string.sfmedium) + "-" + Tools.getNowDate() + ".sudo"));
        mApps.add(new SudokuType("3", getResources().getString(R.string.smediumplus), getResources().getString(R.string.premium_version), "3", getResources().getString(R.string.sdmediumplus), "5", "6", Tools.getNowDate(), getResources().getString(R.string.sfmediumplus) + "-" + Tools.getNowDate() + ".sudo"));
        mApps.add(new SudokuType("4", getResources().getString(R.string.sdifficult), getResources().getString(R.string.premium_version), "3", getResources().getString(R.string.sddifficult), "5", "6", Tools.getNowDate(), getResources().getString(R.string.sfdifficult) + "-" + Tools.getNowDate() + ".sudo"));
        mApps.add(new SudokuType("5", getResources().getString(R.string.svdifficult), getResources().getString(R.string.premium_version), "3", getResources().getString(R.string.sdvdifficult), "5", "6", Tools.getNowDate(), getResources().getString(R.string.sfvdifficult) + "-" + Tools.getNowDate() + ".sudo"));
        mApps.add(new SudokuType("6", getResources().getString(R.string.svdifficultplus), getResources().getString(R.string.premium_version), "3", getResources().getString(R.string.sdvdifficultplus), "5", "6", Tools.getNowDate(), getResources().getString(R.string.sfvdifficultplus) + "-" + Tools.getNowDate() + ".sudo"));
        mApps.add(new SudokuType("7", getResources().getString(R.string.sudifficult), getResources().getString(R.string.premium_version), "3", getResources().getString(R.string.sdudifficult), "5", "6", Tools.getNowDate(), getResources().getString(R.string.sfudifficult) + "-" + Tools.getNowDate() + ".sudo"));
        mApps.add(new SudokuType("8", getResources().getString(R.string.sidifficult), getResources().getString(R.string.premium_version), "3", getResources().getString(R.string.sdidifficult), "5", "6", Tools.getNowDate(), getResources().getString(R.string.sfidifficult) + "-" + Tools.getNowDate() + ".sudo"));
        mApps.add(new SudokuType("9", getResources().getString(R.string.sidifficultplus), getResources().getString(R.string.premium_version), "3", getResources().getString(R.string.sdidifficultplus), "5", "6", Tools.getNowDate(), getResources().getString(R.string.sfidifficultplus) + "-" + Tools.getNowDate() + ".sudo"));

        mAdapter = new SudokGamesAdapter(this, mApps);

        mAdapter.setOnItemClickListener(new SudokGamesAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, SudokuType s) {
                playSomeSound();
                // Levels 1 to 9 need a purchase, while level 0 always goes on. getId must hold a
                // decimal integer, or parseInt throws.
                if ((Integer.parseInt(s.getId()) >= 1) && (!prefs.isPurchased())) {
                    // ALLERT DIALOG
                    AlertDialog myDialog = new AlertDialog.Builder(mContext)
                            .setIcon(R.drawable.info_icon)
                            .setTitle(getResources().getString(R.string.premium_version))
                            .setMessage(getResources().getString(R.string.need_premium_version))
                            .setPositiveButton(R.string.close, null).create();
                    // The dialog's only button closes it, and nothing is generated.
                    myDialog.show();
                } else {
                    // The folder lives in the app's external files area; mkdirs creates it the
                    // first time it is needed.
                    File dir = getExternalFilesDir("Sudokudirectory/");
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    // Remove previously generated files
                    if (dir.isDirectory()) {
                        // Every file already in the folder is deleted, so the import below sees
                        // only the freshly written set. list can return null, hence the check.
                        String[] children = dir.list();
                        if (children != null && children.length > 0) {
                            for (int i = 0; i < children.length; i++) {
                                new File(dir, children[i]).delete();
                            }
                        }
                    }

                    // The level number decides the hole count in the switch below.
                    int id = Integer.parseInt(s.getId());
                    Log.e("Id clicked", " " + s.getId());
                    SudokuGenerator generator = null;
                    int[][] puzzle = null;
                    int idGridGen = 0;
                    // ArrayList für mSudokuGrids --> (Inhalt --> Ausgabe)
                    ArrayList<Integer> mSudokuGridsInt = new ArrayList<>();
                    // Grows by string concatenation. For 50 boards it ends as 50 blocks of 81
                    // digits, each followed by a blank line: 50 × 83 = 4150 characters.
                    String mSudokuGridsString = "";

                    // Generate 50 boards; the level decides how many holes
                    switch (id) {
                        case 0: // Super Leicht
                            generator = new SudokuGenerator();
                            // Clearing 30 of the 81 cells leaves about 51 givens; the cleared
                            // cells appear as 0 in the written digits.
                            puzzle = generator.nextBoard(30);

                            // Each pass writes the current board and then generates the next one,
                            // so 51 boards are generated and the first 50 are written.
                            for (idGridGen = 0; idGridGen <= 49; idGridGen++) {
                                String grid = "";
                                // Row-major order: row x, then every column y, so the first nine
                                // digits of a block are the top row.
                                for (int x = 0; x < SudokuGenerator.BOARD_HEIGHT; x++) {
                                    for (int y = 0; y < SudokuGenerator.BOARD_WIDTH; y++) {
                                        mSudokuGridsInt.add(puzzle[x][y]);
                                        grid = grid + puzzle[x][y];
                                    }
                                }
                                mSudokuGridsString = mSudokuGridsString + grid + "\n\n";
                                // nextBoard allocates a new array on every call, so the digits
                                // already copied from the previous board are not touched.
                                puzzle = generator.nextBoard(30);
                            }
                            break;

                        case 1: // leicht
                            generator = new SudokuGenerator();
                            // 35 holes leave about 46 givens.
                            puzzle = generator.nextBoard(35);

                            for (idGridGen = 0; idGridGen <= 49; idGridGen++) {
                                String grid = "";
                                for (int x = 0; x < SudokuGenerator.BOARD_HEIGHT; x++) {
                                    for (int y = 0; y < SudokuGenerator.BOARD_WIDTH; y++) {
                                        mSudokuGridsInt.add(puzzle[x][y]);
                                        grid = grid + puzzle[x][y];
                                    }
                                }
                                mSudokuGridsString = mSudokuGridsString + grid + "\n\n";
                                puzzle = generator.nextBoard(35);
                            }
                            break;

                        case 2: // mittel
                            generator = new SudokuGenerator();
                            // 42 holes leave about 39 givens.
                            puzzle = generator.nextBoard(42);

                            for (idGridGen = 0; idGridGen <= 49; idGridGen++) {
                                String grid = "";
                                for (int x = 0; x < SudokuGenerator.BOARD_HEIGHT; x++) {
                                    for (int y = 0; y < SudokuGenerator.BOARD_WIDTH; y++) {
                                        mSudokuGridsInt.add(puzzle[x][y]);
                                        grid = grid + puzzle[x][y];
                                    }
                                }
                                mSudokuGridsString = mSudokuGridsString + grid + "\n\n";
                                puzzle = generator.nextBoard(42);
                            }
                            break;
                        case 3: // mittel Plus
                            generator = new SudokuGenerator();
                            puzzle = generator.nextBoard(45);

                            for (idGridGen = 0; idGridGen <= 49; idGridGen++) {
                                String grid = "";
                                for (int x = 0; x < SudokuGenerator.BOARD_HEIGHT; x++) {
                                    for (int y = 0; y < SudokuGenerator.BOARD_WIDTH; y++) {
                                        mSudokuGridsInt.add(puzzle[x][y]);
                                        grid = grid + puzzle[x][y];
                                    }
                                }
                                mSudokuGridsString = mSudokuGridsString + grid + "\n\n";
                                puzzle = generator.nextBoard(45);
                            }
                            break;

                        case 4: // schwierig
                            generator = new SudokuGenerator();
                            // 48 holes leave about 33 givens.
                            puzzle = generator.nextBoard(48);

                            for (idGridGen = 0; idGridGen <= 49; idGridGen++) {
                                String grid = "";
                                for (int x = 0; x < SudokuGenerator.BOARD_HEIGHT; x++) {
                                    for (int y = 0; y < SudokuGenerator.BOARD_WIDTH; y++) {
                                        mSudokuGridsInt.add(puzzle[x][y]);
                                        grid = grid + puzzle[x][y];
                                    }
                                }
                                mSudokuGridsString = mSudokuGridsString + grid + "\n\n";
                                puzzle = generator.nextBoard(48);
                            }
                            break;

                        case 5: // sehr schwierig
                            generator = new SudokuGenerator();
                            puzzle = generator.nextBoard(54);

                            for (idGridGen = 0; idGridGen <= 49; idGridGen++) {
                                String grid = "";
                                for (int x = 0; x < SudokuGenerator.BOARD_HEIGHT; x++) {
                                    for (int y = 0; y < SudokuGenerator.BOARD_WIDTH; y++) {
                                        mSudokuGridsInt.add(puzzle[x][y]);
                                        grid = grid + puzzle[x][y];
                                    }
                                }
                                mSudokuGridsString = mSudokuGridsString + grid + "\n\n";
                                puzzle = generator.nextBoard(54);
                            }
                            break;

                        case 6: // sehr schwierig Plus
                            generator = new SudokuGenerator();
                            // 57 holes leave about 24 givens.
                            puzzle = generator.nextBoard(57);

                            for (idGridGen = 0; idGridGen <= 49; idGridGen++) {
                                String grid = "";
                                for (int x = 0; x < SudokuGenerator.BOARD_HEIGHT; x++) {
                                    for (int y = 0; y < SudokuGenerator.BOARD_WIDTH; y++) {
                                        mSudokuGridsInt.add(puzzle[x][y]);
                                        grid = grid + puzzle[x][y];
                                    }
                                }
                                mSudokuGridsString = mSudokuGridsString + grid + "\n\n";
                                puzzle = generator.nextBoard(57);
                            }
                            break;

                        case 7:
                            generator = new SudokuGenerator();
                            puzzle = generator.nextBoard(60);

                            for (idGridGen = 0; idGridGen <= 49; idGridGen++) {
                                String grid = "";
                                for (int x = 0; x < SudokuGenerator.BOARD_HEIGHT; x++) {
                                    for (int y = 0; y < SudokuGenerator.BOARD_WIDTH; y++) {
                                        mSudokuGridsInt.add(puzzle[x][y]);
                                        grid = grid + puzzle[x][y];
                                    }
                                }
                                mSudokuGridsString = mSudokuGridsString + grid + "\n\n";
                                puzzle = generator.nextBoard(60);
                            }
                            break;

                        case 8:
                            generator = new SudokuGenerator();
                            // 66 holes leave about 15 givens.
                            puzzle = generator.nextBoard(66);

                            for (idGridGen = 0; idGridGen <= 49; idGridGen++) {
                                String grid = "";
                                for (int x = 0; x < SudokuGenerator.BOARD_HEIGHT; x++) {
                                    for (int y = 0; y < SudokuGenerator.BOARD_WIDTH; y++) {
                                        mSudokuGridsInt.add(puzzle[x][y]);
                                        grid = grid + puzzle[x][y];
                                    }
                                }
                                mSudokuGridsString = mSudokuGridsString + grid + "\n\n";
                                puzzle = generator.nextBoard(66);
                            }
                            break;

                        case 9: // unmöglich Plus
                            generator = new SudokuGenerator();
                            // 70 holes leave about 11 givens, the fewest of any level.
                            puzzle = generator.nextBoard(70);

                            for (idGridGen = 0; idGridGen <= 49; idGridGen++) {
                                String grid = "";
                                for (int x = 0; x < SudokuGenerator.BOARD_HEIGHT; x++) {
                                    for (int y = 0; y < SudokuGenerator.BOARD_WIDTH; y++) {
                                        mSudokuGridsInt.add(puzzle[x][y]);
                                        grid = grid + puzzle[x][y];
                                    }
                                }
                                mSudokuGridsString = mSudokuGridsString + grid + "\n\n";
                                puzzle = generator.nextBoard(70);
                            }
                            break;
                    }

                    // The return value is not used. Success is judged below by whether the file
                    // exists with a non-zero length.
                    saveFile(s.filename, mSudokuGridsString);

                    // Rebuilds the same folder and name that saveFile used, so that the result can
                    // be checked.
                    File etSudokuDir = new File(getExternalFilesDir("Sudokudirectory/"), s.filename);

                    // Importieren
                    if (etSudokuDir.exists() && etSudokuDir.length() > 0L) {
                        final Intent intent = new Intent(AppsActivityScreatorAlt.this, SudokuImportActivity.class);
                        // The file Uri is passed to SudokuImportActivity as the intent data.
                        intent.setData(Uri.fromFile(etSudokuDir));
                        startActivity(intent);
                    }
                    // This screen closes whether or not the import was started.
                    finish();
                }
            }
        });
        rvApps.setAdapter(mAdapter);
    }

    /**
     * Writes the text with the platform default charset, replacing any earlier file of that name.
     * Any exception is caught and dropped, and the method returns true either way.
     */
    private boolean saveFile(final String filename, final String mSudokuString) {


        try {
            File myFile = new File(getExternalFilesDir("Sudokudirectory/"), filename);
            // createNewFile does nothing if the file already exists; opening the FileOutputStream
            // truncates any earlier content.
            myFile.createNewFile();
            FileOutputStream fOut = new FileOutputStream(myFile);
            OutputStreamWriter myOutWriter =
                    new OutputStreamWriter(fOut);
            myOutWriter.append(mSudokuString);
            // Closing the writer flushes its buffered characters into the file.
            myOutWriter.close();
            fOut.close();
        } catch (Exception e) {
        }

        return true;

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because onCreate already builds the list, on first launch it is built a second time
        // here.
        initAdapter();
        overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
        Log.e("OnResume", "Activity resumed");
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after every finish call, including the toolbar arrow, the home item and the close
        // after import, so all of them share this exit animation.
        overridePendingTransition(android.R.anim.fade_in, R.anim.slide_out_left);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the sound manager that was started in onCreate.
        mSoundManager.stop();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The ad is requested after super, which by default finishes this screen. interstitAds is
        // null for purchased users.
        if (!prefs.isPurchased() && (interstitAds != null)) {
            interstitAds.showInterstitial();
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // No items are inflated, so the menu stays empty.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // Home is the up arrow enabled in onCreate.
            case android.R.id.home:
                finish();
                return true;

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Plays the click sound on each row tap.
     */
    private void playSomeSound() {
        if (mSoundManager != null) {
            mSoundManager.play(R.raw.click);
        }
    }
}
