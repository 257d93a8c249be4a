/*
 * YoYo callback that ignores the animator and runs the wrapped callback, if any; a null callback
 * makes it do nothing.
 */
package com.oblalin.mlmaster.ui.challenge

import android.animation.Animator
import com.daimajia.androidanimations.library.YoYo

internal class RunOptionalAnimatorCallback(private val onAnimationEnd: (() -> Unit)?) : YoYo.AnimatorCallback {
    override fun call(animator: Animator?) {
        onAnimationEnd?.invoke()
    }
}
