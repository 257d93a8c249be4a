/*
 * Function that restarts the game on the listener's activity; it is passed as the follow-up action
 * when prompting about an unsubmitted score.
 */
package com.oblalin.mlmaster.ui.challenge

internal class RestartGameAction(private val listener: RetryScoreClickListener) : () -> Unit {
    override fun invoke() {
        listener.activity.restartGame()
    }
}
