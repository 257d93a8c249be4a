/*
 * Passed to animateTimerBarRefill; if a choice is already selected it replaces the level,
 * otherwise it restarts the timer.
 */
package com.oblalin.mlmaster.ui.challenge

internal class TimerRestartAction(val parent : SecondChanceAction) : () -> Unit {
	override fun invoke() {
		if (parent.activity.selectedChoiceButton != null) {
			parent.activity.replaceChallengeLevel()
			return
		}

		parent.activity.startLevelTimer()
	}
}
