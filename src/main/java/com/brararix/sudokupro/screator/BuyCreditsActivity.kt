/*
 * Sells a consumable credit pack and shows the user's credit balance, which is stored in Prefs as
 * rewardCoins. onCreate builds a one-item product list, hands it to a ConsumablePurchaseHelper
 * along with this activity as its ConsumeInfo callback, and wires the buy button. The theSKUList
 * callback writes the product's price onto that button. A successful getSuccess adds 12 credits,
 * plays a coin sound and runs a three-step animation chain: a coin flies to the balance text, the
 * text grows, then it bounces back. The balance text is refreshed in onCreate, in onResume and
 * when the second animation step ends.
 */
package com.brararix.sudokupro.screator

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.Point
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.BounceInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.ScaleAnimation
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.android.billingclient.api.SkuDetails
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import com.brararix.sudokupro.R
import com.brararix.sudokupro.audiotools.SoundManager
import com.brararix.sudokupro.billing.ConsumablePurchaseHelper
import com.brararix.sudokupro.billing.ConsumeInfo
import com.brararix.sudokupro.constants.FileDirectories.MAINTAG
import com.brararix.sudokupro.databinding.ActivityBuycreditsBinding
import com.brararix.sudokupro.utils.ConnectionDetector
import com.brararix.sudokupro.utilskotlin.Prefs

import es.dmoral.toasty.Toasty

import java.util.ArrayList

class BuyCreditsActivity : AppCompatActivity(), ConsumeInfo {
    /**
     * Product ids given to the purchase helper; onCreate adds exactly one id before the helper is
     * built.
     */
    private val mSkuList: MutableList<String> = ArrayList()
    private lateinit var mContext: Context

    lateinit var binding: ActivityBuycreditsBinding
    /**
     * Written to the saved-state bundle and read back in onCreate, so it survives activity
     * recreation.
     */
    private var loading = false

    private var userRewarded = false

    var mBuy1Button: Button? = null
    var mBuy2Button: Button? = null
    var mBuy3Button: Button? = null
    var mBuy4Button: Button? = null

    var reward_btn: Button? = null
    var mToolbar: Toolbar? = null
    var mLabelCredits: TextView? = null
    var creditscount: TextView? = null

    private var mRewardedAd: RewardedAd? = null
    var adRequest: AdRequest? = null


    private var mSoundManager: SoundManager? = null

    private lateinit var consumablePurchaseHelper: ConsumablePurchaseHelper

    private var cd: ConnectionDetector? = null

    private lateinit var prefs: Prefs

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBuycreditsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        mContext = this
        cd = ConnectionDetector(mContext)
        prefs = Prefs(this)

        // The flag defaults to false when the bundle lacks the key or on a first launch, when
        // savedInstanceState is null.
        if (savedInstanceState != null) {
            loading = savedInstanceState.getBoolean("loading", false)
        }


        // Started here and stopped in onDestroy. The coin and earned_hints sounds are loaded now
        // so that playCoin and playEarned can play them later.
        mSoundManager = SoundManager(this, 2)
        mSoundManager!!.start()
        mSoundManager!!.load(R.raw.click)
        mSoundManager!!.load(R.raw.coin)
        mSoundManager!!.load(R.raw.earned_hints)

        // The same string resource is used again for the purchase id and for matching in
        // theSKUList, so all three must stay identical.
        val productId = resources.getString(R.string.product_id_consumesudoku_one)
        mSkuList.add(productId)


        // Built only after mSkuList is filled, because the list is passed in through the
        // constructor.
        consumablePurchaseHelper = ConsumablePurchaseHelper(mContext, this, mSkuList, true)

        mToolbar = findViewById(R.id.toolbar)

        setSupportActionBar(mToolbar)
        // The !! relies on the toolbar just being installed as the action bar. Taps on the up
        // arrow reach onOptionsItemSelected as android.R.id.home.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)


