/*
 * Sells premium as a subscription, set up like the one-time screen but with a
 * BillingHelperSubscriptionSubsPref for the subscription product id. onCreate builds the
 * full-screen layout, creates the helper and wires the premium button. onResume recomputes
 * isPurchased in Prefs before the button reads it. The activity is also the PriceInfo given to the
 * helper, and its callback writes the price text into the label.
 */
package com.brararix.sudokupro.premiumneu

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.android.billingclient.api.SkuDetails
import com.brararix.sudokupro.R
import com.brararix.sudokupro.billing.BillingHelperSubscriptionSubsPref
import com.brararix.sudokupro.billing.PriceInfo
import com.brararix.sudokupro.databinding.ActivityPremiumSubscriptionBinding
import com.brararix.sudokupro.utilskotlin.Prefs
import es.dmoral.toasty.Toasty

class SubscriptionActivity : AppCompatActivity(), PriceInfo {

    private lateinit var mContext: Context
    private lateinit var prefs: Prefs
    /**
     * Holds this activity under its PriceInfo type so it can be passed to the billing helper's
     * constructor.
     */
    private lateinit var priceInfo: PriceInfo
    private var preferences: SharedPreferences? = null

    private lateinit var billingHelperSubscriptionSubsPref: BillingHelperSubscriptionSubsPref
    private lateinit var activityPremiumSubscriptionBinding: ActivityPremiumSubscriptionBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must precede setContentView, since Android refuses window feature requests after content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE) // hide the titlebar
        this.window
                .setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN) //show the activity in full screen

        val decorView = window.decorView
        mContext = this
        prefs = Prefs(this)
        priceInfo = this

        val uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN
        decorView.systemUiVisibility = uiOptions
        activityPremiumSubscriptionBinding = ActivityPremiumSubscriptionBinding.inflate(layoutInflater)
        setContentView(activityPremiumSubscriptionBinding.root)

        //BILLING
        billingHelperSubscriptionSubsPref = BillingHelperSubscriptionSubsPref(
                mContext,
                this,
                resources.getString(R.string.product_id_subscribe),
                priceInfo)

        //Button Listener
        activityPremiumSubscriptionBinding.premiumbutton.setOnClickListener {
            // When isPurchased is true, as last set in onResume, the tap only shows the
            // already-bought toast and no billing call is made.
            if (!prefs.isPurchased) {
                billingHelperSubscriptionSubsPref.purchaseProduct(resources.getString(R.string.product_id_subscribe))
            } else {
                Toasty.info(mContext, getString(R.string.premium_already_bought), Toast.LENGTH_LONG).show()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Both flags lead to the same result, so a one-time buyer opening this screen is also
        // treated as premium.
        if (prefs.oneTimePurchase || prefs.subscriptionPurchase) {
            prefs.isPurchased = true
        } else {
            prefs.isPurchased = false
        }
    }

    /**
     * Joins the title string, a space, the price, two spaces, the second info string and then the
     * subscription info string directly. The sku argument is ignored.
     */
    override fun ThePurchaseInfo(sku: String, price: String) {
        activityPremiumSubscriptionBinding.priceinfo.text =
                "${resources.getString(R.string.title_the_price_is)} $price " +
                " ${resources.getString(R.string.title_the_price_is_info_two)}" +
                "${resources.getString(R.string.info_subscription_yearly) }"
    }

    /**
     * Required by PriceInfo; this screen only uses the single price passed to ThePurchaseInfo.
     */
    override fun theSKUList(skulist: List<SkuDetails>) {
        //  nothing
    }

    companion object
}
