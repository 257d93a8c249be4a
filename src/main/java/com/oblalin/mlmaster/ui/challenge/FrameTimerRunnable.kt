/*
 * Background loop that, about every 15 ms, posts to the UI thread the nanoseconds elapsed since
 * its previous tick, until its thread is interrupted.
 */
package com.oblalin.mlmaster.ui.challenge

internal class FrameTimerRunnable(val activity: ChallengeActivity) : Runnable {
    override fun run() {
        try {
            var lastTime: Long = System.nanoTime();

            while (!Thread.interrupted()) {
                val currentTime: Long = System.nanoTime();
                val elapsedTime: Long = (currentTime - lastTime);
                lastTime = currentTime;

                activity.runOnUiThread(FrameUpdateRunnable(this, elapsedTime))

                // An interrupt during this sleep throws InterruptedException, which leaves the
                // loop through the empty catch.
                Thread.sleep(15);
            }
        } catch (e: InterruptedException) { }
    }
}
