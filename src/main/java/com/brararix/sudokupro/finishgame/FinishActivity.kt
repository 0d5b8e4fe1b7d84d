/*
 * Shows the end-of-game screen: it announces the solve time from the launching Intent, animates
 * the banner and the stats text, and rains gold confetti for a fixed window. onCreate uses two
 * main-thread delays: after 1 s it starts an infinite confetti manager, and after 9 s it
 * terminates every manager in activeConfettiManagers, so the effect runs for about 8 s. For
 * unpurchased copies with no ads serving, it also decrements the demo counter in Prefs on each
 * creation. A SoundManager starts on creation, plays a click on each button press and on back, and
 * is stopped in onDestroy.
 */
package com.brararix.sudokupro.finishgame

import android.animation.Animator
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.github.jinatonic.confetti.CommonConfetti
import com.github.jinatonic.confetti.ConfettiManager
import com.brararix.sudokupro.R
import com.brararix.sudokupro.audiotools.SoundManager
import com.brararix.sudokupro.constants.FileDirectories
import com.brararix.sudokupro.constentstuff.ConsentFunctions
import com.brararix.sudokupro.databinding.ActivityFinishBinding
import com.brararix.sudokupro.gui.GameTimeFormat
import com.brararix.sudokupro.utilskotlin.DayNightTools
import com.brararix.sudokupro.utilskotlin.Prefs

class FinishActivity : AppCompatActivity() {
    protected var container: ViewGroup? = null
    /**
     * Assigned only inside the 1 s delayed callback, so the generate methods throw if they are
     * called before that callback has run.
     */
    protected lateinit var colors: IntArray
    protected var goldDark = 0
    protected var goldMed = 0
    protected var gold = 0
    protected var goldLight = 0
    private lateinit var dayNightTools: DayNightTools
    private val activeConfettiManagers = mutableListOf<ConfettiManager>()
    private var wordcount: String? = null
    private var mSoundManager: SoundManager? = null
    private var mGameId = 0

    private lateinit var activityFinishBinding: ActivityFinishBinding


    // GUI....
    var mGameStatText: TextView? = null
    private val mGameTimeFormatter = GameTimeFormat()

    private lateinit var consentFunctionsKotlin: ConsentFunctions
    private lateinit var prefs: Prefs
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        activityFinishBinding = ActivityFinishBinding.inflate(layoutInflater)
        setContentView(activityFinishBinding.getRoot())

