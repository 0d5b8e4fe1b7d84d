/*
 * Loads and shows a Google Mobile Ads interstitial for one activity, and skips every step once
 * Prefs reports a purchase. Construction starts the first load. A successful load stores the ad
 * and attaches a full-screen callback. That callback clears the reference once the ad shows, and
 * requests a new ad after the ad is dismissed or fails to show. The ad held in mInterstitialAd is
 * the only shared state, and showInterstitial does nothing until a load has finished.
 */
package com.brararix.sudokupro.adbmobstuff

import android.app.Activity
import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.brararix.sudokupro.R
import com.brararix.sudokupro.constants.FileDirectories
import com.brararix.sudokupro.utilskotlin.Prefs

class InterstitAdvertising(private val _activity: Activity) {
    private var mActivity: Activity
    /**
     * Null until a load succeeds, and set back to null after the ad shows or fails to show.
     */
    private var mInterstitialAd: InterstitialAd? = null
    private val prefs: Prefs = Prefs(_activity)

    init {
        mActivity = _activity
        requestNewInterstitial()
    }

    fun loadCallback() {
        if (prefs.isPurchased) return
        if (mInterstitialAd != null) {
            mInterstitialAd!!.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    Log.e(FileDirectories.MAINTAG, "Ad dismissed closed?")
                    // The reference is already null here, because onAdShowedFullScreenContent
                    // cleared it.
                    requestNewInterstitial()
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    Log.e(FileDirectories.MAINTAG, "Ad failed to show.")
                    mInterstitialAd = null
                    requestNewInterstitial()
                }

                override fun onAdShowedFullScreenContent() {
                    // Set the ad reference to null so you don't show the ad a second time.
                    Log.e(FileDirectories.MAINTAG, "Ad showed fullscreen content.")
                    mInterstitialAd = null
                }
            }
        }
    }

    fun showInterstitial() {
        //prevent from showing ad after purchased
        if (prefs.isPurchased) return
        if (mInterstitialAd != null) {
            mInterstitialAd!!.show(mActivity)
        }
    }

    private fun requestNewInterstitial() {
        //prevent from loading ads after purchased
        if (prefs.isPurchased) return
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(
                mActivity, mActivity.resources.getString(R.string.interstitial_ad_unit_id), adRequest, object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                mInterstitialAd = interstitialAd
                // Must run after the field is set, because loadCallback only attaches the callback
                // to a non-null ad.
                loadCallback()
                Log.e(FileDirectories.MAINTAG, "onAdLoaded")
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                Log.e(FileDirectories.MAINTAG, loadAdError.message)
                // A failed load is not retried here, so no ad is available until another request
                // runs.
                mInterstitialAd = null
            }
        })
    }
}
