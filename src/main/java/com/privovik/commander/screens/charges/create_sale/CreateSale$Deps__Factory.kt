/*
 * Supplies CreateSale.Deps with a Router, the order, the user barber, the charges repository, the
 * screen's own inputs and the global error manager, all fetched from the requesting scope.
 */
package com.privovik.commander.screens.charges.create_sale

import com.github.terrakok.cicerone.Router
import com.privovik.commander.data.UserBarber
import com.privovik.commander.data.features.charges.ChargesRepository
import com.privovik.commander.data.features.charges.OrderData
import com.privovik.common.globalerror.GlobalErrorManager
import toothpick.Factory
import toothpick.Scope

// Toothpick finds this factory by its class name.
class `CreateSale$Deps__Factory` : Factory<CreateSale.Deps> {

    override fun createInstance(scope: Scope): CreateSale.Deps {
        val targetScope = getTargetScope(scope)
        // CreateSale.Inputs must be resolvable from this scope chain. It is this screen's own
        // inputs type, unlike the payment screens, which take ChargesFlow.Inputs.
        return CreateSale.Deps(
            targetScope.getInstance(Router::class.java),
            targetScope.getInstance(OrderData::class.java),
            targetScope.getInstance(UserBarber::class.java),
            targetScope.getInstance(ChargesRepository::class.java),
            targetScope.getInstance(CreateSale.Inputs::class.java),
            targetScope.getInstance(GlobalErrorManager::class.java)
        )
    }

    /**
     * Nothing is cached, so every request yields a new Deps.
     */
    override fun getTargetScope(scope: Scope): Scope = scope
    override fun hasReleasableAnnotation(): Boolean = false
    override fun hasSingletonAnnotation(): Boolean = false
    override fun hasProvidesSingletonAnnotation(): Boolean = false
    override fun hasProvidesReleasableAnnotation(): Boolean = false
    override fun hasScopeAnnotation(): Boolean = false
}
