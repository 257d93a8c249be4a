/*
 * Animates the streak from the parent's saved old value to the activity's current streak.
 */
package com.oblalin.mlmaster.ui.challenge

internal class AnimateStreakChangeRunnable(val parent : StreakChangeAction) : Runnable {
	override fun run() {
		parent.activity.animateStreakChange(parent.oldStreak, parent.activity.streak.value)
	}
}
