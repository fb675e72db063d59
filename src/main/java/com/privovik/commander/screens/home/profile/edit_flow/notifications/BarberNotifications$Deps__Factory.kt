/*
 * Toothpick factory for BarberNotifications.Deps: a Router, a UserBarber, a BarberRepository, an
 * AuthManager and a GlobalErrorManager, all resolved from the scope that asks. No flag is set, so
 * nothing is cached and every request gets its own Deps.
 */
package com.privovik.commander.screens.home.profile.edit_flow.notifications

import com.privovik.commander.data.UserBarber
import com.privovik.commander.data.features.auth.AuthManager
import com.privovik.commander.data.features.barbers.BarberRepository
import com.privovik.common.globalerror.GlobalErrorManager
import com.github.terrakok.cicerone.Router
import toothpick.Factory
import toothpick.Scope

/**
 * Toothpick finds this factory by the name of BarberNotifications.Deps. Each call builds a new Deps from the scope
 * passed in.
 */
class `BarberNotifications$Deps__Factory` : Factory<BarberNotifications.Deps> {
  override fun createInstance(scope: Scope): BarberNotifications.Deps {
    val targetScope = getTargetScope(scope)
    // Named arguments: the lookups run in the order of this list, not the constructor's, and all
    // five types must be bound in the scope.
    return BarberNotifications.Deps(
        router = targetScope.getInstance(Router::class.java),
        barber = targetScope.getInstance(UserBarber::class.java),
        barberRepository = targetScope.getInstance(BarberRepository::class.java),
        authManager = targetScope.getInstance(AuthManager::class.java),
        globalErrorManager = targetScope.getInstance(GlobalErrorManager::class.java)
    )
  }

  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false
}
