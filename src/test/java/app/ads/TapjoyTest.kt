/*
 * Robolectric tests of RewardManager on the main screen. Opening the screen connects Tapjoy under
 * the app's user id and requests the gem store and offer wall placements. A connect that failed
 * offline is retried every 15 s. Currency that Tapjoy credits is added to the user record when the
 * screen resumes.
 */
package app.ads

import com.oblalin.mlmaster.App
import com.oblalin.mlmaster.TestSupport
import com.oblalin.mlmaster.TestSupport.idle
import com.oblalin.mlmaster.TestSupport.idleFor
import com.oblalin.mlmaster.TestSupport.latestToast
import com.oblalin.mlmaster.TestSupport.userRecord
import com.tapjoy.Tapjoy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Tapjoy on the main screen (RewardManager): connecting, the gem store and offer wall, earned currency. */
@RunWith(RobolectricTestRunner::class)
class TapjoyTest {

    @Before
    fun setUp() {
        TestSupport.reset()
        TestSupport.signInAndRegister()
    }

    @Test
    fun connectedCardsShowTheirPlacements() {
        val b = TestSupport.openMain().get().binding
        assertTrue(RewardManager.isConnected())
        assertEquals(App.getUserId(), Tapjoy.userIdForTesting())
        val store = RewardManager.gemStorePlacement
        val offers = RewardManager.offerWallPlacement
        assertTrue(RewardManager.isGemStoreRewardedAdReady())
        assertTrue(RewardManager.isOfferWallReady())

        b.randomGemsCard.performClick()
        b.offerWallCard.performClick()
        // These checks read the references taken before the clicks, because RewardManager later
        // replaces its fields with new placements.
        assertFalse(store!!.isContentReady) // shown, so used up
        assertFalse(offers!!.isContentReady)
        idle()
        // each dismissal requests the next placement
        assertNotSame(store, RewardManager.gemStorePlacement)
        assertNotSame(offers, RewardManager.offerWallPlacement)
        assertTrue(RewardManager.isGemStoreRewardedAdReady())
        // Toasts appear when a card is clicked while nothing is ready, as the offline test shows;
        // here none was shown.
        assertNull(latestToast())
    }

    @Test
    fun offlineConnectIsRetriedEvery15sUntilTheNetworkIsBack() {
        TestSupport.setOnline(false)
        val b = TestSupport.openMain().get().binding
        idleFor(15_000)
        assertFalse(RewardManager.isConnected())

        TestSupport.setOnline(true)
        // Being back online does not connect at once, so the cards still have nothing to show and
        // show a toast instead.
        b.randomGemsCard.performClick()
        assertEquals("No ad is ready yet. Please try again in a moment.", latestToast())
        b.offerWallCard.performClick()
        assertEquals("No offers are ready yet. Please try again in a moment.", latestToast())
        // The next 15 s retry, 30 s of looper time after the screen opened, connects and loads
        // both placements.
        idleFor(15_000)
        assertTrue(RewardManager.isConnected())
        assertTrue(RewardManager.isGemStoreRewardedAdReady())
        assertTrue(RewardManager.isOfferWallReady())
    }

    @Test
    fun currencyEarnedIsAddedWhenTheScreenResumes() {
        val main = TestSupport.openMain()
        Tapjoy.creditForTesting("Coins", 30)
        // Earned currency is collected on resume, so each credit needs its own pause and resume.
        // The second of looper time lets the update and the toast happen.
        main.pause().resume()
        idleFor(1000)
        Tapjoy.creditForTesting("Gems", 5)
        main.pause().resume()
        idleFor(1000)
        // A new record starts at 2000 coins and 1000 gems, so 30 coins give 2030 and 5 gems give
        // 1005.
        assertEquals(2030L, userRecord().getLong("coins"))
        assertEquals(1005L, userRecord().getLong("gems"))
        assertEquals("2030", main.get().binding.coinsTextView.text.toString())
        assertEquals("1005", main.get().binding.gemsTextView.text.toString())
        assertTrue(ShadowToast.showedToast("You earned 30 coins!"))
        assertTrue(ShadowToast.showedToast("You earned 5 gems!"))
    }
}
