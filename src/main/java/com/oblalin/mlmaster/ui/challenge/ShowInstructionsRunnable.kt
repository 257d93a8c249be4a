/*
 * Reveal step of the transition path: shows the instructions and all choices, then the image, with
 * a callback that updates the display and starts the timer.
 */
package com.oblalin.mlmaster.ui.challenge

internal class ShowInstructionsRunnable(val parent : ShowImageDelayedAction) : Runnable {
	override fun run() {
		parent.parent.parent.parent.activity.showInstructions()
		parent.parent.parent.parent.activity.showAllChoiceButtons()
		parent.parent.parent.parent.activity.showImage(ShowLevelAfterImageAction(this))
	}
}
