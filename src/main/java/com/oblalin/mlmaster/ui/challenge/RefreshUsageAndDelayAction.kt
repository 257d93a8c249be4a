package com.oblalin.mlmaster.ui.challenge

/**
 * Runs after the next level loads; usage refresh precedes the 500 ms delayed reveal.
 */
internal class RefreshUsageAndDelayAction(val parent : IncrementLevelAndLoadAction) : () -> Unit {
	override fun invoke() {
		// Refresh power-up remaining usage, if available.
		parent.parent.parent.activity.refreshClarityUsageIfActive()
		parent.parent.parent.activity.refreshProtectionUsageIfActive()

		// Transition in the instructions, choice buttons, and image.
		parent.parent.parent.activity.handler.postDelayed(ShowInstructionsAndImageRunnable(this), 500)
	}
}
