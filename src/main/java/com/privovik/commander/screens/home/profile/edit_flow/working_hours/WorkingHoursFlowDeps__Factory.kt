/*
 * Builds WorkingHoursFlow.Deps for Toothpick. It resolves a Router and a WorkingHours.Inputs from
 * the requesting scope and passes them to the constructor. Every annotation flag returns false, so
 * no scope or singleton handling applies, and each request constructs a fresh Deps.
 */
package com.privovik.commander.screens.home.profile.edit_flow.working_hours

import com.privovik.commander.screens.home.profile.edit_flow.working_hours.current.WorkingHours
import com.github.terrakok.cicerone.Router

import toothpick.Factory
import toothpick.Scope

// Toothpick resolves this factory by its binary name
class `WorkingHoursFlow$Deps__Factory` : Factory<WorkingHoursFlow.Deps> {
    /**
     * Returns the scope it was given, so dependencies are resolved wherever the Deps is requested.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    /**
     * Arguments must stay in the Deps constructor's order: router first, then the inputs.
     */
    override fun createInstance(scope: Scope): WorkingHoursFlow.Deps {
        val targetScope = getTargetScope(scope)
        return WorkingHoursFlow.Deps(
            targetScope.getInstance(Router::class.java),
            targetScope.getInstance(WorkingHours.Inputs::class.java)
        )
    }
}
