/*
 * Gets the select-service view model from the fragment's store through a factory built from the
 * fragment's scope; ViewModelProvider returns the stored instance on later calls.
 */
package com.privovik.commander.screens.booking_flow.services

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privovik.common.presentation.fragments.EffektFragment
import com.privovik.common.presentation.viewmodel.ViewModelFactory

private class SelectServiceViewModelProvider(private val fragment : EffektFragment<*, *, *>) : () -> ViewModel {
    override fun invoke(): ViewModel {
        return ViewModelProvider(fragment, ViewModelFactory(fragment.scope, fragment)).get(SelectServiceViewModel::class.java)
    }
}
