// Stand-in for RewardItem of Google Mobile Ads (play-services-ads, not served by any registry here).
// The reward handed to OnUserEarnedRewardListener; the code reads nothing from it.
package com.google.android.gms.ads.rewarded;

public class RewardItem {
}
