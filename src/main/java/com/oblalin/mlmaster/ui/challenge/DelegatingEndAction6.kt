/*
 * Wraps a nullable callback so callers can invoke it without a null check.
 */
package com.oblalin.mlmaster.ui.challenge

internal class DelegatingEndAction6(private val onAnimationEnd: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        onAnimationEnd?.invoke()
    }

}
