// Stand-in for AdMob's reward of a rewarded ad (the ads SDK is not served here).
package com.google.android.gms.ads.rewarded;

/** The reward for watching an ad to its end; the project's code sets the amount itself. */
public final class RewardItem {

    /**
     * Lacks getAmount and getType.
     */
    RewardItem() {
    }
}
