/*
 * Second half of the time-bonus ticker animation: after ShowTimeBonusTickerRunnable's fade-in
 * ends, it fades the ticker up and out and then hides it.
 */
package com.oblalin.mlmaster.ui.challenge

import android.animation.Animator
import android.view.View
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo

internal class FadeOutTimeBonusTickerListener(
    private val runnable: ShowTimeBonusTickerRunnable,
) : YoYo.AnimatorCallback {
    override fun call(animator: Animator?) {
        // It waits 800 ms, then fades out over 500 ms, so the value stays readable briefly.
        YoYo.with(Techniques.FadeOutUp)
            .duration(500L)
            .delay(800L)
            .onEnd {
                // INVISIBLE rather than GONE, so the view keeps its place in the layout.
                runnable.activity.binding.timeBonusTickerTextView.visibility = View.INVISIBLE
            }
            .playOn(runnable.activity.binding.timeBonusTickerTextView)
    }
}
