/*
 * Function object that runs the wrapped callback, or does nothing when it is null.
 */
package com.oblalin.mlmaster.ui.challenge

internal class DelegatingEndAction(private val onAnimationEnd: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        onAnimationEnd?.invoke()
    }

}
