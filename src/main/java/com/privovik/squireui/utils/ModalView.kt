package com.privovik.squireui.utils

/**
 * Provides functions to show and hide a view.
 * Implement [ModalView] and override [show] and [hide] to
 * orchestrate showing and hiding the view.
 */
interface ModalView {

    /**
     * Show the modal view.
     */
    fun show() {}

    /**
     * Hide the modal view.
     */
    fun hide() {}
}
