/*
 * Loads and shows one interstitial ad, only for users whose Prefs say they have not purchased.
 * prepareinterstitial builds the ad with its unit ID and a listener, then starts the first load.
 * showInterstitial displays it once loaded, and closing it loads the next one. Call
 * prepareinterstitial first, since loading dereferences mInterstitial with !!.
 */
package com.brararix.sudokupro.adbmobstuff

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.LoadAdError
import com.brararix.sudokupro.R
import com.brararix.sudokupro.constants.FileDirectories
import com.brararix.sudokupro.utilskotlin.Prefs

class InterstitAds(private val _context: Context) {

    /**
     * Stays null for purchasers or before preparation, so showInterstitial then does nothing.
     */
    private var mInterstitial: InterstitialAd? = null
    private val prefs = Prefs(_context)

    fun prepareinterstitial() {
if(!prefs.isPurchased()) {
    mInterstitial = InterstitialAd(_context)
    // set the ad unit ID
    mInterstitial!!.adUnitId = _context.getResources().getString(R.string.interstitial_ad_unit_id)


    mInterstitial!!.adListener = object : AdListener() {

        override fun onAdClosed() {


            // Reloading right after a close keeps an ad ready for the next show.
            requestNewInterstitial()
        }

        override fun onAdFailedToLoad(loadAdError: LoadAdError?) {

            // Only logs; no retry follows, so nothing shows until prepareinterstitial runs again.
            super.onAdFailedToLoad(loadAdError)

            Log.e(FileDirectories.APPTAG, " Interstid ad failed to load")

        }
    }

    requestNewInterstitial()
}

    }

    fun showInterstitial() {
        if(!prefs.isPurchased()) {
            if (mInterstitial != null)
                // An unloaded ad is skipped, not queued.
                if (mInterstitial!!.isLoaded) {
                    mInterstitial!!.show()
                }
        }
    }

    private fun requestNewInterstitial() {
if(!prefs.isPurchased()) {
    // non-personalized ads unless the user opted in
    if (FileDirectories.showPersonalizedAds == false) {
        val extras = Bundle()
        extras.putString("npa", "1")
        val adRequest = AdRequest.Builder()
            .addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
            .build()
        mInterstitial!!.loadAd(adRequest)
    } else {
        val adRequest = AdRequest.Builder()
            .build()
        mInterstitial!!.loadAd(adRequest)

    }
}
    }

}
