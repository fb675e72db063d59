/*
 * Assembles ExportSales.Deps from five bindings found in the requesting scope: the UserBarber, the
 * Router, the ExportSalesArg, the GlobalErrorManager and the ExportReportRepository.
 */
package com.privovik.commander.screens.home.profile.sales_flow.reports.export

import com.privovik.commander.data.UserBarber
import com.privovik.commander.screens.home.profile.sales_flow.reports.data.ExportReportRepository
import com.privovik.common.globalerror.GlobalErrorManager
import com.github.terrakok.cicerone.Router
import toothpick.Factory
import toothpick.Scope

/**
 * Toothpick finds this factory by the name of ExportSales.Deps. Each call builds a new Deps from the scope
 * passed in.
 */
class `ExportSales$Deps__Factory` : Factory<ExportSales.Deps> {
  override fun createInstance(scope: Scope): ExportSales.Deps {
    val targetScope = getTargetScope(scope)
    // Arguments are passed by name, so each lookup stays tied to its parameter. Each of the five
    // types must be bound in this scope or a parent, or the lookup fails before Deps is built.
    return ExportSales.Deps(
        barber = targetScope.getInstance(UserBarber::class.java),
        router = targetScope.getInstance(Router::class.java),
        arg = targetScope.getInstance(ExportSalesArg::class.java),
        globalErrorManager = targetScope.getInstance(GlobalErrorManager::class.java),
        repository = targetScope.getInstance(ExportReportRepository::class.java)
    )
  }

  /**
   * Returning the given scope keeps resolution in the caller's scope rather than in a scope chosen
   * by annotation.
   */
  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false
}
