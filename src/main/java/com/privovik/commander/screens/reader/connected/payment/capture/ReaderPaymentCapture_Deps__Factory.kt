/*
 * Toothpick factory that builds ReaderPaymentCapture.Deps by resolving each constructor argument
 * from a scope, in constructor order, and then calling the constructor. The scope must bind all
 * eight types. Every annotation flag is false, so the factory marks no instance as singleton,
 * scoped or releasable.
 */
package com.privovik.commander.screens.reader.connected.payment.capture

import com.privovik.commander.data.UserBarber
import com.privovik.commander.data.features.charges.ChargesRepository
import com.privovik.commander.data.features.charges.OrderData
import com.privovik.commander.data.features.charges.Sale
import com.privovik.common.globalerror.GlobalErrorManager
import com.github.terrakok.cicerone.Router

import toothpick.Factory
import toothpick.Scope

/* ktlint-disable */
// @formatter:off
class `ReaderPaymentCapture$Deps__Factory` : Factory<ReaderPaymentCapture.Deps> {

  override fun createInstance(scope: Scope): ReaderPaymentCapture.Deps {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(ChargesRepository::class.java)
    val param2 = targetScope.getInstance(Router::class.java)
    // Looked up only by the String class, so whatever String the scope binds becomes paymentId.
    val param3 = targetScope.getInstance(String::class.java)
    val param4 = targetScope.getInstance(OrderData::class.java)
    val param5 = targetScope.getInstance(UserBarber::class.java)
    val param6 = targetScope.getInstance(Sale::class.java)
    val param7 = targetScope.getInstance(GlobalErrorManager::class.java)
    val param8 = targetScope.getInstance(ReaderPaymentCapture.ParentListener::class.java)
    return ReaderPaymentCapture.Deps(param1, param2, param3, param4, param5, param6, param7, param8)
  }

  /**
   * The caller's scope is returned unchanged, so all eight lookups go to it.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * Like the other flags below, this is false, so the factory reports no annotation of this kind.
   */
  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
