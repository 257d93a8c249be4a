/*
 * Adapts an optional no-argument callback to a YoYo animator callback; it ignores the animator,
 * and a null callback does nothing.
 */
package com.oblalin.mlmaster.ui.challenge

import android.animation.Animator
import com.daimajia.androidanimations.library.YoYo

internal class ForwardAnimatorEndCallback(private val onAnimationEnd: (() -> Unit)?) : YoYo.AnimatorCallback {
    override fun call(animator: Animator?) {
        onAnimationEnd?.invoke()
    }
}
