/*
 * Once the next level loads, waits 500 ms before showing the instructions, choices and image.
 */
package com.oblalin.mlmaster.ui.challenge

internal class ShowImageDelayedAction(val parent : HideImageAction) : () -> Unit {
	override fun invoke() {
		parent.parent.parent.activity.handler.postDelayed(ShowInstructionsRunnable(this), 500)
	}
}
