/*
 * Hides the level transition; StreakChangeAction posts it 2000 ms after it is invoked.
 */
package com.oblalin.mlmaster.ui.challenge

internal class HideLevelTransitionRunnable(val parent : StreakChangeAction) : Runnable {
	override fun run() {
		parent.activity.hideLevelTransition()
	}
}
