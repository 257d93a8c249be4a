/*
 * No-argument function that calls the given callback, if one was supplied.
 */
package com.oblalin.mlmaster.ui.challenge

internal class DelegatingEndAction5(private val onAnimationEnd: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        onAnimationEnd?.invoke()
    }
}
