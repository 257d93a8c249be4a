package app.ads

import android.content.Context
import app.analytics.RetryTask
import com.tapjoy.TJActionRequest
import com.tapjoy.TJConnectListener
import com.tapjoy.TJEarnedCurrencyListener
import com.tapjoy.TJError
import com.tapjoy.TJGetCurrencyBalanceListener
import com.tapjoy.TJPlacement
import com.tapjoy.TJPlacementListener
import com.tapjoy.Tapjoy
import com.oblalin.mlmaster.App
import java.util.Hashtable

class RewardManager {

    companion object {

        // This method establishes a connection between the device and Tapjoy's servers for the given user.
        // Content is requested once the connection has succeeded.
        //
        // Tapjoy's log statements are not displayed in LogCat.
        fun connect(userId: String) {
            val flags = Hashtable<String, Any>()
            flags["TJC_OPTION_ENABLE_LOGGING"] = false
            flags["TJC_OPTION_USER_ID"] = userId

            // Needs initialize() to have run first; reading the unset lateinit context throws
            // UninitializedPropertyAccessException.
            Tapjoy.connect(context, "YOUR_TAPJOY_SDK_KEY", flags, ConnectListener(userId))
        }

        lateinit var context: Context

        // Stores the context used to connect to Tapjoy
        fun initialize(context: Context) {
            this.context = context
        }

        var gemStorePlacement: TJPlacement? = null
        /**
         * Shared by every gem store placement; dismissal or failed load calls
         * requestGemRewardedAd() again, which swaps in a new placement.
         */
        var gemStorePlacementListener = RewardManager.PlacementListener { this.requestGemRewardedAd() }

        // Establishes a listener instance to be used to listen to the number of virtual currencies earned.
        fun setEarnedCurrencyListener(listener: EarnedCurrencyListener) {
            earnedCurrencyListener = listener
        }

        // This method determines if a gem store rewarded ad is currently available to be presented to the user.
        fun isGemStoreRewardedAdReady(): Boolean {
            // The placement stays null until the first successful connect requests content, so
            // this is false before then.
            if (gemStorePlacement != null && gemStorePlacement!!.isContentReady)
                return true
            else
                return false
        }

        // This method determines if the connection is currently established with Tapjoy's servers.
        fun isConnected(): Boolean {
            return Tapjoy.isConnected()
        }

        var offerWallPlacement: TJPlacement? = null
        var offerWallPlacementListener = RewardManager.PlacementListener { this.requestOfferWall() }

        // This method determines if an offer wall is currently available to be presented to the user.
        fun isOfferWallReady(): Boolean {
            if (offerWallPlacement != null && offerWallPlacement!!.isContentReady)
                return true
            else
                return false
        }

        // This method presents a gem store rewarded ad, if its placement has been requested.
        fun showGemRewardedAd() {
            // Doesn't check isContentReady; callers can check isGemStoreRewardedAdReady() first.
            if (gemStorePlacement != null)
                gemStorePlacement!!.showContent()
        }

        // This method presents an offer wall, if its placement has been requested.
        fun showOfferWall() {
            if (offerWallPlacement != null)
                offerWallPlacement!!.showContent()
        }

        // This method requests the Tapjoy currency balance when connected and a listener is set.
        fun checkEarnedCurrency() {
            // The balance response is ignored, so this does nothing while no listener is set or
            // the connection is down.
            if (isConnected() && earnedCurrencyListener != null)
                Tapjoy.getCurrencyBalance(CurrencyBalanceListener())
        }

        // Requests content for the gem store placement.
        fun requestGemRewardedAd() {
            // Replaces any earlier placement, so later show and ready checks use only the latest
            // request.
            gemStorePlacement = Tapjoy.getPlacement("Store", gemStorePlacementListener)
            gemStorePlacement!!.requestContent()
        }

        // Requests content for the offer wall placement.
        fun requestOfferWall() {
            offerWallPlacement = Tapjoy.getPlacement("OfferWall", offerWallPlacementListener)
            offerWallPlacement!!.requestContent()
        }

        private var earnedCurrencyListener: EarnedCurrencyListener? = null

        // Forwards earned currency to the listener on the app's handler.
        internal object EarnedCurrencyForwarder : TJEarnedCurrencyListener {

            override fun onEarnedCurrency(currencyName: String?, amount: Int) {
                // The listener is read when the posted block runs, so a listener cleared by then
                // gets nothing. Currency names other than "Coins" and "Gems", and null, are
                // dropped.
                App.getHandler().post {
                    when (currencyName) {
                        "Coins" -> earnedCurrencyListener?.onEarnedCoins(amount)
                        "Gems" -> earnedCurrencyListener?.onEarnedGems(amount)
                    }
                }
            }

        }

        internal object ConnectRetryCondition : Function0<Boolean> {
            override fun invoke(): Boolean {
                return App.isNetworkConnected()
            }
        }

        // Sets a Tapjoy virtual currency listener to receive Tapjoy's callback responses.
        internal fun setupInternalEarnedCurrencyListener() {
            Tapjoy.setEarnedCurrencyListener(EarnedCurrencyForwarder)
        }

        // Receives the Tapjoy currency balance response requested in checkEarnedCurrency(); the response is ignored.
        internal class CurrencyBalanceListener : TJGetCurrencyBalanceListener {

            override fun onGetCurrencyBalanceResponse(currencyName: String?, balance: Int) {

            }

            override fun onGetCurrencyBalanceResponseFailure(error: String?) {

            }
        }

        internal class ConnectListener(private val userId: String) : TJConnectListener {

            /**
             * Content is requested only here, so nothing is loaded for display until a connect
             * succeeds.
             */
            override fun onConnectSuccess() {
                // Once the connection has succeeded, request content
                requestGemRewardedAd()
                requestOfferWall()
                // The earned-currency forwarder is registered only after a successful connect.
                setupInternalEarnedCurrencyListener()
            }

            override fun onConnectFailure() {
                // Keep trying to connect
                RetryTask(15 * 1000) {
                    connect(userId)
                }.withExecuteCondition(ConnectRetryCondition).start()
            }
        }
    }

