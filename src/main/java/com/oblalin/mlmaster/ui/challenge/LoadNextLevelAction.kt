/*
 * Loads the next level and passes ShowLevelDetailsAction, built from this action, to
 * loadNextLevel.
 */
package com.oblalin.mlmaster.ui.challenge

internal class LoadNextLevelAction(internal val activity: ChallengeActivity) : () -> Unit {
    override fun invoke() {
        activity.loadNextLevel(ShowLevelDetailsAction(this))
    }
}
