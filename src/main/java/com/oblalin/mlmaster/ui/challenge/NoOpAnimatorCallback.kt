/*
 * Shared YoYo callback that ignores the animator, for places where a callback must be supplied.
 */
package com.oblalin.mlmaster.ui.challenge

import android.animation.Animator
import com.daimajia.androidanimations.library.YoYo

internal object NoOpAnimatorCallback : YoYo.AnimatorCallback {
    override fun call(animator: Animator?) {
        // No operation.
    }
}
