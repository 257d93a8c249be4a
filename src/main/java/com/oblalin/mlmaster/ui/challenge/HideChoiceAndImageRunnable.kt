/*
 * Hides the selected choice button, then calls hideImage with an IncrementLevelAndLoadAction built
 * from this runnable.
 */
package com.oblalin.mlmaster.ui.challenge

internal class HideChoiceAndImageRunnable(internal val parent: HideChoiceAndImageAction) : Runnable {
    override fun run() {
        parent.activity.hideSelectedChoiceButton()
        parent.activity.hideImage(IncrementLevelAndLoadAction(this))
    }
}
