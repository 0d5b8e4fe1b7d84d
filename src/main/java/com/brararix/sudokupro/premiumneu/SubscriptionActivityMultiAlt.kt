/*
 * Offers three subscription plans (monthly, three-month and yearly) and starts a purchase through
 * the multi-SKU billing helper when a plan button is tapped. The activity passes itself to that
 * helper as its PriceInfo listener, so the helper reports prices back through ThePurchaseInfo,
 * which writes each price into the text view for that plan. Purchase state lives in Prefs.
 * onResume rebuilds isPurchased from the one-time and subscription flags, and every plan button
 * reads it to decide between buying and showing a toast.
 */
package com.brararix.sudokupro.premiumneu

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.android.billingclient.api.SkuDetails
import com.brararix.sudokupro.R
import com.brararix.sudokupro.billing.BillingHelperSubscriptionSubsPref
import com.brararix.sudokupro.billing.BillingHelperSubscriptionSubsPrefMultiSKUS
import com.brararix.sudokupro.billing.PriceInfo
import com.brararix.sudokupro.databinding.ActivityPremiumSubscriptionMultiBinding
import com.brararix.sudokupro.utilskotlin.Prefs
import es.dmoral.toasty.Toasty

class SubscriptionActivityMultiAlt : AppCompatActivity(), PriceInfo {

    private lateinit var binding: ActivityPremiumSubscriptionMultiBinding

    private var menu: Menu? = null
    private var billingHelperSubscriptionSubsPref: BillingHelperSubscriptionSubsPref? = null
    private lateinit var billingHelperSubscriptionSubsPrefMultiSKUS: BillingHelperSubscriptionSubsPrefMultiSKUS
    private lateinit var mContext: Context
    private lateinit var prefs: Prefs
    private var preferences: SharedPreferences? = null
    private var priceInfo: PriceInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityPremiumSubscriptionMultiBinding.inflate(layoutInflater)

        setContentView(binding.root)

        mContext = this
        prefs = Prefs(mContext)
        priceInfo = this

        setSupportActionBar(binding.toolbar)
        // The non-null assertion depends on setSupportActionBar having just installed the toolbar
        // as the action bar.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        // The activity serves as both the Context and the PriceInfo callback. The helper is
        // lateinit, so it has to be built here, before any click listener below can call
        // purchaseProduct.
        billingHelperSubscriptionSubsPrefMultiSKUS = BillingHelperSubscriptionSubsPrefMultiSKUS(
            mContext,
            this
        )

        binding.premiumbuttonmonthly.setOnClickListener {
            // The button reads the value that onResume last computed, and onResume always runs
            // before the user can tap, so the check sees the flags as they stood when the activity
            // was last resumed.
            if (!prefs.isPurchased) {
                billingHelperSubscriptionSubsPrefMultiSKUS.purchaseProduct(
                    resources.getString(R.string.product_id_subscribe_monthly)
                )
            } else {
                Toasty.info(
                    mContext,
                    getString(R.string.premium_already_bought),
                    Toasty.LENGTH_LONG
                ).show()
            }
        }

        binding.premiumbuttonthreemonths.setOnClickListener {
            if (!prefs.isPurchased) {
                billingHelperSubscriptionSubsPrefMultiSKUS.purchaseProduct(
                    resources.getString(R.string.product_id_subscribe_threemonth)
                )
            } else {
                Toasty.info(
                    mContext,
                    getString(R.string.premium_already_bought),
                    Toasty.LENGTH_LONG
                ).show()
            }
        }

        binding.premiumbuttonyearly.setOnClickListener {
            if (!prefs.isPurchased) {
                billingHelperSubscriptionSubsPrefMultiSKUS.purchaseProduct(
                    resources.getString(R.string.product_id_subscribe_yearly)
                )
            } else {
                Toasty.info(
                    mContext,
                    getString(R.string.premium_already_bought),
                    Toasty.LENGTH_LONG
                ).show()
            }
        }

    }

    /**
     * Compares the reported sku with the three product-id strings, and a sku that matches none of
     * them changes nothing. For example, the yearly id with price "4,99 €" sets priceyearly to "
     * 4,99 € ", padded with one space on each side.
     */
    override fun ThePurchaseInfo(sku: String, price: String) {
        if (sku == resources.getString(R.string.product_id_subscribe_monthly)) {
            binding.pricemonthly.text = (" $price ")
        } else if (sku == resources.getString(R.string.product_id_subscribe_threemonth)) {
            binding.pricethreemonth.text = (" $price ")
        } else if (sku == resources.getString(R.string.product_id_subscribe_yearly)) {
            binding.priceyearly.text = (" $price ")
        }
    }

    override fun theSKUList(skulist: List<SkuDetails>) {}

    override fun onResume() {
        super.onResume()
        // isPurchased is true if either flag is set and false only when both are false.
        // Recomputing it on every resume picks up flag changes made while the activity was paused.
        if (prefs.oneTimePurchase || prefs.subscriptionPurchase) {
            prefs.isPurchased = true
        } else {
            prefs.isPurchased = false
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val menuInflater: MenuInflater = menuInflater
        menuInflater.inflate(R.menu.menu_premium_subs, menu)
        this.menu = menu
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // The up arrow enabled in onCreate closes this screen instead of navigating to a parent
        // activity.
        if (id == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object

}
