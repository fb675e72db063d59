/*
 * Builds a FutureSchedule.Deps for Toothpick by resolving six dependencies from the scope it is
 * given and passing them, in order, to the Deps constructor.
 */
package com.privovik.commander.screens.home.profile.edit_flow.working_hours.future_schedule

import com.privovik.commander.data.UserBarber
import com.privovik.commander.data.features.working_hours.ScheduleRepository
import com.privovik.commander.screens.home.profile.edit_flow.working_hours.future_schedule.data.FutureScheduleArgs
import com.privovik.common.globalerror.GlobalErrorManager
import com.github.terrakok.cicerone.Router
import toothpick.Factory
import toothpick.Scope

class `FutureSchedule$Deps__Factory` : Factory<FutureSchedule.Deps> {
    /**
     * Returns the scope it receives, so every dependency is looked up in the scope that asked for
     * Deps.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun createInstance(scope: Scope): FutureSchedule.Deps {
        val targetScope = getTargetScope(scope)
        // The six lookups follow the order of the Deps constructor parameters, which is the order
        // the call below passes them in.
        val param1 = targetScope.getInstance(FutureScheduleArgs::class.java)
        val param2 = targetScope.getInstance(UserBarber::class.java)
        val param3 = targetScope.getInstance(ScheduleRepository::class.java)
        val param4 = targetScope.getInstance(Router::class.java)
        val param5 = targetScope.getInstance(GlobalErrorManager::class.java)
        val param6 = targetScope.getInstance(FutureSchedule.ParentListener::class.java)
        return FutureSchedule.Deps(
        param1, param2, param3, param4, param5, param6        )
    }

    /**
     * All five annotation checks return false, so Toothpick treats Deps as having no scope,
     * singleton or releasable annotation.
     */
    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }
}
