/*
 * Shows the instructions and all choice buttons, then the image. The image's completion callback
 * refreshes the display and restarts the timer; the activity sits four parents up.
 */
package com.oblalin.mlmaster.ui.challenge

internal class ShowInstructionsAndImageRunnable(val parent : RefreshUsageAndDelayAction) : Runnable {
	override fun run() {
		parent.parent.parent.parent.activity.showInstructions()
		parent.parent.parent.parent.activity.showAllChoiceButtons()
		parent.parent.parent.parent.activity.showImage(RefreshAndRestartTimerAction(this))
	}
}
