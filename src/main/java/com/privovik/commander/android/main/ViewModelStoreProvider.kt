/*
 * Adapts an activity into a function that returns its ViewModelStore, looking it up again on each
 * call.
 */
package com.privovik.commander.android.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreProvider(
    private val activity: ComponentActivity
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore =
        activity.viewModelStore
}
