/*
 * Robolectric tests of what reaches Firebase Analytics and Crashlytics. The main screen tags both
 * with the app's user id and logs the store events. AnalyticsLogger.logGameOver sends exact
 * parameter keys whatever the default locale is.
 */
package app.analytics

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.oblalin.mlmaster.App
import com.oblalin.mlmaster.TestSupport
import com.oblalin.mlmaster.TestSupport.idleFor
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class AnalyticsLoggerTest {

    @Before
    fun setUp() {
        TestSupport.reset()
        // reset does not touch the recorded analytics events, so they are cleared here; takeLast
        // and last then see only this test's events.
        FirebaseAnalytics.events.clear()
    }

    @Test
    fun mainScreenSetsTheUserIdAndLogsStoreEvents() {
        TestSupport.signInAndRegister()
        val main = TestSupport.openMain().get()
        assertEquals(App.getUserId(), FirebaseAnalytics.userId)
        assertEquals(App.getUserId(), FirebaseCrashlytics.userId)

        main.binding.shopButton.performClick()
        main.binding.coins100Card.performClick()
        idleFor(1000)
        val events = FirebaseAnalytics.events.takeLast(2)
        assertEquals(listOf("view_store", "convert_gems_to_coins"), events.map { it.first })
        // Converting on the 100-coin card costs 50 gems.
        assertEquals(50L, events[1].second.getLong("gems_converted"))
    }

    @Test
    fun gameOverIsSentWithLowerCasedKeysOnAnyDeviceLocale() {
        val locale = Locale.getDefault()
        // Turkish lower-cases "I" to a dotless i, so keys built with locale-dependent lower-casing
        // would not match. The default locale is process-wide, which is why the finally restores
        // it.
        Locale.setDefault(Locale("tr"))
        try {
            AnalyticsLogger.logGameOver(1200, 7, 5, 30)
        } finally {
            Locale.setDefault(locale)
        }
        val event = FirebaseAnalytics.events.last()
        assertEquals("game_over", event.first)
        val params = event.second
        val keys = listOf("score", "level", "longest_streak", "coins_earned")
        assertEquals(keys.toSet(), params.keySet())
        assertEquals(listOf(1200L, 7L, 5L, 30L), keys.map { params.getLong(it) })
    }
}
