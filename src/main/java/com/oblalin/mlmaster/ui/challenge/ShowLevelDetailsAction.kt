/*
 * Shows the level details and, through the inner action passed as their callback, refreshes the
 * level display and then resets and restarts the level timer.
 */
package com.oblalin.mlmaster.ui.challenge

internal class ShowLevelDetailsAction(private val action: LoadNextLevelAction) : () -> Unit {
    override fun invoke() {
        action.activity.showLevelDetails(RefreshLevelAfterDetailsAction())
    }

    /**
     * Inner class, so it can reach the outer action's activity; it runs when showLevelDetails
     * invokes it.
     */
    private inner class RefreshLevelAfterDetailsAction : () -> Unit {
        override fun invoke() {
            action.activity.updateLevelDisplay()
            action.activity.resetLevelTimer()
            action.activity.startLevelTimer()
        }
    }
}
