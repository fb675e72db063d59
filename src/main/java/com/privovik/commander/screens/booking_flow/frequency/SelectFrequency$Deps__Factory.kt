/*
 * Supplies SelectFrequency.Deps with a list of items, a single SelectFrequency.Item, the parent
 * listener and a Router, all from the requesting scope.
 */
package com.privovik.commander.screens.booking_flow.frequency

import com.github.terrakok.cicerone.Router
import toothpick.Factory
import toothpick.Scope

// Toothpick finds this factory by its class name
class `SelectFrequency$Deps__Factory` : Factory<SelectFrequency.Deps> {
    override fun createInstance(scope: Scope): SelectFrequency.Deps {
        val targetScope = getTargetScope(scope)
        // The List is found by its raw class and cast without a check. This works only while the
        // scope's List binding holds SelectFrequency.Item values; a wrong element type fails
        // later, where an element is used.
        return SelectFrequency.Deps(
            targetScope.getInstance(List::class.java) as List<SelectFrequency.Item>,
            targetScope.getInstance(SelectFrequency.Item::class.java),
            targetScope.getInstance(SelectFrequency.ParentListener::class.java),
            targetScope.getInstance(Router::class.java)
        )
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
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
