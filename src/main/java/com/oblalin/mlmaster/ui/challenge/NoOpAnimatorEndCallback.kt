/*
 * Shared YoYo callback for animation ends that need no follow-up; it ignores the animator.
 */
package com.oblalin.mlmaster.ui.challenge

import android.animation.Animator
import com.daimajia.androidanimations.library.YoYo

internal object NoOpAnimatorEndCallback : YoYo.AnimatorCallback {
    override fun call(animator: Animator?) {
        // No operation.
    }
}
