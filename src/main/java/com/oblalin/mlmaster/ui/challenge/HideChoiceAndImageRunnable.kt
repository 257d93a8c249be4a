package com.oblalin.mlmaster.ui.challenge

internal class HideChoiceAndImageRunnable(internal val action: HideChoiceAndImageAction) : Runnable {
    override fun run() {
        action.activity.hideSelectedChoiceButton()
        // Advancing the level is handed to hideImage as its callback, not run here.
        action.activity.hideImage(IncrementLevelAndLoadAction(this))
    }
}
