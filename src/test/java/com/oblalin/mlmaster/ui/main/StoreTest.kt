/*
 * Checks the main screen's store under Robolectric for a freshly registered user, whose record
 * starts at 2000 coins and 1000 gems, as the first trade's 2100 and 950 show. The gem cards trade
 * gems for coins and must update both the record and the balance views on the store and the main
 * screen. Too few gems or no connection must leave the record as it was. The 20-coin card pays out
 * through AdManager's rewarded ad.
 */
package com.oblalin.mlmaster.ui.main

import android.view.View
import app.ads.AdManager
import com.oblalin.mlmaster.TestSupport
import com.oblalin.mlmaster.TestSupport.idle
import com.oblalin.mlmaster.TestSupport.idleFor
import com.oblalin.mlmaster.TestSupport.latestToast
import com.oblalin.mlmaster.TestSupport.userRecord
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The store of the main screen: converting gems to coins, and the rewarded ad for 20 coins. */
@RunWith(RobolectricTestRunner::class)
class StoreTest {

    @Before
    fun setUp() {
        TestSupport.reset()
        TestSupport.signInAndRegister()
    }

    @Test
    fun storeConvertsGemsToCoinsAndCloses() {
        val b = TestSupport.openMain().get().binding
        b.shopButton.performClick()
        idleFor(1000)
        assertEquals(View.VISIBLE, b.store.visibility)
        assertEquals(View.VISIBLE, b.adContainer.visibility)

        // coins100Card trades 50 gems for 100 coins: 2000 + 100 = 2100 coins and 1000 - 50 = 950
        // gems.
        b.coins100Card.performClick()
        idleFor(1000)
        assertEquals(2100L, userRecord().getLong("coins"))
        assertEquals(950L, userRecord().getLong("gems"))
        assertEquals("2100", b.coinsBalanceTextView.text.toString())
        assertEquals("950", b.gemsBalanceTextView.text.toString())

        // coins1000Card trades 250 gems for 500 coins: from 2100 and 950 to 2600 coins and 700
        // gems.
        b.coins1000Card.performClick()
        idleFor(1000)
        assertEquals(2600L, userRecord().getLong("coins"))
        assertEquals(700L, userRecord().getLong("gems"))
        assertEquals("2600", b.coinsTextView.text.toString())
        assertEquals("700", b.gemsTextView.text.toString())

        b.closeStore.performClick()
        idleFor(1000)
        assertEquals(View.GONE, b.store.visibility)
        assertEquals(View.GONE, b.adContainer.visibility)
    }

    @Test
    fun tooFewGemsWobbleAndOfflineAsksForInternet() {
        val b = TestSupport.openMain().get().binding
        // Four trades of 250 gems use up all 1000 gems and add 4 × 500 = 2000 coins, giving the
        // 4000 checked below.
        repeat(4) { b.coins1000Card.performClick(); idle() }
        b.coins100Card.performClick() // no gems left: the balance only wobbles
        idleFor(1000)
        assertEquals(View.GONE, b.loadingIndicator.visibility)
        assertEquals(0L, userRecord().getLong("gems"))
        assertEquals(4000L, userRecord().getLong("coins"))

        // Offline, the tap must stop at the connection check with a toast, and the gems stay at 0.
        TestSupport.setOnline(false)
        b.coins100Card.performClick()
        idle()
        assertEquals("Please check your internet connection.", latestToast())
        assertEquals(0L, userRecord().getLong("gems"))
    }

    @Test
    fun rewardedAdAddsTwentyCoinsAndLoadsTheNext() {
        val b = TestSupport.openMain().get().binding
        // A rewarded ad is already loaded when the main screen opens.
        assertTrue(AdManager.isRewardedAdReady())
        b.coins20Card.performClick()
        idleFor(1000)
        // The reward adds 20 to the starting 2000 coins.
        assertEquals(2020L, userRecord().getLong("coins"))
        assertEquals("2020", b.coinsTextView.text.toString())
        assertTrue(AdManager.isRewardedAdReady())

        // Two taps with no idle between them, so the next ad cannot have loaded for the second
        // one.
        b.coins20Card.performClick()
        b.coins20Card.performClick() // the first tap used the ad; the next one is not loaded yet
        assertEquals("No ad is ready yet. Please try again in a moment.", latestToast())
    }
}
