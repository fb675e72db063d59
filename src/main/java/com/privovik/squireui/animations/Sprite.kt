package com.privovik.squireui.animations

/**
 * Something animated that AnimationUtils starts and stops together with others.
 */
interface Sprite {
    fun start()
    fun stop()
    fun isRunning(): Boolean
}
