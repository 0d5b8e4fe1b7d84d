/*
 * Sells and tracks three Google Play subscription SKUs, whose IDs come from string resources, and
 * records in Prefs whether any of them is owned. The constructor calls initBilling, which fills
 * the SKU list and connects the BillingClient. When setup succeeds, SKU details go to the context
 * (cast to PriceInfo) and existing purchases are checked. Purchases made through purchaseProduct
 * come back to onPurchasesUpdated, where they are acknowledged if needed and set
 * subscriptionPurchase. The no-argument checkPurchase then folds that flag and the one-time flag
 * into isPurchased.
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
import com.android.billingclient.api.SkuDetailsResponseListener
import com.brararix.sudokupro.R
import com.brararix.sudokupro.constants.FileDirectories.MAINTAG
import com.brararix.sudokupro.utilskotlin.Prefs

import es.dmoral.toasty.Toasty

/**
 * The context passed in must be non-null and must also implement PriceInfo, or construction
 * throws. The class is its own listener for purchase updates, acknowledgements and SKU details.
 */
class BillingHelperSubscriptionSubsPrefMultiSKUS(mContext: Context?, activity: Activity) : PurchasesUpdatedListener,
    AcknowledgePurchaseResponseListener, SkuDetailsResponseListener {
    private var mBillingClient: BillingClient? = null
    private val mContext: Context?
    private val mSkuList: MutableList<String>
    /**
     * Stays empty until onSkuDetailsResponse gets an OK result, so purchaseProduct does nothing
     * before then.
     */
    private var mSkuDetailsList: List<SkuDetails>
    private val prefs: Prefs
    private var res: Resources
    private var context: Context?
    private var theactivity: Activity = activity
    private var getthePriceInfo: PriceInfo
    private var mLastPurchaseClickTime: Long = 0

    //-----------------------------------------------------------------------------------------------------------------------
    fun initBilling() {
        Log.e(MAINTAG, " Init multi subs billing ")
        // The SKU checks elsewhere compare only indices 0, 1 and 2. Calling initBilling again
        // would append duplicates, growing the list to 6, while those indices keep the same three
        // IDs.
        mSkuList.add(res.getString(R.string.product_id_subscribe_monthly))
        mSkuList.add(res.getString(R.string.product_id_subscribe_threemonth))
        mSkuList.add(res.getString(R.string.product_id_subscribe_yearly))
        Log.e(MAINTAG, " MKULIST Size is " + mSkuList.size)
        // Runs after the list is filled because the connection callback queries details for
        // mSkuList.
        setupBillingClient()
        applyUpgrades()
    }

    private fun setupBillingClient() {
        mBillingClient = BillingClient
            .newBuilder(context!!)
            .enablePendingPurchases()
            .setListener(this)// Take care of the Billing update if success
            .build()
        // The connection is asynchronous. Only an OK setup result triggers the queries; any other
        // code, or a later disconnect, just ends there with no retry.
        mBillingClient?.startConnection(object : BillingClientStateListener { // Query available products to sell them
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                val billingResponseCode = billingResult.responseCode
                if (billingResponseCode == BillingClient.BillingResponseCode.OK) {
                    // Lets retirve the products
                    getAvailableProducts()
                    // Both queries are asynchronous, so the price callback and the purchase check
                    // can arrive in either order.
                    queryPurchaseList() // See if the user has already purchased it
                }
            }

            override fun onBillingServiceDisconnected() {
                Log.e(MAINTAG, "onBillingServiceDisconnected")
            }
        })
    }

    // Verify if the users has purchased already - so they cannot purchase it again
    fun queryPurchaseList() {
        mBillingClient?.queryPurchasesAsync(
            BillingClient.SkuType.SUBS
        ) { bresult: BillingResult, list: List<Purchase> -> checkPurchase(bresult, list) }
    }

    /**
     * Rebuilds subscriptionPurchase from scratch: it is cleared first, then set if any of the
     * three SKUs is acknowledged, or purchased and still unacknowledged. bresult is not read, so
     * an empty list from any result leaves the flag false.
     */
    fun checkPurchase(bresult: BillingResult, list: List<Purchase>) {
        // First assume we didn't purchase any of the subscriptions
        prefs.subscriptionPurchase = false
        if (!list.isEmpty()) { // Not null and not empty
            for (purchase in list) {
                if (purchase.isAcknowledged) {
                    for (s in purchase.skus) {
                        Log.e(MAINTAG, s)
                        if (s == mSkuList[0] || s == mSkuList[1] || s == mSkuList[2]) {
                            Log.e(MAINTAG, " Product is subscribed")
                            prefs.subscriptionPurchase = true
                        }
                    }
                }
                // For a purchased but unacknowledged SKU, acknowledgement is requested and
                // applyPurchase sets the flag at once, without waiting for the acknowledge
                // response.
                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    for (s in purchase.skus) {
                        Log.e(MAINTAG, s)
                        if (s == mSkuList[0] || s == mSkuList[1] || s == mSkuList[2]) {
                            Log.e(MAINTAG, " Product purchasequery is purchased")
                            if (!purchase.isAcknowledged) {
                                Log.e(MAINTAG, " Product purchasequery is purchased but not acknowledged")
                                val params: AcknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                                    .setPurchaseToken(purchase.purchaseToken)
                                    .build()
                                mBillingClient!!.acknowledgePurchase(params, this)
                                applyPurchase(purchase)
                            }
                        }
                    }
                }
            }
            val isPurchased = prefs.subscriptionPurchase
        }
    }

    /**
     * Repeats the purchased-and-unacknowledged branch of checkPurchase but never clears the flag,
     * so it can only turn subscriptionPurchase on.
     */
    fun acknowledgeUnacknowledgedPurchases() {
        mBillingClient?.queryPurchasesAsync(
            BillingClient.SkuType.SUBS
        ) { bresult: BillingResult, list: List<Purchase> ->
            if (!list.isEmpty()) { // Not null and not empty
                for (purchase in list) {
                    if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                        for (s in purchase.skus) {
                            Log.e(MAINTAG, s)
                            if (s == mSkuList[0] || s == mSkuList[1] || s == mSkuList[2]) {
                                Log.e(MAINTAG, " Product purchasequery is purchased")
                                if (!purchase.isAcknowledged) {
                                    Log.e(MAINTAG, " Product purchasequery is purchased but not acknowledged")
                                    val params: AcknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                                        .setPurchaseToken(purchase.purchaseToken)
                                        .build()
                                    mBillingClient!!.acknowledgePurchase(params, this)
                                    applyPurchase(purchase)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onSkuDetailsResponse(billingResult: BillingResult, skuDetails: List<SkuDetails>?) {
        Log.e(MAINTAG, "SKU Details Response called ")
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            // The !! throws if an OK result comes with a null list. A non-OK result keeps the
            // previously stored details.
            mSkuDetailsList = skuDetails!!
            getthePriceInfo.theSKUList(skuDetails) // Send the sku details list back to main activity
        }
    }

    private fun getAvailableProducts() {
        // Skips silently when the client is not ready. Setup calls this only after an OK
        // connection.
        if (mBillingClient!!.isReady) {
            val params: SkuDetailsParams = SkuDetailsParams.newBuilder()
                .setType(BillingClient.SkuType.SUBS)
                .setSkusList(mSkuList).build()
            mBillingClient!!.querySkuDetailsAsync(params, this)
        } // mBillingClient.isReady
    }

    /* When response is available */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        Log.e(MAINTAG, " onPurchasesUpdated Called")
        // Any non-OK code, including a user cancelling the flow, and an OK result with a null list
        // both show the error toast.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {
                handlePurchase(purchase)
            }
        } else {
            Toasty.error(context!!, res.getString(R.string.sub_purchase_problem), Toast.LENGTH_LONG).show()
        }
    }

    // Handles the purchases of onPurchaseUpdated and let the user acknowledge
    private fun handlePurchase(purchase: Purchase) {
        Log.e(MAINTAG, " Handle purchase called")
        // Success
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            Log.e(MAINTAG, " The subscription purchased ")
            if (!purchase.isAcknowledged) {
                val params: AcknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                    .build()
                mBillingClient!!.acknowledgePurchase(params, this)
            }
            applyPurchase(purchase) // Mark it as purchased
        }
        // A pending purchase sets nothing. The flag changes only when a later update or query sees
        // it as PURCHASED.
        if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {
            Log.e(MAINTAG, " The subscription is pending / purchase not compleated")
        }
    }

    /**
     * The success toast shows for every OK acknowledgement, including those started by the
     * purchase queries, not only for fresh purchases.
     */
    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            Toasty.success(context!!, res.getString(R.string.sub_purchase_success), Toast.LENGTH_LONG).show()
        }
    }

    // Call this when we want to Prefs to save the active
    private fun applyPurchase(purchase: Purchase) {
        for (s in purchase.skus) {
            Log.e(MAINTAG, s)
            if (s == mSkuList[0] || s == mSkuList[1] || s == mSkuList[2]) {
                prefs.subscriptionPurchase = true //Purchased
            }
        }
        val isPurchased = prefs.subscriptionPurchase
    }


    /**
     * Unlike queryPurchaseList, this path never resets subscriptionPurchase, so a lapsed
     * subscription stays marked until checkPurchase runs.
     */
    fun queryPurchases() {
        // Acknowledges subscriptions that are purchased but not yet acknowledged
        acknowledgeUnacknowledgedPurchases()
    }

    // Clean up the BillingClient Connection
    fun endConnection() {
        // mBillingClient is not cleared here, so later calls reach a client that has already ended
        // its connection.
        mBillingClient?.endConnection()
    }


    /**
     * Launches the flow for the first details entry whose sku equals the argument. If the details
     * are not loaded yet or no entry matches, nothing happens and only a log line is written.
     */
    fun purchaseProduct(sku: String) {
        if(mSkuDetailsList.isEmpty()){
            Log.e(MAINTAG, " Purchasebutton skudetails is empty")
        } else{
            for (skudetails in mSkuDetailsList) {
                Log.e(MAINTAG, " SKUDetailsList size is " + mSkuDetailsList.size)
                if (sku == skudetails.sku) {
                    Log.e(MAINTAG, " SKU found")
                    val params: BillingFlowParams = BillingFlowParams.newBuilder()
                        .setSkuDetails(skudetails)
                        .build()
                    mBillingClient!!.launchBillingFlow(theactivity, params)
                    break
                }
            }//end for each
        }
    }

    /**
     * isPurchased is the OR of both flags. For example, subscriptionPurchase false and
     * oneTimePurchase true gives isPurchased true; it is false only when both are false.
     */
    fun checkPurchase(){
        if (!prefs.subscriptionPurchase && !prefs.oneTimePurchase) {
            prefs.isPurchased = false
        } else {
            prefs.isPurchased =true
        }
    }


    /**
     * The order matters: prefs, res and mSkuList must exist before initBilling runs, since it
     * reads res and fills the list. A null context fails at the first !!, and a context that is
     * not a PriceInfo fails at the cast.
     */
    init {
        context = mContext
        prefs = Prefs(context!!)  // GET THE PREFS
        res = context!!.resources  // Get the resources of application
        getthePriceInfo = context as PriceInfo
        mSkuList = ArrayList()  // product SKU list
        mSkuDetailsList = ArrayList()
        this.mContext = context
        initBilling()
    }

    private fun applyUpgrades() {
    }
}
