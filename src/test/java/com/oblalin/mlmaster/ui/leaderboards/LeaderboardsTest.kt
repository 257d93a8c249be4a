/*
 * Opens LeaderboardsActivity with scores seeded into Firestore under week IDs from TestSupport,
 * and checks the shown date range, the ranked rows, the highlighted own row, the user's own score
 * and the arrows between weeks. Loading is finished when the loading indicator is GONE, which
 * every check waits for. A failed server-time lookup, made with an unreachable sntp.host, or an
 * unavailable Firestore shows the error text with a refresh button. The interstitial check watches
 * AdManager's last-shown time.
 */
package com.oblalin.mlmaster.ui.leaderboards

import android.view.View
import android.widget.TextView
import app.ads.AdManager
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import com.oblalin.mlmaster.App
import com.oblalin.mlmaster.R
import com.oblalin.mlmaster.TestSupport
import com.oblalin.mlmaster.TestSupport.scoreDoc
import com.oblalin.mlmaster.TestSupport.waitUntil
import com.oblalin.mlmaster.TestSupport.weekId
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/** The weekly leaderboards: the week's date range, its top scores and the user's own score. */
@RunWith(RobolectricTestRunner::class)
class LeaderboardsTest {
    /**
     * Saved when the class is built so restoreSntpHost can undo the unreachable host set in the
     * error test.
     */
    private val sntpHost = System.getProperty("sntp.host")

    @Before
    fun setUp() {
        TestSupport.reset()
        TestSupport.signInAndRegister()
    }

    @After
    fun restoreSntpHost() {
        System.setProperty("sntp.host", sntpHost)
    }

    private fun putScore(week: String, uid: String, score: Long) {
        // The merge writes only these three fields. The uid doubles as the player name.
        scoreDoc(week, uid).set(mapOf("uid" to uid, "playerName" to uid, "score" to score), SetOptions.merge())
    }

    /** The app's own way in: splash, main screen, leaderboard button. */
    private fun openFromMain(): ActivityController<LeaderboardsActivity> {
        val main = TestSupport.startMain()
        main.binding.viewLeaderboardsButton.performClick()
        return Robolectric.buildActivity(LeaderboardsActivity::class.java, shadowOf(main).nextStartedActivity).setup()
            .also { waitLoaded(it.get()) }
    }

    /**
     * The loading indicator going GONE marks the end of a load, whether it succeeded or failed.
     */
    private fun waitLoaded(activity: LeaderboardsActivity) =
        waitUntil { activity.binding.loadingIndicator.visibility == View.GONE }

    /**
     * Reads the given text view from every child row the RecyclerView currently has attached.
     */
    private fun rows(activity: LeaderboardsActivity, id: Int) = (0 until activity.binding.scoresRecyclerView.childCount)
        .map { activity.binding.scoresRecyclerView.getChildAt(it).findViewById<TextView>(id).text.toString() }

