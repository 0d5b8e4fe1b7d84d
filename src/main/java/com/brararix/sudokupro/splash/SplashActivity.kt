/*
 * Runs the start screen: it inflates the view binding, hides the status bar, loads click sounds,
 * adds bounce touch feedback to the buttons and plays slide-in animations on the logo and start
 * button. Each resume asks the billing helper to query purchases, then recomputes the isPurchased
 * preference from the subscription and one-time flags. When the bottom animation ends, the rating
 * bar and premium title appear only if that flag is true. Clicks open the folder list, the
 * subscription screen or a store search, and the back key asks for exit confirmation in a dialog.
 * The billing connection ends in onStop and the sound manager stops in onDestroy.
 */
package com.brararix.sudokupro.splash

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.android.billingclient.api.SkuDetails
import com.brararix.sudokupro.R
import com.brararix.sudokupro.animation.BounceTouch
import com.brararix.sudokupro.audiotools.SoundManager
import com.brararix.sudokupro.billing.BillingHelperSubscriptionSubsPrefMultiSKUS
import com.brararix.sudokupro.billing.PriceInfo
import com.brararix.sudokupro.constants.FileDirectories
import com.brararix.sudokupro.databinding.ActivitySplashBinding
import com.brararix.sudokupro.gui.FolderListActivity
import com.brararix.sudokupro.premiumneu.SubscriptionActivityMulti
import com.brararix.sudokupro.utilskotlin.Prefs

/**
 * Acts as its own PriceInfo callback for the billing helper, but both callbacks are empty, so
 * price and SKU results are not used on this screen.
 */
class SplashActivity : AppCompatActivity(), PriceInfo, View.OnClickListener {
    private var topAnim: Animation? = null
    private lateinit var bottomAnim: Animation
    private var mSoundManager: SoundManager? = null
    private lateinit var mContext: Context
    private lateinit var priceInfo: PriceInfo
    /**
     * Nullable so onResume can create it when missing; onStop ends its connection but keeps the
     * reference, so a later resume reuses the same helper.
     */
    private var billingHelperSubscriptionSubsPrefMultiSKUS: BillingHelperSubscriptionSubsPrefMultiSKUS? =
        null
    private lateinit var prefs: Prefs
    private lateinit var bounceTouch: BounceTouch
    private lateinit var binding: ActivitySplashBinding

    override fun ThePurchaseInfo(sku: String, price: String) {
    }

    override fun theSKUList(skulist: List<SkuDetails>) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mSoundManager = SoundManager(this, 2)
        mSoundManager!!.start()
        // Two sounds are loaded, but playSomeSound only ever plays R.raw.click.
        mSoundManager!!.load(R.raw.click)
        mSoundManager!!.load(R.raw.click1)

        // hide the top bar at the phone
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.insetsController!!.hide(WindowInsets.Type.statusBars())
        } else {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }

        mContext = this
        prefs = Prefs(mContext)
        priceInfo = this

        // animation for buttons
        bounceTouch = BounceTouch(this)
        binding.gamestart.setOnTouchListener(bounceTouch)
        binding.gamepremium.setOnTouchListener(bounceTouch)
        // moreapps is nullable in the binding, so at least one layout variant lacks that view.
        if (binding.moreapps != null)
            binding.moreapps?.setOnTouchListener(bounceTouch)
        // init billing client
        billingHelperSubscriptionSubsPrefMultiSKUS =
            BillingHelperSubscriptionSubsPrefMultiSKUS(mContext, this)
        // Animations
        topAnim = AnimationUtils.loadAnimation(this, R.anim.top_animation)
        bottomAnim = AnimationUtils.loadAnimation(this, R.anim.bottom_animation)

        // Hook
        binding.logo.animation = topAnim
        binding.gamestart.animation = bottomAnim


        // add listener
        bottomAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                if (prefs.isPurchased == true) {
                    binding.ratingBar.visibility = View.VISIBLE
                    binding.appPremiumtitle.visibility = View.VISIBLE
                }
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
    }

    override fun onResume() {
        super.onResume()
        Log.e(FileDirectories.APPTAG, " OnResume called")
        if (billingHelperSubscriptionSubsPrefMultiSKUS == null) {
            billingHelperSubscriptionSubsPrefMultiSKUS =
                BillingHelperSubscriptionSubsPrefMultiSKUS(mContext, this)
        }
        // queryPurchases runs before checkPurchase, but checkPurchase only reads the flags stored
        // in Prefs, so it uses whatever values they hold at that moment.
        billingHelperSubscriptionSubsPrefMultiSKUS!!.queryPurchases()
        checkPurchase()

    }

    override fun onStop() {
        super.onStop()
        if (billingHelperSubscriptionSubsPrefMultiSKUS != null) {
            billingHelperSubscriptionSubsPrefMultiSKUS!!.endConnection()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mSoundManager?.stop()
    }

    /**
     * Comparing with == true treats null as false: subscription null and one-time true gives true,
     * while both null gives false.
     */
    fun checkPurchase(): Unit {
        if (prefs.subscriptionPurchase == true || prefs.oneTimePurchase == true) {
            prefs.isPurchased = true
        } else {
            prefs.isPurchased = false
        }
        return
    }

    override fun onClick(v: View) {
        // The click sound plays for every click, including views whose id matches none of the
        // branches.
        playSomeSound()
        when (v.id) {
            R.id.gamestart -> {
                val intent = Intent(this@SplashActivity, FolderListActivity::class.java)
                startActivity(intent)

            }

            R.id.gamepremium -> {
                val intent = Intent(this@SplashActivity, SubscriptionActivityMulti::class.java)
                startActivity(intent)

            }

            // The market: scheme needs a store app to handle it; when none is installed,
            // ActivityNotFoundException switches to the store's web page.
            R.id.moreapps ->
                try {
                    val uri = Uri.parse(
                        "market://search?q=pub:" + "Example Developer"
                    )
                    startActivity(Intent(Intent.ACTION_VIEW, uri))
                } catch (e: ActivityNotFoundException) {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer")
                        )
                    )
                }

        }
    }

    private fun playSomeSound() {
        if (mSoundManager != null) {
            mSoundManager!!.play(R.raw.click)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Returning true consumes back, so the activity is not closed directly; only the dialog's
        // finish button ends it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            playSomeSound()
            val title = resources.getString(R.string.exitapp)
            val message = resources.getString(R.string.exitapp1)
            showAlertMessage(this, R.mipmap.ic_launcher, title, message)
            return true
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            Log.e("KeycodeMenu", "clicked")
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    // Exit confirmation dialog: "yes" finishes the activity, "no" dismisses the dialog
    private fun showAlertMessage(context: Context, icon: Int, title: String?, message: String?) {
        val alertDialogBuilder = AlertDialog.Builder(context)
        // Setup the message and the two buttons, including the icon
        alertDialogBuilder.setIcon(icon)
        // Not cancelable, so back or a tap outside cannot dismiss the dialog; the user must pick
        // one of the two buttons.
        alertDialogBuilder
            .setMessage(message)
            .setCancelable(false)
            .setNegativeButton(
                resources.getString(R.string.exitappyes),

                ) { dialog, id -> this@SplashActivity.finish() }
            .setPositiveButton(
                resources.getString(R.string.exitappno)
            ) { dialog, id -> dialog.cancel() }

        val alertDialog = alertDialogBuilder.create()
        // The title is set on the created dialog rather than the builder, and the dialog is shown
        // at once with the activity as its context.
        alertDialog.setTitle(title)
        alertDialog.show()
    }
}
