/*
 * Lets Toothpick build MixpanelKeyProvider. It needs no dependencies, so createInstance calls the
 * no-argument constructor. With all five flags false, this factory keeps no instance and binds the
 * provider to no scope.
 */
package com.privovik.commander.android.app

import toothpick.Factory
import toothpick.Scope

class MixpanelKeyProvider__Factory : Factory<MixpanelKeyProvider> {
  override fun createInstance(scope: Scope): MixpanelKeyProvider {
    return MixpanelKeyProvider()
  }

  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false
}
