/*
 * Turns a nullable callback into a YoYo animator callback that runs it and ignores the animator
 * argument.
 */
package com.oblalin.mlmaster.ui.challenge

import android.animation.Animator
import com.daimajia.androidanimations.library.YoYo

internal class ForwardAnimatorEndCallback2(private val onAnimationEnd: (() -> Unit)?) : YoYo.AnimatorCallback {
    override fun call(animator: Animator?) {
        onAnimationEnd?.invoke()
    }
}
