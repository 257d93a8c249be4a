/*
 * Success callback for score submission: it removes the progress indicator, fades the success
 * indicator in over 100 ms, and once that ends schedules its fade-out.
 */
package com.oblalin.mlmaster.ui.challenge

import android.view.View

internal class ShowScoreSuccessAction(internal val action: SubmitScoreAction) : () -> Unit {
    override fun invoke() {
        action.activity.binding.scoreSubmissionProgressIndicator.visibility = View.GONE
        action.activity.fadeIn(action.activity.binding.scoreSubmissionSuccessIndicator, 100L, onAnimationEnd = ScheduleSuccessFadeOutAction(this))
    }
}
