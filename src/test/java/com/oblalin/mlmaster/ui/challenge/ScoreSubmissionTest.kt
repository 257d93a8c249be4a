/*
 * Checks what ChallengeActivity writes to the current week's leaderboard when a game ends, and how
 * its progress, success and error indicators track that write. Each test sets final stats directly
 * and calls endGame instead of playing. The server-time lookup can be made to fail by pointing the
 * sntp.host property at a host that cannot be reached, and the Firestore write by setting
 * FirebaseFirestore.unavailable. The saved property is put back after each test.
 */
package com.oblalin.mlmaster.ui.challenge

import android.view.View
import com.google.firebase.firestore.FirebaseFirestore
import com.oblalin.mlmaster.App
import com.oblalin.mlmaster.TestSupport
import com.oblalin.mlmaster.TestSupport.idleFor
import com.oblalin.mlmaster.TestSupport.scoreDoc
import com.oblalin.mlmaster.TestSupport.waitUntil
import com.oblalin.mlmaster.TestSupport.weekId
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The score goes to the week's leaderboard at game over; the indicators follow the submission. */
@RunWith(RobolectricTestRunner::class)
class ScoreSubmissionTest {
    /**
     * The configured server-time host is saved when the class is built, because tests overwrite
     * the property and restoreSntpHost puts it back.
     */
    private val sntpHost = System.getProperty("sntp.host")
    private lateinit var activity: ChallengeActivity

    @Before
    fun setUp() {
        TestSupport.reset()
        TestSupport.signInAndRegister("Ann")
        val main = TestSupport.startMain()
        main.binding.playButton.performClick()
        activity = Robolectric.buildActivity(ChallengeActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
    }

    @After
    fun restoreSntpHost() {
        System.setProperty("sntp.host", sntpHost)
    }

    /**
     * Sets the score, level and longest streak a run would end with, then ends the game at once.
     */
    private fun gameOver(score: Long) {
        activity.score.value = score
        activity.level.value = 6
        activity.longestStreak.value = 4
        activity.endGame()
    }

    /**
     * Reads the score stored for the signed-in user in the current week. It is null when nothing
     * was written.
     */
    private fun savedScore() = scoreDoc(weekId(), App.getUserId()).get().result.getLong("score")

    private fun waitVisible(view: View) = waitUntil { view.visibility == View.VISIBLE }

    @Test
    fun gameOverSubmitsTheScoreToTheWeeksLeaderboard() {
        App.setMobileLegendsId("1234", "56")
        gameOver(1500)
        val b = activity.binding

        waitVisible(b.scoreSubmissionSuccessIndicator)
        assertEquals(View.GONE, b.scoreSubmissionProgressIndicator.visibility)
        val doc = scoreDoc(weekId(), App.getUserId()).get().result
        // The player name comes from signInAndRegister("Ann"), and the two ID parts come from
        // setMobileLegendsId.
        assertEquals(listOf("Ann", "1234", "56"), listOf("playerName", "mobileLegendsId1", "mobileLegendsId2").map { doc.getString(it) })
        assertEquals(listOf(1500L, 6L, 4L, 12L), listOf("score", "level", "longestStreak", "appVersionCode").map { doc.getLong(it) })

        // The success indicator fades away
        idleFor(1500)
        assertEquals(View.GONE, b.scoreSubmissionSuccessIndicator.visibility)
    }

    @Test
    fun failedSubmissionShowsTheErrorIndicatorWhichSubmitsAgain() {
        val b = activity.binding
        // The server time cannot be fetched, so the submission fails before anything is written.
        System.setProperty("sntp.host", "sntp.invalid")
        gameOver(1500)
        idleFor(600)
        waitVisible(b.scoreSubmissionErrorIndicator)
        assertEquals(View.GONE, b.scoreSubmissionProgressIndicator.visibility)
        assertNull(savedScore())

        System.setProperty("sntp.host", sntpHost)
        // The host is put back, but Firestore is now made unavailable, so the next attempt fails
        // at the write instead of at the time lookup.
        FirebaseFirestore.unavailable = true
        b.scoreSubmissionErrorIndicator.performClick()
        // Clicking the error indicator starts a new submission at once, replacing the error with
        // the progress indicator.
        assertEquals(View.GONE, b.scoreSubmissionErrorIndicator.visibility)
        assertEquals(View.VISIBLE, b.scoreSubmissionProgressIndicator.visibility)
        waitVisible(b.scoreSubmissionErrorIndicator)
        FirebaseFirestore.unavailable = false
        assertNull(savedScore())

        // With both the time lookup and the write working, the third attempt stores 1500.
        b.scoreSubmissionErrorIndicator.performClick()
        waitVisible(b.scoreSubmissionSuccessIndicator)
        assertEquals(1500L, savedScore())
        assertEquals(View.GONE, b.scoreSubmissionErrorIndicator.visibility)
    }

    @Test
    fun zeroScoreIsNotSubmitted() {
        gameOver(0)
        idleFor(1500)
        // A submission would have had time to ask the server time and store the score by now
        Thread.sleep(200)
        TestSupport.idle()
        assertNull(savedScore())
    }
}
