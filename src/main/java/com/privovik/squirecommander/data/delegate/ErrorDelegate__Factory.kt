/*
 * Builds an ErrorDelegate from the Application in the scope it is asked from, the one argument its
 * @Inject constructor takes. The scope is used unchanged, and no annotation check returns true.
 */
package com.privovik.squirecommander.data.delegate

import android.app.Application
import toothpick.Factory
import toothpick.Scope

class ErrorDelegate__Factory : Factory<ErrorDelegate> {
  override fun createInstance(scope: Scope): ErrorDelegate {
    val targetScope = getTargetScope(scope)
    return ErrorDelegate(targetScope.getInstance(Application::class.java))
  }

  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false
}
