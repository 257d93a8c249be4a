/*
 * Robolectric test of logging out in two places. A user who is signed in but not yet registered
 * logs out from the splash screen's form. A registered user logs out from the main screen after
 * confirming a dialog. Either way the Firebase user is gone and WelcomeActivity is started; the
 * second case also checks that App's data and UserDataStore's pending changes were reset.
 */
package com.oblalin.mlmaster

import android.app.AlertDialog
import app.analytics.UserDataStore
import com.google.firebase.auth.FirebaseAuth
import com.oblalin.mlmaster.TestSupport.idle
import com.oblalin.mlmaster.TestSupport.launch
import com.oblalin.mlmaster.TestSupport.next
import com.oblalin.mlmaster.TestSupport.reset
import com.oblalin.mlmaster.TestSupport.signIn
import com.oblalin.mlmaster.TestSupport.signInAndRegister
import com.oblalin.mlmaster.ui.main.MainActivity
import com.oblalin.mlmaster.ui.welcome.WelcomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog

/** Log out from the registration form and from the main screen's confirm dialog. */
@RunWith(RobolectricTestRunner::class)
class LogOutTest {

    @Before
    fun setUp() = reset()

    @Test
    fun logOutSignsOutResetsPendingUpdateAndShowsWelcome() {
        signIn()
        val splash = launch()
        splash.binding.logOutButton.performClick()
        idle()
        assertNull(FirebaseAuth.getInstance().currentUser)
        next<WelcomeActivity>(splash)

        signInAndRegister()
        val main = next<MainActivity>(launch())
        // A pending change just before logout, so the checks below show it was not kept for the
        // next user.
        App.addCoins(50)
        main.binding.logOutButton.performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertFalse(App.isUserDataAvailable())
        assertEquals(0L, UserDataStore.coinsDelta)
        assertFalse(UserDataStore.hasUpdate)
        next<WelcomeActivity>(main)
    }
}
