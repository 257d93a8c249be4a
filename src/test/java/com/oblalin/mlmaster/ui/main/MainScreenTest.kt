package com.oblalin.mlmaster.ui.main

import android.app.AlertDialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import com.oblalin.mlmaster.TestSupport
import com.oblalin.mlmaster.TestSupport.idle
import com.oblalin.mlmaster.TestSupport.idleFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** The main screen's Facebook link, back navigation and offline notice. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    @Before
    fun setUp() {
        TestSupport.reset()
        TestSupport.signInAndRegister()
    }

    @Test
    fun facebookIconOpensThePageOrItsWebAddress() {
        val main = TestSupport.openMain().get()
        main.binding.facebookIcon.performClick()
        // Without activity checks, Robolectric records the app-link intent as started even though
        // no app handles it.
        assertEquals("fb://page/100000000000000", shadowOf(main).nextStartedActivity.dataString)

        // without the Facebook app only a browser takes the page
        val app = RuntimeEnvironment.getApplication()
        val web = Intent(Intent.ACTION_VIEW, Uri.parse("https://facebook.com/ExamplePage"))
        shadowOf(app.packageManager).addResolveInfoForIntent(web,
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } })
        shadowOf(app).checkActivities(true)
        main.binding.facebookIcon.performClick()
        assertEquals(web.dataString, shadowOf(main).nextStartedActivity.dataString)
    }

    @Test
    fun backClosesTheProfileThenTheStoreThenExits() {
        val main = TestSupport.openMain().get()
        val b = main.binding
        b.shopButton.performClick()
        // The profile is opened on top of the store, so the first back press shows which screen is
        // closed first.
        b.playerNameTextView.performClick()
        idleFor(1000)

        main.onBackPressed()
        idleFor(1000)
        assertEquals(View.GONE, b.profileScreen.visibility)
        assertEquals(View.VISIBLE, b.store.visibility)
        main.onBackPressed()
        idleFor(1000)
        assertEquals(View.GONE, b.store.visibility)
        // Closing the store does not finish the activity. Only the third back press does.
        assertFalse(main.isFinishing)
        main.onBackPressed() // (the test must not stop it: stopping an exiting main screen ends the process)
        assertTrue(main.isFinishing)
    }

    @Test
    fun resumingOfflineRecommendsTheInternet() {
        val main = TestSupport.openMain()
        // No dialog before going offline, so the dialog found below must come from the resume.
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        TestSupport.setOnline(false)
        // The offline check runs on resume, so a pause-resume cycle is enough to set it off.
        main.pause().resume()
        idle()
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals("Internet recommended", shadowOf(dialog).title.toString())
    }
}
