/*
 * Toothpick factory that builds SegmentAnalytics from the Application and the String bound under
 * the name SegmentKey. Both are taken from the caller's scope. Every annotation query answers
 * false, so no scope or singleton annotation is reported for the class.
 */
package com.privovik.common.analytics.implementations

import android.app.Application
import toothpick.Factory
import toothpick.Scope

class SegmentAnalytics__Factory : Factory<SegmentAnalytics> {
  override fun createInstance(scope: Scope): SegmentAnalytics {
    // Both lookups use the caller's scope, so the SegmentKey binding must be reachable from it
    // under exactly that name.
    val targetScope = getTargetScope(scope)
    return SegmentAnalytics(
      targetScope.getInstance(Application::class.java),
      targetScope.getInstance(String::class.java, "SegmentKey")
    )
  }

  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false
}
