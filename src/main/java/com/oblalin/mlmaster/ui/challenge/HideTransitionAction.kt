/*
 * Schedules hideLevelTransition on the activity's handler two seconds after being invoked.
 */
package com.oblalin.mlmaster.ui.challenge

internal class HideTransitionAction(internal val activity: ChallengeActivity) : () -> Unit {
    override fun invoke() {
        activity.handler.postDelayed(HideTransitionRunnable(this), 2000L)
    }
}
