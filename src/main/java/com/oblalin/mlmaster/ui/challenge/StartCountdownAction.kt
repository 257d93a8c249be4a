/*
 * Calls startCountdown on the activity reached through the ShowCountdownAction that created it.
 */
package com.oblalin.mlmaster.ui.challenge

internal class StartCountdownAction(private val showCountdownAction: ShowCountdownAction) : () -> Unit {
    override fun invoke() {
        showCountdownAction.activity.startCountdown()
    }
}
