// Stand-in for InterstitialAdLoadCallback of Google Mobile Ads (play-services-ads, not served by
// any registry here). Told when an interstitial ad has loaded or failed to load.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {

    public abstract void onAdLoaded(InterstitialAd interstitialAd);

    public abstract void onAdFailedToLoad(LoadAdError loadAdError);
}
