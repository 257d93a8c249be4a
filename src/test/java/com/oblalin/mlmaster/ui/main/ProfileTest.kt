/*
 * Checks the main screen's profile features under Robolectric against a Firestore record that
 * setUp merges for the signed-in user, holding coins, gems, a top score and only the first game
 * ID. Each test opens MainActivity through TestSupport.openMain and clicks views of its binding.
 * It then checks the stored record through userRecord, the last toast through latestToast, and the
 * values App keeps, covering the shown values, saving both IDs, refusing an incomplete or failed
 * save, and copying the user id.
 */
package com.oblalin.mlmaster.ui.main

import android.content.ClipboardManager
import android.view.View
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import com.oblalin.mlmaster.App
import com.oblalin.mlmaster.TestSupport
import com.oblalin.mlmaster.TestSupport.idle
import com.oblalin.mlmaster.TestSupport.idleFor
import com.oblalin.mlmaster.TestSupport.latestToast
import com.oblalin.mlmaster.TestSupport.userRecord
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Profile jobs of the main screen: what it shows, the profile screen, updating the game IDs, copying the user id. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {

    /**
     * Set in setUp from the signed-in Firebase user; both the record document and the expected
     * "User ID: " text are keyed on it.
     */
    private lateinit var uid: String

    @Before
    fun setUp() {
        TestSupport.reset()
        TestSupport.signIn()
        uid = App.getCurrentFirebaseUser().uid
        // No mobileLegendsId2 is written, so the profile starts incomplete; the pulsing alert icon
        // and the refused save below depend on that.
        FirebaseFirestore.getInstance().collection("users").document(uid).set(mapOf("uid" to uid,
            "playerName" to "Ann", "coins" to 1234L, "gems" to 56L, "topScore" to 789L, "mobileLegendsId1" to "12345678"), SetOptions.merge())
        // Runs the pending write before any screen opens, so the main screen reads these values.
        idle()
    }

    @Test
    fun mainScreenAndProfileShowTheUsersRecord() {
        val b = TestSupport.openMain().get().binding
        assertEquals("1234", b.coinsTextView.text.toString())
        assertEquals("56", b.gemsTextView.text.toString())
        assertEquals("1234", b.coinsBalanceTextView.text.toString())
        assertEquals("Ann", b.playerNameTextView.text.toString())
        assertEquals("789", b.personalTopScoreTextView.text.toString())
        assertEquals("User ID: $uid", b.userIdTextView.text.toString())
        assertEquals("12345678", b.mobileLegendsId1.text.toString())
        // the second game ID is missing: the alert icon pulses
        assertEquals(View.VISIBLE, b.profileAlertIcon.visibility)
        assertNotNull(b.profileAlertIcon.animation)
    }

    @Test
    fun profileOpensSavesBothGameIdsAndCloses() {
        val b = TestSupport.openMain().get().binding
        b.playerNameTextView.performClick()
        // Lets a second of scheduled work run so the profile screen has finished opening before
        // its visibility is read.
        idleFor(1000)
        assertEquals(View.VISIBLE, b.profileScreen.visibility)

        b.mobileLegendsId1.setText("87654321")
        b.mobileLegendsId2.setText("2001")
        b.updateProfileButton.performClick()
        idle()
        assertEquals("87654321", userRecord().getString("mobileLegendsId1"))
        assertEquals("2001", userRecord().getString("mobileLegendsId2"))
        assertEquals("Profile updated.", latestToast())
        assertEquals(View.GONE, b.profileAlertIcon.visibility)
        assertNull(b.profileAlertIcon.animation)
        // App keeps its own copy of the first ID, which must match what was saved.
        assertEquals("87654321", App.getMobileLegendsId1())

        b.closeProfileButton.performClick()
        idleFor(1000)
        assertEquals(View.GONE, b.profileScreen.visibility)
    }

    @Test
    fun oneGameIdOrAFailedPushSavesNothing() {
        val b = TestSupport.openMain().get().binding
        // Nothing is typed and the second ID field is empty, so this tap must stop at the check
        // and set that field's error.
        b.updateProfileButton.performClick()
        idle()
        assertEquals("Both parts of your game ID are required.", b.mobileLegendsId2.error.toString())
        assertEquals("", App.getMobileLegendsId2())
        assertNull(userRecord().getString("mobileLegendsId2"))

        FirebaseFirestore.unavailable = true
        // Now both IDs are present, so the tap reaches the write, which fails while Firestore is
        // marked unavailable; the loading indicator must be hidden again and nothing saved.
        b.mobileLegendsId2.setText("2001")
        b.updateProfileButton.performClick()
        idle()
        assertEquals("Your profile could not be updated. Please try again.", latestToast())
        assertEquals(View.GONE, b.loadingIndicator.visibility)
        FirebaseFirestore.unavailable = false
        assertNull(userRecord().getString("mobileLegendsId2"))
    }

    @Test
    fun tappingTheUserIdCopiesIt() {
        val b = TestSupport.openMain().get().binding
        b.userIdTextView.performClick()
        // Robolectric's clipboard service holds what the tap on the user id copied.
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager::class.java)
        assertEquals(uid, clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("User ID copied.", latestToast())
    }
}
