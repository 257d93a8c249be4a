/*
 * Raises the level value by one, for example from 3 to 4, then loads the next level with a
 * callback that refreshes power-up usage.
 */
package com.oblalin.mlmaster.ui.challenge

internal class IncrementLevelAndLoadAction(val parent : HideChoiceAndImageRunnable) : () -> Unit {
	override fun invoke() {
		// Update level record.
		parent.parent.activity.level.value = (parent.parent.activity.level.value + 1)

		parent.parent.activity.loadNextLevel(RefreshUsageAndDelayAction(this))
	}
}
