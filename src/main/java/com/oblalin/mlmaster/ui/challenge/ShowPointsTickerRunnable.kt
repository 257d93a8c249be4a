/*
 * Shows a points value on the points ticker and fades it upward into view over 500 ms, after which
 * FadeOutPointsTickerListener fades it back out. The view is made visible and given its text
 * before the animation starts.
 */
package com.oblalin.mlmaster.ui.challenge

import android.view.View
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo

internal class ShowPointsTickerRunnable(
    @JvmField
    internal val activity: ChallengeActivity,
    private val points: Long,
) : Runnable {
    override fun run() {
        activity.binding.pointsTickerTextView.apply {
            visibility = View.VISIBLE
            text = points.toString()
        }

        YoYo.with(Techniques.FadeInUp)
            .duration(500L)
            .onEnd(FadeOutPointsTickerListener(this))
            .playOn(activity.binding.pointsTickerTextView)
    }
}
