/*
 * Toothpick factory that builds WorkingHours.Deps by looking up each of its six dependencies in a
 * scope. The target scope is the requesting scope itself. Every annotation flag returns false, so
 * Toothpick treats the binding as neither scoped, singleton nor releasable.
 */
package com.privovik.commander.screens.home.profile.edit_flow.working_hours.current

import com.privovik.commander.data.UserBarber
import com.privovik.commander.data.features.barbers.CurrentBarberManager
import com.privovik.commander.data.features.working_hours.ScheduleRepository
import com.privovik.common.globalerror.GlobalErrorManager
import com.github.terrakok.cicerone.Router
import toothpick.Factory
import toothpick.Scope

class `WorkingHours$Deps__Factory` : Factory<WorkingHours.Deps> {
    override fun createInstance(scope: Scope): WorkingHours.Deps {
        // getTargetScope returns its argument unchanged, so every lookup below resolves against
        // the requesting scope and its parents.
        val targetScope = getTargetScope(scope)
        return WorkingHours.Deps(
            userBarber = targetScope.getInstance(UserBarber::class.java),
            scheduleRepository = targetScope.getInstance(ScheduleRepository::class.java),
            inputs = targetScope.getInstance(WorkingHours.Inputs::class.java),
            router = targetScope.getInstance(Router::class.java),
            globalErrorManager = targetScope.getInstance(GlobalErrorManager::class.java),
            currentBarberManager = targetScope.getInstance(CurrentBarberManager::class.java)
        )
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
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
}
