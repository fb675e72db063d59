/*
 * Creates a CrashlyticsIdentifier with its no-argument constructor, so createInstance reads
 * nothing from the scope; since every flag method returns false, each request gets a new
 * identifier.
 */
package com.privovik.common.analytics.implementations

import toothpick.Factory
import toothpick.Scope

class CrashlyticsIdentifier__Factory : Factory<CrashlyticsIdentifier> {
  override fun createInstance(scope: Scope): CrashlyticsIdentifier {
    return CrashlyticsIdentifier()
  }

  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false
}
