/*
 * YoYo animator callback that forwards to the optional callback and does nothing when that
 * callback is null.
 */
package com.oblalin.mlmaster.ui.challenge

import android.animation.Animator
import com.daimajia.androidanimations.library.YoYo

internal class ForwardAnimatorEndCallback3(private val onAnimationEnd: (() -> Unit)?) : YoYo.AnimatorCallback {
    override fun call(animator: Animator?) {
        onAnimationEnd?.invoke()
    }
}