        mSoundManager = SoundManager(this@FinishActivity, 2)
        mSoundManager!!.start()
        mSoundManager!!.load(R.raw.click)
        mSoundManager!!.load(R.raw.click1)
      // insetsController exists from API 30 onward; older versions hide the status bar with the
      // fullscreen window flag instead.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
        window.insetsController!!.hide(WindowInsets.Type.statusBars())
        } else {
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
      }
        prefs = Prefs(this@FinishActivity)
        consentFunctionsKotlin = ConsentFunctions(this@FinishActivity)

        // The counter only drops while it is positive, so it stops at 0; for example, 3 becomes 2
        // after one finished game.
        if (!prefs.isPurchased) {
            if (consentFunctionsKotlin.AdsAreServing()) {
                // do nothing, serving ads
            } else if (prefs.demoAppCount > 0) {
                val counter: Int = prefs.demoAppCount
                prefs.demoAppCount = counter - 1
            }
        }
        dayNightTools = DayNightTools(this@FinishActivity)


        // Colors must be resolved before generateInfinite, because rainingConfetti reads both
        // container and colors; an exception here is logged and leaves no manager for the 9 s
        // callback to stop.
        Handler(Looper.getMainLooper()).postDelayed({
            try {
            container = findViewById(R.id.container)

                // define some colors via resources for reuse
                goldDark = ContextCompat.getColor(this@FinishActivity, R.color.gold_dark)
                goldMed = ContextCompat.getColor(this@FinishActivity, R.color.gold_med)
                gold = ContextCompat.getColor(this@FinishActivity, R.color.gold)
                goldLight = ContextCompat.getColor(this@FinishActivity, R.color.gold_light)
                colors = intArrayOf(goldDark, goldMed, gold, goldLight)
                activeConfettiManagers.add(generateInfinite())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, 1000)

        Handler(Looper.getMainLooper()).postDelayed({
            try {
                // Terminating ends the infinite emission, and clearing the list means no later
                // pass touches managers that have already ended.
                for (manager in activeConfettiManagers) {
                    manager.terminate()
                }
                activeConfettiManagers.clear()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, 9000)


        if (intent.extras != null) {
            val extras = intent.extras
            // getLong returns 0 when the key is absent, so a missing extra shows a formatted zero
            // time.
            thetime = extras!!.getLong("thetime")
            val gameSaveTime = getString(
                R.string.congrats,
                mGameTimeFormatter.format(thetime)
            )
            try {
                // Chains two animations: RotateIn on the banner for 700 ms, then, 300 ms after it
                // ends, RotateInDownLeft on the stats text for 900 ms, so the text starts about 1
                // s after launch.
                YoYo.with(Techniques.RotateIn).duration(700).repeat(0)
                    .withListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {}
                        override fun onAnimationEnd(animation: Animator) {
                            val handler = Handler(Looper.getMainLooper())
                            handler.postDelayed({
                                YoYo.with(Techniques.RotateInDownLeft).duration(900)
                                    .withListener(object : Animator.AnimatorListener {
                                        override fun onAnimationStart(animation: Animator) {}
                                        override fun onAnimationEnd(animation: Animator) {}
                                        override fun onAnimationCancel(animation: Animator) {}
                                        override fun onAnimationRepeat(animation: Animator) {}
                                    }).playOn(findViewById<View>(R.id.gamestattext))
                            }, 300)
                        }

                        override fun onAnimationCancel(animation: Animator) {}
                        override fun onAnimationRepeat(animation: Animator) {}
                    }).playOn(findViewById(R.id.banner))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The text is set before the chained animation reaches this view, so it rotates in
            // with the message already in place.
            activityFinishBinding.gamestattext.text = gameSaveTime
        }

      // Swaps the default transition for a fade; the override call must follow finish() to apply
      // to the closing animation.
      activityFinishBinding.mainmenu.setOnClickListener {
          playSomeSound()
          finish()
          overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
      }

      activityFinishBinding.playagain.setOnClickListener {
          playSomeSound()

      }


    }

    /**
     * Generate an effect to be shown exactly once.
     * @return The [ConfettiManager] used to generate this effect.
     */
    fun generateOnce(): ConfettiManager {
        return CommonConfetti.rainingConfetti(container, colors).oneShot()
    }

    /**
     * Generate an effect that is streamed over time.
     * @return The [ConfettiManager] used to generate this effect.
     */
    fun generateStream(): ConfettiManager {
        return CommonConfetti.rainingConfetti(container, colors).stream(3000)
    }

    /**
     * Generate an effect to be shown continuously.
     * @return The [ConfettiManager] used to generate this effect.
     */
    fun generateInfinite(): ConfettiManager {
        return CommonConfetti.rainingConfetti(container, colors).infinite()
    }

    public override fun onBackPressed() {
        playSomeSound()
        Log.e("Sudoku", " backpress called in finish activity")
        finish()
        super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        Log.e(FileDirectories.MAINTAG, " on Resume finish activity called")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the sound manager started in onCreate; the null check covers a destroy that
        // happens before it was assigned.
        mSoundManager?.stop()
    }

    private fun playSomeSound() {
        if (mSoundManager != null) {
            mSoundManager!!.play(R.raw.click)
        }
    }

    /**
     * Set from the Intent extra in onCreate and kept for the life of the activity; it stays 0 when
     * the activity is launched without extras.
     */
    private var thetime: Long = 0
}
