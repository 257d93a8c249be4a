/*
 * Glide request listener for the level image: a failure is left to Glide's default handling, while
 * success posts DisplayLevelRunnable to the activity's handler, so the details are shown and the
 * level callback runs.
 */
package com.oblalin.mlmaster.ui.challenge

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

internal class GlideLoadListener(val task: GlideImageLoadTask) : RequestListener<Drawable> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
        // Returning false lets Glide apply its own error handling; no level-loaded callback fires
        // on failure.
        return false
    }

    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?,
                                 dataSource: DataSource?, isFirstResource: Boolean): Boolean {
        task.loader.activity.handler.post(DisplayLevelRunnable(this))
        // Returning false lets Glide still set the drawable on the target view.
        return false
    }
}
