/*
 * Fades the score-submission success indicator out over 500 ms, reaching the activity through
 * ScheduleSuccessFadeOutAction, ShowScoreSuccessAction and SubmitScoreAction.
 */
package com.oblalin.mlmaster.ui.challenge


internal class FadeOutSuccessRunnable(private val action: ScheduleSuccessFadeOutAction) : Runnable {
    override fun run() {
        action.action.action.activity.fadeOut(action.action.action.activity.binding.scoreSubmissionSuccessIndicator, 500L)
    }
}
