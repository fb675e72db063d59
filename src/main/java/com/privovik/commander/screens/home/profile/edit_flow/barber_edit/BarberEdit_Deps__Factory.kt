/*
 * Builds BarberEdit.Deps for Toothpick by fetching each constructor argument from the given scope.
 * No scope, singleton or releasable annotation is reported, so each request yields a new Deps.
 */
package com.privovik.commander.screens.home.profile.edit_flow.barber_edit

import android.content.Context
import com.privovik.commander.data.UserBarber
import com.privovik.commander.data.features.auth.AuthApi
import com.privovik.commander.data.features.auth.AuthManager
import com.privovik.commander.data.features.barbers.BarberRepository
import com.privovik.common.globalerror.GlobalErrorManager
import com.github.terrakok.cicerone.Router
import toothpick.Factory
import toothpick.Scope

// Toothpick locates factories by the binary name "<class>__Factory".
class `BarberEdit$Deps__Factory` : Factory<BarberEdit.Deps> {
  override fun createInstance(scope: Scope): BarberEdit.Deps {
    // The scope passed in is used as is, because Deps declares no scope annotation.
    val targetScope = getTargetScope(scope)
    // Arguments are fetched in the order of the Deps constructor parameters, which must match it.
    return BarberEdit.Deps(targetScope.getInstance(Router::class.java),
        targetScope.getInstance(Context::class.java), targetScope.getInstance(AuthApi::class.java),
        targetScope.getInstance(AuthManager::class.java),
        targetScope.getInstance(BarberRepository::class.java),
        targetScope.getInstance(GlobalErrorManager::class.java),
        targetScope.getInstance(UserBarber::class.java),
        targetScope.getInstance(BarberEdit.Inputs::class.java))
  }

  override fun getTargetScope(scope: Scope): Scope = scope

  /**
   * These flags mean the instance is neither cached nor released by the scope.
   */
  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false
}
