/*
 * Sells premium as a one-time product on a full-screen page. onCreate builds the layout, creates a
 * BillingHelperOneTime for the product id from resources and wires the premium button to it.
 * onResume recomputes the isPurchased flag in Prefs, and the button reads that flag. As the
 * PriceInfo listener, the activity writes the received price into the priceinfo label.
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
import com.brararix.sudokupro.billing.BillingHelperOneTime
import com.brararix.sudokupro.billing.PriceInfo
import com.brararix.sudokupro.databinding.ActivityPremiumOnetimeBinding
import com.brararix.sudokupro.utilskotlin.Prefs
import es.dmoral.toasty.Toasty

class OneTimePurchaseActivity : AppCompatActivity(), PriceInfo {

    private lateinit var mContext: Context
    private lateinit var prefs: Prefs
    private var preferences: SharedPreferences? = null


    private lateinit var billingHelperOneTime: BillingHelperOneTime
    private lateinit var activityPremiumOnetimeBinding: ActivityPremiumOnetimeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setContentView below, because Android rejects window feature requests
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE) // hide the titlebar
        this.window
                .setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN) //show the activity in full screen

        val decorView = window.decorView
        mContext = this
        prefs = Prefs(this)

        val uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN
        decorView.systemUiVisibility = uiOptions
        activityPremiumOnetimeBinding = ActivityPremiumOnetimeBinding.inflate(layoutInflater)
        setContentView(activityPremiumOnetimeBinding.root)

        //BILLING
        billingHelperOneTime = BillingHelperOneTime(mContext, this, resources.getString(R.string.product_id_purchase), false)

        //Button Listener
        activityPremiumOnetimeBinding.premiumbutton.setOnClickListener {
            // Reads the flag that onResume has just refreshed. For example, oneTimePurchase false
            // and subscriptionPurchase true give isPurchased true, so the tap shows the toast
            // instead of starting a purchase.
            if (!prefs.isPurchased) {
                billingHelperOneTime.purchaseProduct(resources.getString(R.string.product_id_purchase))
            } else {
                Toasty.info(mContext, "You have already bought the premium version !", Toast.LENGTH_LONG).show()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Either kind of purchase counts as premium, and the flag is rewritten on every resume, so
        // a change to either stored flag while the activity was paused is picked up here.
        if (prefs.oneTimePurchase || prefs.subscriptionPurchase) {
            prefs.isPurchased = true
        } else {
            prefs.isPurchased = false
        }
    }

    /**
     * Builds the label as the first title string, a space, the price, a space, then the second
     * string; the sku argument is not used.
     */
    override fun ThePurchaseInfo(sku: String, price: String) {
        activityPremiumOnetimeBinding.priceinfo.text =
                "${resources.getString(R.string.title_the_price_is)} $price ${resources.getString(R.string.title_the_price_is_info_two)}"
    }

    override fun theSKUList(skulist: List<SkuDetails>) {
        //  nothing
    }

    companion object

}
