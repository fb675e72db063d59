/*
 * Builds ClientNotifications.Deps for Toothpick by looking up each constructor argument by its
 * class in the scope it is given. The target scope is that same scope, and every annotation flag
 * is false, so the factory adds no scoping, release or singleton behaviour.
 */
package com.privovik.commander.screens.clients.client_flow.notifications

import com.privovik.commander.data.UserBarber
import com.privovik.commander.screens.clients.data.Client
import com.privovik.commander.screens.clients.data.ClientsRepository
import com.privovik.common.globalerror.GlobalErrorManager
import com.github.terrakok.cicerone.Router
import toothpick.Factory
import toothpick.Scope

class `ClientNotifications$Deps__Factory` : Factory<ClientNotifications.Deps> {
  override fun createInstance(scope: Scope): ClientNotifications.Deps {
    val targetScope = getTargetScope(scope)
    return ClientNotifications.Deps(
      router = targetScope.getInstance(Router::class.java),
      client = targetScope.getInstance(Client::class.java),
      barber = targetScope.getInstance(UserBarber::class.java),
      clientsRepository = targetScope.getInstance(ClientsRepository::class.java),
      parentListener = targetScope.getInstance(ClientNotifications.ParentListener::class.java),
      globalErrorManager = targetScope.getInstance(GlobalErrorManager::class.java),
    )
  }

  /**
   * Resolving in the caller's scope means Router, Client, UserBarber, ClientsRepository,
   * ParentListener and GlobalErrorManager must be bound there or in a parent scope.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  /**
   * With no singleton flag, each request for Deps builds a new instance.
   */
  override fun hasSingletonAnnotation(): Boolean = false
}
