/*
 * Wraps the Play Billing client for one in-app product, whose id and consumable flag are fixed at
 * construction. Construction builds the client and connects. A successful connection queries the
 * product's details, whose price goes to the hosting context as PriceInfo, and the existing
 * purchases, which set prefs.oneTimePurchase. purchaseProduct can launch a purchase only after
 * those details have arrived in mSkuDetailsList. Results come back through onPurchasesUpdated and
 * handlePurchase, which acknowledge and record non-consumables and consume consumables.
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
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.brararix.sudokupro.R
import com.brararix.sudokupro.constants.FileDirectories.MAINTAG
import com.brararix.sudokupro.utilskotlin.Prefs
import es.dmoral.toasty.Toasty

/**
 * mContext must be non-null and must implement PriceInfo, or the property initializers below throw
 * during construction: a NullPointerException from context!! or a ClassCastException from the
 * cast.
 */
class BillingHelperOneTime(private val mContext: Context?, activity: Activity, sku:String, consumable:Boolean) : PurchasesUpdatedListener, AcknowledgePurchaseResponseListener,
    ConsumeResponseListener {

    /**
     * Stays null until setupBillingClient runs. Calls made through ?. are skipped while it is
     * null, and calls made through !! throw.
     */
    private var mBillingClient: BillingClient? = null
    private var mLastPurchaseClickTime: Long = 0
    /**
     * initBilling appends skuname on every call, so a second call adds a duplicate entry and
     * builds a second client.
     */
    private val mSkuList: MutableList<String> = ArrayList()

    /**
     * Empty until the details query succeeds, and replaced wholesale by its result. While it is
     * empty, purchaseProduct only logs.
     */
    private var mSkuDetailsList: MutableList<SkuDetails> = ArrayList()

    private var context : Context? = mContext
    private var  theactivity : Activity = activity
     private val prefs = Prefs(context!!)

    private var skuname : String = sku
    private var isconsumable : Boolean = consumable

    private var res : Resources = context!!.resources

    // The hosting context is expected to receive the price information
    private var getthePriceInfo : PriceInfo = context as PriceInfo


    /**
     * Runs after the property initializers above, since it is declared after them, so prefs, res
     * and getthePriceInfo are already set.
     */
    init {
        initBilling()
    }

     fun initBilling() {
        mSkuList.add(skuname)
        setupBillingClient()
         applyUpgrades()


    }

    private fun setupBillingClient() {
        // Pending purchases are allowed, so a purchase can arrive in the PENDING state.
        // handlePurchase acts only on PURCHASED, so a pending purchase changes nothing until a
        // later query.
        mBillingClient = BillingClient.newBuilder(context!!).enablePendingPurchases().setListener(this).build()
        mBillingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                val responseCode = billingResult.responseCode
                // Any other setup code skips both queries. Nothing here retries the connection,
                // and a disconnect is only logged.
                if (responseCode == BillingClient.BillingResponseCode.OK) {
                    getAvailableProducts()
                    queryPurchaseList()
                }
            }

            override fun onBillingServiceDisconnected() {
                Log.e(MAINTAG,"onBillingServiceDisconnected")
            }
        })
    }

     fun queryPurchaseList(){
         mBillingClient?.queryPurchasesAsync(BillingClient.SkuType.INAPP) { billingResult, list ->
             checkPurchase(
                 billingResult,list)
         }
    }


    /**
     * For non-consumables the flag is first reset to false, then set true only if an acknowledged
     * purchase lists skuname. For example, one acknowledged purchase with skus [skuname] gives
     * true, while an empty list or only unacknowledged purchases leaves it false. Consumables
     * never touch the flag, and bresult is not read.
     */
    fun checkPurchase(bresult : BillingResult, list: List<Purchase>){

        if(!isconsumable){
            prefs.oneTimePurchase = false
        }


        if(list.isNotEmpty()) {
            for (purchase in list) {
                if (purchase.isAcknowledged) {
                    for (s in purchase.skus) {
                        Log.e(MAINTAG, s)
                        if (s == skuname) {
                            Log.e(MAINTAG, " Product one time purchase is found and purchased")
                            if (!isconsumable) {
                                prefs.oneTimePurchase = true
                            }

                        }
                    }

                }
            }
            if (!isconsumable) {
                prefs.oneTimePurchase
            }
        }


    }




    /**
     * Covers only PURCHASED purchases of skuname. An unacknowledged non-consumable is acknowledged
     * and recorded, a consumable is consumed whatever its acknowledgement state, and an
     * already-acknowledged non-consumable is skipped.
     */
    fun acknowledgeUnacknowledgedPurchases() {
        mBillingClient?.queryPurchasesAsync(BillingClient.SkuType.INAPP) {
                billingResult, list ->

            if(list.isNotEmpty()) {
                for (purchase in list) {
                    if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                        for(s in purchase.skus){
                            Log.e(MAINTAG,s)
                            if(s == skuname) {
                                if(!isconsumable) {
                                    Log.e(MAINTAG, " Product onetimepurchase is purchased")
                                    if (!purchase.isAcknowledged) {
                                        Log.e(MAINTAG, " Product purchaseonetime is purchased but not acknowledged")
                                        val params =
                                            AcknowledgePurchaseParams.newBuilder()
                                                .setPurchaseToken(purchase.purchaseToken)
                                                .build()
                                        mBillingClient!!.acknowledgePurchase(params, this)

                                        // The flag is set as soon as acknowledgement is requested,
                                        // without waiting for onAcknowledgePurchaseResponse.
                                        applyPurchase(purchase)

                                    }
                                }else{
                                    consumePurchase(purchase)
                                }

                            }

                        }



                    }
                }
            }
        }
    }


    private fun getAvailableProducts() {
        // If the client is not ready, no details are requested and no price reaches the host.
        if (mBillingClient!!.isReady) {
            val params = SkuDetailsParams.newBuilder().setSkusList(mSkuList).setType(BillingClient.SkuType.INAPP).build()
            mBillingClient!!.querySkuDetailsAsync(params) { billingResult, skuDetailsList ->
                

                val responseCode = billingResult.responseCode
                if (responseCode == BillingClient.BillingResponseCode.OK) {

                    // The list is nullable, so a null list with an OK code throws here.
                    mSkuDetailsList = skuDetailsList!!


                    for (skudetails in skuDetailsList) {
                        val sku = skudetails.sku
                        val price = skudetails.price
                        // The price goes to the host only for the id in
                        // R.string.product_id_purchase, which is compared on its own and not
                        // against skuname.
                        if (res.getString(R.string.product_id_purchase) == sku) {

                            Log.e(MAINTAG, " The price is " + price)
                            try {
                                // Exceptions thrown by the host's callback are caught and printed,
                                // so they do not escape the billing callback.
                                getthePriceInfo.ThePurchaseInfo(sku, price)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }
        }
    }



    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        Log.e(MAINTAG, "on purchase updated called")

        // Every non-OK code, user cancellation included, and a null list both end in the error
        // toast.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {
                handlePurchase(purchase)
            }
        } else {

            Toasty.error(context!!, res.getString(R.string.inapp_purchase_problem), Toasty.LENGTH_LONG)
                    .show()
        }
    }


    private fun handlePurchase(purchase: Purchase) {
        Log.e(MAINTAG, " Handle purchase called")
        // PENDING or unspecified purchases fall through unchanged. queryPurchases can pick them up
        // once they become PURCHASED.
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            if (!isconsumable) {
                if (!purchase.isAcknowledged) {
                    val params =
                        AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
                    mBillingClient!!.acknowledgePurchase(params, this)
                }
                applyPurchase(purchase)
            }else{
                consumePurchase(purchase)
            }
        }
        purchase.purchaseState
    }


    /**
     * Only OK gives feedback. Every other code is ignored silently.
     */
    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            Toasty.error(context!!, res.getString(R.string.inapp_purchase_success), Toasty.LENGTH_LONG)
                    .show()
        }
    }


    /**
     * Sets the flag true if any of the purchase's skus equals skuname. It never sets the flag back
     * to false.
     */
    private fun applyPurchase(purchase: Purchase) {

        for(s in purchase.skus){
            Log.e(MAINTAG,s)
            if(s == skuname) {
                prefs.oneTimePurchase = true
            }

        }

         prefs.oneTimePurchase
    }

    /**
     * The result arrives in onConsumeResponse. If the client is null, nothing is sent.
     */
    fun consumePurchase(purchase : Purchase){
        val  params : ConsumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()


        if(mBillingClient != null) {
            mBillingClient!!.consumeAsync(
                params,this
            )
        }
    }

    override fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            Log.e(MAINTAG, " Purchase sucessfully consumed ")
        }
    }

    /**
     * Public entry point that reruns the acknowledge-or-consume pass over owned purchases.
     */
    fun queryPurchases() {
        acknowledgeUnacknowledgedPurchases()

    }

    /**
     * Nothing in this class reconnects the client after this call.
     */
    fun endConnection(){
        if(mBillingClient != null){
            mBillingClient!!.endConnection()
        }
    }


     /**
      * The sku is matched against the loaded details, and only the first match launches the flow
      * on the activity given at construction. The outcome comes back through onPurchasesUpdated.
      * If nothing matches, no flow starts and only the size log appears.
      */
     fun purchaseProduct(sku: String) {
         if (mSkuDetailsList.isNotEmpty()) {
             for (skuDetails in mSkuDetailsList) {
                 Log.e(MAINTAG," SKUDetailsList size is "+mSkuDetailsList.size)
                 if (sku == skuDetails.sku) {
                     Log.e(MAINTAG," SKU found")
                     val purchaseParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build()
                     mBillingClient!!.launchBillingFlow(theactivity, purchaseParams)
                     break
                 }
             }
         }else{
             Log.e(MAINTAG," Purchasebutton skudetails is empty")
         }
     }


    private fun applyUpgrades() {
    }

}
