/*
 * Toothpick factory that builds EnvironmentProvider from a String and the SharedPreferences of the
 * caller's scope. The String is looked up under the EnvironmentKey qualifier's fully qualified
 * class name, which is the name Toothpick gives bindings made with a qualifier annotation. Every
 * annotation query answers false.
 */
package com.privovik.common.data.environment

import android.content.SharedPreferences
import toothpick.Factory
import toothpick.Scope

class EnvironmentProvider__Factory : Factory<EnvironmentProvider> {
  override fun createInstance(scope: Scope): EnvironmentProvider {
    val targetScope = getTargetScope(scope)
    return EnvironmentProvider(
      targetScope.getInstance(String::class.java, EnvironmentKey::class.java.name),
      targetScope.getInstance(SharedPreferences::class.java)
    )
  }

  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false
}
