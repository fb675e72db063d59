/*
 * Tells Toothpick how to create UserProvider, pulling AuthManager from the scope it is handed.
 * getTargetScope returns that same scope, and the false flags leave lifetime to the module
 * binding, which does not cache.
 */
package com.privovik.commander.screens.loggedin_flow

import com.privovik.commander.data.features.auth.AuthManager
import toothpick.Factory
import toothpick.Scope

class `LoggedInFlowModule$UserProvider__Factory` : Factory<LoggedInFlowModule.UserProvider> {
  override fun createInstance(scope: Scope): LoggedInFlowModule.UserProvider {
    // Construction itself never throws on a non-barber state; only the later get() does.
    return LoggedInFlowModule.UserProvider(getTargetScope(scope).getInstance(AuthManager::class.java))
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
