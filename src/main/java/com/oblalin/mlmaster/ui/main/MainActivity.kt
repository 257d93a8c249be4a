/*
 * Drives the signed-in home screen. It binds a UserViewModel to the layout, mirrors the user's
 * coins, gems, name, game IDs and top score into views, and wires buttons to the challenge,
 * leaderboard, profile overlay and store overlay. Every currency change goes through App: the
 * balance is added or adjusted, a pending update is pushed, and the views play a count-up
 * animation. The change can come from a rewarded ad, from RewardManager callbacks or from
 * converting gems to coins. onCreate must run first because it assigns binding, which every other
 * method reads, and back presses close the overlays before the activity exits.
 */
package com.oblalin.mlmaster.ui.main

import android.animation.ValueAnimator
import android.app.AlertDialog
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAdCallback
import com.oblalin.mlmaster.App
import com.oblalin.mlmaster.R
import com.oblalin.mlmaster.ui.challenge.ChallengeActivity
import com.oblalin.mlmaster.ui.leaderboards.LeaderboardsActivity
import com.oblalin.mlmaster.ui.welcome.WelcomeActivity
import app.ads.AdManager
import app.ads.RewardManager
import app.analytics.AnalyticsLogger
import app.analytics.MaskedLong
import app.databinding.MainActivityBinding
import app.heroes.HeroData
import app.ui.immersive.ImmersiveActivity
import app.ui.user.UserViewModel
import app.update.VersionInfo
import java.io.File
import kotlin.system.exitProcess

class MainActivity : ImmersiveActivity() {
    private val viewModel by viewModels<UserViewModel>()

    /**
     * Assigned in onCreate; being lateinit, any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: MainActivityBinding

    /**
     * Set only by finishAndExit, so onStop can tell a back-press exit apart from other finishes
     * such as logout, which also calls finish but must not end the process.
     */
    private var isExiting: Boolean = false

