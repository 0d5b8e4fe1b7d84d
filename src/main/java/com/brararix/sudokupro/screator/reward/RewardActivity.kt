/*
 * Runs a screen where the user watches a rewarded AdMob video to earn credits, which are stored
 * through Prefs and shown in a label. onCreate loads the click and reward sounds, disables the
 * watch button and starts an ad load. A successful load enables the button and attaches the
 * full-screen callback. A tap checks connectivity and the credit cap before showing the ad. The
 * earned-reward listener only sets userRewarded; the dismissal callback reads that flag, adds the
 * credits, runs a three-step coin animation and loads the next ad, so mRewardedAd and userRewarded
 * are the state these callbacks share.
 */
package com.brararix.sudokupro.screator.reward

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Path
import android.graphics.Point
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.BounceInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.ScaleAnimation
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.material.button.MaterialButton
import com.brararix.sudokupro.R
import com.brararix.sudokupro.audiotools.SoundManager
import com.brararix.sudokupro.constants.FileDirectories
import com.brararix.sudokupro.databinding.ActivityRewardedBinding
import com.brararix.sudokupro.premiumneu.SubscriptionActivityMulti
import com.brararix.sudokupro.screator.AppsActivityScreator
import com.brararix.sudokupro.utils.ConnectionDetector
import com.brararix.sudokupro.utilskotlin.Prefs

import es.dmoral.toasty.Toasty

class RewardActivity : AppCompatActivity() {

    private lateinit var binding: ActivityRewardedBinding;

    var mToolbar: Toolbar? = null;

    var mLabelCredits: TextView? = null;

    private lateinit var mContext: Context;
    private var cd: ConnectionDetector? = null;
    private lateinit var prefs: Prefs;

    /**
     * Kept across recreation under the key "loading" through onSaveInstanceState and onCreate.
     */
    private var loading = false
    var adRequest: AdRequest? = null


    private var mSoundManager: SoundManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {


        super.onCreate(savedInstanceState)




        binding = ActivityRewardedBinding.inflate(layoutInflater);
        setContentView(binding.root);

        mContext= this;

        cd = ConnectionDetector(mContext);
        prefs = Prefs(mContext);


        // On a first launch there is no saved bundle, so the flag starts false.
        loading = savedInstanceState?.getBoolean("loading") ?: false




        // The three sounds are loaded up front so the click and reward paths can play them at
        // once; the manager is stopped in onDestroy.
        mSoundManager = SoundManager(mContext, 2)
        mSoundManager!!.start()
        mSoundManager!!.load(R.raw.click)
        mSoundManager!!.load(R.raw.coin)
        mSoundManager!!.load(R.raw.earned_hints)

        mToolbar = findViewById(R.id.toolbar)
        setSupportActionBar(mToolbar)

        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)


        mLabelCredits = findViewById(R.id.labelCredits)


        // The label is read from Prefs here, again in onResume, after a reward, and once more when
        // the pulse animation ends.
        binding.creditscount.text = String.format(getString(R.string.you_have_x_credits), prefs.getRewardCoins())

        // The button stays disabled with the wait text until onAdLoaded enables it, and a failed
        // load puts it back in this state.
        binding.rewardBtn.setText(getResources().getString(R.string.video_please_wait))
        binding.rewardBtn.setEnabled(false)


        //admob rewarded
        createandLoadRewardedAdNew();


