/*
 * Click handler for retrying a challenge: it acts only in the GAME_OVER state and then chooses its
 * response by the score submission status.
 */
package com.oblalin.mlmaster.ui.challenge

import android.view.View
import com.oblalin.mlmaster.App
import com.oblalin.mlmaster.R

internal class RetryScoreClickListener(val activity: ChallengeActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        with(activity) {
            if (gameState == ChallengeActivity.GameState.GAME_OVER) {
                // Score already submitted, so restart at once.
                if (isScoreSubmitted()) {
                    restartGame()
                } else if (isScoreSubmitting()) {
                    App.showToast(R.string.message_score_submission_ongoing)
                } else if (isScoreSubmissionFailed()) {
                    val message = getString(R.string.message_score_not_yet_submitted_retry)
                    promptScoreNotYetSubmitted(message, RestartGameAction(this@RetryScoreClickListener))
                }
            }
        }
    }

}
