/*
 * Wraps an optional callback as a function that runs it only when it is non-null.
 */
package com.oblalin.mlmaster.ui.challenge

internal class DelegatingEndAction2(private val onAnimationEnd: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        onAnimationEnd?.invoke()
    }

}
