/*
 * Builds a CacheManager for Toothpick from the SharedPreferences bound under the OldCommander
 * class name in the requesting scope.
 */
package com.privovik.squirecommander.data.managers

import android.content.SharedPreferences
import com.privovik.squirecommander.app.OldCommander
import toothpick.Factory
import toothpick.Scope

class CacheManager__Factory : Factory<CacheManager> {
  override fun createInstance(scope: Scope): CacheManager {
    val targetScope = getTargetScope(scope)
    // The class name is a binding name, not a type: a SharedPreferences binding made without this
    // exact name is not matched here.
    return CacheManager(targetScope.getInstance(SharedPreferences::class.java, OldCommander::class.java.name))
  }

  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false
}
