/*
 * Wraps the Play Billing client for one subscription SKU and records in Prefs whether that
 * subscription is active. Construction runs initBilling, which registers the SKU and starts the
 * connection. Once setup reports OK, SKU details are fetched and the price is forwarded to
 * PriceInfo, and existing subscriptions are checked. purchaseProduct can launch the billing flow
 * only after those details have arrived. The result then returns through onPurchasesUpdated, which
 * acknowledges the purchase and sets the flag.
 */
package com.brararix.sudokupro.billing

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.util.Log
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
 * Implements both listener interfaces so the client reports purchases and acknowledgements back to
 * this instance. A null mContext fails in init, because the context is dereferenced with !!.
 */
class BillingHelperSubscriptionSubsPref(mContext: Context?, activity: Activity, sku: String, priceIno: PriceInfo) : PurchasesUpdatedListener, AcknowledgePurchaseResponseListener{

    private var context: Context? = null
    private var theactivity : Activity? = null

    private lateinit var skuname: String
    private lateinit var mBillingClient: BillingClient

    /**
     * Receives the SKU and its formatted price once the SKU details query succeeds.
     */
    private var getthePriceInfo : PriceInfo
    private val mSkuList = mutableListOf<String>()
    /**
     * Stays empty until querySkuDetailsAsync returns OK, and purchaseProduct does nothing while it
     * is empty.
     */
    private var mSkuDetailsList: List<SkuDetails> = ArrayList()

    private val prefs: Prefs
    private var mLastPurchaseClickTime: Long = 0
    private val res: Resources

    /**
     * context must be assigned before res and prefs are read from it. initBilling runs last
     * because it needs skuname and context.
     */
    init {
        this.context = mContext
        this.skuname = sku
        this.theactivity = activity
        this.getthePriceInfo = priceIno
        this.res = context!!.resources
        prefs = Prefs(context!!)
        initBilling()
    }

    /**
     * Each call appends skuname to mSkuList again and builds a new client.
     */
    open fun initBilling() {
        mSkuList.add(skuname)
        setupBillingClient()
        applyUpgrades()
    }

    private fun setupBillingClient() {
        // setListener(this) routes purchase results to onPurchasesUpdated, and the builder also
        // enables pending purchases.
        mBillingClient = BillingClient.newBuilder(context!!).enablePendingPurchases().setListener(this).build()
        mBillingClient.startConnection(
            object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    // Products and purchases are queried only on OK. A disconnect is only logged
                    // and no new connection is started.
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        getAvailableProducts()
                        queryPurchaseList()
                    }
                }

