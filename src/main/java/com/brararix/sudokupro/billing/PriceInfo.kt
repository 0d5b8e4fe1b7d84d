/*
 * Callbacks that receive product details, and a product id with its price.
 */
package com.brararix.sudokupro.billing

import com.android.billingclient.api.SkuDetails

interface PriceInfo {
    fun theSKUList(skulist: List<SkuDetails>)
    fun ThePurchaseInfo(sku: String, price: String)
}
