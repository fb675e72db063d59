/*
 * Tells Toothpick how to create AuthStateBarberProvider, taking its AuthManager from the scope
 * that asks. Every flag is false and the target scope is the caller's own, so lifetime and caching
 * come only from the module's binding.
 */
package com.privovik.commander.screens.loggedin_flow

import com.privovik.commander.data.features.auth.AuthManager
import toothpick.Factory
import toothpick.Scope

class `LoggedInFlowModule$AuthStateBarberProvider__Factory` : Factory<LoggedInFlowModule.AuthStateBarberProvider> {
  override fun createInstance(scope: Scope): LoggedInFlowModule.AuthStateBarberProvider {
    // The provider only keeps the AuthManager; the state is read later, in get().
    return LoggedInFlowModule.AuthStateBarberProvider(getTargetScope(scope).getInstance(AuthManager::class.java))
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
