/*
 * Shows a screen offering three subscription periods (monthly, three-month and yearly) and starts
 * a purchase for the period the user picks. onCreate builds the view binding, a Prefs wrapper and
 * a multi-SKU billing helper, which receives this activity as its PriceInfo. Through theSKUList,
 * product details arrive and their prices are written onto the three buttons. Each button reads
 * the purchased flag from Prefs, and checkPurchase recomputes that flag on every resume. The home
 * and back actions end the helper's connection.
 */
package com.brararix.sudokupro.premiumneu

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.android.billingclient.api.SkuDetails
import com.brararix.sudokupro.R
import com.brararix.sudokupro.billing.BillingHelperSubscriptionSubsPref
import com.brararix.sudokupro.billing.BillingHelperSubscriptionSubsPrefMultiSKUS
import com.brararix.sudokupro.billing.PriceInfo
import com.brararix.sudokupro.constants.FileDirectories
import com.brararix.sudokupro.databinding.ActivityPremiumSubscriptionMultiNeuBinding
import com.brararix.sudokupro.utilskotlin.Prefs
import es.dmoral.toasty.Toasty

class SubscriptionActivityMulti : AppCompatActivity(), PriceInfo {

    private lateinit var binding: ActivityPremiumSubscriptionMultiNeuBinding
    private lateinit var mContext : Context
    private lateinit var prefs : Prefs
    private var preferences: SharedPreferences? =null
    private var priceInfo: PriceInfo? = null
    private var billingHelperSubscriptionSubsPref: BillingHelperSubscriptionSubsPref? =null
    /**
     * This is the only billing helper the screen uses, and onResume replaces it, so a button tap
     * goes to whichever instance was created last.
     */
    private var billingHelperSubscriptionSubsPrefMultiSKUS: BillingHelperSubscriptionSubsPrefMultiSKUS? =null
   private var menu: Menu? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityPremiumSubscriptionMultiNeuBinding.inflate(layoutInflater)
        setContentView(binding.root)

        Log.e(FileDirectories.MAINTAG, " Activity multisubs started")
        mContext = this
        prefs = Prefs(mContext)
        priceInfo = this
        // Created before the click listeners are attached, so a tap always finds a helper, and
        // passed this activity both as Context and as the PriceInfo callback target.
        billingHelperSubscriptionSubsPrefMultiSKUS = BillingHelperSubscriptionSubsPrefMultiSKUS(mContext, this)

       setSupportActionBar(binding.toolbar)
        // The !! would throw if no action bar existed, but setSupportActionBar on the toolbar just
        // above supplies one.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        // All three buttons follow the same pattern: if Prefs reports a purchase, only a toast is
        // shown and billing is not touched. Otherwise purchaseProduct gets that period's product
        // id from string resources, and the check reads the flag as checkPurchase last wrote it.
        binding.premiumbuttonmonthly.setOnClickListener(View.OnClickListener {
            if (!prefs.isPurchased()) {
                if (billingHelperSubscriptionSubsPrefMultiSKUS != null) {
                    billingHelperSubscriptionSubsPrefMultiSKUS!!.purchaseProduct(resources.getString(R.string.product_id_subscribe_monthly))
                }
            } else {
                Toasty.info(mContext, getString(R.string.premium_already_bought), Toast.LENGTH_LONG,).show()
            }
        })

