/*
 * Second half of the points ticker animation: once the fade-in started by ShowPointsTickerRunnable
 * ends, it fades the ticker up and out and then hides it.
 */
package com.oblalin.mlmaster.ui.challenge

import android.animation.Animator
import android.view.View
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo

internal class FadeOutPointsTickerListener(private val runnable: ShowPointsTickerRunnable) : YoYo.AnimatorCallback {
    override fun call(animator: Animator?) {
        // The 800 ms delay before the 500 ms fade keeps the number on screen for a moment before
        // it starts to leave.
        YoYo.with(Techniques.FadeOutUp)
            .duration(500L)
            .delay(800L)
            .onEnd {
                // INVISIBLE keeps the view's place in the layout, unlike GONE.
                runnable.activity.binding.pointsTickerTextView.visibility = View.INVISIBLE
            }
            .playOn(runnable.activity.binding.pointsTickerTextView)
    }
}
