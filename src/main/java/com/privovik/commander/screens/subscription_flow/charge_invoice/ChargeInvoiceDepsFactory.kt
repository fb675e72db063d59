/*
 * Builds ChargeInvoice.Deps for the Toothpick injector by fetching each of its six constructor
 * arguments from the scope by class.
 */
package com.privovik.commander.screens.subscription_flow.charge_invoice

import com.privovik.commander.data.UserBarber
import com.privovik.commander.screens.subscription_flow.SubscriptionFlow
import com.privovik.commander.screens.subscription_flow.data.SubscriptionRepository
import com.privovik.commander.screens.subscription_flow.data.SubscriptionStatus
import com.privovik.common.globalerror.GlobalErrorManager
import com.github.terrakok.cicerone.Router
import toothpick.Factory
import toothpick.Scope

class `ChargeInvoice$Deps__Factory` : Factory<ChargeInvoice.Deps> {
    override fun createInstance(scope: Scope): ChargeInvoice.Deps {
        // getTargetScope returns the scope it is given, so each dependency is resolved from the
        // scope the request came through.
        with(getTargetScope(scope)) {
            return ChargeInvoice.Deps(
                status = getInstance(SubscriptionStatus.ChargeInvoice::class.java),
                barber = getInstance(UserBarber::class.java),
                subscriptionRepository = getInstance(SubscriptionRepository::class.java),
                globalErrorManager = getInstance(GlobalErrorManager::class.java),
                router = getInstance(Router::class.java),
                parentListener = getInstance(SubscriptionFlow.ParentListener::class.java)
            )
        }
    }

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasProvidesReleasableAnnotation(): Boolean = false

    /**
     * Every annotation flag is false, so the injector creates a new Deps on each request instead
     * of keeping one in a scope.
     */
    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false
}
