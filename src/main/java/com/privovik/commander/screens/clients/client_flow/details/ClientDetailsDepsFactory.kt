/*
 * Builds ClientDetails.Deps for the Toothpick injector by fetching each constructor argument from
 * the scope it is given. Every annotation flag returns false and getTargetScope returns the passed
 * scope unchanged, so createInstance builds a new Deps on each call. The Client, the UserBarber
 * and the other seven dependencies must be resolvable from that scope.
 */
package com.privovik.commander.screens.clients.client_flow.details

import android.content.ClipboardManager
import com.privovik.commander.data.UserBarber
import com.privovik.commander.data.features.appointments.AppointmentsRepository
import com.privovik.commander.data.features.barbers.CurrentBarberManager
import com.privovik.commander.screens.clients.client_flow.ClientFlow
import com.privovik.commander.screens.clients.data.Client
import com.privovik.commander.screens.clients.data.PaymentCardsRepository
import com.privovik.squireui.widgets.TopNotificationManager
import com.github.terrakok.cicerone.Router
import toothpick.Factory
import toothpick.Scope

class `ClientDetails$Deps__Factory` : Factory<ClientDetails.Deps> {
    override fun hasScopeAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false
    override fun hasProvidesReleasableAnnotation(): Boolean = false

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasSingletonAnnotation(): Boolean = false
    override fun hasProvidesSingletonAnnotation(): Boolean = false

    /**
     * Resolves each argument by its class, one after another; if any lookup throws, no Deps is
     * created.
     */
    override fun createInstance(scope: Scope): ClientDetails.Deps {
        val targetScope = getTargetScope(scope)

        return ClientDetails.Deps(
            client = targetScope.getInstance(Client::class.java),
            barber = targetScope.getInstance(UserBarber::class.java),
            router = targetScope.getInstance(Router::class.java),
            paymentCardsRepository = targetScope.getInstance(PaymentCardsRepository::class.java),
            clientUpdates = targetScope.getInstance(ClientFlow.ClientUpdates::class.java),
            appointmentsRepository = targetScope.getInstance(AppointmentsRepository::class.java),
            clipboardManager = targetScope.getInstance(ClipboardManager::class.java),
            topNotificationManager = targetScope
                .getInstance(TopNotificationManager::class.java),
            currentBarberManager = targetScope.getInstance(CurrentBarberManager::class.java),
        )
    }
}
