package com.privovik.common.presentation.fragments

import androidx.lifecycle.ViewModel
import toothpick.Scope
import toothpick.Toothpick
import toothpick.config.Module
import toothpick.ktp.KTP

/**
 * Held in a ViewModel so the scope survives view and configuration recreation and is closed only
 * in onCleared.
 */
internal class ScopeHolderViewModel : ViewModel() {

    private var scope: Scope? = null

    fun provideScope(
        parentScopeId: Any,
        scopeId: Any,
        createModules: () -> Array<Module>
    ): Scope {
        val scope = this.scope

        // Only return the existing scope if all three conditions are met
        // 1 - The scope exists and has the requested id
        // 2 - Its parent scope has the requested parent id
        if (scope != null && scope.name == scopeId && scope.parentScope.name == parentScopeId) {
            // 3 - if the scope is closed, recreate it
            if (Toothpick.isScopeOpen(scopeId)) {
                return scope
            }
        }

        // If not, close the old one and recreate ourselves
        closeScope()

        // The old scope is closed before this point, so at most one scope is held.
        return createScope(parentScopeId, scopeId, createModules).also {
            this.scope = it
        }
    }

    private fun createScope(
        parentScopeId: Any,
        scopeId: Any,
        createModules: () -> Array<Module>
    ): Scope {
        // Opens the parent if needed; modules are installed only on a fresh sub scope, never onto
        // a reused one.
        return KTP.openScope(parentScopeId)
            .openSubScope(scopeId)
            .also {
                it.installModules(*createModules())
            }
    }

    override fun onCleared() {
        closeScope()

        super.onCleared()
    }

    private fun closeScope() {
        scope?.name?.let { Toothpick.closeScope(it) }
        scope = null
    }
}
