/*
 * After the post-countdown load, shows the power-up indicators, then the level details, whose
 * callback refreshes the display and the timer.
 */
package com.oblalin.mlmaster.ui.challenge

internal class ShowPowerUpsAndDetailsAction(val parent : LoadNextLevelAfterCountdownAction) : () -> Unit {
	override fun invoke() {
		parent.parent.activity.showPowerUpIndicators()
		parent.parent.activity.showLevelDetails(RefreshLevelDisplayAction(this))
	}
}
