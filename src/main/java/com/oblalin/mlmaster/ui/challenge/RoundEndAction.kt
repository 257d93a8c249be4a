package com.oblalin.mlmaster.ui.challenge

internal class RoundEndAction(val activity : ChallengeActivity) : () -> Unit {
	override fun invoke() {
		if (this.activity.isTimesUp()) {
			// Ran out of time. Finish the game.

			this.activity.handler.postDelayed(EndGameRunnable(this), 500)
			return
		}

		// Time remains: wait 1000 ms, twice the end-game delay, before transitioning.
		this.activity.handler.postDelayed(TransitionRunnable(this), 1000)
	}
}
