/*
 * Builds ClientEdit.Deps for Toothpick from nine instances looked up in the requesting scope: an
 * Android Context, the client, barber, router, parent listener, the clients and payment-card
 * repositories, the error manager and the client flow's ClientUpdates. The scope is used as given.
 * Every annotation flag is false, so Toothpick holds no cached or releasable instance and each
 * request receives a fresh Deps.
 */
package com.privovik.commander.screens.clients.client_flow.edit

import toothpick.Factory
import toothpick.Scope

class `ClientEdit$Deps__Factory` : Factory<ClientEdit.Deps> {

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * Each call builds a new Deps, resolving its dependencies in constructor order.
   */
  override fun createInstance(scope: Scope): ClientEdit.Deps {
    val targetScope = getTargetScope(scope)
    // Context is resolved from the scope like any other dependency, so the scope chain has to
    // provide one.
    val param1 = targetScope.getInstance(android.content.Context::class.java)
    val param2 = targetScope.getInstance(com.privovik.commander.screens.clients.data.Client::class.java)
    val param3 = targetScope.getInstance(com.privovik.commander.data.UserBarber::class.java)
    val param4 = targetScope.getInstance(com.github.terrakok.cicerone.Router::class.java)
    val param5 = targetScope.getInstance(com.privovik.commander.screens.clients.client_flow.edit.ClientEdit.ParentListener::class.java)
    val param6 = targetScope.getInstance(com.privovik.commander.screens.clients.data.ClientsRepository::class.java)
    val param7 = targetScope.getInstance(com.privovik.commander.screens.clients.data.PaymentCardsRepository::class.java)
    val param8 = targetScope.getInstance(com.privovik.common.globalerror.GlobalErrorManager::class.java)
    val param9 = targetScope.getInstance(com.privovik.commander.screens.clients.client_flow.ClientFlow.ClientUpdates::class.java)
    // The arguments are positional, so param1 to param9 must follow the Deps constructor's
    // parameter order.
    return ClientEdit.Deps(
        param1,
        param2,
        param3,
        param4,
        param5,
        param6,
        param7,
        param8,
        param9
    )
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

}