                override fun onBillingServiceDisconnected() {
                    Log.e(FileDirectories.MAINTAG, "onBillingServiceDisconnected")
                }
            })
    }

    open fun queryPurchaseList(){
       // Asks for the subscriptions the user currently owns and hands them to checkPurchase.
       mBillingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS) {billingResult, list -> checkPurchase(billingResult, list)
        }
    }

    /**
     * The flag is reset to false first, so an empty list or one without skuname leaves the
     * subscription marked inactive. It is then set true for acknowledged purchases of skuname.
     * Purchased but unacknowledged ones are acknowledged and applied.
     */
    fun checkPurchase(bresult: BillingResult, list:MutableList<Purchase>){
        prefs.setSubscriptionPurchase(false)
        if (list!!.isNotEmpty()){
            for(purchase in list){
                 if(purchase.isAcknowledged){
                    for (s in purchase.skus) {
                        Log.e(FileDirectories.MAINTAG, s)
                        if(s==skuname){
                            Log.e(FileDirectories.MAINTAG, " Product is subscribed")
                            prefs.setSubscriptionPurchase(true)
                        }
                    }

                  }

                // Example: a PURCHASED, unacknowledged purchase of skuname sends an acknowledge
                // request and sets the flag at once, without waiting for
                // onAcknowledgePurchaseResponse.
                if(purchase.purchaseState == Purchase.PurchaseState.PURCHASED ){
                    for (s in purchase.skus) {
                        Log.e(FileDirectories.MAINTAG, s)
                        if(s==skuname){
                            Log.e(FileDirectories.MAINTAG, " Product purchasequery is purchased")

                            if (!purchase.isAcknowledged) {
                                Log.e(FileDirectories.MAINTAG, " Product purchasequery is purchased but not acknowledged")
                                val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
                                mBillingClient.acknowledgePurchase(acknowledgePurchaseParams, this)
                                applyPurchase(purchase)
                            }
                        }
                    }

                 }
            }
            prefs.getSubscriptionPurchase()
        }
    }

    /**
     * Repeats the acknowledge pass of checkPurchase without first clearing the flag, so it can
     * only turn the subscription on, never off.
     */
    fun acknowledgeUnacknowledgedPurchases(){
        mBillingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS) {billingResult, list ->
            if (list!!.isNotEmpty()) {
                for (purchase in list) {
                    if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                        for (s in purchase.skus) {
                            Log.e(FileDirectories.MAINTAG, s)
                            if (s == skuname) {
                                Log.e(FileDirectories.MAINTAG, " Product purchasequery is purchased")
                                if (!purchase.isAcknowledged) {
                                    Log.e(FileDirectories.MAINTAG, " Product purchasequery is purchased but not acknowledged")
                                    val acknowledgePurchaseParams = AcknowledgePurchaseParams
                                        .newBuilder()
                                        .setPurchaseToken(purchase.purchaseToken)
                                        .build()
                                    mBillingClient.acknowledgePurchase(acknowledgePurchaseParams, this)

                                    applyPurchase(purchase)
                                }
                            }
                        }

                    }
                }
            }
        }

    }

    private fun getAvailableProducts() {
        // If the client is not ready, nothing is queried and mSkuDetailsList stays empty.
        if (mBillingClient.isReady){
            val params = SkuDetailsParams
                .newBuilder()
                .setSkusList(mSkuList)
                .setType(BillingClient.SkuType.SUBS)
            mBillingClient.querySkuDetailsAsync(params.build()
            ) { billingResult, skuDetailsList ->

                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK){
                    // Replaces the whole list with the result, so a later purchaseProduct searches
                    // only these details.
                    mSkuDetailsList = skuDetailsList!!
                    if (skuDetailsList !=null && skuDetailsList.isNotEmpty() ){
                        for (details in skuDetailsList){
                            val sku = details.sku
                            val price = details.price

                            // The price is reported only when the SKU equals the
                            // product_id_subscribe string resource. An exception from PriceInfo is
                            // caught and printed, so the loop continues.
                            if (res.getString(R.string.product_id_subscribe)== sku ){
                                Log.e(FileDirectories.MAINTAG, " The price is "+price)
                                try {
                                    getthePriceInfo.ThePurchaseInfo(sku, price)
                                }catch (e : Exception){
                                    e.printStackTrace()
                                }
                            }

                        }
                        Log.e(FileDirectories.MAINTAG, " SKU Detailist is not emptry")
                    }
                }

            }
        }
    }

    /**
     * Any non-OK code, including a user cancelling the flow, shows the problem toast, as does OK
     * with a null list.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        Log.e(FileDirectories.MAINTAG, " onPurchasesUpdated Called")
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {
                handlePurchase(purchase)
            }
        } else {
            Toasty.error(context!!, res.getString(R.string.sub_purchase_problem), Toasty.LENGTH_LONG).show()
        }
    }

    /**
     * The purchase is applied without checking its SKU here, because applyPurchase does that
     * filtering. A PENDING purchase is only logged and the flag is left unchanged.
     */
    private fun handlePurchase(purchase: Purchase) {
        Log.e(FileDirectories.MAINTAG, " Handle purchase called")
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            Log.e(FileDirectories.MAINTAG, " The subscription purchased ")
            // An unacknowledged purchase gets an acknowledge request, whose result arrives in
            // onAcknowledgePurchaseResponse.
            if (!purchase.isAcknowledged) {
                val acknowledgePurchaseParams = AcknowledgePurchaseParams
                    .newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                    .build()
                mBillingClient.acknowledgePurchase(acknowledgePurchaseParams, this)
            }
            applyPurchase(purchase)
        }
        if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {
            Log.e(FileDirectories.MAINTAG, " The subscription is pending / purchase not compleated")

        }
    }

    /**
     * The success toast appears only when acknowledgement returns OK. Other codes show nothing.
     */
    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            Toasty.error(context!!, res.getString(R.string.sub_purchase_success), Toasty.LENGTH_LONG).show()
        }
    }

   /**
    * Sets the flag true for each SKU equal to skuname and never sets it false. A purchase for
    * other SKUs leaves it as it was.
    */
   private fun applyPurchase(purchase: Purchase) {

       for (s in purchase.skus) {
           Log.e(FileDirectories.MAINTAG, s)
           if(s==skuname) {
               prefs.setSubscriptionPurchase(true)
           }
       }
       prefs.getSubscriptionPurchase()
    }

    private fun applyUpgrades(){


    }

    /**
     * Runs the acknowledge-only query, so it does not clear the flag the way queryPurchaseList
     * does.
     */
    open fun queryPurchases(){
       acknowledgeUnacknowledgedPurchases()
    }

    /**
     * Closes the connection of the client built in setupBillingClient, after which queries and
     * purchases need a new instance.
     */
    open fun endConnection(){
        if (mBillingClient!=null){
            mBillingClient.endConnection()
        }
    }

    /**
     * Walks mSkuDetailsList for an entry whose SKU equals the argument and launches the flow on
     * theactivity for the first match, then returns. With no match nothing happens. The outcome
     * arrives later in onPurchasesUpdated.
     */
    open fun purchaseProduct(sku: String) {


        if(mSkuDetailsList.isNotEmpty()) {
            for (skuDetails in mSkuDetailsList) {
                // Logged once per entry examined, until a match is found.
                Log.e(FileDirectories.MAINTAG, " SKUDetailsList size is " + mSkuDetailsList.size)
                if (sku == skuDetails.sku) {
                    Log.e(FileDirectories.MAINTAG, " SKU found")
                    val billingFlowParams = BillingFlowParams
                        .newBuilder()
                        .setSkuDetails(skuDetails)
                        .build()
                    mBillingClient.launchBillingFlow(theactivity!!, billingFlowParams)
                    return
                }
            }
        }else
            Log.e(FileDirectories.MAINTAG, " Purchasebutton skudetails is empty")
    }

}
