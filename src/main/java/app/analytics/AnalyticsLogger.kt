/*
 * Sends the app's gameplay, store and navigation events to Firebase Analytics and links users to
 * Crashlytics reports, all through static calls on the companion object. initialize() must run
 * first: every log method and setUserId go through the shared firebaseAnalytics field, which has
 * no value until then. Event names and parameter keys come from the two enums, whose lower-case
 * text is the string actually sent. Events with details pack them into a Bundle, and the others
 * send no parameters.
 */
package app.analytics

import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase

import java.util.Locale

class AnalyticsLogger {
    companion object {
        /**
         * Shared by every method below. If it is read before initialize() assigns it, Kotlin
         * throws UninitializedPropertyAccessException.
         */
        private lateinit var firebaseAnalytics: FirebaseAnalytics

        /**
         * Turns on both Analytics and Crashlytics collection. Calling it again only reassigns the
         * same Firebase.analytics instance.
         */
        fun initialize() {
            firebaseAnalytics = Firebase.analytics
            firebaseAnalytics.setAnalyticsCollectionEnabled(true)
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
        }

        // Start Analytics Methods

        enum class ParamKey {
            SCORE, LEVEL, LONGEST_STREAK,
            COINS_EARNED, POWER_UP,
            GEMS_CONVERTED;

            /**
             * Locale.ROOT keeps the key the same on every device: LONGEST_STREAK becomes
             * "longest_streak", even under a locale with special casing rules for 'I'.
             */
            override fun toString(): String {
                return name.toLowerCase(Locale.ROOT)
            }
        }

        enum class EventName {
            START_GAME, GAME_OVER, DOUBLE_COINS, BUY_POWER_UP,
            RETRY_GAME, VIEW_LEADERBOARD, VIEW_PROFILE,
            UPDATE_PROFILE, VIEW_FACEBOOK_PAGE,
            VIEW_STORE, CONVERT_GEMS_TO_COINS,
            WATCH_AD_FOR_COINS, VIEW_OFFER_WALL, LOGOUT;

            override fun toString(): String {
                return name.toLowerCase(Locale.ROOT)
            }
        }

        /**
         * The three power-up purchases all log BUY_POWER_UP and differ only in the display name
         * stored under the "power_up" parameter. The Gem of Protection and Orb of Clarity methods
         * below work the same way.
         */
        fun logBuyCrystalOfTime() {
            val bundle = Bundle()
            bundle.putString(ParamKey.POWER_UP.toString(), "Crystal of Time")
            firebaseAnalytics.logEvent(EventName.BUY_POWER_UP.toString(), bundle)
        }

        fun logConvertGemsToCoins(gems: Long) {
            val bundle = Bundle()
            bundle.putLong(ParamKey.GEMS_CONVERTED.toString(), gems)
            firebaseAnalytics.logEvent(EventName.CONVERT_GEMS_TO_COINS.toString(), bundle)
        }

        fun logDoubleCoins(coins: Long) {
            val bundle = Bundle()
            bundle.putLong(ParamKey.COINS_EARNED.toString(), coins)
            firebaseAnalytics.logEvent(EventName.DOUBLE_COINS.toString(), bundle)
        }

        /**
         * Sends the four values as Long parameters on one "game_over" event, so all four arrive
         * together.
         */
        fun logGameOver(score: Long, level: Long, streak: Long, coinsEarned: Long) {
            val bundle = Bundle()
            bundle.putLong(ParamKey.SCORE.toString(), score)
            bundle.putLong(ParamKey.LEVEL.toString(), level)
            bundle.putLong(ParamKey.LONGEST_STREAK.toString(), streak)
            bundle.putLong(ParamKey.COINS_EARNED.toString(), coinsEarned)
            firebaseAnalytics.logEvent(EventName.GAME_OVER.toString(), bundle)
        }

        /**
         * Passing null sends the event with no parameters, as do the other single-line log
         * methods.
         */
        fun logStartGame() {
            firebaseAnalytics.logEvent(EventName.START_GAME.toString(), null)
        }

        fun logRetryGame() {
            firebaseAnalytics.logEvent(EventName.RETRY_GAME.toString(), null)
        }

        fun logViewLeaderboard() {
            firebaseAnalytics.logEvent(EventName.VIEW_LEADERBOARD.toString(), null)
        }

        fun logViewProfile() {
            firebaseAnalytics.logEvent(EventName.VIEW_PROFILE.toString(), null)
        }

        fun logUpdateProfile() {
            firebaseAnalytics.logEvent(EventName.UPDATE_PROFILE.toString(), null)
        }

        fun logViewFacebookPage() {
            firebaseAnalytics.logEvent(EventName.VIEW_FACEBOOK_PAGE.toString(), null)
        }

        fun logViewStore() {
            firebaseAnalytics.logEvent(EventName.VIEW_STORE.toString(), null)
        }

        fun logWatchAdForCoins() {
            firebaseAnalytics.logEvent(EventName.WATCH_AD_FOR_COINS.toString(), null)
        }

        fun logViewOfferWall() {
            firebaseAnalytics.logEvent(EventName.VIEW_OFFER_WALL.toString(), null)
        }

        fun logLogOut() {
            firebaseAnalytics.logEvent(EventName.LOGOUT.toString(), null)
        }

        fun logBuyGemOfProtection() {
            val bundle = Bundle()
            bundle.putString(ParamKey.POWER_UP.toString(), "Gem of Protection")
            firebaseAnalytics.logEvent(EventName.BUY_POWER_UP.toString(), bundle)
        }

        fun logBuyOrbOfClarity() {
            val bundle = Bundle()
            bundle.putString(ParamKey.POWER_UP.toString(), "Orb of Clarity")
            firebaseAnalytics.logEvent(EventName.BUY_POWER_UP.toString(), bundle)
        }

        /**
         * Uses the same id for Analytics and Crashlytics, so one user's events and crash reports
         * can be matched.
         */
        fun setUserId(uid: String) {
            firebaseAnalytics.setUserId(uid)
            FirebaseCrashlytics.getInstance().setUserId(uid)
        }
    }
}
