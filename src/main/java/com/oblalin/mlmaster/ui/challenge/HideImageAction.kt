/*
 * Passed to hideImage by TransitionRunnable; it loads the next level and chains the delayed
 * reshow.
 */
package com.oblalin.mlmaster.ui.challenge

internal class HideImageAction(val parent : TransitionRunnable) : () -> Unit {
	override fun invoke() {
		parent.parent.activity.loadNextLevel(ShowImageDelayedAction(this))
	}
}
