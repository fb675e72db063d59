/*
 * Supplies BlockTimeFlow.Deps with a Router and the BlockTime inputs from the requesting scope,
 * and builds a new Deps each time it is asked.
 */
package com.privovik.commander.screens.booking_flow.block

import com.privovik.commander.screens.booking_flow.block.main.BlockTime
import com.github.terrakok.cicerone.Router
import toothpick.Factory
import toothpick.Scope

// Toothpick finds this factory by its class name
class `BlockTimeFlow$Deps__Factory` : Factory<BlockTimeFlow.Deps> {
    override fun createInstance(scope: Scope): BlockTimeFlow.Deps {
        val targetScope = getTargetScope(scope)
        // The argument order follows the Deps constructor. BlockTime.Inputs must be resolvable
        // from this scope or a parent, or getInstance throws.
        return BlockTimeFlow.Deps(
            targetScope.getInstance(Router::class.java),
            targetScope.getInstance(BlockTime.Inputs::class.java)
        )
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    /**
     * There is no scope annotation, so any scope that asks may build this Deps.
     */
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
