/*
 * Builds a PermissionsManager for Toothpick from the UserRepository of the requesting scope.
 */
package com.privovik.squirecommander.data.managers

import com.privovik.squirecommander.data.repository.UserRepository
import toothpick.Factory
import toothpick.Scope

class PermissionsManager__Factory : Factory<PermissionsManager> {
  override fun createInstance(scope: Scope): PermissionsManager {
    val targetScope = getTargetScope(scope)
    return PermissionsManager(targetScope.getInstance(UserRepository::class.java))
  }

  /**
   * Returning the given scope means the repository is resolved from where the injection starts,
   * and from that scope's parents when it is not bound there.
   */
  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false
}
