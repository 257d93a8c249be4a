/*
 * Keeps weekly score leaderboards in Firestore, where each week's id is the date of its Monday
 * formatted as yyyy-MM-dd and each player's score document is keyed by their uid. Week ranges are
 * computed from the time and time zone passed in by App.getServerTime, not the device clock.
 * Submitting goes submitScore → getWeeklyLeaderboards(1) → WeeklyLeaderboardsRequest →
 * FirstWeekListener → SubmitScoreAction → createOrUpdateScore, which runs ScoreTransaction.
 * Reading fetches the top 20 scores and, if the player is not among them, makes a second read for
 * their own document. The small listener classes adapt Firestore and server-time callbacks to the
 * caller's plain lambdas.
 */
package app.analytics

import com.oblalin.mlmaster.App

import app.update.LeaderboardEntry
import app.update.LeaderboardMetaData
import app.update.UserProfile

import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.firestore.SetOptions
import com.google.firebase.firestore.Transaction

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class LeaderboardManager {
    companion object {

        /**
         * Turns the score query result into a ranked list and finds the current player's entry,
         * falling back to a separate read when the player is not in the returned page.
         */
        class ScoreListCallback(
            private val user: UserProfile,
            private val successListener: (scores: List<LeaderboardEntry>, userScore: LeaderboardEntry) -> Unit,
            private val leaderboardId: String,
            private val failureListener: () -> Unit
        ) : OnSuccessListener<QuerySnapshot> {
            override fun onSuccess(snapshot: QuerySnapshot) {
                val scores = ArrayList<LeaderboardEntry>()

                var userScore: LeaderboardEntry? = null
                for (d in snapshot.documents) {
                    // Missing numeric fields become 0 and a missing uid becomes an empty string,
                    // while playerName is passed on as possibly null.
                    val score = d.getLong("score") ?: 0L
                    val uid = d.getString("uid") ?: ""
                    val playerName = d.getString("playerName")
                    val level = d.getLong("level") ?: 0L
                    val longestStreak = d.getLong("longestStreak") ?: 0L
                    val appVersionCode = d.getLong("appVersionCode") ?: 0L
                    val leaderboardEntry = LeaderboardEntry(score, uid, playerName, level, longestStreak, appVersionCode)
                    // Rank comes from position in the result, which the query sorts by score
                    // descending, so the third document gets rank 3 and equal scores still get
                    // different ranks.
                    leaderboardEntry.rank = scores.size + 1
                    scores.add(leaderboardEntry)
                    // If more than one document matched the uid, the last one would win.
                    if (leaderboardEntry.uid == user.uid) {
                        userScore = leaderboardEntry
                    }
                }
                if (userScore != null) {
                    successListener.invoke(scores, userScore)
                } else {
                    // The player is outside the top 20 (or absent), so their own document is read;
                    // the entry from that read is delivered without a rank set here.
                    getUserLeaderboardScore(leaderboardId, { userScoreEntry ->
                        successListener.invoke(scores, userScoreEntry)
                    }, {
                        failureListener.invoke()
                    })
                }
            }
        }

        class ScoresFailureHandler(private val failureListener: () -> Unit) : OnFailureListener {
            override fun onFailure(e: Exception) {
                failureListener.invoke()
            }
        }

        class UserScoreSuccessHandler(
            private val user: UserProfile,
            private val successListener: (scoreEntry: LeaderboardEntry) -> Unit
        ) : OnSuccessListener<DocumentSnapshot> {
            /**
             * A snapshot of a document that does not exist has no fields, so this yields score 0
             * with the profile's uid and name, letting a player with no score still get an entry.
             */
            override fun onSuccess(snapshot: DocumentSnapshot) {
                val score = snapshot.getLong("score") ?: 0L
                val uid = snapshot.getString("uid") ?: user.uid
                val playerName = snapshot.getString("playerName") ?: user.playerName
                val level = snapshot.getLong("level") ?: 0L
                val longestStreak = snapshot.getLong("longestStreak") ?: 0L
                val appVersionCode = snapshot.getLong("appVersionCode") ?: 0L
                val scoreEntry = LeaderboardEntry(score, uid, playerName, level, longestStreak, appVersionCode)

                successListener.invoke(scoreEntry)
            }
        }

        class UserScoreFailureHandler(private val failureListener: () -> Unit) : OnFailureListener {
            override fun onFailure(e: Exception) {
                failureListener.invoke()
            }
        }

        class WeeklyLeaderboardsRequest(
            private val weeks: Int,
            private val listener: (leaderboards: List<LeaderboardMetaData>) -> Unit
        ) : (Long, TimeZone) -> Unit {
            /**
             * The time zone is forwarded so week boundaries are computed in it rather than in the
             * device's default zone.
             */
            override fun invoke(serverTime: Long, timeZone: TimeZone) {
                val leaderboards = getWeeklyLeaderboardsFromTime(weeks, serverTime, timeZone)
                listener.invoke(leaderboards)
            }
        }
        class ServerTimeFailureHandler(private val listener: (leaderboards: List<LeaderboardMetaData>) -> Unit) : (Exception) -> Unit {
            override fun invoke(exception: Exception) {
                // Notify no leaderboards available if time is not obtained.
                listener.invoke(listOf())
            }
        }

        class SubmitScoreAction(
            private val score: Long,
            private val level: Long,
            private val longestStreak: Long,
            private val appVersionCode: Long,
            private val successListener: (() -> Unit)?,
            private val failureListener: (() -> Unit)?
        ) : (LeaderboardMetaData?) -> Unit {
            override fun invoke(leaderboard: LeaderboardMetaData?) {
                // A null leaderboard means the server time could not be obtained, so no write is
                // attempted.
                if (leaderboard != null) {
                    createOrUpdateScore(
                        score, level,
                        longestStreak, leaderboard.id, appVersionCode,
                        successListener,
                        failureListener
                    )
                } else {
                    failureListener?.invoke()
                }
            }
        }

        class FirstWeekListener(private val listener: (leaderboard: LeaderboardMetaData?) -> Unit) :
            (List<LeaderboardMetaData>) -> Unit {
            override fun invoke(leaderboards: List<LeaderboardMetaData>) {
                // The first element is the current week because getWeeklyLeaderboardsFromTime
                // starts there and walks backwards.
                if (leaderboards.isNotEmpty()) {
                    listener.invoke(leaderboards[0])
                } else {
                    listener.invoke(null)
                }
            }
        }

        private fun getCurrentWeekLeaderboard(listener: (leaderboard: LeaderboardMetaData?) -> Unit) {
            getWeeklyLeaderboards(1, FirstWeekListener(listener))
        }

        fun getWeeklyLeaderboards(weeks: Int, listener: (leaderboards: List<LeaderboardMetaData>) -> Unit) {
            App.getServerTime(
                WeeklyLeaderboardsRequest(weeks, listener),
                ServerTimeFailureHandler(listener)
            )
        }

        /**
         * Builds metadata for the current week followed by earlier weeks, newest first; weeks of
         * zero or less returns an empty list.
         */
        private fun getWeeklyLeaderboardsFromTime(weeks: Int, time: Long, timeZone: TimeZone): ArrayList<LeaderboardMetaData> {
            val calendar = Calendar.getInstance()
            calendar.time = Date(time)
            calendar.timeZone = timeZone
            // Calendar numbers Sunday as 1, Monday as 2 and Saturday as 7, so Sunday needs its own
            // case to move back to the previous Monday.
            val currentDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)
            if (currentDayOfWeek == Calendar.SUNDAY) {
                calendar.add(Calendar.DAY_OF_YEAR, -6)
            } else {
                // For example Wednesday (4) moves by 2 − 4 = −2 days to Monday; the time of day is
                // left unchanged and only the date is formatted.
                calendar.add(Calendar.DAY_OF_YEAR, -currentDayOfWeek + Calendar.MONDAY)
            }
            // Both formatters use the calendar's zone so the strings show the same day the
            // calendar is on; a fixed locale keeps month names and the id stable across devices.
            val formatterYearMonthDay = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            formatterYearMonthDay.timeZone = calendar.timeZone
            val formatterDayMonthYear = SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)
            formatterDayMonthYear.timeZone = calendar.timeZone

            val leaderboards = ArrayList<LeaderboardMetaData>()
            for (i in 1..weeks) {
                // The id doubles as the Firestore document name under leaderboards, so its
                // yyyy-MM-dd format has to match what submitScore writes to.
                val id = formatterYearMonthDay.format(calendar.time)
                val startDate = formatterDayMonthYear.format(calendar.time)
                // Week start is on a Monday.
                // Add 6 days to go to Sunday
                calendar.add(Calendar.DAY_OF_YEAR, 6)
                val endDate = formatterDayMonthYear.format(calendar.time)
                // Subtract 13 days to go to one week back Monday.
                calendar.add(Calendar.DAY_OF_YEAR, -13)
                // Over one pass the calendar moves +6 then −13 days, a net of −7, so each pass
                // starts on the previous Monday.
                leaderboards.add(LeaderboardMetaData(id, startDate, endDate))
            }
            return leaderboards
        }

        /**
         * Returns at most 20 entries, highest score first; any failure of the query reaches
         * failureListener with the exception dropped.
         */
        fun getLeaderboardScores(leaderboardId: String, successListener: (scores: List<LeaderboardEntry>, userScore: LeaderboardEntry) -> Unit, failureListener: () -> Unit) {
            val user = App.getUser()
            FirebaseFirestore.getInstance()
                .collection("leaderboards")
                .document(leaderboardId)
                .collection("scores")
                .orderBy("score", Query.Direction.DESCENDING)
                .limit(20)
                .get()
                .addOnSuccessListener(ScoreListCallback(user, successListener, leaderboardId, failureListener))
                .addOnFailureListener(ScoresFailureHandler(failureListener))
        }

        /**
         * The score document id is the player's uid, the same key ScoreTransaction writes to.
         */
        fun getUserLeaderboardScore(leaderboardId: String, successListener: (scoreEntry: LeaderboardEntry) -> Unit, failureListener: () -> Unit) {
            val user = App.getUser()
            FirebaseFirestore.getInstance().collection("leaderboards")
                .document(leaderboardId)
                .collection("scores")
                .document(user.uid)
                .get()
                .addOnSuccessListener(UserScoreSuccessHandler(user, successListener))
                .addOnFailureListener(UserScoreFailureHandler(failureListener))
        }

        /**
         * Both listeners are optional and are invoked only after the transaction succeeds or
         * fails.
         */
        private fun createOrUpdateScore(
            score: Long,
            level: Long,
            longestStreak: Long,
            leaderboardId: String,
            appVersionCode: Long,
            successListener: (() -> Unit)? = null,
            failureListener: (() -> Unit)? = null
        ) {
            val user = App.getUser()
            val firestore = FirebaseFirestore.getInstance()
            val leaderboardDocRef = firestore.collection("leaderboards").document(leaderboardId)
            val scoreDocRef = leaderboardDocRef.collection("scores").document(user.uid)
            // Firestore may rerun the transaction function if the documents change concurrently,
            // so ScoreTransaction must only touch the transaction it is given.
            firestore.runTransaction(
                ScoreTransaction(
                    scoreDocRef, leaderboardDocRef, user,
                    score, level, longestStreak, appVersionCode
                )
            ).addOnSuccessListener(SuccessCallback(successListener))
                .addOnFailureListener(FailureCallback(failureListener))
        }

        /**
         * Scores always go to the current week as judged by server time; if that time is
         * unavailable, failureListener is called and nothing is written.
         */
        fun submitScore(score: Long, level: Long, longestStreak: Long,
                        appVersionCode: Long,
                        successListener: (() -> Unit)? = null,
                        failureListener: (() -> Unit)? = null) {
            getCurrentWeekLeaderboard(
                SubmitScoreAction(
                    score, level, longestStreak, appVersionCode,
                    successListener, failureListener
                )
            )
        }


        // ******** PRIVATE CLASSES AND FUNCTIONS **************

        // Creates leaderboard if it does not exist and records score
        private class ScoreTransaction(
            private val scoreDocRef: DocumentReference,
            private val leaderboardDocRef: DocumentReference,
            private val user: UserProfile,
            private val score: Long,
            private val level: Long,
            private val longestStreak: Long,
            private val appVersionCode: Long
        ) : Transaction.Function<Void?> {
            /**
             * Firestore requires every read in a transaction to come before any write, which is
             * why both snapshots are taken first.
             */
            override fun apply(transaction: Transaction): Void? {
                val snapshot = transaction.get(scoreDocRef)
                val leaderboardSnapshot = transaction.get(leaderboardDocRef)
                val savedScore = snapshot.getLong("score")
                var updateScoreCount = false
                val map: MutableMap<String, Any?> = hashMapOf(
                    "timestamp" to FieldValue.serverTimestamp(), "uid" to user.uid,
                    "playerName" to user.playerName,
                    "mobileLegendsId1" to user.mobileLegendsId1,
                    "mobileLegendsId2" to user.mobileLegendsId2,
                    "score" to score,
                    "level" to level,
                    "longestStreak" to longestStreak,
                    "appVersionCode" to appVersionCode
                )
                if (savedScore != null) {
                    // Only a strictly higher score replaces the saved one: with 50 saved,
                    // submitting 50 or 40 leaves the document, including level and streak,
                    // untouched.
                    if (score > savedScore) {
                        transaction.update(scoreDocRef, map)
                    }
                } else {
                    // Score for user does not exist, store new score.
                    updateScoreCount = true
                    transaction.set(scoreDocRef, map)
                }

                val leaderboardHighestScore = leaderboardSnapshot.getLong("highestScore")
                val leaderboardMap: MutableMap<String, Any?> = HashMap()
                if (updateScoreCount) {
                    leaderboardMap["scoreCount"] = FieldValue.increment(1)
                }
                // The leaderboard's best is compared with the submitted score directly, so it can
                // rise even when the player's own document was not rewritten.
                if (leaderboardHighestScore == null || score > leaderboardHighestScore) {
                    leaderboardMap["highestScore"] = score
                }
                // Merge creates the leaderboard document if it is missing and keeps its other
                // fields; with an empty map it only ensures the document exists.
                transaction.set(leaderboardDocRef, leaderboardMap, SetOptions.merge())
                return null
            }
        }

        private class SuccessCallback(private val successListener: (() -> Unit)?) : OnSuccessListener<Void?>{
            override fun onSuccess(result: Void?) {
                // Null listeners are allowed, so a caller can submit without waiting for the
                // outcome.
                successListener?.invoke()
            }
        }

        private class FailureCallback(private val failureListener: (() -> Unit)?) : OnFailureListener {
            override fun onFailure(e: Exception) {
                // The exception is discarded; callers learn only that the transaction failed.
                failureListener?.invoke()
            }

        }
    }
}
