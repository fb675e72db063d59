/*
 * Builds ImportClient.Deps for Toothpick by taking the context, permissions manager and router
 * from the scope it is given. It declares no scope, singleton or releasable annotation, and
 * createInstance constructs a new Deps on each call.
 */
package com.privovik.commander.screens.clients.import_client

import android.content.Context
import com.privovik.features.permissions.PermissionsManager
import com.github.terrakok.cicerone.Router
import toothpick.Factory
import toothpick.Scope

class `ImportClient$Deps__Factory` : Factory<ImportClient.Deps> {
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun createInstance(scope: Scope): ImportClient.Deps {
    // The target scope is the one passed in, so every dependency is looked up from the caller's
    // scope.
    val scope = getTargetScope(scope)
    val paramcontext: Context = scope.getInstance(Context::class.java)
    val paramclient: PermissionsManager = scope.getInstance(PermissionsManager::class.java)
    val paramrouter: Router = scope.getInstance(Router::class.java)
    // Named arguments tie each looked-up instance to its matching constructor parameter.
    return ImportClient.Deps(context = paramcontext, permissionsManager = paramclient, router = paramrouter)
  }
}
