/*
 * Assembles Sales.Deps from six bindings found in the requesting scope: the Router,
 * SalesRepository, GlobalErrorManager, UserBarber, Sales.Inputs and
 * SalesReportStatusUpdateReceiver. Nothing is cached, so each request yields a new Deps holding
 * whatever those bindings return at that moment.
 */
package com.privovik.commander.screens.home.profile.sales_flow.sales

import com.privovik.commander.data.UserBarber
import com.privovik.commander.data.pubnub.SalesReportStatusUpdateReceiver
import com.privovik.commander.screens.home.profile.sales_flow.sales.data.SalesRepository
import com.privovik.common.globalerror.GlobalErrorManager
import com.github.terrakok.cicerone.Router
import toothpick.Factory
import toothpick.Scope

/**
 * Toothpick finds this factory by the name of Sales.Deps. Each call builds a new Deps from the scope
 * passed in.
 */
class `Sales$Deps__Factory` : Factory<Sales.Deps> {
  override fun createInstance(scope: Scope): Sales.Deps {
    val targetScope = getTargetScope(scope)
    // Named arguments tie each lookup to its parameter. If any of the six types is missing from
    // this scope and its parents, the lookup fails before Deps exists.
    return Sales.Deps(
        router = targetScope.getInstance(Router::class.java),
        salesRepository = targetScope.getInstance(SalesRepository::class.java),
        globalErrorManager = targetScope.getInstance(GlobalErrorManager::class.java),
        barber = targetScope.getInstance(UserBarber::class.java),
        inputs = targetScope.getInstance(Sales.Inputs::class.java),
        salesReportStatusUpdateReceiver = targetScope.getInstance(SalesReportStatusUpdateReceiver::class.java)
    )
  }

  override fun getTargetScope(scope: Scope): Scope = scope

  /**
   * With every flag false, Toothpick treats Deps as unscoped and keeps no instance.
   */
  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false
}
