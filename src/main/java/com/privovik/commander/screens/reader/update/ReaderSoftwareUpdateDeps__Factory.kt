/*
 * Builds ReaderSoftwareUpdate.Deps for Toothpick by taking the Router and the TerminalManager from
 * the scope it is given. Because every annotation check returns false, Toothpick treats Deps as
 * unscoped and does not keep it as a singleton.
 */
package com.privovik.commander.screens.reader.update

import toothpick.Factory
import toothpick.Scope

class `ReaderSoftwareUpdate$Deps__Factory` : Factory<ReaderSoftwareUpdate.Deps> {
  override fun createInstance(scope: Scope): ReaderSoftwareUpdate.Deps {
    return ReaderSoftwareUpdate.Deps(
      router = getTargetScope(scope).getInstance(com.github.terrakok.cicerone.Router::class.java),
      terminalManager = getTargetScope(scope).getInstance(com.privovik.commander.data.payments.TerminalManager::class.java)
    )
  }

  /**
   * Lookups use the caller's scope unchanged.
   */
  override fun getTargetScope(scope: Scope) =  scope

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  /**
   * False, so a new Deps is created for each request instead of one shared instance.
   */
  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
