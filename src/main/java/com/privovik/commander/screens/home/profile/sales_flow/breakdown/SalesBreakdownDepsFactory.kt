/*
 * Builds SalesBreakdown.Deps for Toothpick by pulling a Router and a TotalCollectedBreakdown from
 * the given scope. No singleton or scope flag is set, and createInstance constructs a new Deps on
 * each call.
 */
package com.privovik.commander.screens.home.profile.sales_flow.breakdown

import com.github.terrakok.cicerone.Router

import toothpick.Factory
import toothpick.Scope

// Toothpick resolves factories by class name, so this name must stay as is.
class `SalesBreakdown$Deps__Factory` : Factory<SalesBreakdown.Deps> {

  /**
   * Resolves in the caller's own scope, so both dependencies must be reachable from that scope or
   * its parents.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun createInstance(scope: Scope): SalesBreakdown.Deps {
    val targetScope = getTargetScope(scope)
    
    val param1 = targetScope.getInstance(Router::class.java)
    val param2 = targetScope.getInstance(TotalCollectedBreakdown::class.java)
    return SalesBreakdown.Deps(param1, param2)
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
}
