/*
 * Shows a streak bonus value in the ticker view: it makes the view visible with the number as its
 * text, fades it in upward over 500 ms, and chains StreakBonusFadeOutCallback to fade it out.
 */
package com.oblalin.mlmaster.ui.challenge

import android.view.View
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo

internal class StreakBonusTickerRunnable(val activity: ChallengeActivity, private val streakBonus: Long) : Runnable {
    override fun run() {
        with(activity) {
            // The view must be made visible again here, because the previous fade-out ended by
            // setting it INVISIBLE.
            binding.streakBonusTickerTextView.visibility = View.VISIBLE
            binding.streakBonusTickerTextView.text = streakBonus.toString()

            YoYo.with(Techniques.FadeInUp)
                .duration(500)
                .onEnd(StreakBonusFadeOutCallback(this@StreakBonusTickerRunnable))
                .playOn(binding.streakBonusTickerTextView)
        }
    }
}
