/*
 * Builds SalesDatePicker.Deps for Toothpick by resolving a Router and Sales.Inputs from the scope
 * it is given. getTargetScope returns that scope unchanged, and every annotation flag answers
 * false, matching a Deps class with no scope, singleton or releasable annotation.
 */
package com.privovik.commander.screens.home.profile.sales_flow.date_picker

import com.privovik.commander.screens.home.profile.sales_flow.sales.Sales
import com.github.terrakok.cicerone.Router
import toothpick.Factory
import toothpick.Scope

class `SalesDatePicker$Deps__Factory` : Factory<SalesDatePicker.Deps> {
    override fun createInstance(scope: Scope): SalesDatePicker.Deps {
        val targetScope = getTargetScope(scope)
        // Both dependencies must already be bound in this scope or one of its parents.
        return SalesDatePicker.Deps(
            router = targetScope.getInstance(Router::class.java),
            salesInputs = targetScope.getInstance(Sales.Inputs::class.java),
        )
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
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

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }
}
