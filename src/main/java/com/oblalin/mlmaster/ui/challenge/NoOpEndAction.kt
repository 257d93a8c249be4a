/*
 * Shared () -> Unit for end events that need no follow-up.
 */
package com.oblalin.mlmaster.ui.challenge

internal object NoOpEndAction : () -> Unit {
    override fun invoke() {
        // No operation.
    }
}
