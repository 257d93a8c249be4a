/*
 * Puts the home, dashboard and notifications fragments one at a time into the same activity's
 * content view, then checks that each one shows its own fixed sentence in its own text view.
 */
package com.oblalin.mlmaster.ui

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.oblalin.mlmaster.R
import com.oblalin.mlmaster.TestSupport
import com.oblalin.mlmaster.ui.dashboard.DashboardFragment
import com.oblalin.mlmaster.ui.home.HomeFragment
import com.oblalin.mlmaster.ui.notifications.NotificationsFragment
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Nothing in the app hosts these fragments: a plain activity hosts each in turn. */
@RunWith(RobolectricTestRunner::class)
class FragmentsTest {

    @Before
    fun setUp() = TestSupport.reset()

    @Test
    fun eachFragmentShowsItsViewModelText() {
        // One activity serves all three cases. Using replace means each fragment takes the place
        // of the one before, so findViewById only ever searches the fragment that was just added.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        listOf<Triple<Fragment, Int, String>>(
            Triple(HomeFragment(), R.id.text_home, "This is home Fragment"),
            Triple(DashboardFragment(), R.id.text_dashboard, "This is dashboard Fragment"),
            Triple(NotificationsFragment(), R.id.text_notifications, "This is notifications Fragment")
        ).forEach { (fragment, textId, text) ->
            host.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
            // Runs the queued main-looper work so that text set after the view exists is in place
            // before the assertion reads it.
            TestSupport.idle()
            assertEquals(text, fragment.requireView().findViewById<TextView>(textId).text.toString())
        }
    }
}
