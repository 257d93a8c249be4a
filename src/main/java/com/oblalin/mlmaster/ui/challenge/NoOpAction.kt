/*
 * Shared function object for call sites that need a () -> Unit but have nothing to run.
 */
package com.oblalin.mlmaster.ui.challenge

internal object NoOpAction : () -> Unit {
    override fun invoke() {
        // No operation.
    }
}
