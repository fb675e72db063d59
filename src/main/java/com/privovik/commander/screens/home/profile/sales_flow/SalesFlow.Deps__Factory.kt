/*
 * Builds SalesFlow.Deps for Toothpick by taking a Router from the requesting scope and passing it
 * to the constructor. Every annotation flag reports false, so Toothpick treats the binding as
 * unscoped and not a singleton.
 */
package com.privovik.commander.screens.home.profile.sales_flow

import com.privovik.commander.screens.home.profile.sales_flow.SalesFlow.Deps
import com.github.terrakok.cicerone.Router
import toothpick.Factory
import toothpick.Scope

// Toothpick resolves this factory by its class name
class `SalesFlow$Deps__Factory` : Factory<Deps> {
  override fun createInstance(scope: Scope): SalesFlow.Deps {
        val param1 = getTargetScope(scope).getInstance(Router::class.java)
    return SalesFlow.Deps(param1)
  }

  /**
   * Returns the requesting scope unchanged, so Router is resolved from there.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false
}
