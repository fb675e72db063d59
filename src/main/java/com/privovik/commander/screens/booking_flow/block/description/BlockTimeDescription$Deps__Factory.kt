/*
 * Supplies BlockTimeDescription.Deps with an InjectableString, a Router and the screen's parent
 * listener. Each is fetched by class from the requesting scope, and no instance is kept.
 */
package com.privovik.commander.screens.booking_flow.block.description

import com.privovik.common.toothpick.InjectableString
import com.github.terrakok.cicerone.Router
import toothpick.Factory
import toothpick.Scope

// Toothpick finds this factory by its class name
class `BlockTimeDescription$Deps__Factory` : Factory<BlockTimeDescription.Deps> {
    override fun createInstance(scope: Scope): BlockTimeDescription.Deps {
        val targetScope = getTargetScope(scope)
        // The InjectableString is fetched by type with no name. The screen therefore gets the
        // nearest unnamed InjectableString binding up the scope chain.
        return BlockTimeDescription.Deps(
            targetScope.getInstance(InjectableString::class.java),
            targetScope.getInstance(Router::class.java),
            targetScope.getInstance(BlockTimeDescription.ParentListener::class.java)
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
