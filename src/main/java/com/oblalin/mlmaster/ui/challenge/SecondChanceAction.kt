/*
 * Dims the second-chance indicator to half opacity over 125 ms, resets the timer, and refills the
 * timer bar before deciding how to continue.
 */
package com.oblalin.mlmaster.ui.challenge

internal class SecondChanceAction(val activity : ChallengeActivity) : () -> Unit {
	override fun invoke() {
		this.activity.binding.secondChanceIndicator.animate().alpha(0.5f).setDuration(125).start()
		this.activity.resetLevelTimer()

		this.activity.animateTimerBarRefill(TimerRestartAction(this))
	}
}
