// Stand-in for OnUserEarnedRewardListener of Google Mobile Ads (play-services-ads, not served by
// any registry here). Told when the user of a rewarded ad has earned the reward.
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {

    void onUserEarnedReward(RewardItem rewardItem);
}
