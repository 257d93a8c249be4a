/*
 * Shared YoYo animator callback that ignores the animator and does nothing, for animations that
 * need no end action.
 */
package com.oblalin.mlmaster.ui.challenge

import android.animation.Animator
import com.daimajia.androidanimations.library.YoYo

internal val NoOpAnimatorCallback2: YoYo.AnimatorCallback = object : YoYo.AnimatorCallback {
    override fun call(animator: Animator?) {}
}
