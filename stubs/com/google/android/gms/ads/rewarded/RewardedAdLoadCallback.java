// Stand-in for RewardedAdLoadCallback of Google Mobile Ads (play-services-ads, not served by any
// registry here). Told when a rewarded ad has loaded or failed to load.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.LoadAdError;

public abstract class RewardedAdLoadCallback {

    public abstract void onAdLoaded(RewardedAd rewardedAd);

    public abstract void onAdFailedToLoad(LoadAdError loadAdError);
}
