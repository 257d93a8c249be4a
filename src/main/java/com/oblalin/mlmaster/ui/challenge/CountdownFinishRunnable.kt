/*
 * Hides the countdown, then loads the next level through a chained action.
 */
package com.oblalin.mlmaster.ui.challenge

internal class CountdownFinishRunnable(val activity : ChallengeActivity) : Runnable {
	override fun run() {
		this.activity.hideCountdown(LoadNextLevelAfterCountdownAction(this))
	}
}
