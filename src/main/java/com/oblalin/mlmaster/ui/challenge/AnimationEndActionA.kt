/*
 * Function object that runs the given callback, or does nothing when null.
 */
package com.oblalin.mlmaster.ui.challenge

class AnimationEndActionA(
        private val onAnimationEnd: (() -> Unit)?
) : () -> Unit {
    override fun invoke() { onAnimationEnd?.invoke(); }
}
