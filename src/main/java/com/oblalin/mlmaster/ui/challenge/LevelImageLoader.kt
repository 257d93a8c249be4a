/*
 * Reads the current level's image bytes through App.getEncryptedAssetBytes, then passes them to
 * GlideImageLoadTask on the UI thread; onLevelLoaded is carried along that chain and runs once the
 * image is ready.
 */
package com.oblalin.mlmaster.ui.challenge

import com.oblalin.mlmaster.App

internal class LevelImageLoader(val activity: ChallengeActivity, val onLevelLoaded: () -> Unit) : Runnable {
    override fun run() {
        val imageBytes = App.getEncryptedAssetBytes(activity.challengeLevel.image)

        activity.runOnUiThread(GlideImageLoadTask(this, imageBytes))
    }
}
