/*
 * Function that invokes the stored callback if present; a null callback makes it a no-op.
 */
package com.oblalin.mlmaster.ui.challenge

internal class DelegatingEndAction3(private val onAnimationEnd: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        onAnimationEnd?.invoke()
    }
}
