/*
 * Toothpick factory for GlobalSearchFlow.Deps that resolves a Router and a KeyboardManager from
 * the requesting scope. All flag methods return false, so nothing is cached or bound to a
 * particular scope.
 */
package com.privovik.commander.screens.global_search.flow

import toothpick.Factory
import toothpick.Scope

class `GlobalSearchFlow$Deps__Factory` : Factory<GlobalSearchFlow.Deps> {

  /**
   * Returns the scope unchanged, so dependencies are looked up from whichever scope asked for
   * Deps.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * Each call builds a new Deps, resolving its dependencies in constructor order.
   */
  override fun createInstance(scope: Scope): GlobalSearchFlow.Deps {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(com.github.terrakok.cicerone.Router::class.java)
    val param2 = targetScope.getInstance(com.privovik.common.keyboard.KeyboardManager::class.java)
    // param1 and param2 are passed positionally, Router first.
    return GlobalSearchFlow.Deps(
        param1,
        param2
    )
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

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

}
