/*
 * Routes each launch after a half-second delay. A logged-out user goes to the welcome screen. A
 * logged-in user whose data is available goes to the main screen; anyone else triggers a user-data
 * fetch. A fetch that finds no record shows a player-name registration form that creates one, and
 * a fetch error offers a retry-or-exit dialog. Every navigation finishes this activity before
 * starting the next, and rewarded and interstitial ads start loading during creation.
 */
package com.oblalin.mlmaster.ui.splash

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.databinding.DataBindingUtil
import com.oblalin.mlmaster.App
import com.oblalin.mlmaster.R
import com.oblalin.mlmaster.ui.main.MainActivity
import com.oblalin.mlmaster.ui.welcome.WelcomeActivity
import app.ads.AdManager
import app.databinding.SplashBinding
import app.ui.immersive.ImmersiveActivity

class SplashActivity : ImmersiveActivity() {

    lateinit var binding: SplashBinding
    override var checkIfRecreatedActivity = false

    /**
     * Retry reruns the whole fetch flow from its loading state; exit only closes this activity.
     */
    private fun alertFetchUserDataFailed() {
        AlertDialog.Builder(this)
                .setMessage(getString(R.string.message_fetch_user_data_failed))
                .setPositiveButton(R.string.label_retry) { _, _ ->
                    startFetchOrCreateUserDataFlow()
                }
                .setNegativeButton(R.string.label_exit) { _, _ ->
                    finish()
                }
                .create()
                .show()
    }

    private fun createUserData() {
        // Checked first, so nothing on screen changes while offline.
        if (!App.isNetworkConnected()) {
            App.showToast(R.string.message_check_internet)
            return
        }

        // Trimmed so a name made only of spaces counts as empty.
        val playerName = binding.playerNameField.text.toString().trim()
        if (playerName.isEmpty()) {
            App.showToast(R.string.message_player_name_required)
            return
        }

        hideKeyboard()
        hideRegistrationForm()

        // The failure callback undoes this: it hides the loader, restores the form and shows a
        // toast.
        binding.loadingIndicator.visibility = View.VISIBLE

        // Throws if there is no current Firebase user.
        App.createUserDataWithPlayerName(
                App.getCurrentFirebaseUser().uid,
                playerName,
                { binding.registrationContainer.visibility = View.GONE; startMainActivity() },
                { binding.loadingIndicator.visibility = View.GONE; showRegistrationForm(); App.showToast(R.string.message_create_user_data_failed) }
        )
    }

    private fun hideRegistrationForm() {
        binding.registrationContainer.visibility = View.GONE
        binding.logOutButton.visibility = View.GONE
    }

    private fun logOut() {
        App.logOut()
        finish()
        startActivity(Intent(this, WelcomeActivity::class.java))
    }

    private fun showRegistrationForm() {
        binding.registrationContainer.visibility = View.VISIBLE
        binding.logOutButton.visibility = View.VISIBLE
        binding.welcomeTextView.text = getString(R.string.label_welcome,
                App.getCurrentFirebaseUser().displayName)
    }

    private fun startFetchOrCreateUserDataFlow() {
        binding.loadingIndicator.visibility = View.VISIBLE

        // A successful fetch that returns null means no record exists yet, so registration is
        // offered instead of an error.
        App.getUserData(
                { if (it != null) startMainActivity() else { binding.loadingIndicator.visibility = View.GONE; showRegistrationForm() } },
                { binding.loadingIndicator.visibility = View.GONE; alertFetchUserDataFailed() }
        )
    }

    private fun startMainActivity() {
        // Finishing first keeps the splash screen out of the back stack, so Back from the main
        // screen does not return here.
        finish()
        startActivity(Intent(this, MainActivity::class.java))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash)

        // When user data is already available, the network fetch is skipped entirely.
        Handler().postDelayed({
            if (App.isLoggedIn()) {
                if (App.isUserDataAvailable()) startMainActivity()
                else startFetchOrCreateUserDataFlow()
            }
            else { finish(); startActivity(Intent(this, WelcomeActivity::class.java)) }
        }, 500)

        binding.okButton.setOnClickListener { createUserData() }
        binding.logOutButton.setOnClickListener { logOut() }


        // Ad loading begins here whichever screen the routing above picks.
        AdManager.createAndLoadRewardedAd()
        AdManager.createAndLoadInterstitialAd()
    }
}
