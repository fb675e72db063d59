/*
 * Toothpick factory that builds ClientNewCard.Deps by pulling each of its five constructor
 * arguments from the given scope. Every annotation flag returns false, so the factory reports no
 * scope, singleton or releasable marking.
 */
package com.privovik.commander.screens.clients.client_flow.new_card

import toothpick.Factory
import toothpick.Scope

class `ClientNewCard$Deps__Factory` : Factory<ClientNewCard.Deps> {

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * Resolves the Client, Router, PaymentCardsRepository, ParentListener and GlobalErrorManager in
   * the same order the Deps constructor takes them, so any binding missing from the scope makes
   * this call fail.
   */
  override fun createInstance(scope: Scope): ClientNewCard.Deps {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(com.privovik.commander.screens.clients.data.Client::class.java)
    val param2 = targetScope.getInstance(com.github.terrakok.cicerone.Router::class.java)
    val param3 = targetScope.getInstance(com.privovik.commander.screens.clients.data.PaymentCardsRepository::class.java)
    val param4 = targetScope.getInstance(com.privovik.commander.screens.clients.client_flow.new_card.ClientNewCard.ParentListener::class.java)
    val param5 = targetScope.getInstance(com.privovik.common.globalerror.GlobalErrorManager::class.java)
    return ClientNewCard.Deps(
        param1,
        param2,
        param3,
        param4,
        param5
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

  override fun hasProvidesSingletonAnnotation() :Boolean {
    return false
  }

}
