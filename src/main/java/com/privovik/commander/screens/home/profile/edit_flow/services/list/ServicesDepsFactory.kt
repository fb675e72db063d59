/*
 * Builds Services.Deps for Toothpick by fetching each of its six dependencies from the scope it is
 * given. getTargetScope hands back that same scope, and every annotation check returns false.
 * Toothpick therefore applies no scope binding, singleton or releasable handling to the instances
 * this factory makes.
 */
package com.privovik.commander.screens.home.profile.edit_flow.services.list

import com.privovik.commander.data.UserBarber
import com.privovik.commander.data.features.barbers.CurrentBarberManager
import com.privovik.common.data.service.ServiceRepository
import com.privovik.common.globalerror.GlobalErrorManager
import com.github.terrakok.cicerone.Router
import toothpick.Factory
import toothpick.Scope

// Toothpick locates this factory by its class name.
class `Services$Deps__Factory` : Factory<Services.Deps> {

    override fun createInstance(scope: Scope): Services.Deps {
        // Every lookup below uses the calling scope, so each of the six types must be resolvable
        // from it, or from one of its parents.
        val targetScope = getTargetScope(scope)

        return Services.Deps(
            serviceRepository = targetScope.getInstance(ServiceRepository::class.java),
            barber = targetScope.getInstance(UserBarber::class.java),
            inputs = targetScope.getInstance(Services.Inputs::class.java),
            router = targetScope.getInstance(Router::class.java),
            errorManager = targetScope.getInstance(GlobalErrorManager::class.java),
            currentBarberManager = targetScope.getInstance(CurrentBarberManager::class.java)
        )
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    /**
     * All five flags are false, so Toothpick never caches, reuses or releases a Deps built here.
     */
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
