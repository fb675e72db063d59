/*
 * Tells Toothpick how to create PubnubProvider, resolving the UserBarber from the requesting
 * scope, which getTargetScope returns unchanged. All flags are false because the class carries no
 * scope, singleton or releasable annotations.
 */
package com.privovik.commander.screens.loggedin_flow

import com.privovik.commander.data.UserBarber
import toothpick.Factory
import toothpick.Scope

class `LoggedInFlowModule$PubnubProvider__Factory` : Factory<LoggedInFlowModule.PubnubProvider> {
  override fun createInstance(scope: Scope): LoggedInFlowModule.PubnubProvider {
    // Resolving UserBarber here goes through UserBarberProvider, so this throws when no barber is
    // signed in.
    return LoggedInFlowModule.PubnubProvider(getTargetScope(scope).getInstance(UserBarber::class.java))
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
