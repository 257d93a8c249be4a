/*
 * Final step after the countdown: once the level details show, it refreshes the display, then
 * resets and starts the level timer.
 */
package com.oblalin.mlmaster.ui.challenge

internal class RefreshLevelDisplayAction(val parent : ShowPowerUpsAndDetailsAction) : () -> Unit {
	override fun invoke() {
		parent.parent.parent.activity.updateLevelDisplay()
		parent.parent.parent.activity.resetLevelTimer()
		parent.parent.parent.activity.startLevelTimer()
	}
}
