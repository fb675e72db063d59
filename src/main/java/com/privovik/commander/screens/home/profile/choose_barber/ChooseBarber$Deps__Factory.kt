/*
 * Toothpick factory for ChooseBarber.Deps that resolves the auth state, an AuthManager, a ShopsApi
 * and a Router from the requesting scope. All flags are false, so each call returns a new,
 * uncached Deps.
 */
package com.privovik.commander.screens.home.profile.choose_barber

import com.privovik.commander.data.features.auth.AuthManager
import com.privovik.commander.data.features.auth.AuthState
import com.privovik.commander.data.features.shops.ShopsApi
import com.github.terrakok.cicerone.Router
import toothpick.Factory
import toothpick.Scope

/**
 * Toothpick finds this factory by the name of ChooseBarber.Deps. Each call builds a new Deps from the scope
 * passed in.
 */
class `ChooseBarber$Deps__Factory` : Factory<ChooseBarber.Deps> {
  override fun createInstance(scope: Scope): ChooseBarber.Deps {
    val targetScope = getTargetScope(scope)
    return ChooseBarber.Deps(
        authState = targetScope.getInstance(AuthState.Barber::class.java),
        authManager = targetScope.getInstance(AuthManager::class.java),
        shopsApi = targetScope.getInstance(ShopsApi::class.java),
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