    /**
     * weekId gives a date LocalDate can parse that stands for the week's Monday. Adding six days
     * gives the Sunday that closes the range, with both ends written as two-digit day, English
     * short month name and year.
     */
    private fun range(weeksBack: Long): String {
        val monday = LocalDate.parse(weekId(weeksBack))
        val format = DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH)
        return "${monday.format(format)} to ${monday.plusDays(6).format(format)}"
    }

    @Test
    fun mainScreenOpensTheWeeksScoresAndArrowsMoveBetweenWeeks() {
        val uid = App.getUserId()
        putScore(weekId(), "u1", 300)
        putScore(weekId(), uid, 500)
        putScore(weekId(), "u2", 900)
        val activity = openFromMain().get()
        val b = activity.binding

        assertEquals(range(0), b.leaderboardDateRange.text.toString())
        // From the current week the next arrow is hidden. Going back one week shows next and hides
        // previous, so only one past week can be reached.
        assertEquals(View.INVISIBLE, b.nextDateRangeButton.visibility)
        assertEquals(View.VISIBLE, b.previousDateRangeButton.visibility)
        assertEquals(listOf("#1", "#2", "#3"), rows(activity, R.id.rankTextView))
        assertEquals(listOf("900 pts", "500 pts", "300 pts"), rows(activity, R.id.scoreTextView))
        // Only the middle row, the signed-in user's score of 500, is marked selected.
        assertEquals(listOf(false, true, false), (0..2).map { b.scoresRecyclerView.getChildAt(it).isSelected })
        assertEquals("500", b.userLeaderboardScoreTextView.text.toString())

        // The previous week has no scores, so the user's own score there is 0
        b.previousDateRangeButton.performClick()
        waitLoaded(activity)
        assertEquals(range(1), b.leaderboardDateRange.text.toString())
        assertEquals(View.INVISIBLE, b.previousDateRangeButton.visibility)
        assertEquals(View.VISIBLE, b.nextDateRangeButton.visibility)
        assertEquals(activity.getString(R.string.message_no_scores), b.fetchResultTextView.text.toString())
        assertEquals(View.GONE, b.refreshButton.visibility)
        assertEquals("0", b.userLeaderboardScoreTextView.text.toString())

        b.nextDateRangeButton.performClick()
        waitLoaded(activity)
        assertEquals(range(0), b.leaderboardDateRange.text.toString())
        assertEquals(View.INVISIBLE, b.nextDateRangeButton.visibility)
        assertEquals("500", b.userLeaderboardScoreTextView.text.toString())
    }

    @Test
    fun userOutsideTheTop20SeesTheOwnScoreReadSeparately() {
        // Twenty-one other players score 1001 to 1021, all above the user's 5.
        for (i in 1..21) putScore(weekId(), "u$i", 1000L + i)
        putScore(weekId(), App.getUserId(), 5)
        val activity = Robolectric.buildActivity(LeaderboardsActivity::class.java).setup().get()
        waitLoaded(activity)

        // The list stops at the top 20, led by 1021, so the user is not among the rows. Their 5
        // still shows because it is read on its own.
        assertEquals(20, activity.scores.size)
        assertEquals(1021L, activity.scores[0].score)
        assertEquals("5", activity.binding.userLeaderboardScoreTextView.text.toString())
    }

    @Test
    fun noServerTimeOrFailedQueryShowsTheErrorAndRefreshLoadsAgain() {
        System.setProperty("sntp.host", "sntp.invalid")
        val activity = Robolectric.buildActivity(LeaderboardsActivity::class.java).setup().get()
        val b = activity.binding
        waitLoaded(activity)
        val failed = activity.getString(R.string.message_get_scores_failed)
        assertEquals(failed, b.fetchResultTextView.text.toString())
        assertEquals(View.VISIBLE, b.refreshButton.visibility)

        System.setProperty("sntp.host", sntpHost)
        FirebaseFirestore.unavailable = true
        b.refreshButton.performClick()
        waitLoaded(activity)
        // Once the time lookup works again, the date range shows even though the score query
        // fails.
        assertEquals(range(0), b.leaderboardDateRange.text.toString())
        assertEquals(failed, b.fetchResultTextView.text.toString())
        assertEquals(View.VISIBLE, b.refreshButton.visibility)

        FirebaseFirestore.unavailable = false
        b.refreshButton.performClick()
        waitLoaded(activity)
        assertEquals(activity.getString(R.string.message_no_scores), b.fetchResultTextView.text.toString())
        assertEquals(View.GONE, b.refreshButton.visibility)
    }

    @Test
    fun leavingShowsTheManagedInterstitialWhenDue() {
        val controller = openFromMain()
        // Setting the last-shown time to 0 makes an interstitial due. After leaving and stopping,
        // a value other than 0 means one was shown.
        AdManager.lastInterstitialOrRewardedAdShowTime = 0
        controller.get().binding.backButton.performClick()
        controller.pause().stop()
        assertNotEquals(0L, AdManager.lastInterstitialOrRewardedAdShowTime)
    }
}
