/*
 * Builds SalesReports.Deps for Toothpick by resolving the Router, the ExportReportRepository and
 * the UserBarber from the scope it is given. Every flag method returns false, so the factory
 * declares no scope, singleton or releasable behaviour.
 */
package com.privovik.commander.screens.home.profile.sales_flow.reports

import com.privovik.commander.data.UserBarber
import com.privovik.commander.screens.home.profile.sales_flow.reports.data.ExportReportRepository
import com.github.terrakok.cicerone.Router
import toothpick.Factory
import toothpick.Scope

class `SalesReports$Deps__Factory` : Factory<SalesReports.Deps> {
    override fun createInstance(scope: Scope): SalesReports.Deps {
        // getTargetScope returns its argument, so lookups run in the caller's own scope.
        val targetScope: Scope = getTargetScope(scope)
        // The arguments follow the order of the Deps constructor parameters: router, repository,
        // barber.
        return SalesReports.Deps(
            targetScope.getInstance(Router::class.java),
            targetScope.getInstance(ExportReportRepository::class.java),
            targetScope.getInstance(UserBarber::class.java)
        )
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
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

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }
}
