/*
 * Checks the splash screen under Robolectric for a user whose record already exists. returningUser
 * registers, logs out and signs in again, so the record is in Firestore but App has not loaded it.
 * The splash must then fetch it and open MainActivity, or offer retry and exit when the fetch
 * fails. A MainActivity restored without the user's data must send the user back through the
 * splash.
 */
package com.oblalin.mlmaster.ui.splash

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import com.google.firebase.firestore.FirebaseFirestore
import com.oblalin.mlmaster.App
import com.oblalin.mlmaster.R
import com.oblalin.mlmaster.TestSupport.idle
import com.oblalin.mlmaster.TestSupport.idleFor
import com.oblalin.mlmaster.TestSupport.launch
import com.oblalin.mlmaster.TestSupport.next
import com.oblalin.mlmaster.TestSupport.reset
import com.oblalin.mlmaster.TestSupport.signIn
import com.oblalin.mlmaster.TestSupport.signInAndRegister
import com.oblalin.mlmaster.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** A signed-in user with a record: the splash screen loads it, or restarts an activity that lacks it. */
@RunWith(RobolectricTestRunner::class)
class ReturningUserTest {

    @Before
    fun setUp() = reset()

    /** Signed in again in a new session: the record exists, but App has not loaded it. */
    private fun returningUser() {
        signInAndRegister("Ann")
        App.logOut()
        signIn(name = "Ann")
    }

    @Test
    fun splashFetchesTheRecordOrOpensMainAtOnce() {
        returningUser()
        // After the fetch App holds the player name and the main screen shows the record's 2000
        // coins.
        val main = next<MainActivity>(launch())
        assertEquals("Ann", App.getPlayerName())
        assertEquals("2000", main.binding.coinsTextView.text.toString())

        FirebaseFirestore.unavailable = true
        // App now holds the data, so even with Firestore unavailable the splash opens
        // MainActivity.
        next<MainActivity>(launch())
    }

    @Test
    fun failedFetchOffersRetryAndExit() {
        // Each button gets a fresh sign-in; both finish the splash, but only the positive one
        // leads to MainActivity.
        for (button in listOf(AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE)) {
            returningUser()
            FirebaseFirestore.unavailable = true
            val splash = launch()
            val dialog = ShadowAlertDialog.getLatestAlertDialog()
            assertEquals(splash.getString(R.string.message_fetch_user_data_failed), shadowOf(dialog).message)
            // Firestore is back before the tap, so a retry through the positive button succeeds.
            FirebaseFirestore.unavailable = false
            dialog.getButton(button).performClick()
            idle()
            assertTrue(splash.isFinishing)
            if (button == AlertDialog.BUTTON_POSITIVE) next<MainActivity>(splash)
            else assertNull(shadowOf(splash).nextStartedActivity)
        }
    }

    @Test
    fun activityRecreatedWithoutUserDataRestartsFromSplash() {
        returningUser()
        // setup(Bundle()) creates the activity as if restored from saved state, while App has no
        // user data loaded.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup(Bundle()).get()
        assertTrue(main.isFinishing)
        // The restart intent must carry FLAG_ACTIVITY_CLEAR_TOP so the activities above the splash
        // are cleared.
        assertTrue(shadowOf(main).peekNextStartedActivity().flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
        val splash = next<SplashActivity>(main)
        // The splash needs 600 ms of scheduled work before it moves on to MainActivity.
        idleFor(600)
        next<MainActivity>(splash)
    }
}
