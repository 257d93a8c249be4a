package com.oblalin.mlmaster.ui.challenge

import android.view.View

import com.oblalin.mlmaster.App
import com.oblalin.mlmaster.R

class ScoreSubmitClickListener(
        internal val activity: ChallengeActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Checked in this order, so a submitted score always finishes first; when no flag is set,
        // the click does nothing.
        if (activity.isScoreSubmitted()) {
            activity.finish()

        } else if (activity.isScoreSubmitting()) {
            //Do nothing, show a toast to notify that the request is ongoing
            App.showToast(R.string.message_score_submission_ongoing)

        } else if (activity.isScoreSubmissionFailed()) {
            // The score has not been submitted yet, so ask the user before leaving
            activity.promptScoreNotYetSubmitted(
                    activity.getString(R.string.message_score_not_yet_submitted_home)) { activity.finish() }
        }
    }
}
