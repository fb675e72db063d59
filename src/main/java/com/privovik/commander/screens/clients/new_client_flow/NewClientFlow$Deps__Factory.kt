/*
 * Builds NewClientFlow.Deps for Toothpick from the flow's StartScreen, a Router and
 * NewClient.Inputs, all taken from the requesting scope, which getTargetScope returns unchanged.
 * Every annotation flag is false, so nothing is cached and each request yields a new Deps.
 */
package com.privovik.commander.screens.clients.new_client_flow

import toothpick.Factory
import toothpick.Scope

class `NewClientFlow$Deps__Factory` : Factory<NewClientFlow.Deps> {

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * Each call builds a new Deps, resolving its dependencies in constructor order.
   */
  override fun createInstance(scope: Scope): NewClientFlow.Deps {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(com.privovik.commander.screens.clients.new_client_flow.NewClientFlow.StartScreen::class.java)
    val param2 = targetScope.getInstance(com.github.terrakok.cicerone.Router::class.java)
    val param3 = targetScope.getInstance(com.privovik.commander.screens.clients.new_client.NewClient.Inputs::class.java)
    // The three values go in by position and must match the order of the Deps constructor's
    // parameters.
    return NewClientFlow.Deps(
        param1,
        param2,
        param3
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
