/*
 * Builds ClientCardDetails.Deps for Toothpick by pulling each constructor argument from the scope
 * it receives. It reports no scope, singleton or releasable annotation, so a new Deps is created
 * on every request. Resolution happens in the scope passed in.
 */
package com.privovik.commander.screens.clients.client_flow.card_details

import com.privovik.commander.screens.clients.data.Client
import com.privovik.commander.screens.clients.data.PaymentCardsRepository
import com.privovik.common.data.payment.cards.PaymentCard
import com.privovik.common.globalerror.GlobalErrorManager
import com.github.terrakok.cicerone.Router
import toothpick.Factory
import toothpick.Scope

class `ClientCardDetails$Deps__Factory` : Factory<ClientCardDetails.Deps> {
    override fun hasScopeAnnotation() = false
    override fun hasSingletonAnnotation() = false
    override fun hasReleasableAnnotation() = false
    override fun hasProvidesSingletonAnnotation() = false
    override fun hasProvidesReleasableAnnotation() = false
    override fun getTargetScope(registryChildScope: Scope): Scope = registryChildScope
    override fun createInstance(scope: Scope): ClientCardDetails.Deps {
        val targetScope = getTargetScope(scope)
        // Arguments are fetched in constructor parameter order, and each of the six types must be
        // resolvable from the target scope or creation fails.
        return ClientCardDetails.Deps(
            targetScope.getInstance(PaymentCard::class.java),
            targetScope.getInstance(Client::class.java),
            targetScope.getInstance(Router::class.java),
            targetScope.getInstance(ClientCardDetails.ParentListener::class.java),
            targetScope.getInstance(PaymentCardsRepository::class.java),
            targetScope.getInstance(GlobalErrorManager::class.java),
        )
    }
}
