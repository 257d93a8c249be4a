/*
 * Passed to hideCountdown; it loads the next level, then shows the power-ups and level details.
 */
package com.oblalin.mlmaster.ui.challenge

internal class LoadNextLevelAfterCountdownAction(val parent : CountdownFinishRunnable) : () -> Unit {
	override fun invoke() {
		parent.activity.loadNextLevel(ShowPowerUpsAndDetailsAction(this))
	}
}
