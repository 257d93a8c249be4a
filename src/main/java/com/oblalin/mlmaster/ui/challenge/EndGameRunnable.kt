/*
 * Calls endGame on the activity held by its parent round-end action.
 */
package com.oblalin.mlmaster.ui.challenge

internal class EndGameRunnable(val parent : RoundEndAction) : Runnable {
	override fun run() {
		parent.activity.endGame()
	}
}
