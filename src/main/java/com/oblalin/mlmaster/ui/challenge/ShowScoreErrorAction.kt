/*
 * Error callback for score submission: it removes the progress indicator from the layout and fades
 * the error indicator in over 100 ms.
 */
package com.oblalin.mlmaster.ui.challenge

import android.view.View

internal class ShowScoreErrorAction(private val action: SubmitScoreAction) : () -> Unit {
    override fun invoke() {
        action.activity.binding.scoreSubmissionProgressIndicator.visibility = View.GONE
        action.activity.fadeIn(action.activity.binding.scoreSubmissionErrorIndicator, 100L)
    }
}
