/*
 * Supplies FirebaseAnalytics by calling its no-argument constructor and takes no dependencies from
 * the scope; all flags are false, so the scope does not reuse an instance and each lookup
 * constructs a new one.
 */
package com.privovik.common.analytics.implementations

import toothpick.Factory
import toothpick.Scope

class FirebaseAnalytics__Factory : Factory<FirebaseAnalytics> {
  override fun createInstance(scope: Scope): FirebaseAnalytics {
    return FirebaseAnalytics()
  }

  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false
}
