/*
 * Sends the current score, level and longest streak to LeaderboardManager, with success and error
 * actions that update the submission indicators.
 */
package com.oblalin.mlmaster.ui.challenge

import app.analytics.LeaderboardManager

internal class SubmitScoreAction(internal val activity: ChallengeActivity) : () -> Unit {
    override fun invoke() {
        LeaderboardManager.submitScore(
            activity.score.value, activity.level.value, activity.longestStreak.value, 12,
            ShowScoreSuccessAction(this), ShowScoreErrorAction(this)
        )
    }
}
