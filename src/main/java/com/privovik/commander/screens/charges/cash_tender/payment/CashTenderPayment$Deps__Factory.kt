/*
 * Supplies CashTenderPayment.Deps with the sale, the order, a Router and the user barber from the
 * requesting scope. Unlike the other charge screens, it takes no repository and no error manager.
 */
package com.privovik.commander.screens.charges.cash_tender.payment

import com.github.terrakok.cicerone.Router
import com.privovik.commander.data.UserBarber
import com.privovik.commander.data.features.charges.OrderData
import com.privovik.commander.data.features.charges.Sale
import toothpick.Factory
import toothpick.Scope

// Toothpick finds this factory by its class name.
class `CashTenderPayment$Deps__Factory` : Factory<CashTenderPayment.Deps> {

    override fun createInstance(scope: Scope): CashTenderPayment.Deps {
        val targetScope = getTargetScope(scope)
        // Sale comes before OrderData here, the reverse of the card entry and gift card factories.
        // The order follows this Deps constructor, so it must not be copied from those factories.
        return CashTenderPayment.Deps(
            targetScope.getInstance(Sale::class.java),
            targetScope.getInstance(OrderData::class.java),
            targetScope.getInstance(Router::class.java),
            targetScope.getInstance(UserBarber::class.java)
        )
    }

    override fun getTargetScope(scope: Scope): Scope = scope
    override fun hasReleasableAnnotation(): Boolean = false
    override fun hasSingletonAnnotation(): Boolean = false
    override fun hasProvidesSingletonAnnotation(): Boolean = false
    override fun hasProvidesReleasableAnnotation(): Boolean = false
    override fun hasScopeAnnotation(): Boolean = false
}
