/*
 * Presents ten Sudoku difficulty levels in a list and, on a tap, generates twenty puzzles of that
 * level, writes them to a text file and hands the file to the import screen. initAdapter builds
 * the level list and its click handler. The handler checks the credit balance, clears the
 * Sudokudirectory folder, fills a StringBuilder from SudokuGenerator, saves it through saveFile
 * and then asks for confirmation in showAlertMessage. The credit balance in Prefs is shared state:
 * the click handler only checks it, the confirmation dialog deducts from it, and onCreate,
 * onResume and that dialog all redraw the credits label from it. When the balance is too low,
 * creditsDialog offers the reward, credit purchase and subscription screens.
 */
package com.brararix.sudokupro.screator

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.brararix.sudokupro.R
import com.brararix.sudokupro.adapter.SudokGamesAdapter
import com.brararix.sudokupro.adbmobstuff.InterstitAdvertising
import com.brararix.sudokupro.audiotools.SoundManager
import com.brararix.sudokupro.databinding.ActivityCreategamesBinding
import com.brararix.sudokupro.gui.SudokuImportActivity
import com.brararix.sudokupro.models.SudokuType
import com.brararix.sudokupro.premiumneu.SubscriptionActivityMulti
import com.brararix.sudokupro.screator.reward.RewardActivity
import com.brararix.sudokupro.utils.ConnectionDetector
import com.brararix.sudokupro.utils.Tools
import com.brararix.sudokupro.utilskotlin.Prefs
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.util.ArrayList

/**
 * Most fields are nullable, are filled in onCreate and are then used with !!, so no method here
 * may run before onCreate has finished.
 */
