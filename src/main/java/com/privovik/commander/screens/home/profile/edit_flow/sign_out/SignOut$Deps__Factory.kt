package com.privovik.commander.screens.home.profile.edit_flow.sign_out

import com.privovik.commander.data.features.auth.AuthManager
import com.github.terrakok.cicerone.Router
import toothpick.Factory
import toothpick.Scope

/**
 * Toothpick finds this factory by the name of SignOut.Deps. Each call builds a new Deps from the scope
 * passed in.
 */
class `SignOut$Deps__Factory` : Factory<SignOut.Deps> {
  override fun createInstance(scope: Scope): SignOut.Deps {
    val targetScope = getTargetScope(scope)
    return SignOut.Deps(
        authManager = targetScope.getInstance(AuthManager::class.java),
        router = targetScope.getInstance(Router::class.java)
    )
  }

  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false
}
