/*
 * Posted to the handler once the level image is ready; it shows the challenge details first, then
 * runs the loader's onLevelLoaded callback.
 */
package com.oblalin.mlmaster.ui.challenge

internal class DisplayLevelRunnable(val listener: GlideLoadListener) : Runnable {
    override fun run() {
        with(listener.task.loader) {
            activity.displayChallengeDetails()

            onLevelLoaded()
        }
    }
}