class AppsActivityScreator : AppCompatActivity() {
    /**
     * Inflated first in onCreate. The credits label is reached through it, while the list, toolbar
     * and purchase link are looked up with findViewById on the same content view.
     */
    private lateinit var binding: ActivityCreategamesBinding
    private var rvApps: RecyclerView? = null
    private var mProgressBar: ProgressBar? = null
    private var mAdapter: SudokGamesAdapter? = null
    private var actionBar: ActionBar? = null
    private var toolbar: Toolbar? = null
    private var cd: ConnectionDetector? = null
    /**
     * Rebuilt from scratch on every initAdapter call, from onCreate and again on every onResume.
     * It therefore always holds exactly the ten levels with ids "0" to "9".
     */
    private var mApps: ArrayList<SudokuType?>? = null
    private var mContext: Context? = null
    private var pDialog: ProgressDialog? = null
    /**
     * Created only for users without a purchase and left null otherwise, which is why
     * onBackPressed checks it before showing an ad.
     */
    private var interstitAds: InterstitAdvertising? = null
    private var context: Context? = null
    /**
     * Holds the purchase flag and the credit balance. The balance is read for the label and for
     * the three-credit check, and it is written only in the confirmation dialog.
     */
    private var prefs: Prefs? = null
    /**
     * Set up once in onCreate with two sounds loaded; later code plays only R.raw.click, through
     * playSomeSound.
     */
    private var mSoundManager: SoundManager? = null
    private var get_buypro: TextView? = null
    private var mSharedPreferences: SharedPreferences? = null
    /**
     * Order matters: the content view must be set before any findViewById, and prefs must exist
     * before the credits label and the purchase checks read it. For example, with 7 credits
     * stored, the label is formatted from you_have_x_credits with 7. initView builds the list
     * here, and onResume, which follows onCreate, builds it once more.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCreategamesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        context = this
        mContext = context
        prefs = Prefs(context!!)
        toolbar = findViewById(R.id.toolbar)

        setSupportActionBar(toolbar)
        actionBar = supportActionBar
        // supportActionBar is non-null here only because setSupportActionBar was just given the
        // layout's toolbar; a null would end onCreate with an exception.
        actionBar!!.setDisplayShowHomeEnabled(true)
        actionBar!!.setDisplayHomeAsUpEnabled(true)
        get_buypro = findViewById(R.id.get_buypro)
        mSoundManager = SoundManager(context!!, 2)
        mSoundManager!!.start()
        mSoundManager!!.load(R.raw.click)
        mSoundManager!!.load(R.raw.click1)
        // show the current credits
        binding.creditscount.setText(
            String.format(
                getString(R.string.you_have_x_credits),
                prefs!!.rewardCoins
            )
        )
        // The buy link opens the same dialog that a tap on an unaffordable level opens.
        get_buypro!!.setOnClickListener {
            creditsDialog()
        }
        // Purchasers never spend credits, so the link is hidden for them.
        if (prefs!!.isPurchased) {
            get_buypro!!.setVisibility(View.GONE)
        }
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        initToolbar()
        initView()
        cd = ConnectionDetector(context)
        if (!prefs!!.isPurchased) {
            interstitAds = InterstitAdvertising(this)
        }
    }

    /**
     * Sets the same toolbar as the action bar a second time, replaces its navigation icon with the
     * back-arrow drawable and makes the navigation click call finish, which also runs this
     * screen's exit transition.
     */
    private fun initToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        toolbar.navigationIcon = resources.getDrawable(R.drawable.ic_keyboard_backspace_white_24dp)
        toolbar.setNavigationOnClickListener { finish() }
    }

    /**
     * Uses a vertical LinearLayoutManager. setHasFixedSize(true) tells RecyclerView that changes
     * to its items do not change its own size, so it need not re-measure itself when they change.
     */
    private fun initView() {
        rvApps = findViewById(R.id.rvApps)
        val lLayout: RecyclerView.LayoutManager = LinearLayoutManager(this)
        rvApps!!.layoutManager = lLayout
        rvApps!!.setHasFixedSize(true)
        initAdapter() // data binding to adapter...
    }

    /**
     * Each call replaces mApps and creates a new adapter, so the entries reflect the current
     * string resources and the value Tools.getNowDate() returns at that moment, which is also
     * built into each entry's file name. The string ids "0" to "9" are the only link between an
     * entry and its generation settings: the click handler parses obj.id and chooses its when
     * branch from it.
     */
    fun initAdapter() {
        mApps = ArrayList()
        // Level 0 is the only entry given the sfree string; every other entry carries
        // premium_version, matching the click handler's rule that ids of 1 or more cost credits.
        mApps!!.add(
            SudokuType(
                "0",
                resources.getString(R.string.sveasy),
                resources.getString(R.string.sfree),
                "3",
                resources.getString(R.string.sdveasy),
                "5",
                "6",
                Tools.getNowDate(),
                resources.getString(R.string.sfveasy) + "-" + Tools.getNowDate() + ".sudo"
            )
        )
        mApps!!.add(
            SudokuType(
                "1",
                resources.getString(R.string.seasy),
                resources.getString(R.string.premium_version),
                "3",
                resources.getString(R.string.sdeasy),
                "5",
                "6",
                Tools.getNowDate(),
                resources.getString(R.string.sfeasy) + "-" + Tools.getNowDate() + ".sudo"
            )
        )
        mApps!!.add(
            SudokuType(
                "2",
                resources.getString(R.string.smedium),
                resources.getString(R.string.premium_version),
                "3",
                resources.getString(R.string.sdmedium),
                "5",
                "6",
                Tools.getNowDate(),
                resources.getString(R.string.sfmedium) + "-" + Tools.getNowDate() + ".sudo"
            )
        )
        mApps!!.add(
            SudokuType(
                "3",
                resources.getString(R.string.smediumplus),
                resources.getString(R.string.premium_version),
                "3",
                resources.getString(R.string.sdmediumplus),
                "5",
                "6",
                Tools.getNowDate(),
                resources.getString(R.string.sfmediumplus) + "-" + Tools.getNowDate() + ".sudo"
            )
        )
        mApps!!.add(
            SudokuType(
                "4",
                resources.getString(R.string.sdifficult),
                resources.getString(R.string.premium_version),
                "3",
                resources.getString(R.string.sddifficult),
                "5",
                "6",
                Tools.getNowDate(),
                resources.getString(R.string.sfdifficult) + "-" + Tools.getNowDate() + ".sudo"
            )
        )
        mApps!!.add(
            SudokuType(
                "5",
                resources.getString(R.string.svdifficult),
                resources.getString(R.string.premium_version),
                "3",
                resources.getString(R.string.sdvdifficult),
                "5",
                "6",
                Tools.getNowDate(),
                resources.getString(R.string.sfvdifficult) + "-" + Tools.getNowDate() + ".sudo"
            )
        )
        mApps!!.add(
            SudokuType(
                "6",
                resources.getString(R.string.svdifficultplus),
                resources.getString(R.string.premium_version),
                "3",
                resources.getString(R.string.sdvdifficultplus),
                "5",
                "6",
                Tools.getNowDate(),
                resources.getString(R.string.sfvdifficultplus) + "-" + Tools.getNowDate() + ".sudo"
            )
        )
        mApps!!.add(
            SudokuType(
                "7",
                resources.getString(R.string.sudifficult),
                resources.getString(R.string.premium_version),
                "3",
                resources.getString(R.string.sdudifficult),
                "5",
                "6",
                Tools.getNowDate(),
                resources.getString(R.string.sfudifficult) + "-" + Tools.getNowDate() + ".sudo"
            )
        )
        mApps!!.add(
            SudokuType(
                "8",
                resources.getString(R.string.sidifficult),
                resources.getString(R.string.premium_version),
                "3",
                resources.getString(R.string.sdidifficult),
                "5",
                "6",
                Tools.getNowDate(),
                resources.getString(R.string.sfidifficult) + "-" + Tools.getNowDate() + ".sudo"
            )
        )
        // Id 9 pairs with the largest nextBoard argument used below, 70.
        mApps!!.add(
            SudokuType(
                "9",
                resources.getString(R.string.sidifficultplus),
                resources.getString(R.string.premium_version),
                "3",
                resources.getString(R.string.sdidifficultplus),
                "5",
                "6",
                Tools.getNowDate(),
                resources.getString(R.string.sfidifficultplus) + "-" + Tools.getNowDate() + ".sudo"
            )
        )

        // set data and list adapter
        mAdapter = SudokGamesAdapter(this, mApps!!)
        // The whole sequence of credit check, generation and save runs synchronously inside this
        // callback, before the confirmation dialog appears.
        mAdapter!!.setOnItemClickListener(object : SudokGamesAdapter.OnItemClickListener {
            override fun onItemClick(view: View, obj: SudokuType) {
                playSomeSound()
                // Passed to showAlertMessage as the level, where the id >= 1 rule is applied again
                // for the deduction. toInt throws on a non-numeric id, but initAdapter sets only
                // "0" to "9".
                val level = obj.id!!.toInt()
                // every level above the free one costs 3 credits unless purchased
                if (obj.id!!.toInt() >= 1) {
                    if (!prefs!!.isPurchased) {
                        // Only the balance is checked here; nothing is deducted until the user
                        // confirms in showAlertMessage. Example: with 2 credits, tapping id 4
                        // opens creditsDialog and returns; with 3 credits the handler continues,
                        // and confirming leaves 0.
                        if (prefs!!.rewardCoins < 3) {
                            creditsDialog()
                            return
                        }
                    }
                }
                // getExternalFilesDir gives the app-specific external folder. If it returns null,
                // for example when external storage is unavailable, !! ends the handler with an
                // exception.
                val sudokuDir = getExternalFilesDir("Sudokudirectory/")!!
                if (!sudokuDir.exists()) {
                    sudokuDir.mkdirs() //calling mkdirs() method
                }
                // Every file already in the folder is deleted before the new one is written, so
                // after a tap the folder holds only this tap's file. File.delete does not remove a
                // subfolder that still has contents.
                if (sudokuDir.isDirectory) {
                    val children = sudokuDir.list()
                    if (children != null) {
                        for (i in 0 until children.size) {
                            File(sudokuDir, children[i]).delete()
                        }
                    }
                }
                Log.e("Id clicked", " " + obj.id)
                val puzzleCells = ArrayList<Int>()
                // Collects all twenty boards as text. It stays empty if the id matches no branch
                // below.
                val puzzleString = StringBuilder()
                var boardDigits = ""
                var boardIndex = 0
                // The branches differ only in the argument passed to nextBoard, which rises with
                // the id: 30, 35, 42, 45, 48, 54, 57, 60, 66 and 70 for ids 0 to 9. An id outside
                // 0 to 9 matches nothing and leaves the text empty, so the size check after saving
                // finds a zero-length file and no dialog opens.
                when (level) {
                    0 -> // very easy
                    {
                        val generator = SudokuGenerator()
                        // The result is read as [y][x] with both indices in 0..8, so it is treated
                        // as a 9 by 9 grid.
                        var board = generator.nextBoard(30)
                        boardIndex = 0
                        // Twenty passes, one board each. The board for the next pass is fetched at
                        // the end of the current one.
                        while (boardIndex < 20) {
                            boardDigits = ""
                            // Rows are read top to bottom and cells left to right, so the 81
                            // values are joined in row-major order with no separators. For
                            // example, a first row starting 5, 3, 0 starts the string with "530".
                            for (y in 0 until SudokuGenerator.BOARD_HEIGHT) {
                                for (x in 0 until SudokuGenerator.BOARD_WIDTH) {
                                    puzzleCells.add(board[y][x])
                                    boardDigits = boardDigits + board[y][x]
                                }
                            }
                            // trimIndent drops the blank first and last lines of the literal along
                            // with the shared indentation. That leaves boardDigits followed by two
                            // line breaks, so each board sits on its own line with a blank line
                            // after it.
                            puzzleString.append(
                                """
                                $boardDigits
                                
                                
                                """.trimIndent()
                            )
                            board = generator.nextBoard(30)
                            boardIndex++
                        }
                    }
                    1 -> // easy
                    {
                        val generator = SudokuGenerator()
                        var board = generator.nextBoard(35)
                        boardIndex = 0
                        while (boardIndex < 20) {
                            boardDigits = ""
                            for (y in 0 until SudokuGenerator.BOARD_HEIGHT) {
                                for (x in 0 until SudokuGenerator.BOARD_WIDTH) {
                                    puzzleCells.add(board[y][x])
                                    boardDigits = boardDigits + board[y][x]
                                }
                            }
                            puzzleString.append(
                                """
                                $boardDigits
                                
                                
                                """.trimIndent()
                            )
                            board = generator.nextBoard(35)
                            boardIndex++
                        }
                    }
                    2 -> {
                        val generator = SudokuGenerator()
                        var board = generator.nextBoard(42)
                        boardIndex = 0
                        while (boardIndex < 20) {
                            boardDigits = ""
                            for (y in 0 until SudokuGenerator.BOARD_HEIGHT) {
                                for (x in 0 until SudokuGenerator.BOARD_WIDTH) {
                                    puzzleCells.add(board[y][x])
                                    boardDigits = boardDigits + board[y][x]
                                }
                            }
                            puzzleString.append(
                                """
                                $boardDigits
                                
                                
                                """.trimIndent()
                            )
                            board = generator.nextBoard(42)
                            boardIndex++
                        }
                    }
                    3 -> {
                        val generator = SudokuGenerator()
                        var board = generator.nextBoard(45)
                        boardIndex = 0
                        while (boardIndex < 20) {
                            boardDigits = ""
                            for (y in 0 until SudokuGenerator.BOARD_HEIGHT) {
                                for (x in 0 until SudokuGenerator.BOARD_WIDTH) {
                                    puzzleCells.add(board[y][x])
                                    boardDigits = boardDigits + board[y][x]
                                }
                            }
                            puzzleString.append(
                                """
                                $boardDigits
                                
                                
                                """.trimIndent()
                            )
                            board = generator.nextBoard(45)
                            boardIndex++
                        }
                    }
                    4 -> {
                        val generator = SudokuGenerator()
                        var board = generator.nextBoard(48)
                        boardIndex = 0
                        while (boardIndex < 20) {
                            boardDigits = ""
                            for (y in 0 until SudokuGenerator.BOARD_HEIGHT) {
                                for (x in 0 until SudokuGenerator.BOARD_WIDTH) {
                                    puzzleCells.add(board[y][x])
                                    boardDigits = boardDigits + board[y][x]
                                }
                            }
                            puzzleString.append(
                                """
                                $boardDigits
                                
                                
                                """.trimIndent()
                            )
                            board = generator.nextBoard(48)
                            boardIndex++
                        }
                    }
                    5 -> {
                        val generator = SudokuGenerator()
                        var board = generator.nextBoard(54)
                        boardIndex = 0
                        while (boardIndex < 20) {
                            boardDigits = ""
                            for (y in 0 until SudokuGenerator.BOARD_HEIGHT) {
                                for (x in 0 until SudokuGenerator.BOARD_WIDTH) {
                                    puzzleCells.add(board[y][x])
                                    boardDigits = boardDigits + board[y][x]
                                }
                            }
                            puzzleString.append(
                                """
                                $boardDigits
                                
                                
                                """.trimIndent()
                            )
                            board = generator.nextBoard(54)
                            boardIndex++
                        }
                    }
                    6 -> {
                        val generator = SudokuGenerator()
                        var board = generator.nextBoard(57)
                        boardIndex = 0
                        while (boardIndex < 20) {
                            boardDigits = ""
                            for (y in 0 until SudokuGenerator.BOARD_HEIGHT) {
                                for (x in 0 until SudokuGenerator.BOARD_WIDTH) {
                                    puzzleCells.add(board[y][x])
                                    boardDigits = boardDigits + board[y][x]
                                }
                            }
                            puzzleString.append(
                                """
                                $boardDigits
                                
                                
                                """.trimIndent()
                            )
                            board = generator.nextBoard(57)
                            boardIndex++
                        }
                    }
                    7 -> {
                        val generator = SudokuGenerator()
                        var board = generator.nextBoard(60)
                        boardIndex = 0
                        while (boardIndex < 20) {
                            boardDigits = ""
                            for (y in 0 until SudokuGenerator.BOARD_HEIGHT) {
                                for (x in 0 until SudokuGenerator.BOARD_WIDTH) {
                                    puzzleCells.add(board[y][x])
                                    boardDigits = boardDigits + board[y][x]
                                }
                            }
                            puzzleString.append(
                                """
                                $boardDigits
                                
                                
                                """.trimIndent()
                            )
                            board = generator.nextBoard(60)
                            boardIndex++
                        }
                    }
                    8 -> {
                        val generator = SudokuGenerator()
                        var board = generator.nextBoard(66)
                        boardIndex = 0
                        while (boardIndex < 20) {
                            boardDigits = ""
                            for (y in 0 until SudokuGenerator.BOARD_HEIGHT) {
                                for (x in 0 until SudokuGenerator.BOARD_WIDTH) {
                                    puzzleCells.add(board[y][x])
                                    boardDigits = boardDigits + board[y][x]
                                }
                            }
                            puzzleString.append(
                                """
                                $boardDigits
                                
                                
                                """.trimIndent()
                            )
                            board = generator.nextBoard(66)
                            boardIndex++
                        }
                    }
                    9 -> {
                        val generator = SudokuGenerator()
                        var board = generator.nextBoard(70)
                        boardIndex = 0
                        while (boardIndex < 20) {
                            boardDigits = ""
                            for (y in 0 until SudokuGenerator.BOARD_HEIGHT) {
                                for (x in 0 until SudokuGenerator.BOARD_WIDTH) {
                                    puzzleCells.add(board[y][x])
                                    boardDigits = boardDigits + board[y][x]
                                }
                            }
                            puzzleString.append(
                                """
                                $boardDigits
                                
                                
                                """.trimIndent()
                            )
                            board = generator.nextBoard(70)
                            boardIndex++
                        }
                    }
                }
                // saveFile swallows write errors, so success is judged by checking the file itself
                // rather than the return value. obj.filename!! throws if the entry has no file
                // name.
                saveFile(obj.filename!!, puzzleString.toString())
                val sudokuFile = File(getExternalFilesDir("Sudokudirectory/"), obj.filename)
                // The dialog opens only for a file that exists and is non-empty. If writing failed
                // or no boards were produced, the tap ends silently and no credits are spent.
                if (sudokuFile.exists() && sudokuFile.length() > 0) {
                    // Uri.fromFile yields a file-scheme Uri, which SudokuImportActivity receives
                    // as the Intent data.
                    val myFileUri = Uri.fromFile(sudokuFile)
                    showAlertMessage(myFileUri, level)
                }
            }
        })
        rvApps!!.adapter = mAdapter
    }

    /**
     * Writes the text to a file of the given name inside Sudokudirectory, replacing any earlier
     * content, because a FileOutputStream opened without append truncates. The writer uses the
     * platform default charset. Any exception, including a missing folder, is caught and not
     * reported. result is never changed from true, so callers must inspect the file to learn
     * whether the write worked.
     */
    private fun saveFile(fileName: String, texttosave: String): Boolean {
        var result = true
        try {
            val file = File(getExternalFilesDir("Sudokudirectory/"), fileName)
            // createNewFile does nothing when the file already exists; FileOutputStream then
            // creates or truncates it either way.
            file.createNewFile()
            val fOut = FileOutputStream(file)
            val myOutWriter = OutputStreamWriter(fOut)
            myOutWriter.append(texttosave)
            // Closing the writer flushes its buffered text into fOut and closes fOut as well, so
            // the second close has nothing left to do.
            myOutWriter.close()
            fOut.close()
        } catch (e: java.lang.Exception) {
            // write failures are ignored
        }
        return result
    }

    /**
     * Runs after onCreate and again whenever the user comes back, for example from the reward,
     * credit purchase or subscription screens. Each time it rebuilds the list and redraws the
     * credits label from prefs, so any balance change made while away is shown.
     */
    override fun onResume() {
        super.onResume()
        initAdapter() // data binding to adapter...
        overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left)
        Log.e("OnResume", "Activity resumed")
        binding.creditscount.setText(
            String.format(
                getString(R.string.you_have_x_credits),
                prefs!!.rewardCoins
            )
        )
    }

    /**
     * Every exit through finish uses this fade and slide-out transition: the toolbar arrow, the
     * home item and the hand-off to the import screen. overridePendingTransition has to come right
     * after super.finish() to apply to this exit.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(android.R.anim.fade_in, R.anim.slide_out_left)
    }

    override fun onDestroy() {
        super.onDestroy()
        mSoundManager?.stop()
    }

    /**
     * super.onBackPressed finishes the activity first, so the click sound and, for non-purchasers,
     * the interstitial are started while the screen is already closing. interstitAds is null for
     * purchasers, so the two checks agree.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        playSomeSound()
        if (!prefs!!.isPurchased) {
            if (interstitAds != null) {
                interstitAds!!.showInterstitial()
            }
        }
    }

    /**
     * The home item is shown because onCreate enables the up arrow. It closes this screen through
     * finish, the same as the toolbar navigation click.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Returns true without inflating anything, so the options menu has no items of its own.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true
    }

    /**
     * Plays the click sound once mSoundManager exists and does nothing before that.
     */
    private fun playSomeSound() {
        if (mSoundManager != null) {
            mSoundManager!!.play(R.raw.click)
        }
    }

    /**
     * Shows the dialog offering ways to get more credits.
     */
    fun creditsDialog() {
        // Uses the UploadDialog style with the title bar removed. requestWindowFeature must come
        // before setContentView. Because the dialog is cancelable, the back key also closes it.
        val dialog = Dialog(this, R.style.UploadDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.no_credits_dialog)
        dialog.setCancelable(true)
        // The dialog is shown before its views are looked up; this works because its content view
        // is already set.
        dialog.show()
        var textTitle: TextView?
        var textDesc: TextView?
        val watchvideobutton: MaterialButton
        val buycreditsbutton: MaterialButton
        val premiumversionbutton: MaterialButton
        val closebutton: MaterialButton
        textTitle = dialog.findViewById(R.id.textTitle)
        textDesc = dialog.findViewById(R.id.textDesc)
        // The buttons are typed as non-null MaterialButton, so the no_credits_dialog layout must
        // contain all four ids or these assignments throw.
        watchvideobutton = dialog.findViewById(R.id.watchvideobutton)
        buycreditsbutton = dialog.findViewById(R.id.buycreditsbutton)
        premiumversionbutton = dialog.findViewById(R.id.premiumversionbutton)
        closebutton = dialog.findViewById(R.id.closebutton)
        // Each route out dismisses the dialog, plays the click and then starts its screen with
        // FLAG_ACTIVITY_CLEAR_TOP. If that activity is already in the task, the existing instance
        // is brought forward and the activities above it are cleared, instead of another copy
        // being stacked.
        watchvideobutton.setOnClickListener {
            dialog.dismiss()
            playSomeSound()
            val i = Intent(this, RewardActivity::class.java)
            i.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(i)
        }
        buycreditsbutton.setOnClickListener {
            dialog.dismiss()
            playSomeSound()
            val i = Intent(this, BuyCreditsActivity::class.java)
            i.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(i)
        }
        premiumversionbutton.setOnClickListener {
            dialog.dismiss()
            playSomeSound()
            val intent =
                Intent(this, SubscriptionActivityMulti::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
        }
        // Closing spends nothing and leaves the balance as it was.
        closebutton.setOnClickListener {
            playSomeSound()
            dialog.dismiss()
        }
    }

    /**
     * Asks for confirmation after the file is written and before any credits are spent.
     * setCancelable(false) means the dialog can only be left through a button. The negative
     * button, labeled with exitappyes, confirms. The positive button, labeled with exitappno,
     * cancels and leaves the generated file in the folder. difficultyid is the level parsed in the
     * click handler.
     */
    private fun showAlertMessage(theuri: Uri, difficultyid: Int) {
        val builder = AlertDialog.Builder(
            this
        )
        builder.setIcon(R.drawable.alert_icon)
        builder.setMessage(
            resources
                .getString(R.string.generate_games)
        )
            .setCancelable(false)
            .setNegativeButton(
                resources.getString(R.string.exitappyes)
            ) { dialog, id ->
                if (difficultyid >= 1) {
                    // Mirrors the click handler's rule: 3 credits for ids of 1 or more, and
                    // nothing for purchasers or id 0. Example: 5 credits and id 2 leave 2. The
                    // earlier check guaranteed at least 3, so this path cannot take the balance
                    // below zero.
                    if (!prefs!!.isPurchased) {
                        prefs!!.rewardCoins = prefs!!.rewardCoins - 3
                    }
                }
                // show the updated credits
                binding.creditscount.setText(
                    String.format(
                        this.getString(R.string.you_have_x_credits),
                        prefs!!.rewardCoins
                    )
                )
                // The import screen receives the file Uri as its data. Finishing this screen
                // removes it from the back stack, so leaving the import screen does not return to
                // the level list.
                val intent =
                    Intent(this, SudokuImportActivity::class.java)
                intent.data = theuri
                startActivity(intent)
                finish()
            }
            .setPositiveButton(
                resources
                    .getString(R.string.exitappno)
            ) { dialog, id ->
                dialog.cancel()
            }
        val alert = builder.create()
        // title is the activity's own title property, so the alert shows this screen's label.
        alert.setTitle(title)
        alert.show()
    }
}
