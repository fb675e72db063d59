/*
 * Builds Login.Deps for the Toothpick injector by resolving each constructor argument from the
 * scope it is given. getTargetScope hands back that same scope, and every annotation query returns
 * false. As a result, the factory requests no singleton, releasable or scoped handling for Deps.
 */
package com.privovik.commander.screens.auth_flow.login

import com.privovik.commander.data.features.auth.AuthManager
import com.privovik.commander.data.features.auth.AuthRepository
import com.privovik.common.external.WebPageOpener
import com.privovik.common.globalerror.GlobalErrorManager
import com.github.terrakok.cicerone.Router

import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName")
/* ktlint-disable */
class `Login$Deps__Factory` : Factory<Login.Deps> {
  override fun createInstance(scope: Scope): Login.Deps {
    val targetScope = getTargetScope(scope)
    // The arguments are resolved in the order of the Deps constructor, and ParentListener must be
    // bound in the scope just like the service types.
    return Login.Deps(
        targetScope.getInstance(Router::class.java),
        targetScope.getInstance(AuthManager::class.java),
        targetScope.getInstance(AuthRepository::class.java),
        targetScope.getInstance(WebPageOpener::class.java),
        targetScope.getInstance(Login.ParentListener::class.java),
        targetScope.getInstance(GlobalErrorManager::class.java)
    )
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }
}
