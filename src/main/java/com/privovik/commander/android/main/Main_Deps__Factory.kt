/*
 * Builds Main.Deps by taking each constructor argument from the given scope in constructor order.
 * The Router is looked up under a qualifier name. Resolution happens in the scope that is passed
 * in. Every annotation flag is false, so no scope, singleton or releasable behaviour is declared.
 */
package com.privovik.commander.android.main

import com.privovik.commander.data.features.auth.AuthManager
import com.privovik.commander.data.notifications.SquireNotifications
import com.privovik.common.analytics.AnalyticsService
import com.github.terrakok.cicerone.Router
import toothpick.Factory
import toothpick.Scope

class `Main$Deps__Factory` : Factory<Main.Deps> {
  override fun createInstance(scope: Scope): Main.Deps {
    val targetScope = getTargetScope(scope)
    // This string must match the fully qualified name of the FlowNavigation annotation on
    // Deps.router, so moving or renaming that annotation breaks the lookup.
    val param1 = targetScope.getInstance(Router::class.java, "com.privovik.commander.android.main.FlowNavigation")
    val param2 = targetScope.getInstance(AuthManager::class.java)
    val param3 = targetScope.getInstance(SquireNotifications::class.java)
    val param4 = targetScope.getInstance(AnalyticsService::class.java)
    // The order must follow the Deps constructor: router, authManager, squireNotifications,
    // analyticsService.
    return Main.Deps(param1, param2, param3, param4)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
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
}