        binding.premiumbuttonthreemonths.setOnClickListener {
            if (!prefs.isPurchased()) {
                if (billingHelperSubscriptionSubsPrefMultiSKUS != null) {
                    billingHelperSubscriptionSubsPrefMultiSKUS!!.purchaseProduct(resources.getString(R.string.product_id_subscribe_threemonth))
                }
            } else {
                Toasty.info(mContext, getString(R.string.premium_already_bought), Toast.LENGTH_LONG,).show()
            }
        }
        binding.premiumbuttonyearly.setOnClickListener {
            if (!prefs.isPurchased()) {
                if (billingHelperSubscriptionSubsPrefMultiSKUS != null) {
                    billingHelperSubscriptionSubsPrefMultiSKUS!!.purchaseProduct(resources.getString(R.string.product_id_subscribe_yearly))
                }
            } else {
                Toasty.info(mContext, getString(R.string.premium_already_bought), Toast.LENGTH_LONG,).show()
            }
        }


    }



    override fun ThePurchaseInfo(sku: String, price: String) {
        Log.e(FileDirectories.MAINTAG, " The PurchaseInfo is called ")
    }

    /**
     * Compares each entry's sku with the three product ids from resources and sets the matching
     * button's text to its label, a space and the price. For example, an entry whose sku equals
     * product_id_subscribe_yearly with price "9,99 €" makes the yearly button read the yearly
     * label followed by " 9,99 €". Entries matching no id are skipped, and buttons with no entry
     * keep their layout text.
     */
    override fun theSKUList(skulist: List<SkuDetails>)  {
        Log.e(FileDirectories.MAINTAG, " theSKUList called")
        if (skulist == null || skulist.isEmpty())
            Log.e(FileDirectories.MAINTAG, " theSKUList is empty or null")
        if (skulist != null && !skulist.isEmpty()) {
            Log.e(FileDirectories.MAINTAG, " theSKUList is not null and size is " + skulist.size)
            for (s in 0 until skulist.size) {
                Log.e(FileDirectories.MAINTAG, " S is " + s)
                Log.e(FileDirectories.MAINTAG, "When SKU called  and SKU is " +  skulist[s].sku)
                if (skulist[s].sku == resources.getString(R.string.product_id_subscribe_monthly)) {
                    Log.e(FileDirectories.MAINTAG, " The price monthly is " + skulist[s].price)
                    binding.premiumbuttonmonthly.setText(resources.getString(R.string.subscription_multi_monthly) + " " + skulist[s].price)
                } else if (skulist[s].sku == resources.getString(R.string.product_id_subscribe_threemonth)) {
                    Log.e(FileDirectories.MAINTAG, " The price threemonth is " + skulist[s].price)
                    binding.premiumbuttonthreemonths.setText(resources.getString(R.string.subscription_multi_threemonth) + " " + skulist[s].price)
                } else if (skulist[s].sku == resources.getString(R.string.product_id_subscribe_yearly)) {
                    Log.e(FileDirectories.MAINTAG, " The price yearly is " + skulist[s].price)
                    binding.premiumbuttonyearly.setText(resources.getString(R.string.subscription_multi_yearly) + " " + skulist[s].price)
                }
            }
        } else {
            Log.e(FileDirectories.MAINTAG, " SKU Detailist is emptry")
        }


    }

    /**
     * Runs after onCreate and on every return to the screen, so a fresh helper exists and the
     * purchased flag is recomputed before the user can tap a button again.
     */
    override fun onResume() {
        super.onResume()
        billingHelperSubscriptionSubsPrefMultiSKUS = BillingHelperSubscriptionSubsPrefMultiSKUS(mContext, this)
        checkPurchase()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_premium_subs, menu)
        this.menu = menu

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        val id = item.itemId
        // The up arrow ends the billing connection before finishing; returning true marks the
        // event as handled so the superclass does not act on it too.
        if (id == android.R.id.home) {
            Log.e(FileDirectories.MAINTAG, " home button called")
            if (billingHelperSubscriptionSubsPrefMultiSKUS != null) {
                if (billingHelperSubscriptionSubsPrefMultiSKUS != null) billingHelperSubscriptionSubsPrefMultiSKUS!!.endConnection()
            }
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // super finishes the activity first, but checkPurchase and endConnection still run
        // afterwards in this same call.
        super.onBackPressed()
        checkPurchase()
        Log.e(FileDirectories.MAINTAG, " OnBackPressed called")
        if (billingHelperSubscriptionSubsPrefMultiSKUS != null) {
            if (billingHelperSubscriptionSubsPrefMultiSKUS != null) billingHelperSubscriptionSubsPrefMultiSKUS!!.endConnection()
        }
    }

    /**
     * The purchased flag becomes true when either the subscription or the one-time purchase flag
     * is set. It is rewritten on each call, so once both are false the flag goes back to false
     * even if it was true before.
     */
    fun checkPurchase() {
        if (prefs.subscriptionPurchase || prefs.oneTimePurchase) {
            prefs.setPurchased(true)
        } else {
            prefs.setPurchased(false)
        }
    }

    companion object

}
