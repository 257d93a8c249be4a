/*
 * Posts FadeOutSuccessRunnable on the activity's handler, so the success indicator starts fading
 * out 500 ms after it has faded in.
 */
package com.oblalin.mlmaster.ui.challenge

internal class ScheduleSuccessFadeOutAction(internal val action: ShowScoreSuccessAction) : () -> Unit {
    override fun invoke() {
        action.action.activity.handler.postDelayed(FadeOutSuccessRunnable(this), 500L)
    }
}
