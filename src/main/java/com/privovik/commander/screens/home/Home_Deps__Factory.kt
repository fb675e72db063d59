/*
 * Toothpick factory that builds a new Home.Deps on each createInstance call, resolving UserBarber
 * and CurrentBarberManager from the scope it is given.
 */
package com.privovik.commander.screens.home

import com.privovik.commander.data.UserBarber
import com.privovik.commander.data.features.barbers.CurrentBarberManager
import toothpick.Factory
import toothpick.Scope

class `Home$Deps__Factory` : Factory<Home.Deps> {

  override fun createInstance(scope: Scope): Home.Deps {
    val targetScope = getTargetScope(scope)
    return Home.Deps(
      targetScope.getInstance(UserBarber::class.java),
      targetScope.getInstance(CurrentBarberManager::class.java),
    )
  }

  /**
   * Dependencies resolve in the passed scope itself, since every annotation flag below reports
   * false.
   */
  override fun getTargetScope(scope: Scope) = scope

  override fun hasReleasableAnnotation() = false

  override fun hasScopeAnnotation() = false

  override fun hasSingletonAnnotation() = false

  override fun hasProvidesReleasableAnnotation() = false

  override fun hasProvidesSingletonAnnotation() = false
}
