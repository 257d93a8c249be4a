/*
 * A YoYo animation callback whose call does nothing, usable wherever an end action is required but
 * unwanted.
 */
package com.oblalin.mlmaster.ui.challenge

import android.animation.Animator
import com.daimajia.androidanimations.library.YoYo

internal val NoOpAnimatorCallback22: YoYo.AnimatorCallback = object : YoYo.AnimatorCallback {
    override fun call(animator: Animator?) {}
}
