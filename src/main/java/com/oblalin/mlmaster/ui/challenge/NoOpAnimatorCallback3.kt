/*
 * Stateless do-nothing YoYo animator callback, shared as a single object.
 */
package com.oblalin.mlmaster.ui.challenge

import android.animation.Animator
import com.daimajia.androidanimations.library.YoYo

internal val NoOpAnimatorCallback3: YoYo.AnimatorCallback = object : YoYo.AnimatorCallback {
    override fun call(animator: Animator?) {}
}
