/*
 * Checks, under Robolectric, the registration form that the splash screen shows to a signed-in
 * user without a record. A blank name must be refused with a toast and no record. A failed
 * Firestore write must keep the form on screen. A valid name must create the record with the
 * starting balances of 2000 coins and 1000 gems, then open MainActivity showing them.
 */
package com.oblalin.mlmaster.ui.splash

import android.view.View
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.oblalin.mlmaster.App
import com.oblalin.mlmaster.R
import com.oblalin.mlmaster.TestSupport.idle
import com.oblalin.mlmaster.TestSupport.latestToast
import com.oblalin.mlmaster.TestSupport.launch
import com.oblalin.mlmaster.TestSupport.next
import com.oblalin.mlmaster.TestSupport.reset
import com.oblalin.mlmaster.TestSupport.signIn
import com.oblalin.mlmaster.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Registration on the splash screen of a signed-in user without a record. */
@RunWith(RobolectricTestRunner::class)
class RegistrationTest {

    @Before
    fun setUp() = reset()

    /**
     * The signed-in user's record document, read back from Firestore to check what the form wrote.
     */
    private fun record(): DocumentSnapshot =
        FirebaseFirestore.getInstance().collection("users").document(App.getCurrentFirebaseUser().uid).get().result

    @Test
    fun playerNameCreatesTheRecordAndOpensMain() {
        signIn()
        val splash = launch()
        val form = splash.binding
        // Two spaces count as no name at all, so no record may be created.
        form.playerNameField.setText("  ")
        form.okButton.performClick()
        idle()
        assertEquals(splash.getString(R.string.message_player_name_required), latestToast())
        assertFalse(record().exists())

        FirebaseFirestore.unavailable = true
        // The surrounding spaces are dropped before saving, as the "Ann" read back below shows.
        form.playerNameField.setText(" Ann ")
        form.okButton.performClick()
        idle()
        assertEquals(splash.getString(R.string.message_create_user_data_failed), latestToast())
        assertEquals(View.VISIBLE, form.registrationContainer.visibility)

        FirebaseFirestore.unavailable = false
        // Retries with " Ann " still in the field, now with Firestore available.
        form.okButton.performClick()
        idle()
        assertEquals("Ann", record().getString("playerName"))
        assertEquals(2000L, record().getLong("coins"))
        assertEquals(1000L, record().getLong("gems"))
        // The splash must move on to MainActivity, whose header shows the new record's balances.
        val main = next<MainActivity>(splash)
        assertEquals("2000", main.binding.coinsTextView.text.toString())
        assertEquals("1000", main.binding.gemsTextView.text.toString())
    }
}
