/*
 * Supplies CardEntryPayment.Deps with nine objects from the requesting scope: the order and sale,
 * the Router, the user barber, error reporting, the charges and payment card repositories, the
 * Stripe client and the charges flow inputs.
 */
package com.privovik.commander.screens.charges.card_entry

import com.github.terrakok.cicerone.Router
import com.privovik.commander.data.UserBarber
import com.privovik.commander.data.features.charges.ChargesRepository
import com.privovik.commander.data.features.charges.OrderData
import com.privovik.commander.data.features.charges.Sale
import com.privovik.commander.screens.charges.ChargesFlow
import com.privovik.commander.screens.clients.data.PaymentCardsRepository
import com.privovik.common.globalerror.GlobalErrorManager
import com.stripe.android.Stripe
import toothpick.Factory
import toothpick.Scope

// Toothpick finds this factory by its class name.
class `CardEntryPayment$Deps__Factory` : Factory<CardEntryPayment.Deps> {

    override fun createInstance(scope: Scope): CardEntryPayment.Deps {
        val targetScope = getTargetScope(scope)
        // Every lookup is by type, so OrderData and Sale must be bound in the requesting scope or
        // a parent before this Deps is requested. The arguments must stay in the Deps
        // constructor's order.
        return CardEntryPayment.Deps(
            targetScope.getInstance(OrderData::class.java),
            targetScope.getInstance(Sale::class.java),
            targetScope.getInstance(Router::class.java),
            targetScope.getInstance(UserBarber::class.java),
            targetScope.getInstance(GlobalErrorManager::class.java),
            targetScope.getInstance(ChargesRepository::class.java),
            targetScope.getInstance(PaymentCardsRepository::class.java),
            targetScope.getInstance(Stripe::class.java),
            targetScope.getInstance(ChargesFlow.Inputs::class.java)
        )
    }

    /**
     * No caching flag is set, so each request builds a new Deps from whatever the scope binds at
     * that moment.
     */
    override fun getTargetScope(scope: Scope): Scope = scope
    override fun hasReleasableAnnotation(): Boolean = false
    override fun hasSingletonAnnotation(): Boolean = false
    override fun hasProvidesSingletonAnnotation(): Boolean = false
    override fun hasProvidesReleasableAnnotation(): Boolean = false
    override fun hasScopeAnnotation(): Boolean = false
}
