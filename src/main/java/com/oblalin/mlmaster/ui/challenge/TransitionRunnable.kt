/*
 * Posted 1000 ms after a round ends with time left: hides the instructions and the selected
 * choice, then the image, which chains the next load.
 */
package com.oblalin.mlmaster.ui.challenge

internal class TransitionRunnable(val parent : RoundEndAction) : Runnable {
	override fun run() {
		parent.activity.hideInstructions()
		parent.activity.hideSelectedChoiceButton()
		parent.activity.hideImage(HideImageAction(this))
	}
}
