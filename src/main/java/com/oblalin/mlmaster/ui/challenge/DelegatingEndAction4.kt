/*
 * Forwards a call to an optional callback, skipping it when the callback is null.
 */
package com.oblalin.mlmaster.ui.challenge

internal class DelegatingEndAction4(private val onAnimationEnd: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        onAnimationEnd?.invoke()
    }
}
