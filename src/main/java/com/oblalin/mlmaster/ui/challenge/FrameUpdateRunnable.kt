/*
 * Passes one tick's elapsed time to the activity's update, truncated from nanoseconds to whole
 * milliseconds; for example, 16,700,000 becomes 16.
 */
package com.oblalin.mlmaster.ui.challenge

internal class FrameUpdateRunnable(private val timer: FrameTimerRunnable, private val elapsedTime: Long) : Runnable {
    override fun run() {
        timer.activity.update(elapsedTime / 1000000)
    }
}
