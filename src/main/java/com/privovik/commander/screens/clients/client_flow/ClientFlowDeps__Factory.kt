/*
 * Builds ClientFlow.Deps for Toothpick by fetching each of its seven constructor dependencies from
 * the given scope. Every annotation query returns false, so Deps is handled as unscoped, neither
 * singleton nor releasable.
 */
package com.privovik.commander.screens.clients.client_flow

import com.privovik.commander.screens.clients.data.Client
import com.privovik.commander.screens.clients.data.ClientsRepository
import com.privovik.commander.screens.clients.data.PaymentCardsRepository
import com.github.terrakok.cicerone.Router

import toothpick.Factory
import toothpick.Scope

class `ClientFlow$Deps__Factory` : Factory<ClientFlow.Deps> {
  override fun createInstance(scope: Scope): ClientFlow.Deps {
    val targetScope = getTargetScope(scope)
    // The arguments follow the Deps constructor's parameter order, and each type, including the
    // Inputs and ClientUpdates flows, must be resolvable from the scope.
    return ClientFlow.Deps(targetScope.getInstance(Client::class.java),targetScope
        .getInstance(Router::class.java),targetScope
        .getInstance(ClientFlow.ParentListener::class.java),targetScope
        .getInstance(PaymentCardsRepository::class.java),targetScope
        .getInstance(ClientsRepository::class.java),targetScope
        .getInstance(ClientFlow.Inputs::class.java),targetScope
        .getInstance(ClientFlow.ClientUpdates::class.java))
  }

  /**
   * Dependencies resolve in the scope passed in, not in a separately annotated target scope.
   */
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
