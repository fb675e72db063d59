/*
 * Builds a SessionManager for Toothpick from the SharedPreferences bound under the OldCommander
 * class name, the same named binding that CacheManager__Factory reads.
 */
package com.privovik.squirecommander.data.managers

import android.content.SharedPreferences
import com.privovik.squirecommander.app.OldCommander
import toothpick.Factory
import toothpick.Scope

class SessionManager__Factory : Factory<SessionManager> {
  override fun createInstance(scope: Scope): SessionManager {
    val targetScope = getTargetScope(scope)
    return SessionManager(targetScope.getInstance(SharedPreferences::class.java, OldCommander::class.java.name))
  }

  override fun getTargetScope(scope: Scope): Scope = scope

  /**
   * No scope or singleton flag is set, so this factory asks Toothpick to hold no shared
   * SessionManager of its own.
   */
  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false
}
