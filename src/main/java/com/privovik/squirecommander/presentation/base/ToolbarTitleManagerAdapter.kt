/*
 * Forwards title changes through a weak reference, so holding the adapter does not keep the
 * manager alive. Calls are dropped once the manager is collected.
 */
package com.privovik.squirecommander.presentation.base

import java.lang.ref.WeakReference

class ToolbarTitleManagerAdapter(private val manager: WeakReference<ToolbarTitleManager>) : ToolbarTitleManager {

    override fun changeTitle(newTitle: String) {
        manager.get()?.changeTitle(newTitle)
    }

    override fun changeTitle(titleId: Int) {
        manager.get()?.changeTitle(titleId)
    }

}
