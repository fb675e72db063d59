/*
 * Builds an AuthManager from the SquireApi found in the scope it is asked from, with that scope
 * used as it is. OldCommanderModule binds SquireApi to ApiProvider with providesSingleton.
 */
package com.privovik.squirecommander.data.managers

import com.privovik.squirecommander.network.api.SquireApi
import toothpick.Factory
import toothpick.Scope

class AuthManager__Factory : Factory<AuthManager> {
  override fun createInstance(scope: Scope): AuthManager {
    val targetScope = getTargetScope(scope)
    return AuthManager(targetScope.getInstance(SquireApi::class.java))
  }

  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false
}
