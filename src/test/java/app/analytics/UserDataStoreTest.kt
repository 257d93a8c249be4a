/*
 * Robolectric tests of UserDataStore working with App. A game's changes are kept as pending deltas
 * and best values, saved encrypted to shared preferences and applied on top of the record App
 * fetches. They are then pushed to the user record in one transaction, after which App refetches
 * and the store resets. setUp seeds the server record with a top score of 1000, so a local 900 is
 * lower.
 */
package app.analytics

import android.content.Context
import android.util.Base64
import app.crypto.CryptoUtility
import app.update.UserData
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import com.google.gson.Gson
import com.oblalin.mlmaster.App
import com.oblalin.mlmaster.TestSupport
import com.oblalin.mlmaster.TestSupport.idle
import com.oblalin.mlmaster.TestSupport.userRecord
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Local pending changes of the user (UserDataStore) and how App applies and pushes them. */
@RunWith(RobolectricTestRunner::class)
class UserDataStoreTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * The preferences file and the entry key both use "uduh"; the key adds the user id, so each
     * user gets a separate entry.
     */
    private val prefs get() = app.getSharedPreferences("uduh", Context.MODE_PRIVATE)
    private lateinit var uid: String

    /** Pending changes as a game leaves them: 25 coins won, 10 gems spent, one game, new bests. */
    private fun play() {
        App.addCoins(25)
        App.subtractGems(10)
        App.incrementGamesPlayed()
        App.tryTopScoreAndLevel(900, 5, 7)
    }

    @Before
    fun setUp() {
        TestSupport.reset()
        TestSupport.signInAndRegister()
        uid = App.getUserId()
        FirebaseFirestore.getInstance().collection("users").document(uid).set(mapOf("topScore" to 1000L), SetOptions.merge())
        idle()
    }

    @Test
    fun pendingChangesOutliveTheProcessAndApplyOverTheFetchedRecord() {
        play()
        // The save is seen after a real sleep without idling the looper, so it runs off the main
        // looper.
        Thread.sleep(1000) // the store saves 200 ms after the last change
        val stored = prefs.getString("uduh$uid", null)!!
        val spec = CryptoUtility.CryptoSpec().apply { setKeyDerivationIterations(16) }
        // The entry is CryptoUtility output encoded as Base64 without line breaks, with the
        // package name as password and 16 iterations. A different password or count derives
        // another key, and decrypt fails.
        val saved = Gson().fromJson(String(CryptoUtility.decrypt(Base64.decode(stored, Base64.NO_WRAP), app.packageName, spec)), UserData::class.java)
        // Coins, gems and games are stored as changes (+25, -10, +1), while score, level and
        // streak are stored as the best values reached.
        assertEquals(listOf(25L, -10L, 1L, 900L, 5L, 7L), listOf(saved.coins, saved.gems, saved.gamesPlayed, saved.topScore, saved.highestLevel, saved.longestStreak))

        // a new process: nothing in memory, the same preferences; the user signs in and is fetched
        App.logOut()
        prefs.edit().putString("uduh$uid", stored).commit()
        TestSupport.signIn()
        App.getUserData({}, {})
        idle()
        // The fetched record holds 2000 coins and 1000 gems, so the pending changes give 2025 and
        // 990.
        assertEquals(2025L, App.getCoins())
        assertEquals(990L, App.getGems())
        assertEquals(1L, App.getUser().secureGamesPlayed.value)
        assertEquals(1000L, App.getUser().secureTopScore.value) // a trial only raises
        assertEquals(5L, App.getUser().secureHighestLevel.value)
        // Applying the pending changes to the fetched data does not clear them; they still wait
        // for a push.
        assertTrue(UserDataStore.hasUpdate)
    }

    @Test
    fun aLowerSecondGameAndChangesWhileAPushRunsArePushedLater() {
        play()
        // 700, 4 and 6 are all below the first game's 900, 5 and 7, so the pending bests keep the
        // first game's values.
        App.tryTopScoreAndLevel(700, 4, 6) // a second game before the push, below the first
        App.pushPendingUserDataUpdate()
        App.addCoins(5) // the transaction has read the store; its success comes on the main looper
        idle()
        assertEquals(5L, userRecord().getLong("highestLevel"))
        assertEquals(7L, userRecord().getLong("longestStreak"))
        assertEquals(2025L, userRecord().getLong("coins"))
        assertEquals(5L, UserDataStore.coinsDelta)
        // App shows the refetched 2025 plus the 5 coins still pending, and the next push sends
        // those 5.
        assertEquals(2030L, App.getCoins())

        App.pushPendingUserDataUpdate()
        idle()
        assertEquals(2030L, userRecord().getLong("coins"))
        assertFalse(UserDataStore.hasUpdate)
    }

    @Test
    fun pushAppliesThePendingChangesInOneTransactionThenResetsTheStore() {
        play()
        var done = 0
        App.pushPendingUserDataUpdate(onSuccessListener = { done++ })
        idle()
        assertEquals(1, done)
        assertEquals(2025L, userRecord().getLong("coins"))
        assertEquals(990L, userRecord().getLong("gems"))
        assertEquals(1L, userRecord().getLong("gamesPlayed"))
        assertEquals(1000L, userRecord().getLong("topScore")) // the server's higher score stays
        assertEquals(5L, userRecord().getLong("highestLevel"))
        assertEquals(7L, userRecord().getLong("longestStreak"))
        assertEquals(2025L, App.getCoins()) // refetched, not added twice
        assertEquals(1000L, App.getUser().secureTopScore.value)
        assertEquals(0L, UserDataStore.coinsDelta)
        Thread.sleep(1000)
        // The stored entry is removed after the push, again off the main looper, which is why a
        // real sleep is used.
        assertNull(prefs.getString("uduh$uid", null))

        // nothing pending: only the callback, no transaction (which would fail here)
        assertFalse(UserDataStore.hasUpdate)
        FirebaseFirestore.unavailable = true
        // With Firestore unavailable any transaction would fail. done reaching 2, and not -1,
        // shows the push went straight to the success callback.
        App.pushPendingUserDataUpdate(onSuccessListener = { done++ }, onFailureListener = { done = -1 })
        idle()
        assertEquals(2, done)
    }
}
