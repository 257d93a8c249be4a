/*
 * Shows the time-bonus value on its ticker and fades it upward into view over 500 ms, after which
 * FadeOutTimeBonusTickerListener fades it out and hides it. Visibility and text are set before the
 * animation starts.
 */
package com.oblalin.mlmaster.ui.challenge

import android.view.View
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo

internal class ShowTimeBonusTickerRunnable(
    @JvmField
    internal val activity: ChallengeActivity,
    private val timeBonus: Long,
) : Runnable {
    override fun run() {
        activity.binding.timeBonusTickerTextView.apply {
            visibility = View.VISIBLE
            text = timeBonus.toString()
        }

        YoYo.with(Techniques.FadeInUp)
            .duration(500L)
            .onEnd(FadeOutTimeBonusTickerListener(this))
            .playOn(activity.binding.timeBonusTickerTextView)
    }
}
