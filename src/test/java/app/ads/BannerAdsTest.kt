/*
 * Robolectric tests of the ad code. The store and game-over screens each put an AdView with its
 * own unit id as the first child of their ad container. A banner that failed to load offline is
 * retried on a timer. AdManager shows its interstitial only when one is loaded and the interval
 * since the last interstitial or rewarded ad has passed. Time is advanced on the main looper
 * instead of being waited out.
 */
package app.ads

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.gms.ads.AdView
import com.oblalin.mlmaster.TestSupport
import com.oblalin.mlmaster.TestSupport.idle
import com.oblalin.mlmaster.TestSupport.idleFor
import com.oblalin.mlmaster.TestSupport.setOnline
import com.oblalin.mlmaster.ui.challenge.ChallengeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Banners on the store and game-over screens, their retry while offline, and the managed interstitial. */
@RunWith(RobolectricTestRunner::class)
class BannerAdsTest {

    @Before
    fun setUp() {
        TestSupport.reset()
        TestSupport.signInAndRegister()
    }

    /**
     * The AdView must be the container's first child; an empty container gives null, and the cast
     * then throws.
     */
    private fun banner(container: ViewGroup) = container.getChildAt(0) as AdView

    @Test
    fun storeAndGameOverScreensLoadTheirBanners() {
        val main = TestSupport.openMain().get()
        main.binding.shopButton.performClick()
        // Lets the store banner's load run on the looper before it is checked.
        idleFor(1000)
        assertEquals(View.VISIBLE, main.binding.adContainer.visibility)
        val storeBanner = banner(main.binding.adContainer)
        assertEquals("YOUR_HOME_BANNER_AD_UNIT_ID", storeBanner.adUnitId)
        assertTrue(storeBanner.isLoadedForTesting())

        main.binding.playButton.performClick()
        // The play button only starts ChallengeActivity, so the test builds that activity from the
        // intent the main screen sent.
        val challenge = Robolectric.buildActivity(ChallengeActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        idle()
        val gameOverBanner = banner(challenge.get().binding.adContainer)
        assertEquals("YOUR_GAME_OVER_BANNER_AD_UNIT_ID", gameOverBanner.adUnitId)
        // The game-over banner is already loaded once the challenge screen is set up and idle,
        // before any game is played.
        assertTrue(gameOverBanner.isLoadedForTesting())
        challenge.pause().stop().destroy()
    }

    @Test
    fun bannerThatFailedOfflineIsReloadedAfterTheDelayOnceOnline() {
        setOnline(false)
        val container = FrameLayout(RuntimeEnvironment.getApplication())
        AdManager.loadHomeBannerAdInto(container)
        idleFor(15_000)
        assertFalse(banner(container).isLoadedForTesting())
        setOnline(true)
        // The network comes back 15 s after the failed load, yet the banner is still not loaded 14
        // s later and only loads 1 s after that. The reload therefore waits for its timer and does
        // not react to the network change.
        idleFor(14_000)
        assertFalse(banner(container).isLoadedForTesting())
        idleFor(1_000)
        assertTrue(banner(container).isLoadedForTesting())
    }

    @Test
    fun managedInterstitialShowsOnlyWhenLoadedAndTwoMinutesAfterTheLastAd() {
        val main = TestSupport.openMain().get() // the splash screen loaded both ads
        fun lastAdAgo(millis: Long) {
            AdManager.lastInterstitialOrRewardedAdShowTime = System.currentTimeMillis() - millis
        }
        lastAdAgo(120_000)
        main.binding.coins20Card.performClick() // a rewarded ad for coins restarts the interval
        idle()
        AdManager.showManagedInterstitialAd()
        assertTrue(AdManager.isInterstitialAdReady())
        // 119 s is one second short of the interval, so nothing is shown. Setting it to 120 s next
        // is enough, and the shown ad is then used up, which the not-ready check detects.
        lastAdAgo(119_000)
        AdManager.showManagedInterstitialAd()
        assertTrue(AdManager.isInterstitialAdReady())
        lastAdAgo(120_000)
        AdManager.showManagedInterstitialAd()
        assertFalse(AdManager.isInterstitialAdReady())
        idle() // closed: the next one loads
        assertTrue(AdManager.isInterstitialAdReady())

        setOnline(false)
        // Offline the reload fails and no interstitial is ready. Showing is then skipped, and the
        // last-show time stays unchanged, so the interval does not restart without an ad.
        AdManager.createAndLoadInterstitialAd()
        idle()
        lastAdAgo(120_000)
        val before = AdManager.lastInterstitialOrRewardedAdShowTime
        AdManager.showManagedInterstitialAd()
        assertEquals(before, AdManager.lastInterstitialOrRewardedAdShowTime)
    }
}
