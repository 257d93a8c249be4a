/*
 * Shared steps for the Robolectric tests. Main-looper time is advanced by hand, so every helper
 * that starts asynchronous work idles the looper before it returns. The usual order is reset, then
 * a sign-in with or without registration, then a screen reached through the splash activity as
 * Android would start it.
 */
package com.oblalin.mlmaster

import android.app.Activity
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import app.ads.RewardManager
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.oblalin.mlmaster.ui.main.MainActivity
import com.oblalin.mlmaster.ui.splash.SplashActivity
import com.tapjoy.Tapjoy
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import java.time.DayOfWeek
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneId

/** Shared steps of the tests: a clean state, a signed-in user with a record, and the main looper. */
object TestSupport {

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Moves the main looper's clock forward by millis and runs each task that falls due along the
     * way.
     */
    fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** The stand-ins and the app keep static state across tests in one JVM: start each test clean. */
    fun reset() {
        // A test that sets unavailable, as UserDataStoreTest does, would otherwise leave Firestore
        // failing for the next test.
        FirebaseFirestore.unavailable = false
        FirebaseFirestore.resetForTesting()
        FirebaseAuth.resetForTesting()
        FirebaseRemoteConfig.resetForTesting()
        Tapjoy.resetForTesting()
        RewardManager.gemStorePlacement = null
        RewardManager.offerWallPlacement = null
        App.logOut()
        idle()
    }

    /** Signs into Firebase Auth with a Google account, as WelcomeActivity does after the account picker. */
    fun signIn(accountId: String = "acc1", email: String = "ann@example.com", name: String = "Ann") {
        // Packs the account id, email and name into the credential's id-token argument, joined by
        // "|", with no access token.
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential("$accountId|$email|$name", null))
        idle()
    }

    /** Signs in and creates the user record with the given player name, loading it into App. */
    fun signInAndRegister(playerName: String = "Ann") {
        signIn(name = playerName)
        // Needs the signed-in user from signIn. The idle runs the record creation and its load
        // into App.
        App.createUserDataWithPlayerName(App.getCurrentFirebaseUser().uid, playerName, {}, {})
        idle()
    }

    /** Starts the app's launcher activity as Android does and lets its 500 ms routing delay pass. */
    fun launch(): SplashActivity = Robolectric.buildActivity(SplashActivity::class.java).setup().get().also { idleFor(600) }

    /** Opens the activity that [from] started last, which must be a [T]. */
    inline fun <reified T : Activity> next(from: Activity): T {
        val intent = shadowOf(from).nextStartedActivity
        // Fails if the last started activity is of another class; otherwise the activity is built
        // with that same intent.
        assertEquals(T::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(T::class.java, intent).setup().get()
    }

    /** Starts the app as Android does for a registered user: the splash screen, then the main screen. */
    fun startMain(): MainActivity = openMain().get()

    /** Idles the main looper in 10 ms steps until the condition holds, for work done on other threads. */
    fun waitUntil(condition: () -> Boolean) {
        var tries = 0
        // The condition is checked before each step, and tries grows only while it is false. So at
        // most 500 steps, about 5 s of real time, pass before the loop gives up without failing,
        // and callers assert afterwards.
        while (!condition() && tries++ < 500) {
            Thread.sleep(10)
            idleFor(10)
        }
    }

    /** The id of the weekly leaderboard (its Monday in GMT+8), [weeksBack] weeks before the current one. */
    fun weekId(weeksBack: Long = 0): String =
        LocalDate.now(ZoneId.of("GMT+8")).with(DayOfWeek.MONDAY).minusWeeks(weeksBack).toString()

    /** A score document of the weekly leaderboard [week]. */
    fun scoreDoc(week: String, uid: String) =
        FirebaseFirestore.getInstance().collection("leaderboards").document(week).collection("scores").document(uid)

    fun latestToast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    /** Opens the main screen as the app does for a signed-in user: the launcher's splash sends it there. */
    fun openMain(): ActivityController<MainActivity> {
        // Needs a registered, signed-in user. For a user without a record, the splash starts
        // another screen instead.
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(launch()).nextStartedActivity).setup()
        idle()
        return main
    }

    /** Switches the device's network on or off. */
    fun setOnline(online: Boolean) {
        val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // Offline means no active network at all, not a disconnected one.
        shadowOf(manager).setActiveNetworkInfo(if (online) ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) else null)
    }

    /** The signed-in user's record as the Firestore stand-in holds it. */
    fun userRecord(): DocumentSnapshot {
        var record: DocumentSnapshot? = null
        FirebaseFirestore.getInstance().collection("users").document(App.getCurrentFirebaseUser().uid).get()
            .addOnSuccessListener { record = it }
        idle()
        // The get completes when the looper idles; if it fails, record stays null and !! throws.
        return record!!
    }
}
