/*
 * Robolectric tests of LeaderboardManager. Weekly leaderboard ids and labels are computed in
 * GMT+8. submitScore keeps one score document per user per week, which only a higher score
 * overwrites. The week document tracks the number of entries and the highest score.
 */
package app.analytics

import app.update.LeaderboardMetaData
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import com.oblalin.mlmaster.App
import com.oblalin.mlmaster.TestSupport
import com.oblalin.mlmaster.TestSupport.scoreDoc
import com.oblalin.mlmaster.TestSupport.waitUntil
import com.oblalin.mlmaster.TestSupport.weekId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Instant
import java.util.TimeZone

/** The rules under the leaderboards: which week a moment belongs to, and which score is kept. */
@RunWith(RobolectricTestRunner::class)
class LeaderboardManagerTest {

    @Before
    fun setUp() = TestSupport.reset()

    /**
     * The request reports its weeks through the callback, which has already run when invoke
     * returns. The 2 asks for the current week and the one before it, newest first.
     */
    private fun weeks(instant: String): List<LeaderboardMetaData> {
        var weeks = listOf<LeaderboardMetaData>()
        LeaderboardManager.Companion.WeeklyLeaderboardsRequest(2) { weeks = it }
            .invoke(Instant.parse(instant).toEpochMilli(), TimeZone.getTimeZone("GMT+8"))
        return weeks
    }

    @Test
    fun weekRunsMondayToSundayInGmt8() {
        // Sunday 23:30 in GMT+8 still belongs to the week that began on Monday
        assertEquals(
            listOf(LeaderboardMetaData("2024-03-04", "04 Mar 2024", "10 Mar 2024"),
                LeaderboardMetaData("2024-02-26", "26 Feb 2024", "03 Mar 2024")),
            weeks("2024-03-10T15:30:00Z"))
        // Monday 00:30 in GMT+8 (still Sunday in GMT) starts the next week
        assertEquals(LeaderboardMetaData("2024-03-11", "11 Mar 2024", "17 Mar 2024"), weeks("2024-03-10T16:30:00Z")[0])
        // A week across the new year keeps each date's own year
        assertEquals(LeaderboardMetaData("2024-12-30", "30 Dec 2024", "05 Jan 2025"), weeks("2025-01-01T00:00:00Z")[0])
    }

    private fun submit(score: Long, level: Long) {
        var done = false
        // The callback arrives asynchronously, so waitUntil polls for it; if it does not come
        // within about 5 s, the assertion fails.
        LeaderboardManager.submitScore(score, level, 2, 12, { done = true })
        waitUntil { done }
        assertTrue(done)
    }

    @Test
    fun onlyAStrictlyHigherScoreReplacesTheSavedOne() {
        TestSupport.signInAndRegister()
        val week = FirebaseFirestore.getInstance().collection("leaderboards").document(weekId())
        // Seeds a board that already has four entries and a best of 1000.
        week.set(mapOf("scoreCount" to 4L, "highestScore" to 1000L), SetOptions.merge())
        val doc = scoreDoc(weekId(), App.getUserId())
        fun saved() = doc.get().result.let { listOf(it.getLong("score"), it.getLong("level")) }
        fun board() = week.get().result.let { listOf(it.getLong("scoreCount"), it.getLong("highestScore")) }

        submit(500, 3)
        assertEquals(listOf(500L, 3L), saved())
        // The user's first score adds one entry, taking the count from 4 to 5. At 500 it leaves
        // the best at 1000.
        assertEquals(listOf(5L, 1000L), board())

        // An equal score with a higher level is ignored, and so is a lower score. The saved level
        // stays 3, not 9 or 8.
        submit(500, 9)
        submit(400, 8)
        assertEquals(listOf(500L, 3L), saved())

        submit(1200, 7)
        assertEquals(listOf(1200L, 7L), saved())
        // 1200 replaces the saved pair with its own level 7, even though an ignored submit had
        // level 9. The same user adds no new entry, so the count stays 5 while the best rises to
        // 1200.
        assertEquals(listOf(5L, 1200L), board())
    }
}
