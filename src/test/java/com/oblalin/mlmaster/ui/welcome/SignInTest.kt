/*
 * Checks the welcome screen's sign-in under Robolectric. answer taps a button, checks that the
 * loading indicator shows and that an activity was started for result with the expected action,
 * then sends a result back. google and facebook bind answer to the two sign-in buttons. The tests
 * cover a Google sign-in leading to registration and Facebook's cancel, error and offline cases.
 * They also cover linking a Facebook login to an existing Google account with the same email, and
 * the failure messages. After each failure the indicator must be hidden and the welcome screen
 * must stay open.
 */
package com.oblalin.mlmaster.ui.welcome

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.firebase.auth.FacebookAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.oblalin.mlmaster.App
import com.oblalin.mlmaster.R
import com.oblalin.mlmaster.TestSupport.idle
import com.oblalin.mlmaster.TestSupport.idleFor
import com.oblalin.mlmaster.TestSupport.latestToast
import com.oblalin.mlmaster.TestSupport.launch
import com.oblalin.mlmaster.TestSupport.next
import com.oblalin.mlmaster.TestSupport.reset
import com.oblalin.mlmaster.TestSupport.signIn
import com.oblalin.mlmaster.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/** Sign-in on the welcome screen: Google, Facebook, account linking and the failures. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {

    @Before
    fun setUp() = reset()

    /** Taps [button], which must show the loading indicator and start [action]; answers it with [data]. */
    private fun answer(welcome: WelcomeActivity, button: View, action: String, data: Intent?) {
        button.performClick()
        idle()
        assertEquals(View.VISIBLE, welcome.binding.loadingIndicator.visibility)
        // The started request's own intent is used for the reply, so the result is delivered to
        // that request.
        val started = shadowOf(welcome).nextStartedActivityForResult
        assertEquals(action, started.intent.action)
        // Null data stands for the user backing out, RESULT_CANCELED; any other data is sent as
        // RESULT_OK.
        shadowOf(welcome).receiveResult(started.intent, if (data == null) Activity.RESULT_CANCELED else Activity.RESULT_OK, data)
        idle()
    }

    private fun google(welcome: WelcomeActivity, data: Intent?) =
        answer(welcome, welcome.binding.googleSignInButton, GoogleSignIn.ACTION_SIGN_IN, data)

    private fun facebook(welcome: WelcomeActivity, data: Intent?) =
        answer(welcome, welcome.binding.facebookSignInButton, LoginManager.ACTION_LOGIN, data)

    @Test
    fun googleSignInOpensRegistrationGreetingTheUser() {
        // reset leaves no one signed in, so the launched splash moves on to WelcomeActivity.
        val welcome = next<WelcomeActivity>(launch())
        google(welcome, GoogleSignIn.createResultIntent("g1", "ann@example.com", "Ann"))
        assertTrue(welcome.isFinishing)
        val splash = next<SplashActivity>(welcome)
        // The splash needs 600 ms of scheduled work before it shows the registration form.
        idleFor(600)
        assertEquals(View.VISIBLE, splash.binding.registrationContainer.visibility)
        // The greeting uses the display name carried by the Google result.
        assertEquals("Welcome, Ann!", splash.binding.welcomeTextView.text.toString())
    }

    @Test
    fun facebookLoginSignsInAfterCancelErrorAndOffline() {
        val welcome = next<WelcomeActivity>(launch())
        val loading = welcome.binding.loadingIndicator
        // A cancel only hides the indicator; an error also shows the Facebook failure toast.
        facebook(welcome, null)
        assertEquals(View.GONE, loading.visibility)
        facebook(welcome, LoginManager.createErrorIntent("denied"))
        assertEquals(View.GONE, loading.visibility)
        assertEquals(welcome.getString(R.string.message_facebook_sign_in_failed), latestToast())

        val manager = welcome.getSystemService(ConnectivityManager::class.java)
        val online = manager.activeNetworkInfo
        // No active network: both buttons must stop at the connection check, start no activity and
        // leave the screen open.
        shadowOf(manager).setActiveNetworkInfo(null)
        // Forgets activities started earlier so the null check below sees only what the offline
        // taps started.
        shadowOf(welcome).clearNextStartedActivities()
        for (button in listOf(welcome.binding.facebookSignInButton, welcome.binding.googleSignInButton)) {
            // Clears earlier toasts so each pass reads the message of its own tap.
            ShadowToast.reset()
            button.performClick()
            assertEquals(welcome.getString(R.string.message_check_internet), latestToast())
            assertEquals(View.GONE, loading.visibility)
        }
        assertNull(shadowOf(welcome).nextStartedActivityForResult)
        assertFalse(welcome.isFinishing)

        // Restoring the saved network info brings the device back online for the final, successful
        // Facebook login.
        shadowOf(manager).setActiveNetworkInfo(online)
        facebook(welcome, LoginManager.createResultIntent("f1", "bo@example.com", "Bo"))
        assertEquals("Bo", FirebaseAuth.getInstance().currentUser!!.displayName)
        next<SplashActivity>(welcome)
    }

    @Test
    fun accountOfAnotherProviderIsLinkedAfterSigningInWithIt() {
        // Signs in with Google first so an account with this email exists; its uid is kept to
        // check the link at the end.
        signIn("g1", "ann@example.com", "Ann")
        val uid = App.getCurrentFirebaseUser().uid
        App.logOut()
        val welcome = next<WelcomeActivity>(launch())
        // The same email through Facebook meets an account of another provider, which the screen
        // answers with a dialog rather than a sign-in.
        facebook(welcome, LoginManager.createResultIntent("f1", "ann@example.com", "Ann"))
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(welcome.getString(R.string.message_accounts_already_exists), shadowOf(dialog).message)

        // The dialog's positive button starts Google sign-in; after the Google result the Facebook
        // login is linked and the splash opens.
        answer(welcome, dialog.getButton(AlertDialog.BUTTON_POSITIVE), GoogleSignIn.ACTION_SIGN_IN,
            GoogleSignIn.createResultIntent("g1", "ann@example.com", "Ann"))
        assertEquals(welcome.getString(R.string.message_account_linking_success), latestToast())
        next<SplashActivity>(welcome)

        App.logOut()
        // Signing in directly with the Facebook credential now yields the Google account's uid,
        // which shows the two are linked.
        FirebaseAuth.getInstance().signInWithCredential(FacebookAuthProvider.getCredential("f1|ann@example.com|Ann"))
        assertEquals(uid, App.getCurrentFirebaseUser().uid)
    }

    @Test
    fun failedSignInsShowTheirMessageAndStayOnWelcome() {
        val welcome = next<WelcomeActivity>(launch())
        val loading = welcome.binding.loadingIndicator
        google(welcome, null)
        assertEquals(welcome.getString(R.string.message_google_sign_in_failed), latestToast())
        assertEquals(View.GONE, loading.visibility)

        // The id "g|1" must be refused as an invalid credential, reported in a dialog rather than
        // a toast.
        google(welcome, GoogleSignIn.createResultIntent("g|1", "ann@example.com", "Ann"))
        assertEquals(welcome.getString(R.string.message_invalid_credential),
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        assertEquals(View.GONE, loading.visibility)

        // Auth marked unavailable gives the general failure; the flag is set back so the later
        // sign-ins can work.
        FirebaseAuth.unavailable = true
        google(welcome, GoogleSignIn.createResultIntent("g3", "cy@example.com", "Cy"))
        assertEquals(welcome.getString(R.string.message_general_sign_in_failed), latestToast())
        assertEquals(View.GONE, loading.visibility)
        FirebaseAuth.unavailable = false

        // A disabled account gets its own message and leaves the screen open.
        FirebaseAuth.disableForTesting("bo@example.com")
        google(welcome, GoogleSignIn.createResultIntent("g2", "bo@example.com", "Bo"))
        assertEquals(welcome.getString(R.string.message_account_disabled), latestToast())
        assertEquals(View.GONE, loading.visibility)
        assertFalse(welcome.isFinishing)

        // A valid sign-in after all these failures must still reach the splash.
        google(welcome, GoogleSignIn.createResultIntent("g4", "dan@example.com", "Dan"))
        assertEquals("Dan", FirebaseAuth.getInstance().currentUser!!.displayName)
        next<SplashActivity>(welcome)
    }
}
