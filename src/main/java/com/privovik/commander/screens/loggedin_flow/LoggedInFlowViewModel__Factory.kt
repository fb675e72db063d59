/*
 * Creates LoggedInFlowViewModel from LoggedInFlow.Deps and a SavedStateHandle, both taken from the
 * scope that asks for the view model.
 */
package com.privovik.commander.screens.loggedin_flow

import toothpick.Factory
import toothpick.Scope

/**
 * Builds LoggedInFlowViewModel from the requesting scope, arguments in constructor order; a new instance on every
 * request.
 */
class `LoggedInFlowViewModel__Factory` : Factory<LoggedInFlowViewModel> {
    override fun createInstance(scope: Scope): LoggedInFlowViewModel {
        val parentScope = getTargetScope(scope)
        // Arguments are positional, with Deps first and SavedStateHandle second, to match the
        // constructor. A SavedStateHandle must be bound in the requesting scope for every request.
        return LoggedInFlowViewModel(
            parentScope.getInstance(com.privovik.commander.screens.loggedin_flow.LoggedInFlow.Deps::class.java),
            parentScope.getInstance(androidx.lifecycle.SavedStateHandle::class.java),
        )
    }

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false
}