    override fun onBackPressed() {
        // The profile is checked before the store, so if both overlays are visible one press
        // closes only the profile and the store needs a second press; only when neither is visible
        // does the activity exit.
        when {
            isProfileVisible() -> hideProfileScreen()
            isStoreVisible() -> hideCoinStore()
            else -> finishAndExit()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // **INFO:** Adding data binding
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        // **INFO:** Populating fields when user data changes
        viewModel.user.value = App.getUser()
        viewModel.user.observe(this, Observer {
            binding.coinsTextView.text = it.secureCoins.value.toString()
            binding.gemsTextView.text = it.secureGems.value.toString()
            binding.playerNameTextView.text = it.playerName
            binding.mobileLegendsId1.setText(it.mobileLegendsId1)
            binding.mobileLegendsId2.setText(it.mobileLegendsId2)
            binding.personalTopScoreTextView.text = it.secureTopScore.value.toString()
            // Runs on every user change, so the pulsing alert icon tracks whether game IDs are
            // set.
            showProfileAlertAsNeeded()
        })

        // **INFO:** Setting listeners
        binding.playButton.setOnClickListener {
            startActivity(Intent(this, ChallengeActivity::class.java))
        }
        binding.logOutButton.setOnClickListener { confirmLogOut() }
        binding.viewLeaderboardsButton.setOnClickListener { showLeaderboard() }
        binding.facebookIcon.setOnClickListener { launchFacebookPage() }
        binding.playerNameTextView.setOnClickListener { showProfileScreen() }
        binding.shopButton.setOnClickListener { showStore() }
        binding.updateProfileButton.setOnClickListener { updateUserProfile() }
        binding.closeProfileButton.setOnClickListener { hideProfileScreen() }
        binding.coins20Card.setOnClickListener { showAdForCoins() }
        // Each conversion gives twice as many coins as gems spent: 50 gems become 100 coins and
        // 250 gems become 500 coins.
        binding.coins100Card.setOnClickListener { convertGemsToCoins(50) }
        binding.coins1000Card.setOnClickListener { convertGemsToCoins(250) }
        binding.randomGemsCard.setOnClickListener { showAdForGems() }
        binding.offerWallCard.setOnClickListener { showOfferWall() }
        binding.closeStore.setOnClickListener { hideCoinStore() }
        binding.userIdTextView.setOnClickListener {
            App.copyToClipboard(App.getUser().uid)
            App.showToast(R.string.message_user_id_copied)
        }

        // **INFO:** Updating views
        showProfileAlertAsNeeded()
        checkLatestVersion()

        // **INFO** Loading banner ads
        AdManager.loadHomeBannerAdInto(binding.adContainer)

        // Both receive the current user ID here, before the listener below is registered and
        // before onResume calls checkEarnedCurrency.
        AnalyticsLogger.setUserId(App.getUserId())
        RewardManager.connect(App.getUserId())
        RewardManager.setEarnedCurrencyListener(
            object : RewardManager.EarnedCurrencyListener() {
                override fun onEarnedCoins(amount: Int) {
                    // The balance is read before adding so the animation runs from old to new,
                    // e.g. 120 coins plus 30 animates 120 to 150.
                    val currentCoins = App.getCoins()
                    App.addCoins(amount.toLong())
                    // Pushed without listeners: the local total is already updated and the result
                    // is not awaited.
                    App.pushPendingUserDataUpdate()
                    animateCoins(currentCoins, App.getCoins())
                    App.showToast(getString(R.string.message_earned_coins, amount))
                }

                override fun onEarnedGems(amount: Int) {
                    val currentGems = App.getGems()
                    App.addGems(amount.toLong())
                    App.pushPendingUserDataUpdate()
                    animateGems(currentGems, App.getGems())
                    App.showToast(getString(R.string.message_earned_gems, amount))
                }
            }
        )

        // Runs once per creation to push any pending user data; onResume does not repeat it.
        performUserDataSync()
    }

    /**
     *  **INFO**: Life Cycle Methods
     *
     */

    override fun onResume() {
        super.onResume()

        // Runs on every return to this screen, including after a RewardManager ad or offer wall,
        // giving RewardManager a chance to report currency to the listener registered in onCreate.
        RewardManager.checkEarnedCurrency()
        viewModel.refreshUser()
        checkInternetConnection()
    }

    override fun onStop() {
        super.onStop()
        // isFinishing alone is also true after logout; requiring isExiting limits the process exit
        // to the back-press path.
        if (isFinishing && isExiting) {
            exitProcess(0)
        }
    }

    /**
     *  **INFO:** Validation Methods
     *
     */

    private fun checkInternetConnection() {
        // Only warns and blocks nothing; since onResume calls this, the dialog appears again on
        // each resume while offline.
        if (!App.isNetworkConnected()) {
            AlertDialog.Builder(this)
                .setTitle(R.string.title_internet_recommended)
                .setMessage(R.string.message_internet_recommended)
                .setPositiveButton(R.string.label_ok, null)
                .create()
                .show()
        }
    }


    private fun performUserDataSync() {
        // Skipped entirely when offline; on success the view model reloads the user so the views
        // show the stored data.
        if (App.isNetworkConnected()) {
            App.pushPendingUserDataUpdate(
                onSuccessListener = { viewModel.refreshUser() },
                onFailureListener = {}
            )
        }
    }

    /*
        **INFO**: UI Methods
    */

    private fun checkLatestVersion() {
        // The dialog is built only after the remote config fetch succeeds and only when the
        // fetched versionCode is above 12; a null VersionInfo or failed fetch shows nothing.
        App.fetchRemoteConfig(onSuccessListener = {
            val latestVersionInfo = App.getLatestVersionInfo()
            if (latestVersionInfo != null && latestVersionInfo.versionCode > 12) {
                val alertBuilder = AlertDialog.Builder(this)
                // Not cancelable, and a required update gets no negative button, so that dialog
                // offers only Update now and What's new.
                alertBuilder.setCancelable(false)
                if (latestVersionInfo.isRequired) {
                    alertBuilder.setMessage(R.string.message_update_available_required)
                } else {
                    alertBuilder.setMessage(R.string.message_update_available)
                    alertBuilder.setNegativeButton(R.string.label_later, null)
                }
                alertBuilder.setPositiveButton(R.string.label_update_now, null)
                alertBuilder.setNeutralButton(R.string.label_whats_new, null)
                val alertDialog = alertBuilder.create()
                alertDialog.show()
                // Listeners are attached after show() because getButton returns the buttons only
                // once the dialog is shown; replacing them also removes the default auto-dismiss,
                // so the dialog stays up after Update now or What's new.
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                    if (latestVersionInfo.preferPlayStore) {
                        // The Play Store link is tried first; if startActivity throws, for example
                        // because nothing can open the URL, the direct APK download is used
                        // instead.
                        try {
                            startActivity(Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(latestVersionInfo.playStoreUrl)
                            ))
                        } catch (e: Exception) {
                            downloadUpdate(latestVersionInfo)
                        }
                    } else {
                        downloadUpdate(latestVersionInfo)
                    }
                }
                alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener {
                    alertDialog.dismiss()
                }
                alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener {
                    showWhatsNew(latestVersionInfo.whatsNew)
                }
            }
        })
    }

    private fun showWhatsNew(whatsNew: String?) {
        AlertDialog.Builder(this)
            .setMessage(whatsNew)
            .setPositiveButton(R.string.label_ok, null)
            .create()
            .show()
    }

    private fun downloadUpdate(latestVersionInfo: VersionInfo) {
        // The APK is saved in the app-specific external files directory, with the version name
        // filled into the filename template so different versions do not share a file.
        val localApkFile = File(
            getExternalFilesDir(null),
            getString(R.string.template_update_filename, latestVersionInfo.versionName)
        )

        val downloadTitle = getString(
            R.string.label_download_update_title,
            latestVersionInfo.versionName
        )

        val request = DownloadManager.Request(Uri.parse(latestVersionInfo.apkUrl))
            .setTitle(downloadTitle)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationUri(Uri.fromFile(localApkFile))

        val manager = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        manager.enqueue(request)

        val alertDialog = AlertDialog.Builder(this)
            .setMessage(R.string.message_download_started)
            .setCancelable(false)
            .setPositiveButton(R.string.label_view_downloads, null)
            .setNegativeButton(R.string.label_dismiss, null)
            .create()

        alertDialog.show()

        // Opens the system downloads list; the dialog stays open because this listener replaces
        // the default dismiss.
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
            startActivity(Intent(DownloadManager.ACTION_VIEW_DOWNLOADS))
        }

        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener {
            alertDialog.dismiss()
        }
    }

    private fun confirmLogOut() {
        AlertDialog.Builder(this)
            .setMessage(getString(R.string.message_logout_confirmation, App.getPlayerName()))
            .setPositiveButton(R.string.label_log_out) { _, _ ->
                AnalyticsLogger.logLogOut()
                // The user is logged out before finish, and isExiting stays false, so onStop
                // leaves the process running and WelcomeActivity can start.
                App.logOut()
                finish()
                startActivity(Intent(this, WelcomeActivity::class.java))
            }
            .setNegativeButton(R.string.label_cancel, { _, _ -> })
            .create()
            .show()
    }

    private fun launchFacebookPage() {
        val intent = Intent(Intent.ACTION_VIEW)
        // The app scheme is tried first; if no installed app handles it, startActivity throws and
        // the same intent is retried with the web URL.
        try {
            intent.data = Uri.parse("fb://page/100000000000000")
            startActivity(intent)
        } catch (e: Exception) {
            intent.data = Uri.parse("https://facebook.com/ExamplePage")
            startActivity(intent)
        }
        // Logged once the page is opened through either the app link or the web fallback.
        AnalyticsLogger.logViewFacebookPage()
    }

    private fun showLeaderboard() {
        startActivity(Intent(this, LeaderboardsActivity::class.java))
        AnalyticsLogger.logViewLeaderboard()
    }

    private fun hideProfileAlertIcon() {
        binding.profileAlertIcon.apply {
            // Clearing the animation first matters because an infinite alpha animation would keep
            // running on the hidden view.
            clearAnimation()
            visibility = View.GONE
        }
    }

    private fun showProfileAlertIcon() {
        binding.profileAlertIcon.apply {
            // The alpha pulses from 0.5 to 1 over one second and reverses forever, until
            // hideProfileAlertIcon clears it.
            val anim = AlphaAnimation(0.5f, 1.0f).apply {
                duration = 1000
                repeatMode = Animation.REVERSE
                repeatCount = Animation.INFINITE
            }
            startAnimation(anim)
            visibility = View.VISIBLE
        }
    }

    private fun showLoadingIndicator() {
        binding.loadingIndicator.visibility = View.VISIBLE
    }

    private fun hideLoadingIndicator() {
        binding.loadingIndicator.visibility = View.GONE
    }

    private fun finishAndExit() {
        isExiting = true
        finish()
    }

    private fun hideProfileScreen() {
        fadeOut(binding.profileScreen)
    }

    private fun showProfileScreen() {
        fadeIn(binding.profileScreen)
        AnalyticsLogger.logViewProfile()
    }

    private fun showStore() {
        fadeIn(binding.store)
        // The ad container fades in and out together with the store.
        fadeIn(binding.adContainer)
        AnalyticsLogger.logViewStore()
    }

    private fun hideCoinStore() {
        fadeOut(binding.store)
        fadeOut(binding.adContainer)
    }

    private fun updateUserProfile() {
        val mobileLegendsId1 = binding.mobileLegendsId1.text.toString()
        val mobileLegendsId2 = binding.mobileLegendsId2.text.toString()
        // Both IDs must be filled, or both left empty. If only one is filled, the empty field is
        // marked with an error. If both are empty, the method returns without saving.
        if (mobileLegendsId1.isEmpty() && mobileLegendsId2.isNotEmpty()) {
            binding.mobileLegendsId1.error = getString(R.string.message_mobile_legends_id_required)
        } else if (mobileLegendsId1.isNotEmpty() && mobileLegendsId2.isEmpty()) {
            binding.mobileLegendsId2.error = getString(R.string.message_mobile_legends_id_required)
        } else if (mobileLegendsId1.isNotEmpty() || mobileLegendsId2.isNotEmpty()) {
            hideKeyboard()
            showLoadingIndicator()
            // The IDs are set locally first and then pushed; the loading indicator stays visible
            // until either listener hides it.
            App.setMobileLegendsId(mobileLegendsId1, mobileLegendsId2)
            App.pushPendingUserDataUpdate(
                onSuccessListener = {
                    hideLoadingIndicator()
                    App.showToast(R.string.message_update_profile_success)
                    viewModel.refreshUser()
                }, onFailureListener = {
                    hideLoadingIndicator()
                    App.showToast(R.string.message_update_profile_failed)
                }
            )
            // Logged when the push starts, not when it succeeds.
            AnalyticsLogger.logUpdateProfile()
            return
        } else {
            return
        }
        App.showToast(R.string.message_mobile_legends_id_required)
    }

    private fun animateCoins(fromCoins: Long, toCoins: Long) {
        // Over 500 ms each frame truncates the float to a whole number and writes it to both the
        // header count and the store balance, e.g. 100 to 120 shows values from 100 up to 120.
        val coinAnimator = ValueAnimator.ofFloat(fromCoins.toFloat(), toCoins.toFloat())
        coinAnimator.duration = 500
        coinAnimator.addUpdateListener { animation ->
            val coins = (animation.animatedValue as Float).toLong()
            binding.coinsTextView.text = coins.toString()
            binding.coinsBalanceTextView.text = coins.toString()
        }
        coinAnimator.start()
    }

    private fun animateGems(fromGems: Long, toGems: Long) {
        val gemAnimator = ValueAnimator.ofFloat(fromGems.toFloat(), toGems.toFloat())
        gemAnimator.duration = 500
        gemAnimator.addUpdateListener { animation ->
            val gems = (animation.animatedValue as Float).toLong()
            binding.gemsTextView.text = gems.toString()
            binding.gemsBalanceTextView.text = gems.toString()
        }
        gemAnimator.start()
    }

    private fun shakeGemsBalance(onEnd: (() -> Unit)? = null) {
        // The 300 ms wobble on the gem balance is the only feedback when there are too few gems;
        // onEnd lets a caller chain work after it.
        YoYo.with(Techniques.Wobble)
            .duration(300)
            .onStart {  }
            .onEnd { onEnd?.invoke() }
            .playOn(binding.gemsBalanceTextView)
    }

    private fun convertGemsToCoins(amount: Long) {
        if (App.isNetworkConnected()) {
            // Requires the network and at least amount gems; e.g. with 40 gems and amount 50 the
            // balance only wobbles.
            if (App.getGems() >= amount) {
                // Balances are captured before adjusting so both animations run from old to new,
                // e.g. 100 coins and 60 gems become 200 coins and 10 gems for amount 50.
                val coins = App.getCoins()
                val gems = App.getGems()
                showLoadingIndicator()
                App.adjustCurrencies(
                    coins = amount * 2,
                    gems = -amount,
                    onSuccessListener = {
                        hideLoadingIndicator()
                        animateCoins(coins, App.getCoins())
                        animateGems(gems, App.getGems())
                    },
                    onFailureListener = {
                        hideLoadingIndicator()
                        App.showToast(R.string.message_convert_gems_failed)
                    }
                )
            } else {
                shakeGemsBalance()
            }
        } else {
            App.showToast(R.string.message_check_internet)
            return
        }
        // Reached whether or not the gems sufficed; only the offline branch returns early.
        AnalyticsLogger.logConvertGemsToCoins(amount)
    }

    private fun showAdForCoins() {
        if (App.isNetworkConnected()) {
            if (AdManager.isRewardedAdReady()) {
                AdManager.showRewardedAd(this@MainActivity,
                    object : RewardedAdCallback() {
                        // These callback fields carry state from the reward event to the close
                        // event; if no reward was earned, bonusCoins stays 0 and closing animates
                        // nothing.
                        var bonusCoins = MaskedLong(0L)
                        var oldCoins = MaskedLong(0L)
                        override fun onUserEarnedReward(rewardItem: RewardItem) {
                            bonusCoins.value = 20
                            // The old balance is saved before adding the 20 coins so the close
                            // handler can animate from it.
                            oldCoins.value = App.getCoins()
                            App.addCoins(bonusCoins.value)
                            App.pushPendingUserDataUpdate()
                        }

                        override fun onRewardedAdClosed() {
                            super.onRewardedAdClosed()
                            // A new rewarded ad is loaded on every close, rewarded or not, so
                            // isRewardedAdReady can be true on the next tap.
                            AdManager.createAndLoadRewardedAd()
                            if (bonusCoins.value > 0) {
                                animateCoins(oldCoins.value, App.getCoins())
                                // Reset so a later close callback on this object does not animate
                                // again.
                                bonusCoins.value = 0
                                oldCoins.value = 0
                            }
                        }
                    }
                )
            } else {
                App.showToast(R.string.message_ad_not_ready)
            }
        } else {
            App.showToast(R.string.message_check_internet)
            return
        }
        AnalyticsLogger.logWatchAdForCoins()
    }

    private fun showAdForGems() {
        if (App.isNetworkConnected()) {
            if (RewardManager.isGemStoreRewardedAdReady()) {
                // Nothing is credited here; gains are handled by the EarnedCurrencyListener
                // registered in onCreate.
                RewardManager.showGemRewardedAd()
            } else {
                App.showToast(R.string.message_ad_not_ready)
            }
        } else {
            App.showToast(R.string.message_check_internet)
            return
        }
    }

    private fun showOfferWall() {
        if (App.isNetworkConnected()) {
            if (RewardManager.isOfferWallReady()) {
                // As with gem ads, rewards from the offer wall reach this screen through the
                // EarnedCurrencyListener, not through this call.
                RewardManager.showOfferWall()
            } else {
                App.showToast(R.string.message_offers_not_ready)
            }
        } else {
            App.showToast(R.string.message_check_internet)
            return
        }
        AnalyticsLogger.logViewOfferWall()
    }

    private fun isStoreVisible(): Boolean {
        // Only VISIBLE counts as shown, so a store mid-fade is judged by whatever visibility
        // fadeIn or fadeOut has set at that moment.
        return binding.store.visibility == View.VISIBLE
    }

    private fun isProfileVisible(): Boolean {
        return binding.profileScreen.visibility == View.VISIBLE
    }

    private fun showProfileAlertAsNeeded() {
        // Reads App state rather than the observed user, which is why onCreate can also call it
        // before the first LiveData update.
        if (App.hasMobileLegendsId()) hideProfileAlertIcon()
        else showProfileAlertIcon()
    }

    private fun verifyDataAndContent() {
        App.showToast("Verifying data...")
        // Runs on a background thread because it reads and decodes every hero and skin image; the
        // final toast must go back through runOnUiThread.
        Thread {
            HeroData.heroes.forEach {
                // Each image has its own try, so one missing or unreadable file is logged and the
                // loop moves on to the next.
                try {
                    val imagePath = "images/${it.image}"
                    val bytes = App.getEncryptedAssetBytes(imagePath)
                    val image = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                    // decodeByteArray returns null when the bytes are not a decodable image, which
                    // is logged separately from a read failure.
                    if (image == null) {
                        Log.d("MLMaster: Data", "Bitmap decode failed: ${it.image}")
                    }
                } catch (e: Exception) {
                    Log.d("MLMaster: Data", "Missing or corrupt file: ${it.image}")
                }
            }
            // Skins are checked in the same way as heroes, with the same log tag and messages.
            HeroData.skins.forEach {
                try {
                    val imagePath = "images/${it.image}"
                    val bytes = App.getEncryptedAssetBytes(imagePath)
                    val image = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                    if (image == null) {
                        Log.d("MLMaster: Data", "Bitmap decode failed: ${it.image}")
                    }
                } catch (e: Exception) {
                    Log.d("MLMaster: Data", "Missing or corrupt file: ${it.image}")
                }
            }
            runOnUiThread {
                App.showToast("Data verification complete!")
            }
        }.start()
    }
}
