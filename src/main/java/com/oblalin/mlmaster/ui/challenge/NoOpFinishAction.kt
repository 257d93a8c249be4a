/*
 * Shared () -> Unit for finish events that need no follow-up.
 */
package com.oblalin.mlmaster.ui.challenge

internal object NoOpFinishAction : () -> Unit {
    override fun invoke() {
        // No operation.
    }
}
