/*
 * Lets screens change the toolbar title from a string or a string resource id.
 */
package com.privovik.squirecommander.presentation.base

interface ToolbarTitleManager {
    fun changeTitle(newTitle: String)
    fun changeTitle(titleId: Int)
}
