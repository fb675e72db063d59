/*
 * Tells Toothpick how to create UserBarberProvider from the AuthManager in the requesting scope.
 * The flags are all false, so no caching or scoping is added beyond what the module binding
 * declares.
 */
package com.privovik.commander.screens.loggedin_flow

import com.privovik.commander.data.features.auth.AuthManager
import toothpick.Factory
import toothpick.Scope

class `LoggedInFlowModule$UserBarberProvider__Factory` : Factory<LoggedInFlowModule.UserBarberProvider> {
  override fun createInstance(scope: Scope): LoggedInFlowModule.UserBarberProvider {
    // The AuthManager is looked up on each creation, and its state is read only when get() runs.
    return LoggedInFlowModule.UserBarberProvider(getTargetScope(scope).getInstance(AuthManager::class.java))
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
}
