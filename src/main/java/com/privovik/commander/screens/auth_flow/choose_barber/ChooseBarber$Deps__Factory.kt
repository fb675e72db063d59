/*
 * Supplies ChooseBarber.Deps with the AuthManager and the screen's parent listener. Both are
 * looked up from the requesting scope and its parents, and a new Deps is built on every request.
 */
package com.privovik.commander.screens.auth_flow.choose_barber

import com.privovik.commander.data.features.auth.AuthManager

import toothpick.Factory
import toothpick.Scope

/**
 * The class name has to keep the "$Deps__Factory" form that Toothpick looks for by name, so the
 * naming lint is silenced instead.
 */
@Suppress("ClassName")
/* ktlint-disable */
class `ChooseBarber$Deps__Factory` : Factory<ChooseBarber.Deps> {
  override fun createInstance(scope: Scope): ChooseBarber.Deps {
    val targetScope = getTargetScope(scope)
    return ChooseBarber.Deps(
        targetScope.getInstance(AuthManager::class.java),
        targetScope.getInstance(ChooseBarber.ParentListener::class.java)
    )
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation(): Boolean {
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

  override fun hasScopeAnnotation(): Boolean {
    return false
  }
}
