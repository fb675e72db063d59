/*
 * Builds ReaderStatusBar.Deps for Toothpick. It resolves the router, user barber and terminal
 * manager from the given scope, in the constructor's argument order.
 */
package com.privovik.commander.screens.reader.statusbar

import com.privovik.commander.data.UserBarber
import com.privovik.commander.data.payments.TerminalManager
import com.github.terrakok.cicerone.Router

import toothpick.Factory
import toothpick.Scope

class `ReaderStatusBar$Deps__Factory` : Factory<ReaderStatusBar.Deps> {

  override fun createInstance(scope: Scope): ReaderStatusBar.Deps {
    val targetScope = getTargetScope(scope)
    return ReaderStatusBar.Deps(
        
      targetScope.getInstance(Router::class.java),
        
      targetScope.getInstance(UserBarber::class.java),
        
      targetScope.getInstance(TerminalManager::class.java)
    )
  }

  /**
   * Dependencies come from the same scope that asked for Deps.
   */
  override fun getTargetScope(scope: Scope) = scope
  /**
   * All of these flags are false, so Toothpick neither caches this instance as a singleton nor
   * binds it to a scope.
   */
  override fun hasReleasableAnnotation() = false
  override fun hasSingletonAnnotation() = false
  override fun hasScopeAnnotation() = false
  override fun hasProvidesSingletonAnnotation() = false
  override fun hasProvidesReleasableAnnotation() = false
}
