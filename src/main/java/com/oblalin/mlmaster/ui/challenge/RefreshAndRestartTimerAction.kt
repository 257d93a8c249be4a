/*
 * This is the showImage callback on the level-increment path: it refreshes the level display, then
 * resets and restarts the level timer on the activity five parents up.
 */
package com.oblalin.mlmaster.ui.challenge

internal class RefreshAndRestartTimerAction(val parent : ShowInstructionsAndImageRunnable) : () -> Unit {
	override fun invoke() {
		parent.parent.parent.parent.parent.activity.updateLevelDisplay()
		parent.parent.parent.parent.parent.activity.resetLevelTimer()
		parent.parent.parent.parent.parent.activity.startLevelTimer()
	}
}