        // Order on a tap: click sound, connectivity check, credit cap, then show. The ad is
        // offered only when the user is online and under the cap.
        binding.rewardBtn.setOnClickListener {




            playClick();

            val connectingToInternet = cd!!.isConnectingToInternet

            // Comparing with true treats anything other than true as offline.
            if(connectingToInternet != true) {
                Toasty.error(mContext,getString(R.string.nointernet),Toasty.LENGTH_LONG).show()
            } else {

                // The cap is checked before watching, not after. With 8 credits one more video is
                // allowed and gives 11, but with 9 or more the user only gets the enough-credits
                // toast.
                if( prefs.getRewardCoins() >= 9) {
                    Toasty.info(this,getString(R.string.enough_credits),Toasty.LENGTH_LONG).show()

                } else {
                    showRewardAdNew()
                }
            }



        }


    }

    /**
     * Called from the dismissal callback only after the new credit count has been written to
     * Prefs.
     */
    fun success() {
        Toasty.success(this,getString(R.string.credits_updated),Toasty.LENGTH_SHORT).show()


    }



    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("loading", loading)
    }

    override fun onStart() {
        super.onStart()



    }

    override fun onDestroy() {
        super.onDestroy()
        mSoundManager?.stop()


    }

    override fun onResume() {
        super.onResume()

        // Re-reads Prefs each time the screen comes to the foreground, so the label matches the
        // stored count.
        binding.creditscount.text = String.format(getString(R.string.you_have_x_credits), prefs.getRewardCoins())

    }


    /**
     * Returns true without inflating anything, so the menu has no items; only the home arrow is
     * handled below.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // The up arrow enabled in onCreate just finishes this screen.
        if (item.itemId == android.R.id.home) {

            finish();
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()


    }


     /**
      * Null until a load succeeds, and null again after a dismissal or a failed show.
      * showRewardAdNew uses this to choose between showing and reloading.
      */
     private var mRewardedAd: RewardedAd? = null
     /**
      * Set by the earned-reward listener while the ad is on screen. The dismissal callback reads
      * it and then resets it, which carries the outcome from one callback to the other.
      */
     private var userRewarded: Boolean = false

    /**
     * Builds a new request on each call. Called from onCreate, from the failure retry, after a
     * failed show, after a dismissal and when the user taps with no ad ready.
     */
    fun createandLoadRewardedAdNew()
    {


        adRequest = AdRequest.Builder().build()

        RewardedAd.load(this,resources.getString(R.string.admob_reward_id), adRequest!!, object : RewardedAdLoadCallback() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                // Handle the error.
                Log.d(FileDirectories.MAINTAG, loadAdError.message)
                mRewardedAd = null


                // A failed load returns the button to the disabled wait state, so the user cannot
                // tap while no ad exists.
                binding.rewardBtn.setText(getResources().getString(R.string.video_please_wait))
                binding.rewardBtn.isEnabled = false

                // retry loading after a short pause
                Thread {
                    // The 3000 ms pause runs on a background thread so the UI is not blocked. The
                    // reload is then posted back to the UI thread because it touches the binding.
                    // Repeated failures therefore retry about every three seconds.
                    try {
                        Thread.sleep(3000);
                        runOnUiThread {
                            // a closed screen stops retrying
                            if (!isDestroyed) createandLoadRewardedAdNew();
                        }
                    } catch (e: InterruptedException) {

                    }

                }.start()

            }

            override fun onAdLoaded(rewardedAd: RewardedAd) {
                mRewardedAd = rewardedAd
                Log.d(FileDirectories.MAINTAG, "Ad was loaded.")
                Log.d("wordsearch", "onRewardedVideoAdLoaded ResultActivity")
                Toasty.info(mContext,getResources().getString(R.string.video_loaded),Toasty.LENGTH_SHORT).show()


                // The button becomes tappable only once an ad object is held.
                binding.rewardBtn.isEnabled = true
                binding.rewardBtn.setText(getResources().getString(R.string.watch_video))


                // Attached right after mRewardedAd is stored, because the callback setup
                // dereferences it with !! and each new ad object needs its own callback.
                loadtheRewardCallback();


            }
        })


    }

    /**
     * Precondition: mRewardedAd must be non-null, which holds because onAdLoaded is the only
     * caller shown.
     */
    fun loadtheRewardCallback() {

        mRewardedAd!!.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdShowedFullScreenContent() {
                // Called when ad shows full screen content.
                Log.d(FileDirectories.MAINTAG, "Ad was shown.")
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                // Called when ad fails to show: drop it and load a fresh one.
                Log.d(FileDirectories.MAINTAG, "Ad failed to show.")
                mRewardedAd = null
                createandLoadRewardedAdNew()
            }

            override fun onAdDismissedFullScreenContent() {
                // Called when ad is dismissed.
                // Set the ad reference to null so you don't show the ad a second time.
                Log.d(FileDirectories.MAINTAG, "Ad was dismissed.")
                mRewardedAd = null

                // Example: with 5 stored credits, a rewarded viewing writes 8, updates the label,
                // shows the toast and starts the coin flight.
                if (userRewarded == true) {

                    playCoin()

                    // Each completed video is worth 3 credits, and the sum is written back to
                    // Prefs before any display.
                    prefs.setRewardCoins(prefs.getRewardCoins()+ 3)
                    // The label shows the new number at once; coinAnimStep2 sets it again when the
                    // pulse ends.
                    binding.creditscount.setText(String.format(getString(R.string.you_have_x_credits), prefs.getRewardCoins()))

                    success()

                    coinAnimStep1();




                } else {
                    userRewarded = false
                }


                // Cleared before the next ad, so a later dismissal without an earned reward grants
                // nothing.
                userRewarded = false
                // The button is not disabled here. A tap before this load finishes reaches the
                // not-ready branch of showRewardAdNew.
                createandLoadRewardedAdNew()


            }
        })

    }




    /**
     * Shows the held ad if there is one. Otherwise it starts a load and tells the user the video
     * is not ready.
     */
    fun showRewardAdNew() {
        if (mRewardedAd != null) {
            mRewardedAd?.let { ad ->
                ad.show(this, object : OnUserEarnedRewardListener {
                    override fun onUserEarnedReward(rewardItem: RewardItem) {
                        // The qualified this is needed inside the anonymous listener. Only the
                        // flag changes here, and the credits are granted later on dismissal.
                        this@RewardActivity.userRewarded = true
                        Log.d(FileDirectories.MAINTAG, "User earned the reward.")
                    }
                })
            }


        } else {
            createandLoadRewardedAdNew()
            Log.d(FileDirectories.MAINTAG, "The rewarded ad wasn't ready yet.")
            Toasty.info(this,getResources().getString(R.string.video_not_loaded),Toasty.LENGTH_LONG).show()
        }
    }


     /**
      * Builds a no-title, cancelable dialog from no_credits_dialog. Every button dismisses it
      * first, and two of them also open another screen.
      */
     fun creditsDialog() {

         val dialog = Dialog(this, R.style.UploadDialog)
         dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
         dialog.setContentView(R.layout.no_credits_dialog)
         dialog.setCancelable(true)

         dialog.show()

         val textTitle = dialog.findViewById<TextView>(R.id.textTitle)
         val textDesc = dialog.findViewById<TextView>(R.id.textDesc)
         val showadsbutton = dialog.findViewById<MaterialButton>(R.id.showadsbutton)
         val proversionbutton = dialog.findViewById<MaterialButton>(R.id.proversionbutton)
         val premiumversionbutton = dialog.findViewById<MaterialButton>(R.id.premiumversionbutton)
         val closebutton = dialog.findViewById<MaterialButton>(R.id.closebutton)

         showadsbutton.setOnClickListener {
             dialog.dismiss()

             val screatorIntent =Intent(this, AppsActivityScreator::class.java)
             // With CLEAR_TOP, if the target activity is already in the back stack, the activities
             // above it are finished instead of a second copy being stacked.
             screatorIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
             startActivity(screatorIntent)

         }
         proversionbutton.setOnClickListener {
             dialog.dismiss()



         }

         premiumversionbutton.setOnClickListener {
             dialog.dismiss()

             val subIntent =Intent(this, SubscriptionActivityMulti::class.java)
             subIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
             startActivity(subIntent)
         }

         closebutton.setOnClickListener {
             dialog.dismiss()

         }

     }


    /**
     * All three play helpers skip playback if the sound manager was never created.
     */
    private fun playClick() {
        if (mSoundManager != null) {
            mSoundManager!!.play(R.raw.click)
        }
    }

    private fun playCoin() {
        if (mSoundManager != null) {
            mSoundManager!!.play(R.raw.coin)
        }
    }

    private fun playEarned() {
        if (mSoundManager != null) {
            mSoundManager!!.play(R.raw.earned_hints)
        }
    }




    // coin flies from the top right corner into the credits count
    private fun coinAnimStep1() {

        // Builds a cubic path from the top-right corner to the credits label. On a 1080x1920
        // screen it starts at (1080,0), with control points (216,384) and (108,1536).
        val dim = Point()
        windowManager.defaultDisplay.getSize(dim)
        val screenWidth = dim.x
        val screenHeight = dim.y
        val location = IntArray(2)

        val res = findViewById<View>(R.id.creditscount)
        // getLocationOnScreen gives the label's top-left corner. The end point adds half the label
        // size and subtracts half the coin size so the centres meet. Example: label x 400, width
        // 200, coin width 60 gives end x 470.
        res.getLocationOnScreen(location)

        val coin = findViewById<View>(R.id.coin)

        val path = Path()
        path.moveTo(screenWidth.toFloat(), 0.toFloat())
        path.cubicTo(
            (screenWidth * 0.2f), (screenHeight / 5).toFloat(), (screenWidth * 0.1f), (screenHeight * 4 / 5).toFloat(),
            (location[0] + res.width / 2 - coin.width / 2).toFloat(), (location[1] + res.height / 2 - coin.height / 2).toFloat()
        )


        // coin animation:

        val anim = ValueAnimator.ofFloat(0f, 1f)
        // Gets the path and the coin view, and is called on every frame with the animator's 0 to 1
        // value.
        anim.addUpdateListener(
            RewardActivityCoinAnimStep1Closure(path, coin)
        )
        anim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)

                coinAnimStep2()

            }
        })
        // The flight takes 1200 ms and the accelerating interpolator speeds the coin up as it
        // nears the label.
        anim.setDuration(1200)
        anim.interpolator = AccelerateInterpolator()
        anim.start()

        // Shown only after the flight starts; step 2 hides it again when the flight ends.
        coin.visibility = View.VISIBLE



    }

    /**
     * Second step: hide the coin, play the earned sound and grow the label to 120% around its
     * centre in 200 ms. fillAfter keeps the enlarged size so step 3 starts from 1.2 without a
     * jump.
     */
    private fun coinAnimStep2() {

        val coin = findViewById<View>(R.id.coin)

        coin.visibility = View.GONE

        playEarned()

        val scaleAnim = ScaleAnimation(
            1.0f, 1.2f, 1.0f, 1.2f,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        )

        scaleAnim.interpolator = DecelerateInterpolator()
        scaleAnim.duration = 200
        scaleAnim.fillAfter = true

        val creditsView = findViewById<View>(R.id.creditscount)

        scaleAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationRepeat(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                // update result area
                val res = findViewById<TextView>(R.id.creditscount)
                // Guards the lookup before writing the label.
                if (res != null) {
                    res.text =
                        String.format(getString(R.string.you_have_x_credits), prefs.getRewardCoins())

                }

                // Chained from the end of the grow animation, so the shrink always follows it.
                coinAnimStep3()
            }

        })
        creditsView.startAnimation(scaleAnim)

    }


    private fun coinAnimStep3() {
        // Third step: shrink the label from 120% back to normal in 400 ms with a bounce, pivoting
        // on its centre like step 2.
        val scaleAnim = ScaleAnimation(
            1.2f, 1.0f, 1.2f, 1.0f,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        )
        scaleAnim.duration = 400
        scaleAnim.interpolator = BounceInterpolator()

        // update result area
        val res = findViewById<View>(R.id.creditscount)
        scaleAnim.setAnimationListener(RewardActivityCoinAnimStep3Closure())
        // Starting this animation replaces the held scale from step 2 on the same view.
        res.startAnimation(scaleAnim);

    }


    companion object {

        const val GOOGLE_PAY_TEST_BUTTON = false

        const val GOOGLE_REWARD_VIDEO = true

        private const val TAG = "fahrtenbuch.inappbilling"

        private const val TOKEN = "sudokufree.inappbilling"

        private const val REQUEST_CODE = 1234

        const val ITEM_SKU_1 = "fahrtenbuch.iap1"
        const val ITEM_SKU_2 = "fahrtenbuch.iap1"
        const val ITEM_SKU_3 = "fahrtenbuch.iap1"
        const val ITEM_SKU_4 = "android.test.purchased"
    }

    var mBuy1Button: Button? = null
    var mBuy2Button: Button? = null
    var mBuy3Button: Button? = null
    var mBuy4Button: Button? = null

    var reward_btn: Button? = null
}
