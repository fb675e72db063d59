/*
 * Supplies GiftCardPayment.Deps with the order and sale, the Router, the user barber, error
 * reporting, the charges and gift card repositories and the charges flow inputs. Each is looked up
 * by class in the requesting scope.
 */
package com.privovik.commander.screens.charges.gift_card

import com.github.terrakok.cicerone.Router
import com.privovik.commander.data.UserBarber
import com.privovik.commander.data.features.charges.ChargesRepository
import com.privovik.commander.data.features.charges.OrderData
import com.privovik.commander.data.features.charges.Sale
import com.privovik.commander.data.features.gift_card.GiftCardRepository
import com.privovik.commander.screens.charges.ChargesFlow
import com.privovik.common.globalerror.GlobalErrorManager
import toothpick.Factory
import toothpick.Scope

// Toothpick finds this factory by its class name.
class `GiftCardPayment$Deps__Factory` : Factory<GiftCardPayment.Deps> {

    override fun createInstance(scope: Scope): GiftCardPayment.Deps {
        val targetScope = getTargetScope(scope)
        // OrderData and Sale resolve to the instances that GiftCardPaymentFragment binds in
        // getModules. The argument order must match the Deps constructor.
        return GiftCardPayment.Deps(
            targetScope.getInstance(OrderData::class.java),
            targetScope.getInstance(Sale::class.java),
            targetScope.getInstance(Router::class.java),
            targetScope.getInstance(UserBarber::class.java),
            targetScope.getInstance(GlobalErrorManager::class.java),
            targetScope.getInstance(ChargesRepository::class.java),
            targetScope.getInstance(GiftCardRepository::class.java),
            targetScope.getInstance(ChargesFlow.Inputs::class.java)
        )
    }

    /**
     * Returning the requesting scope keeps that scope's bindings, such as the fragment's, within
     * reach.
     */
    override fun getTargetScope(scope: Scope): Scope = scope
    override fun hasReleasableAnnotation(): Boolean = false
    override fun hasSingletonAnnotation(): Boolean = false
    override fun hasProvidesSingletonAnnotation(): Boolean = false
    override fun hasProvidesReleasableAnnotation(): Boolean = false
    override fun hasScopeAnnotation(): Boolean = false
}
