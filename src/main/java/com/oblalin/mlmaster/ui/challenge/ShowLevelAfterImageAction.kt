/*
 * Runs once the image shows: updates the level display and starts the timer, without resetting it
 * first.
 */
package com.oblalin.mlmaster.ui.challenge

internal class ShowLevelAfterImageAction(val parent : ShowInstructionsRunnable) : () -> Unit {
	override fun invoke() {
		parent.parent.parent.parent.parent.activity.updateLevelDisplay()
		parent.parent.parent.parent.parent.activity.startLevelTimer()
	}
}
