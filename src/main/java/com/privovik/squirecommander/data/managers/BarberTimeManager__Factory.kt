/*
 * Builds a BarberTimeManager for Toothpick. It passes the manager its SquireApi, UserRepository
 * and DayRepository, in that constructor order, all taken from the scope that asks for it.
 */
package com.privovik.squirecommander.data.managers

import com.privovik.squirecommander.data.repository.DayRepository
import com.privovik.squirecommander.data.repository.UserRepository
import com.privovik.squirecommander.network.api.SquireApi
import toothpick.Factory
import toothpick.Scope

class BarberTimeManager__Factory : Factory<BarberTimeManager> {
  override fun createInstance(scope: Scope): BarberTimeManager {
    val targetScope = getTargetScope(scope)
    return BarberTimeManager(
        targetScope.getInstance(SquireApi::class.java),
        targetScope.getInstance(UserRepository::class.java),
        targetScope.getInstance(DayRepository::class.java)
    )
  }

  /**
   * Dependencies are looked up from the requesting scope itself, so all three types must be bound
   * there or in one of its parent scopes.
   */
  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false
}
