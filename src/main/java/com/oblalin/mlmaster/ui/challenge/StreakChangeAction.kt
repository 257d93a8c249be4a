/*
 * Posts two steps on the activity handler, both timed from this call: the streak animation at 500
 * ms and hiding the level transition at 2000 ms.
 */
package com.oblalin.mlmaster.ui.challenge

internal class StreakChangeAction(val activity : ChallengeActivity, val oldStreak : Long) : () -> Unit {
	override fun invoke() {
		this.activity.handler.postDelayed(AnimateStreakChangeRunnable(this), 500)
		this.activity.handler.postDelayed(HideLevelTransitionRunnable(this), 2000)
	}
}
