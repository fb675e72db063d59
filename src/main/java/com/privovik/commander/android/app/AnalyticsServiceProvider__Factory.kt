/*
 * Builds AnalyticsServiceProvider for Toothpick. createInstance pulls the Firebase, Fullstory and
 * Mixpanel analytics implementations from the scope it is handed and passes them to the
 * constructor in that order. getTargetScope returns the given scope and every annotation flag is
 * false, so this factory keeps no instance and ties the provider to no particular scope.
 */
package com.privovik.commander.android.app

import com.privovik.common.analytics.implementations.FirebaseAnalytics
import com.privovik.common.analytics.implementations.FullstoryAnalytics
import com.privovik.common.analytics.implementations.MixpanelAnalytics
import toothpick.Factory
import toothpick.Scope

class AnalyticsServiceProvider__Factory : Factory<AnalyticsServiceProvider> {
  override fun createInstance(scope: Scope): AnalyticsServiceProvider {
    val targetScope = getTargetScope(scope)
    return AnalyticsServiceProvider(
      targetScope.getInstance(FirebaseAnalytics::class.java),
      targetScope.getInstance(FullstoryAnalytics::class.java),
      targetScope.getInstance(MixpanelAnalytics::class.java)
    )
  }

  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false
}
