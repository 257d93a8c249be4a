/*
 * Second stage of the streak bonus ticker: when the fade-in ends, it waits 800 ms, fades the text
 * out upward over 500 ms, and then hides it.
 */
package com.oblalin.mlmaster.ui.challenge

import android.animation.Animator
import android.view.View
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo

internal class StreakBonusFadeOutCallback(private val ticker: StreakBonusTickerRunnable) : YoYo.AnimatorCallback {
    override fun call(animator: Animator?) {
        YoYo.with(Techniques.FadeOutUp)
            .duration(500)
            .delay(800)
            .onEnd {
                // INVISIBLE hides the ticker but keeps its layout space, so surrounding views do
                // not shift.
                ticker.activity.binding.streakBonusTickerTextView.visibility = View.INVISIBLE
            }
            .playOn(ticker.activity.binding.streakBonusTickerTextView)
    }
}
