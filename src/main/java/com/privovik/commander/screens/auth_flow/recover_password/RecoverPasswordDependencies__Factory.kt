/*
 * Builds RecoverPassword.Dependencies for the Toothpick injector by fetching its three constructor
 * arguments from the scope it is given. Every annotation check returns false and the given scope
 * is used unchanged, so no instance is cached here.
 */
package com.privovik.commander.screens.auth_flow.recover_password

import com.privovik.commander.data.features.auth.AuthManager
import com.privovik.commander.data.features.auth.AuthRepository

import toothpick.Factory
import toothpick.Scope

class `RecoverPassword$Dependencies__Factory` : Factory<RecoverPassword.Dependencies> {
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

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun createInstance(scope: Scope): RecoverPassword.Dependencies {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(AuthManager::class.java)
    val param2 = targetScope.getInstance(AuthRepository::class.java)
    // ParentListener must be bound in this scope or a parent scope, because this factory supplies
    // none of the arguments itself.
    val param3 = targetScope.getInstance(RecoverPassword.ParentListener::class.java)
    return RecoverPassword.Dependencies(param1,
        param2, param3)
  }
}
