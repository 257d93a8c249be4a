/*
 * On the UI thread, asks Glide to decode the level image bytes into the activity's image view and
 * reports the outcome to GlideLoadListener.
 */
package com.oblalin.mlmaster.ui.challenge

internal class GlideImageLoadTask(val loader: LevelImageLoader, val bytes: ByteArray) : Runnable {
    override fun run() {
        loader.activity.glideRequestManager
            .load(bytes)
            .listener(GlideLoadListener(this))
            .into(loader.activity.binding.image)
    }
}
