/*
 * Builds the single SubscriptionManager held by the root scope for Toothpick, using that root
 * scope's UserRepository.
 */
package com.privovik.squirecommander.data.managers

import com.privovik.squirecommander.data.repository.UserRepository
import toothpick.Factory
import toothpick.Scope

class SubscriptionManager__Factory : Factory<SubscriptionManager> {
  override fun createInstance(scope: Scope): SubscriptionManager {
    val targetScope = getTargetScope(scope)
    return SubscriptionManager(targetScope.getInstance(UserRepository::class.java))
  }

  /**
   * Any requesting scope is swapped for its root, so the UserRepository must be bound at the root,
   * and the manager lives as long as the root scope.
   */
  override fun getTargetScope(scope: Scope): Scope = scope.rootScope

  override fun hasScopeAnnotation(): Boolean = true

  override fun hasSingletonAnnotation(): Boolean = true

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false
}
