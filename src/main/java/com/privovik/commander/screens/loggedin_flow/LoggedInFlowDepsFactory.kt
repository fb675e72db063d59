/*
 * Builds LoggedInFlow.Deps for Toothpick. Each of the fifteen constructor arguments is fetched
 * from the scope and passed in the constructor's order. Every annotation query answers false and
 * the target scope is the requesting one, so Toothpick treats Deps as unscoped. Each request
 * therefore yields a new Deps wired from whatever scope asked.
 */
package com.privovik.commander.screens.loggedin_flow

import com.privovik.commander.screens.alphabet_clients.AlphabetClients
import toothpick.Factory
import toothpick.Scope

// Toothpick locates this factory by its class name
class `LoggedInFlow$Deps__Factory`: Factory<LoggedInFlow.Deps> {

    override fun createInstance(scope: Scope): LoggedInFlow.Deps {
        val targetScope = getTargetScope(scope)
        // param1 through param15 follow the Deps constructor order exactly. Each one is resolved
        // by its class from the target scope.
        val param1: AlphabetClients.Inputs = targetScope.getInstance(AlphabetClients.Inputs::class.java)
        val param2 = targetScope.getInstance(android.app.Application::class.java)
        val param3 = targetScope.getInstance(com.privovik.commander.data.UserBarber::class.java)
        val param4 = targetScope.getInstance(com.privovik.commander.data.features.barbers.CurrentBarberManager::class.java)
        val param5 = targetScope.getInstance(com.privovik.commander.data.features.appointments.AppointmentsRepository::class.java)
        val param6 = targetScope.getInstance(com.privovik.notifications.data.DeviceTokenManager::class.java)
        val param7 = targetScope.getInstance(com.privovik.commander.data.payments.TerminalManager::class.java)
        val param8 = targetScope.getInstance(com.privovik.commander.screens.clients.client_flow.ClientFlow.Inputs::class.java)
        val param9 = targetScope.getInstance(com.privovik.features.permissions.PermissionsManager::class.java)
        val param10 = targetScope.getInstance(com.github.terrakok.cicerone.Router::class.java)
        val param11 = targetScope.getInstance(com.privovik.commander.screens.subscription_flow.data.SubscriptionRepository::class.java)
        val param12 = targetScope.getInstance(com.privovik.commander.data.pubnub.PermissionUpdatesReceiver::class.java)
        val param13 = targetScope.getInstance(com.privovik.commander.data.notifications.SquireNotifications::class.java)
        val param14 = targetScope.getInstance(com.privovik.squireui.widgets.TopNotificationManager::class.java)
        val param15 = targetScope.getInstance(com.privovik.commander.data.features.auth.AuthRepository::class.java)
        // The arguments are positional, so reordering the Deps constructor without reordering them
        // here breaks the build or wires the wrong dependency.
        return LoggedInFlow.Deps(param1, param2, param3, param4, param5, param6, param7, param8, param9, param10, param11, param12, param13, param14, param15)
    }

    /**
     * With no scope annotation reported, Toothpick binds Deps to no particular scope.
     */
    override fun hasScopeAnnotation() = false

    /**
     * The two provides queries also answer false, so no singleton or releasable behaviour applies
     * to provided instances.
     */
    override fun hasProvidesSingletonAnnotation() = false

    override fun hasProvidesReleasableAnnotation() = false

    /**
     * Resolves dependencies from the scope passed in, not from some parent, so the requester's own
     * bindings are used.
     */
    override fun getTargetScope(scope: Scope) = scope

    override fun hasReleasableAnnotation() = false

    /**
     * Because Deps is not a singleton, createInstance runs again for every injection instead of
     * caching one instance.
     */
    override fun hasSingletonAnnotation() = false

}
