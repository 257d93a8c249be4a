/*
 * Checks the update check the main screen runs when it opens. publish stores a VersionInfo as JSON
 * under Remote Config's latestVersionInfo; each test then opens MainActivity and inspects the
 * latest AlertDialog and what its buttons start. A version code of 13 shows the dialog, while 12
 * or no value shows none. An optional update offers a dismiss button, a what's-new dialog and an
 * APK download through DownloadManager. A required one hides dismiss and, with preferPlayStore,
 * opens the store page, falling back to the download when no app can handle it.
 */
package com.oblalin.mlmaster.ui.main

import android.app.AlertDialog
import android.app.DownloadManager
import android.content.Intent
import android.view.View
import app.update.VersionInfo
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.oblalin.mlmaster.TestSupport
import com.oblalin.mlmaster.TestSupport.idle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File

/** The update check of the main screen, from Remote Config's latestVersionInfo. */
@RunWith(RobolectricTestRunner::class)
class UpdateCheckTest {

    private val playStoreUrl = "https://play.google.com/store/apps/details?id=com.oblalin.mlmaster"

    /**
     * Only the version code and the two flags vary between tests; the fixed texts and URLs are
     * what the dialogs, intents and download requests are checked against.
     */
    private fun publish(code: Long, required: Boolean = false, preferPlayStore: Boolean = false) =
        FirebaseRemoteConfig.publishForTesting("latestVersionInfo", Gson().toJson(VersionInfo(code, "0.7.0",
            playStoreUrl, "https://example.com/mlmaster-0.7.0.apk", required, preferPlayStore, "Faster rounds", "")))

    /**
     * Null when no alert dialog has been shown, which the last test expects.
     */
    private fun latestDialog() = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog?

    private fun downloads() = shadowOf(RuntimeEnvironment.getApplication().getSystemService(DownloadManager::class.java))

    @Before
    fun setUp() {
        TestSupport.reset()
        TestSupport.signInAndRegister()
    }

    @Test
    fun newerVersionDownloadsTheApkAndShowsWhatsNew() {
        publish(13)
        val main = TestSupport.openMain().get()
        val update = latestDialog()!!
        assertEquals("A new version is available.", shadowOf(update).message.toString())
        assertEquals(View.VISIBLE, update.getButton(AlertDialog.BUTTON_NEGATIVE).visibility)

        // The neutral button opens a second dialog with the text "Faster rounds", and the update
        // dialog's buttons can still be used afterwards.
        update.getButton(AlertDialog.BUTTON_NEUTRAL).performClick()
        assertEquals("Faster rounds", shadowOf(latestDialog()).message.toString())

        update.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The APK goes to the app's external files directory under a name built from the version
        // name: update-0.7.0.apk.
        val request = shadowOf(downloads().getRequest(0))
        assertEquals("https://example.com/mlmaster-0.7.0.apk", request.uri.toString())
        assertEquals(File(main.getExternalFilesDir(null), "update-0.7.0.apk").path, request.destination.path)
        val started = latestDialog()!!
        assertEquals("The update is downloading. Open it from your downloads when it is done.", shadowOf(started).message.toString())
        started.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The button of the "downloading" dialog opens the system list of downloads.
        assertEquals(DownloadManager.ACTION_VIEW_DOWNLOADS, shadowOf(main).nextStartedActivity.action)
    }

    @Test
    fun requiredUpdateOpensThePlayStoreOrFallsBackToTheDownload() {
        publish(13, required = true, preferPlayStore = true)
        val main = TestSupport.openMain().get()
        val update = latestDialog()!!
        assertEquals("A new version is available. Update to keep playing.", shadowOf(update).message.toString())
        assertEquals(View.GONE, update.getButton(AlertDialog.BUTTON_NEGATIVE).visibility)

        // With preferPlayStore the first tap opens the store URL and queues no download.
        update.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val store = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals(playStoreUrl, store.dataString)
        assertEquals(0, downloads().requestCount)

        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true) // no app can open the store
        // With the store intent no longer resolvable, the same button takes the download path and
        // queues exactly one request.
        update.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertEquals(1, downloads().requestCount)
    }

    @Test
    fun noValueOrAnOlderVersionShowsNothing() {
        TestSupport.openMain()
        assertNull(latestDialog())
        // A code of 12 is not newer, so even a required update shows nothing; idle runs any
        // pending work of the check before the assertion.
        publish(12, required = true)
        TestSupport.openMain()
        idle()
        assertNull(latestDialog())
    }
}