    // Listens for a TJ placement and requests its content again when it is dismissed or fails to load.
    class PlacementListener(val requestContentCallback: () -> Unit) : TJPlacementListener {

        override fun onRequestSuccess(placement: TJPlacement?) {

        }

        /**
         * Requests fresh content after each dismissal so the next showing has a placement to load.
         */
        override fun onContentDismiss(placement: TJPlacement?) {
            requestContentCallback()
        }

        override fun onClick(placement: TJPlacement?) {

        }

        override fun onContentReady(placement: TJPlacement?) {

        }

        private object RequestRetryCondition : Function0<Boolean> {
            override fun invoke(): Boolean {
                return App.isNetworkConnected()
            }
        }

        override fun onPurchaseRequest(placement: TJPlacement?, request: TJActionRequest?, productId: String?) {

        }

        /**
         * A retried request goes through the same callback, so it replaces the stored placement
         * for this listener's kind.
         */
        override fun onRequestFailure(placement: TJPlacement?, error: TJError?) {
            // Attempt to request content again
            RetryTask(15 * 1000) {
                requestContentCallback()
            }.withExecuteCondition(RequestRetryCondition).start()
        }

        override fun onContentShow(placement: TJPlacement?) {

        }

        override fun onRewardRequest(placement: TJPlacement?, request: TJActionRequest?, currencyId: String?, amount: Int) {

        }

    }

    /**
     * Receives amounts from EarnedCurrencyForwarder, one method per known currency name.
     */
    abstract class EarnedCurrencyListener {

        abstract fun onEarnedCoins(amount: Int)

        abstract fun onEarnedGems(amount: Int)

    }
}
