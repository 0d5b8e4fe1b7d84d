/*
 * Wraps the Play Billing client for one subscription SKU and mirrors whether it is owned into the
 * Prefs purchased flag. Constructing the class runs init, which stores the context, activity and
 * SKU and calls initBilling, so the connection starts at once. Once setup reports OK, SKU details
 * are fetched into mSkuDetailsList and owned subscriptions are checked; purchaseProduct launches
 * nothing until that details query has filled the list. Purchase-flow results come back through
 * onPurchasesUpdated, which acknowledges and grants through handlePurchase and applyPurchase,
 * while acknowledgement results arrive in onAcknowledgePurchaseResponse.
 */
package com.brararix.sudokupro.billing

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.util.Log
import android.widget.Toast
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.brararix.sudokupro.R
import com.brararix.sudokupro.constants.FileDirectories
import com.brararix.sudokupro.utilskotlin.Prefs
import es.dmoral.toasty.Toasty

/**
 * Serves as both the purchase-update listener and the acknowledgement listener, because this is
 * passed to the client builder and to every acknowledgePurchase call. mContext must not be null,
 * since init dereferences it with !!.
 */
class BillingHelperSubscription(private val mContext: Context?, activity: Activity, sku: String) :
    PurchasesUpdatedListener, AcknowledgePurchaseResponseListener {
    private var context: Context?
    private var mLastPurchaseClickTime: Long = 0
    private lateinit var theactivity: Activity
    private var skuname: String
    private val prefs: Prefs
    private var res: Resources
    private var mBillingClient: BillingClient? = null
    /**
     * Holds the SKU IDs sent in the details query; initBilling appends skuname, so a second
     * initBilling call would add a duplicate entry.
     */
    private val mSkuList: MutableList<String> = ArrayList()
    /**
     * Filled by the getAvailableProducts callback and empty until details arrive; while it is
     * empty, purchaseProduct only logs.
     */
    private var mSkuDetailsList: List<SkuDetails> = ArrayList()
    /**
     * Adds the SKU before connecting, so the details query that runs after setup succeeds already
     * includes it.
     */
    fun initBilling() {
        mSkuList.add(skuname)
        setupBillingClient()
        applyUpgrades()
    }

    private fun setupBillingClient() {
        // Play Billing requires enablePendingPurchases before build; setListener(this) routes flow
        // results to onPurchasesUpdated.
        mBillingClient = BillingClient.newBuilder(context!!).enablePendingPurchases().setListener(this).build()
        if (mBillingClient != null) {
            mBillingClient!!.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        // The billing client is ready. You can query purchases here.
                        getAvailableProducts()
                        // Clears the flag before the async query so a lapsed subscription does not
                        // stay marked as owned; checkPurchase sets it back to true only if it
                        // finds an acknowledged match.
                        prefs.setPurchased(false)
                        queryPurchaseList()
                    }
                }

                override fun onBillingServiceDisconnected() {
                    Log.e(FileDirectories.MAINTAG, "onBillingServiceDisconnected")
                }
            })
        }
    }

    /**
     * Hands the owned-subscription result to checkPurchase; the billing result itself is not
     * examined here.
     */
    fun queryPurchaseList() {
        if (mBillingClient != null) {
            mBillingClient!!.queryPurchasesAsync(
                BillingClient.SkuType.SUBS
            ) { billingResult, list -> checkPurchase(billingResult, list) }
        }
    }

    /**
     * Resets the flag and then sets it true if any acknowledged purchase lists skuname. For
     * example, a list holding one unacknowledged purchase of skuname leaves the flag false, and an
     * empty list leaves it false too.
     */
    fun checkPurchase(bresult: BillingResult, list: List<Purchase>) {
        prefs.setPurchased(false)
        if (list.isNotEmpty()) {
            for (purchase in list) {
                if (purchase.isAcknowledged) {
                    val skuspurchased = purchase.skus
                    for (sku in skuspurchased) {
                        Log.e(FileDirectories.MAINTAG, sku)
                        if (sku == skuname) {
                            Log.e(FileDirectories.MAINTAG, " Product is found and subscribed")
                            prefs.setPurchased(true)
                        }
                    }
                }
            }
            prefs.isPurchased()
        }
    }

    // Acknowledge purchased subscriptions that are not yet acknowledged.
    fun acknowledgeUnacknowledgedPurchases() {
        // Unlike checkPurchase, this path filters on the PURCHASED state, acts only on
        // unacknowledged matches and never clears the flag, so it can only grant.
        if (mBillingClient != null) {
            mBillingClient!!.queryPurchasesAsync(
                BillingClient.SkuType.SUBS
            ) { billingResult, list ->
                if (list.isNotEmpty()) {
                    for (purchase in list) {
                        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                            val purchasedskus = purchase.skus
                            for (sku in purchasedskus) {
                                Log.e(FileDirectories.MAINTAG, sku)
                                if (sku == skuname) {
                                    Log.e(FileDirectories.MAINTAG, " Product purchasequery is purchased")
                                    if (!purchase.isAcknowledged) {
                                        Log.e(
                                            FileDirectories.MAINTAG,
                                            " Product purchasequery is purchased but not acknowledged"
                                        )
                                        val acknowledgePurchaseParams =
                                            AcknowledgePurchaseParams.newBuilder().setPurchaseToken(
                                                purchase.purchaseToken
                                            ).build()
                                        mBillingClient!!.acknowledgePurchase(
                                            acknowledgePurchaseParams, this
                                        )
                                        // Runs right after the acknowledge request is sent, not
                                        // after its response, so the flag is set whatever that
                                        // response turns out to be.
                                        applyPurchase(purchase)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Called from onBillingSetupFinished; if the client is not ready, nothing is queried and
     * mSkuDetailsList stays empty.
     */
    private fun getAvailableProducts() {
        if (mBillingClient!!.isReady) {
            val params = SkuDetailsParams.newBuilder().setSkusList(
                mSkuList
            ).setType(BillingClient.SkuType.SUBS).build()
            mBillingClient!!.querySkuDetailsAsync(params) { billingResult, skuDetailsList -> // Process the result.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // Assumes an OK response carries a non-null list, because the !! here runs
                    // before the null check below.
                    mSkuDetailsList = skuDetailsList!!
                    if (skuDetailsList != null && skuDetailsList.isNotEmpty()) {
                        Log.e(FileDirectories.MAINTAG, " SKU Detailist is not emptry")
                    }
                }
            }
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        // Any non-OK code, including a user cancellation, or an OK code with null purchases, falls
        // through to the error toast.
        if (billingResult!!.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {
                handlePurchase(purchase)
            }
        } else {

            // Handle any error code, including a cancelled purchase flow.
            Toasty.error(context!!, res.getString(R.string.sub_purchase_problem), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Acknowledges a PURCHASED purchase when needed and grants it. A PENDING purchase is neither
     * acknowledged nor granted here; acknowledgeUnacknowledgedPurchases can grant it later, once
     * its state is PURCHASED.
     */
    private fun handlePurchase(purchase: Purchase) {
        Log.e(FileDirectories.MAINTAG, " Handle purchase called")
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            // Grant entitlement to the user.
            if (!purchase.isAcknowledged) {
                val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                    .build()
                mBillingClient!!.acknowledgePurchase(acknowledgePurchaseParams, this)
            }
            applyPurchase(purchase)
        } else if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {
            // Pending purchases are left as they are.
        }
    }

    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        // Handle the result.
        if (billingResult!!.responseCode == BillingClient.BillingResponseCode.OK) {
            // Shown only for an OK acknowledgement; a failed acknowledgement produces no message.
            Toasty.error(context!!, res.getString(R.string.sub_purchase_success), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Can only set the flag to true; clearing happens in setupBillingClient and checkPurchase. A
     * purchase whose SKUs do not include skuname leaves the flag unchanged.
     */
    private fun applyPurchase(purchase: Purchase) {
        val purchasedskus: List<String> = purchase.skus
        for (sku in purchasedskus) {
            Log.e(FileDirectories.MAINTAG, sku)
            if (sku == skuname) {
                prefs.setPurchased(true)
            }
        }
        prefs.isPurchased()
    }

    /**
     * Delegates to acknowledgeUnacknowledgedPurchases, so it grants newly acknowledged
     * subscriptions but, unlike queryPurchaseList, never resets the flag.
     */
    fun queryPurchases() {
        acknowledgeUnacknowledgedPurchases()
    }

    /**
     * Does nothing when no client was built.
     */
    fun endConnection() {
        if (mBillingClient != null) {
            mBillingClient!!.endConnection()
        }
    }

    /**
     * Launches the flow on the stored activity for the first details entry whose SKU matches; an
     * unknown SKU or an empty list launches nothing. The outcome arrives later through
     * onPurchasesUpdated.
     */
    fun purchaseProduct(sku: String) {
        // Reference to the skudetails list
        if (mSkuDetailsList.isNotEmpty()) {
            for (skuDetails in mSkuDetailsList) {
                Log.e(FileDirectories.MAINTAG, " SKUDetailsList size is " + mSkuDetailsList.size)
                if (sku == skuDetails.sku) {
                    Log.e(FileDirectories.MAINTAG, " SKU found")
                    val flowParams = BillingFlowParams.newBuilder()
                        .setSkuDetails(skuDetails)
                        .build()
                    mBillingClient!!.launchBillingFlow(theactivity, flowParams)
                    return
                }
            }
        } else {
            Log.e(FileDirectories.MAINTAG, " Purchasebutton skudetails is empty")
        }
    }

    private fun applyUpgrades() {}

    /**
     * Kotlin runs property initializers and init blocks in declaration order, and this block comes
     * last, so mSkuList and mSkuDetailsList already exist when initBilling runs. prefs, skuname,
     * context and res are assigned before that call because initBilling and the billing callbacks
     * read them.
     */
    init {
        prefs = Prefs(mContext!!)
        this.skuname = sku
        context = mContext
        res = context!!.resources
        theactivity = activity
        initBilling()
    }
}
