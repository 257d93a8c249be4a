/*
 * Shared YoYo callback for animation starts that need no handling; it ignores the animator.
 */
package com.oblalin.mlmaster.ui.challenge

import android.animation.Animator
import com.daimajia.androidanimations.library.YoYo

internal object NoOpAnimatorStartCallback : YoYo.AnimatorCallback {
    override fun call(animator: Animator?) {
        // No operation.
    }
}
