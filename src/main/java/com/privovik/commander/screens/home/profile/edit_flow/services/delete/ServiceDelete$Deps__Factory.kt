/*
 * Toothpick factory for ServiceDelete.Deps that resolves a Service, a UserBarber, a
 * ServiceDelete.ParentListener, a ServiceRepository, a Router and a GlobalErrorManager from the
 * requesting scope. All flags are false, so each call yields a new, unscoped Deps.
 */
package com.privovik.commander.screens.home.profile.edit_flow.services.delete

import com.privovik.commander.data.UserBarber
import com.privovik.common.data.service.Service
import com.privovik.common.data.service.ServiceRepository
import com.privovik.common.globalerror.GlobalErrorManager
import com.github.terrakok.cicerone.Router
import toothpick.Factory
import toothpick.Scope

/**
 * Toothpick finds this factory by the name of ServiceDelete.Deps. Each call builds a new Deps from the scope
 * passed in.
 */
class `ServiceDelete$Deps__Factory` : Factory<ServiceDelete.Deps> {
  override fun createInstance(scope: Scope): ServiceDelete.Deps {
    val targetScope = getTargetScope(scope)
    // The arguments are named, so this order is free. Service and ServiceDelete.ParentListener
    // must be resolvable from the requesting scope along with the shared services.
    return ServiceDelete.Deps(
        service = targetScope.getInstance(Service::class.java),
        userBarber = targetScope.getInstance(UserBarber::class.java),
        parentListener = targetScope.getInstance(ServiceDelete.ParentListener::class.java),
        serviceRepository = targetScope.getInstance(ServiceRepository::class.java),
        router = targetScope.getInstance(Router::class.java),
        globalErrorManager = targetScope.getInstance(GlobalErrorManager::class.java)
    )
  }

  /**
   * Returns the scope passed in unchanged.
   */
  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false
}
