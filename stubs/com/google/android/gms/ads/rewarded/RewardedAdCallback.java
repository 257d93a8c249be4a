// Stand-in for AdMob's rewarded-ad show callback (the ads SDK is not served here).
package com.google.android.gms.ads.rewarded;

/**
 * Lacks onRewardedAdFailedToShow.
 */
public abstract class RewardedAdCallback {

    public void onRewardedAdOpened() {
    }

    public abstract void onUserEarnedReward(RewardItem reward);

    public void onRewardedAdClosed() {
    }
}
