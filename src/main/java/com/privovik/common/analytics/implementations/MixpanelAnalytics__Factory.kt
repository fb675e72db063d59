/*
 * Builds MixpanelAnalytics from two values in the requesting scope, with no caching because every
 * flag is false.
 */
package com.privovik.common.analytics.implementations

import android.app.Application
import toothpick.Factory
import toothpick.Scope

class MixpanelAnalytics__Factory : Factory<MixpanelAnalytics> {
  override fun createInstance(scope: Scope): MixpanelAnalytics {
    val targetScope = getTargetScope(scope)
    // The arguments go in constructor order, and the String is requested under the name
    // MixpanelKey, so only a binding with that name matches and unnamed Strings in the scope chain
    // are not used.
    return MixpanelAnalytics(
      targetScope.getInstance(Application::class.java),
      targetScope.getInstance(String::class.java, "MixpanelKey")
    )
  }

  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false
}
