/*
 * Runnable posted by HideTransitionAction that hides the activity's level transition.
 */
package com.oblalin.mlmaster.ui.challenge

internal class HideTransitionRunnable(private val action: HideTransitionAction) : Runnable {
    override fun run() {
        action.activity.hideLevelTransition()
    }
}
