/*
 * Bridges a YoYo animation callback to a plain nullable function, discarding the animator passed
 * in.
 */
package com.oblalin.mlmaster.ui.challenge

import android.animation.Animator
import com.daimajia.androidanimations.library.YoYo

internal class ForwardAnimatorEndCallback4(private val onAnimationEnd: (() -> Unit)?) : YoYo.AnimatorCallback {
    override fun call(animator: Animator?) {
        onAnimationEnd?.invoke()
    }
}
