/*
 * Runs the wrapped callback if one was given; with null, invoking does nothing.
 */
package com.oblalin.mlmaster.ui.challenge

internal class RunOptionalAnimationAction(private val onAnimationEnd: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        onAnimationEnd?.invoke()
    }
}
