/*
 * A Toothpick factory that builds PaymentProcessingWeb.Deps. It looks up a Router and an
 * AuthState.Barber in the scope it is given and passes them to the constructor.
 */
package com.privovik.commander.screens.home.profile.edit_flow.payment_processing

import com.privovik.commander.data.features.auth.AuthState
import com.github.terrakok.cicerone.Router
import toothpick.Factory
import toothpick.Scope

@Suppress("PRIVATE_CONSTRUCTOR_ACCESS")
class `PaymentProcessingWeb$Deps__Factory` : Factory<PaymentProcessingWeb.Deps> {
  override fun createInstance(scope: Scope): PaymentProcessingWeb.Deps {
    val targetScope = getTargetScope(scope)
    val router = targetScope.getInstance(Router::class.java)
    val authState = targetScope.getInstance(AuthState.Barber::class.java)
    return PaymentProcessingWeb.Deps(router, authState)
  }

  /**
   * Dependencies come from the scope passed in, with no redirect to any other scope.
   */
  override fun getTargetScope(scope: Scope): Scope = scope

  /**
   * Every flag reports false, so Toothpick treats Deps as neither scoped, singleton nor
   * releasable.
   */
  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false
}
