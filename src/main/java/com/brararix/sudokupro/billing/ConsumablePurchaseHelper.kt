/*
 * Wraps a Play Billing client for the in-app products listed in the constructor, switching between
 * consuming purchases and recording a one-time-purchase flag in Prefs. Construction connects the
 * client, and on a successful setup the helper loads product details and checks owned purchases.
 * purchaseProduct can launch a flow only after those details have arrived. Results come back
 * through onPurchasesUpdated, which consumes each purchase. The context passed in receives the
 * product details and consume successes through ConsumeInfo.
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
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.brararix.sudokupro.R
import com.brararix.sudokupro.constants.FileDirectories
import com.brararix.sudokupro.utilskotlin.Prefs
import es.dmoral.toasty.Toasty

/**
 * mContext must be non-null and implement ConsumeInfo, or construction throws in init.
 */
class ConsumablePurchaseHelper(private val mContext: Context?, activity: Activity, skulist: List<String>, consumable: Boolean) : PurchasesUpdatedListener,
    AcknowledgePurchaseResponseListener {
    private var context: Context?
    private val prefs: Prefs
    private var theactivity: Activity
    /**
     * Stays null until setupBillingClient, so calls before that are skipped through ?. or fail at
     * !!.
     */
    private var mBillingClient: BillingClient? = null
    private var mLastPurchaseClickTime: Long = 0
    /**
     * Product ids that are matched against each purchase's skus and requested in the details
     * query.
     */
    private var mSkuList: List<String> = ArrayList()
    /**
     * True means matching purchases are consumed; false means they are acknowledged and recorded
     * as a one-time purchase in prefs.
     */
    private var isconsumable: Boolean
    /**
     * Empty until the details query returns OK; until then purchaseProduct only logs.
     */
    private var mSkuDetailsList: List<SkuDetails> = ArrayList()
    private var res: Resources
    private var gettheConsumeInfo: ConsumeInfo

    /**
     * Runs from init; the client connects asynchronously, so products and purchases load later in
     * onBillingSetupFinished.
     */
    fun initBilling() {
        setupBillingClient()
        applyUpgrades()
    }

    fun setSetConsumable(theconsumable: Boolean) {
        isconsumable = theconsumable
    }

    fun getSetConsumable(): Boolean {
        return isconsumable
    }

    private fun setupBillingClient() {
        // The listener is this helper, so results of flows started by purchaseProduct arrive in
        // onPurchasesUpdated.
        mBillingClient = BillingClient.newBuilder(context!!)
            .enablePendingPurchases()
            .setListener(this).build()
        mBillingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // Both queries need a connected client, so they run only on an OK setup; any other
                // result leaves the details list empty.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    getAvailableProducts()
                    queryPurchaseList()
                }
            }

            // A dropped connection is only logged; the client is not restarted here.
            override fun onBillingServiceDisconnected() {
                Log.e(FileDirectories.MAINTAG, "onBillingServiceDisconnected")
            }
        })
    }

   /**
    * The query is asynchronous; owned INAPP purchases are passed to checkPurchase.
    */
   fun queryPurchaseList() {
        mBillingClient?.queryPurchasesAsync(BillingClient.SkuType.INAPP) { billingResult, list ->
            checkPurchase(billingResult, list)
        }

    }

    //Purchases and consumable check
    fun checkPurchase(bresult: BillingResult, list: List<Purchase>) {
        // In one-time mode the flag is cleared first and set again only if this query finds an
        // acknowledged matching purchase; with an empty list it stays false.
        if (!isconsumable) {
            prefs.setOneTimePurchase(false)

        }

        if (!list.isEmpty()) {


            for (purchase in list) {

                // Unacknowledged purchases are skipped here; acknowledgeUnacknowledgedPurchases
                // handles them.
                if (purchase.isAcknowledged) {
                    for (s in purchase.skus) {
                        Log.e(FileDirectories.MAINTAG, s)
                        for (s1 in mSkuList) {
                            if (s == s1) {
                                Log.e(FileDirectories.MAINTAG, " Product one time purchase is found and purchased")
                                if (!isconsumable) {
                                    prefs.setOneTimePurchase(true)
                                }
                            }
                        }
                    }

                }


            }

            if (!isconsumable) //for one time purchase
            {
                prefs.getOneTimePurchase()

            }
        }
    }

    fun acknowledgeUnacknowledgedPurchases() {
        // Only purchases in the PURCHASED state are handled, so pending purchases are left alone.
        mBillingClient?.queryPurchasesAsync(BillingClient.SkuType.INAPP) { billingResult: BillingResult, purchases: MutableList<Purchase> ->
            if (!purchases.isEmpty()) {
                for (purchase in purchases) {
                    if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                        for (s in purchase.skus) {
                            Log.e(FileDirectories.MAINTAG, "Every purchasessku $s")
                            for (s1 in mSkuList) {
                                if (s == s1) {
                                    if (!isconsumable) {
                                        Log.e(FileDirectories.MAINTAG, " Product onetimepurchase is purchased")
                                        // The acknowledge request goes out once. applyPurchase
                                        // sets the flag right away, without waiting for
                                        // onAcknowledgePurchaseResponse.
                                        if (!purchase.isAcknowledged) {
                                            Log.e(FileDirectories.MAINTAG, " Product purchaseonetime is purchased but not acknowledged")

                                            val params = AcknowledgePurchaseParams.newBuilder()
                                                .setPurchaseToken(purchase.purchaseToken)
                                                .build()
                                            mBillingClient!!.acknowledgePurchase(
                                                params,
                                                this@ConsumablePurchaseHelper
                                            )
                                            applyPurchase(purchase)

                                        }
                                    } else {
                                        Log.e(FileDirectories.MAINTAG, " Consuming the purchase now")
                                        // In consumable mode each matching purchase is consumed,
                                        // whether or not it was acknowledged.
                                        consumePurchase(purchase)
                                    }
                                }
                            }

                        }

                    }
                }
            }
        }


    }

    private fun getAvailableProducts() {
        // Query the sku details
        if (mBillingClient!!.isReady) {
            val params = SkuDetailsParams.newBuilder()
                .setSkusList(mSkuList)
                .setType(BillingClient.SkuType.INAPP)
                .build()
            mBillingClient!!.querySkuDetailsAsync(
                params
            ) { billingResult: BillingResult, skuDetailsList: List<SkuDetails>? ->
                val rsp = billingResult.responseCode
                if (rsp == BillingClient.BillingResponseCode.OK) {
                    // The list is assumed non-null whenever the response is OK; the host is told
                    // about the products through theSKUList.
                    mSkuDetailsList = skuDetailsList!!
                    gettheConsumeInfo.theSKUList(mSkuDetailsList)
                }
            }
        }
    }

    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?
    ) {
        Log.e(FileDirectories.MAINTAG, "on purchase updated called ConsumablePurchaseHelper")

        // Only OK with a list leads to consumption. ITEM_ALREADY_OWNED and ERROR are just logged,
        // and every other code, including a user cancel, shows the problem toast.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {
                handlePurchase(purchase)

            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            Log.e(FileDirectories.MAINTAG, "Error onPurchasesUpdated = Item already owned")

        }
        else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ERROR) {
            Log.e(FileDirectories.MAINTAG, "Error onPurchasesUpdated = Error 6 Fatal error during the API action")

        }



        else {
            Toasty.error(context!!, res.getString(R.string.inapp_purchase_problem), Toast.LENGTH_LONG)
                .show()

        }
    }

    /**
     * consumePurchase runs once per sku in the purchase, whatever isconsumable is set to.
     */
    private fun handlePurchase(purchase: Purchase) {
        Log.e(FileDirectories.MAINTAG, " Handle purchase called")
        for (s in purchase.skus) {
            Log.e(FileDirectories.MAINTAG, "Handlepurchase purchasesku$s")
            consumePurchase(purchase)
        }
    }

    /**
     * The success toast appears only for an OK acknowledgement; other results are ignored.
     */
    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            Toasty.error(context!!, res.getString(R.string.inapp_purchase_success), Toast.LENGTH_LONG)
                .show()


        }
    }

    /**
     * Sets the flag when any sku matches a configured id; it is never cleared here.
     */
    private fun applyPurchase(purchase: Purchase) {
        for (s in purchase.skus) { // each purchase carries a list of skus
            Log.e(FileDirectories.MAINTAG, s)
            for (s1 in mSkuList) {
                if (s == s1) {
                    prefs.setOneTimePurchase(true)
                }
            }
        }
        prefs.getOneTimePurchase()
    }

    private fun applyUpgrades() {
    }

    /**
     * Consumption is asynchronous. Only an OK result reaches the host, as getSuccess(true);
     * failures are not reported.
     */
    fun consumePurchase(purchase: Purchase) {
        val consumeParams = ConsumeParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()
        mBillingClient?.consumeAsync(consumeParams) { billingResult, outToken ->
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                Log.e(FileDirectories.MAINTAG, "Item Consumed!!!")
                gettheConsumeInfo.getSuccess(true)
            }
        }
    }


    /**
     * Runs the acknowledge-or-consume path, not checkPurchase, so the one-time flag is not reset
     * first.
     */
    fun queryPurchases() {
        acknowledgeUnacknowledgedPurchases()
    }

    /**
     * Releases the billing connection; call it when the host no longer needs billing.
     */
    fun endConnection() {
        mBillingClient?.endConnection()
    }

    /**
     * Looks for the sku id in the loaded details and launches the flow for the first match; the
     * outcome arrives in onPurchasesUpdated.
     */
    fun purchaseProduct(sku: String) {
        if (mSkuDetailsList.isNotEmpty()) {
            for (SKUDets in mSkuDetailsList) {
                Log.e(FileDirectories.MAINTAG, " SKUDetailsList size is " + mSkuDetailsList.size)
                if (sku == SKUDets.sku) {
                    Log.e(FileDirectories.MAINTAG, " SKU found")
                    val skuDetails = SKUDets
                    val skuDetailsParams = BillingFlowParams.newBuilder()
                        .setSkuDetails(skuDetails)
                        .build()
                    mBillingClient!!.launchBillingFlow(theactivity, skuDetailsParams)
                    break
                }
            }
        } else {
            Log.e(FileDirectories.MAINTAG, " Purchasebutton skudetails is empty")
        }
    }

    /**
     * Runs after the property initializers, so it replaces their default lists. initBilling comes
     * last because setup uses context and the fields assigned above.
     */
    init {
        prefs = Prefs(mContext!!)
        context = mContext
        theactivity = activity
        mSkuList = skulist
        isconsumable = consumable
        res = mContext.getResources()
        // Throws ClassCastException if the context does not implement ConsumeInfo.
        gettheConsumeInfo = mContext as ConsumeInfo

        initBilling()
    }
}
