/*
 * Runs the wrapped callback if one was given; a null callback makes this do nothing.
 */
package com.oblalin.mlmaster.ui.challenge

internal class InvokeOnAnimationEndAction(private val onAnimationEnd: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        onAnimationEnd?.invoke()
    }
}
