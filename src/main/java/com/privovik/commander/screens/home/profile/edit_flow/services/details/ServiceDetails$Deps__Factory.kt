/*
 * Toothpick factory that builds ServiceDetails.Deps by looking up a UserBarber, a Service and a
 * Router in the scope it is given, then passing them to the constructor in that order. It reports
 * no scope, singleton or releasable annotation, so Toothpick creates a new Deps on each request
 * instead of caching one.
 */
package com.privovik.commander.screens.home.profile.edit_flow.services.details

import com.privovik.commander.data.UserBarber
import com.privovik.common.data.service.Service
import com.github.terrakok.cicerone.Router
import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName")
class `ServiceDetails$Deps__Factory` : Factory<ServiceDetails.Deps> {
  override fun createInstance(scope: Scope): ServiceDetails.Deps {
    val targetScope = getTargetScope(scope)
    val parentScopeInstance0 = targetScope.getInstance(UserBarber::class.java)
    val parentScopeInstance1 = targetScope.getInstance(Service::class.java)
    val parentScopeInstance2 = targetScope.getInstance(Router::class.java)
    return ServiceDetails.Deps(parentScopeInstance0, parentScopeInstance1, parentScopeInstance2)
  }

  /**
   * Lookups happen in the caller's own scope, so all three dependencies must be bound there or in
   * one of its parents.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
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

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
