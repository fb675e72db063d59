/*
 * Builds ChangePassword.Deps for the Toothpick injector by fetching an AuthManager, AuthApi,
 * Router and GlobalErrorManager from the scope it is given. Deps carries no scope, singleton or
 * releasable flags, so Toothpick does not tie it to any scope or cache it.
 */
package com.privovik.commander.screens.home.profile.edit_flow.change_password

import com.privovik.commander.data.features.auth.AuthApi
import com.privovik.commander.data.features.auth.AuthManager
import com.privovik.common.globalerror.GlobalErrorManager
import com.github.terrakok.cicerone.Router
import toothpick.Factory
import toothpick.Scope

class `ChangePassword$Deps__Factory` : Factory<ChangePassword.Deps> {

  override fun createInstance(scope: Scope): ChangePassword.Deps {
    val targetScope = getTargetScope(scope)
    val parentScope = targetScope
    // The arguments are passed by position, so they must follow the order of the Deps
    // constructor's parameters.
    return ChangePassword.Deps(
            parentScope.getInstance(AuthManager::class.java),
            parentScope.getInstance(AuthApi::class.java),
            parentScope.getInstance(Router::class.java),
            parentScope.getInstance(GlobalErrorManager::class.java)
        )
  }

  /**
   * Returns the calling scope unchanged, because no scope annotation ties Deps to a specific
   * scope.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
