/*
 * Waits one second on the activity's handler, then runs HideChoiceAndImageRunnable.
 */
package com.oblalin.mlmaster.ui.challenge

internal class HideChoiceAndImageAction(internal val activity: ChallengeActivity) : () -> Unit {
    override fun invoke() {
        activity.handler.postDelayed(HideChoiceAndImageRunnable(this), 1000L)
    }
}
