/*
 * Shared () -> Unit for dismissals that need no handling.
 */
package com.oblalin.mlmaster.ui.challenge

internal object NoOpDismissAction : () -> Unit {
    override fun invoke() {
        // No operation.
    }
}
