/*
 * Adapts an activity into a zero-argument function that returns the activity's default view-model
 * factory on each call.
 */
package com.privovik.commander.android.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class DefaultViewModelFactoryProvider(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory =
        activity.defaultViewModelProviderFactory
}
