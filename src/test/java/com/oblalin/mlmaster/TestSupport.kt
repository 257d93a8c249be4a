package com.oblalin.mlmaster

import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.oblalin.mlmaster.ui.main.MainActivity
import com.oblalin.mlmaster.ui.splash.SplashActivity
import com.tapjoy.Tapjoy
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Shared steps of the tests: a clean state, a signed-in user with a record, and the main looper. */
object TestSupport {

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** The stand-ins and the app keep static state across tests in one JVM: start each test clean. */
    fun reset() {
        FirebaseFirestore.unavailable = false
        FirebaseFirestore.resetForTesting()
        FirebaseAuth.resetForTesting()
        FirebaseRemoteConfig.resetForTesting()
        Tapjoy.resetForTesting()
        App.logOut()
        idle()
    }

    /** Signs into Firebase Auth with a Google account, as WelcomeActivity does after the account picker. */
    fun signIn(accountId: String = "acc1", email: String = "ann@example.com", name: String = "Ann") {
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential("$accountId|$email|$name", null))
        idle()
    }

    /** Signs in and creates the user record with the given player name, loading it into App. */
    fun signInAndRegister(playerName: String = "Ann") {
        signIn(name = playerName)
        App.createUserDataWithPlayerName(App.getCurrentFirebaseUser().uid, playerName, {}, {})
        idle()
    }

    fun latestToast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    /** Opens the main screen as the app does for a signed-in user: the launcher's splash sends it there. */
    fun openMain(): ActivityController<MainActivity> {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idleFor(600)
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup()
        idle()
        return main
    }

    /** Switches the device's network on or off. */
    fun setOnline(online: Boolean) {
        val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(manager).setActiveNetworkInfo(if (online) ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) else null)
    }

    /** The signed-in user's record as the Firestore stand-in holds it. */
    fun userRecord(): DocumentSnapshot {
        var record: DocumentSnapshot? = null
        FirebaseFirestore.getInstance().collection("users").document(App.getCurrentFirebaseUser().uid).get()
            .addOnSuccessListener { record = it }
        idle()
        return record!!
    }
}