        mLabelCredits = findViewById(R.id.labelCredits)
        creditscount = findViewById(R.id.creditscount)
        // Fills the count into the format string, so 5 stored coins shows that string with 5 in
        // it.
        binding.creditscount.text = String.format(getString(R.string.you_have_x_credits), prefs.rewardCoins)



        // Checks connectivity first and shows an error toast when offline. When online, it starts
        // a purchase only while prefs.isPurchased is false; otherwise it shows an info toast and
        // buys nothing.
        binding.buybuttonone.setOnClickListener {
            val result = cd!!.isConnectingToInternet

            if (result) {
                if (!prefs.isPurchased) {
                    val productId = resources.getString(R.string.product_id_consumesudoku_one)

                    consumablePurchaseHelper.purchaseProduct(productId)
                } else {
                    Toasty.info(
                        mContext,
                        "You have already bought the premium version !",
                        Toast.LENGTH_LONG
                    ).show()

                }
            } else {
                Toasty.error(mContext, getString(R.string.nointernet), Toast.LENGTH_LONG).show()
            }
        }
    }

    fun success() {
        Toast.makeText(this, getString(R.string.credits_updated), Toast.LENGTH_SHORT).show()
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
        // Re-reads the stored coins so that a balance changed while the activity was paused is
        // shown on return.
        binding.creditscount.text = String.format(getString(R.string.you_have_x_credits), prefs.rewardCoins)
    }


    /**
     * No menu resource is inflated, so only the up arrow handled below does anything.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true
    }



    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up navigation simply finishes this activity; every other item goes to the default
        // handling.
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()

    }



    /**
     * Scans the product details for the one whose sku equals the configured product id and sets
     * the buy button to its price plus the label. For example, a price of "1,99 €" gives "1,99 € "
     * followed by the label. Other skus are ignored, and an empty list leaves the button's layout
     * text unchanged.
     */
    override fun theSKUList(skulist: List<SkuDetails>) {
        Log.e(MAINTAG, " theSKUList called")

        if(skulist == null || skulist.isEmpty()){
            Log.e(MAINTAG, " theSKUList is empty or null")
        }

        if (skulist != null && skulist.isNotEmpty()) {

            Log.e(MAINTAG, " theSKUList is not null and size is " + skulist.size)
            for (s in skulist.indices) {
                Log.e(MAINTAG, " S is $s")
                Log.e(MAINTAG, "When SKU called  and SKU is " + skulist[s].sku)

                if (skulist[s].sku == resources.getString(R.string.product_id_consumesudoku_one)) {
                    Log.e(MAINTAG, " The price monthly is " + skulist[s].price)

                    binding.buybuttonone.text =
                        skulist[s].price + " " + resources.getString(R.string.twelf_credits_buy_now)
                }
            }
        }else{
            Log.e(MAINTAG, " SKU Detailist is emptry")

        }
    }

    /**
     * Only a true result grants credits and animates; a false result just logs.
     */
    override fun getSuccess(isSuccess: Boolean) {
        Log.e(MAINTAG, " Consuming success called ")

        if (isSuccess) {
            Log.e(MAINTAG, " Consuming is success ")
            playCoin()
            updateCoinsonSuccess()
        }
    }

    /**
     * Adds 12 to the stored balance, so 3 becomes 15. Posting to the main looper keeps the view
     * updates and the animation on the UI thread, whatever thread called this.
     */
    fun updateCoinsonSuccess() {

        // each consumed purchase grants 12 credits
        prefs.rewardCoins = prefs.rewardCoins + 12
        Handler(Looper.getMainLooper()).post {

            // This plain text is temporary: the formatted string replaces it when coinAnimStep2's
            // scale-up ends.
            binding.creditscount.text = "Your credits are " + prefs.rewardCoins

            // Do UI work here
            coinAnimStep1()
        }

    }

    override fun ThePurchaseInfo(sku: String, price: String) {
    }

    /**
     * Flies the coin view along a cubic curve from the screen's top-right corner to the centre of
     * the balance text. When the flight ends it calls coinAnimStep2.
     */
    private fun coinAnimStep1() {
        //Get screen width and height
        val display = windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        val width = size.x
        val height = size.y
        val loc = IntArray(2)
        val target = findViewById<View>(R.id.creditscount)
        // Fills loc with the on-screen x and y of the count view's top-left corner.
        target.getLocationOnScreen(loc)


        // start from the top edge and fly to the credits count
        val coin = findViewById<View>(R.id.coin)
        val path = Path()
        path.moveTo(width.toFloat(), 0f)
        // The control points sit at (0.2·width, height/5) and (0.1·width, 4·height/5). The end
        // point centres the coin on the target: a target at x 100 that is 200 wide, with a 40-wide
        // coin, gives 100 + 100 − 20 = 180.
        path.cubicTo(
            width * 0.2f,
            (height / 5).toFloat(),
            width * 0.1f,
            (height * 4 / 5).toFloat(),
            (loc[0] + target.width / 2 - coin.width / 2).toFloat(),
            (loc[1] + target.height / 2 - coin.height / 2).toFloat()
        )
        // Animates a fraction from 0 to 1, which each frame maps onto a distance along the path.
        val anim = ValueAnimator.ofFloat(0f, 1f)
        anim.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            private val mCurrentPosition = FloatArray(2)
            override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
                var value: Float = valueAnimator.animatedFraction
                val pm = PathMeasure(path, false)
                // Scales the fraction by the path length; with a length of 1000, a fraction of 0.5
                // asks getPosTan for the point 500 units along the curve.
                value *= pm.length
                pm.getPosTan(value, mCurrentPosition, null)
                coin.x = mCurrentPosition[0]
                coin.y = mCurrentPosition[1]
            }
        })
        anim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                coinAnimStep2()
            }
        })
        anim.duration = 1200
        // Accelerating, the coin starts slowly and speeds up as it nears the count.
        anim.interpolator = AccelerateInterpolator()
        anim.start()
        // Shown only once the animator has started; coinAnimStep2 hides it again.
        coin.visibility = View.VISIBLE
    }

    /**
     * Hides the coin, plays the earned sound and scales the count view up to 1.2 around its centre
     * over 200 ms.
     */
    private fun coinAnimStep2() {
        findViewById<View>(R.id.coin).visibility = View.GONE
        playEarned()
        val anim = ScaleAnimation(
            1f,
            1.2f,
            1f,
            1.2f,
            Animation.RELATIVE_TO_SELF,
            .5f,
            Animation.RELATIVE_TO_SELF,
            .5f
        )
        anim.interpolator = DecelerateInterpolator()
        anim.duration = 200
        // fillAfter holds the 1.2 scale after the animation, so coinAnimStep3 can shrink it from
        // there without a jump.
        anim.fillAfter = true
        val img = findViewById<View>(R.id.creditscount)
        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                val imageScore = findViewById<TextView>(R.id.creditscount)
                // Writes the formatted balance, replacing the plain text set in
                // updateCoinsonSuccess, and then starts the final step.
                imageScore?.text = String.format(getString(R.string.you_have_x_credits), prefs.rewardCoins)
                coinAnimStep3()
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        img.startAnimation(anim)
    }

    /**
     * Shrinks the count view from 1.2 back to normal size over 400 ms with a bounce; its listener
     * does nothing, so the chain ends here.
     */
    private fun coinAnimStep3() {
        val anim = ScaleAnimation(
            1.2f,
            1.0f,
            1.2f,
            1.0f,
            Animation.RELATIVE_TO_SELF,
            .5f,
            Animation.RELATIVE_TO_SELF,
            .5f
        )
        anim.duration = 400
        anim.interpolator = BounceInterpolator()
        val img = findViewById<View>(R.id.creditscount)
        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {}
            override fun onAnimationRepeat(animation: Animation) {}
        })
        img.startAnimation(anim)
    }


    /**
     * Plays nothing when the sound manager is null; the same guard is used in playEarned.
     */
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
}
