/*
 * Null-tolerant helpers that start, end and query Android animators and batches of Sprite objects,
 * so callers skip their own null and state checks.
 */
package com.privovik.squireui.animations.interpolators

import android.animation.Animator
import android.animation.ValueAnimator

import com.privovik.squireui.animations.Sprite

object AnimationUtils {

    fun start(animator: Animator?) {
        // A null animator yields null, not false, so it is skipped, and an animator that has
        // already started is not restarted.
        if (animator?.isStarted == false) animator.start()
    }

    fun stop(animator: Animator?) {
        if (animator?.isRunning == true) animator.end()
    }

    fun start(vararg sprites: Sprite) {
        sprites.forEach { it.start() }
    }

    fun stop(vararg sprites: Sprite) {
        sprites.forEach { it.stop() }
    }

    fun isRunning(vararg sprites: Sprite): Boolean {
        return sprites.any { it.isRunning() }
    }

    fun isRunning(animator: ValueAnimator?): Boolean {
        return animator?.isRunning ?: false
    }

    fun isStarted(animator: ValueAnimator?): Boolean {
        return animator?.isStarted ?: false
    }
}
