/*
 * Loads, shows and reloads interstitial, rewarded and banner ads through one shared companion
 * object. initialize must store the context before createAndLoadInterstitialAd or
 * createAndLoadRewardedAd build their ads, and those must run before any show or ready check reads
 * the lateinit fields. Otherwise Kotlin throws UninitializedPropertyAccessException. Each listener
 * holds a reload function: closing an ad reloads it, and a failed load schedules the same reload
 * through RetryTask after 15000 ms while the network is connected. Showing an interstitial or
 * rewarded ad records a shared time that showManagedInterstitialAd uses to space out
 * interstitials.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.view.ViewGroup

import app.analytics.RetryTask

import com.oblalin.mlmaster.App

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdCallback
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

class AdManager {
    /**
     * Used by the interstitial and by each banner, so a closed or failed ad is replaced by calling
     * the wrapped reload function.
     */
    class ReloadingAdListener(val loadAdCallback:() -> Unit) : AdListener(){
        override fun onAdClosed() {
            super.onAdClosed()
            // The next interstitial starts loading as soon as the current one closes.
            loadAdCallback()
        }
        override fun onAdFailedToLoad(errCode:Int){
            super.onAdFailedToLoad(errCode)
            // Retry loading after a delay, only while the network is connected
            RetryTask(15000){
                loadAdCallback()
            }.withExecuteCondition { App.isNetworkConnected() }.start()
        }
    }
    /**
     * Only failure is handled here; a successful load needs no action.
     */
    class ReloadingRewardedAdCallback(val loadAdCallback:() -> Unit) : RewardedAdLoadCallback(){
        override fun onRewardedAdFailedToLoad(errCode:Int) {
            super.onRewardedAdFailedToLoad(errCode)
            // Retry loading after a delay, only while the network is connected
            RetryTask(15000){
                loadAdCallback()
            }.withExecuteCondition { App.isNetworkConnected() }.start()
        }
    }
    companion object {
        lateinit var context:Context
        lateinit var rewardedAd:RewardedAd
        lateinit var interstitialAd:InterstitialAd
        /**
         * One callback is shared by every rewarded load, and its retry calls
         * createAndLoadRewardedAd, so each retry builds a new RewardedAd.
         */
        var rewardedAdCallback = ReloadingRewardedAdCallback(::createAndLoadRewardedAd)
        /**
         * Set when the companion is initialised, so the first managed interstitial also waits a
         * full interval from then.
         */
        var lastInterstitialOrRewardedAdShowTime = System.currentTimeMillis()
        /**
         * 2 * 60 * 1000 = 120000 ms.
         */
        var managedInterstitialInterval = 2 * 60 * 1000 //minutes in milliseconds.
        var adListener = ReloadingAdListener(::createAndLoadInterstitialAd)
        fun initialize(context:Context){
            this.context = context
        }
        fun createAndLoadInterstitialAd(){
            // Each load replaces the field with a new instance; the shared adListener carries the
            // reload behaviour over to it.
            interstitialAd = InterstitialAd(context)
            interstitialAd.adUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID"
            interstitialAd.adListener = adListener
            val request = AdRequest.Builder().addKeyword("Games").addKeyword("Mobile Legends").build()
            interstitialAd.loadAd(request)
        }
        fun createAndLoadRewardedAd(){
            rewardedAd = RewardedAd(context, "YOUR_REWARDED_AD_UNIT_ID")
            val request = AdRequest.Builder().addKeyword("Games").addKeyword("Mobile Legends").build()
            rewardedAd.loadAd(request, rewardedAdCallback)
        }
        private fun loadBannerAdInto(adContainer:ViewGroup, adUnitId:String){
            val request = AdRequest.Builder().addKeyword("Games").addKeyword("Mobile Legends").build()
            val adView = AdView(adContainer.context)
            adView.adSize = AdSize.SMART_BANNER
            adView.adUnitId = adUnitId
            // Each banner gets its own listener that captures this adView and request, so a failed
            // banner retries only itself.
            adView.adListener = ReloadingAdListener{adView.loadAd(request)}
            adContainer.addView(adView)
            adView.loadAd(request)
        }
        fun loadHomeBannerAdInto(adContainer:ViewGroup) = loadBannerAdInto(adContainer, "YOUR_HOME_BANNER_AD_UNIT_ID")
        fun loadGameOverBannerAdInto(adContainer:ViewGroup) = loadBannerAdInto(adContainer, "YOUR_GAME_OVER_BANNER_AD_UNIT_ID")
        fun showRewardedAd(activity:Activity, callback:RewardedAdCallback){
            rewardedAd.show(activity, callback)
            // Rewarded shows count toward the interstitial spacing too.
            lastInterstitialOrRewardedAdShowTime = System.currentTimeMillis()
        }
        fun showInterstitialAd(){
            interstitialAd.show()
            lastInterstitialOrRewardedAdShowTime = System.currentTimeMillis()
        }
        fun showManagedInterstitialAd(){
            // With the last show at t = 0, a call at 90000 ms is skipped because 90000 < 120000,
            // while a call at 130000 ms shows the ad. An ad that is not yet loaded is skipped
            // without waiting.
            if(isInterstitialAdReady() && (System.currentTimeMillis() - lastInterstitialOrRewardedAdShowTime) >= managedInterstitialInterval)
                showInterstitialAd()
        }
        fun isInterstitialAdReady() = interstitialAd.isLoaded
        fun isRewardedAdReady() = rewardedAd.isLoaded
    }
}
