/*
 * Builds view models through a Toothpick scope, binding each model's SavedStateHandle into that
 * scope just before asking it for the instance.
 */
package com.privovik.common.presentation.viewmodel

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import toothpick.Scope
import toothpick.ktp.binding.module

class ViewModelFactory(
    private val currentScope: Scope,
    savedStateRegistryOwner: SavedStateRegistryOwner
): AbstractSavedStateViewModelFactory(savedStateRegistryOwner, null) {

    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        // Runs on each create, before getInstance, so the model's constructor can receive this
        // handle.
        currentScope.installModules(module { bind(SavedStateHandle::class.java).toInstance(handle) })
        return currentScope.getInstance(modelClass)
    }
}
