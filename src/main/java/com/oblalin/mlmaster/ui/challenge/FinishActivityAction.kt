/*
 * Function that finishes the activity held by the given score-submit click listener.
 */
package com.oblalin.mlmaster.ui.challenge

internal class FinishActivityAction(private val listener: ScoreSubmitClickListener) : () -> Unit {
    override fun invoke() {
        listener.activity.finish()
    }
}
