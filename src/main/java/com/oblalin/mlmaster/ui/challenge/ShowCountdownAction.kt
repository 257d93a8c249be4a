/*
 * Shows the countdown and passes StartCountdownAction as the follow-up action.
 */
package com.oblalin.mlmaster.ui.challenge

internal class ShowCountdownAction(val activity: ChallengeActivity) : () -> Unit {
    override fun invoke() {
        activity.showCountdown(StartCountdownAction(this))
    }

}
