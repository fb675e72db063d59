/*
 * Tells Toothpick how to build ChargeProcessing.Deps. createInstance takes seven objects from the
 * scope it is given: the router, order data, barber, charges and appointments repositories, error
 * manager and parent listener. It passes them to the Deps constructor in that order. Every
 * annotation flag is false, so Toothpick neither caches nor releases the result.
 */
package com.privovik.commander.screens.charges.processing

import com.github.terrakok.cicerone.Router
import com.privovik.commander.data.UserBarber
import com.privovik.commander.data.features.appointments.AppointmentsRepository
import com.privovik.commander.data.features.charges.ChargesRepository
import com.privovik.commander.data.features.charges.OrderData
import com.privovik.common.globalerror.GlobalErrorManager
import toothpick.Factory
import toothpick.Scope

// Toothpick finds this factory by its class name.
class `ChargeProcessing$Deps__Factory` : Factory<ChargeProcessing.Deps> {

    override fun createInstance(scope: Scope): ChargeProcessing.Deps {
        val targetScope = getTargetScope(scope)
        // The arguments are positional, so this order must match the Deps constructor's parameter
        // order. Reordering one side without the other either mismatches types or swaps two values
        // of the same type.
        return ChargeProcessing.Deps(
            targetScope.getInstance(Router::class.java),
            targetScope.getInstance(OrderData::class.java),
            targetScope.getInstance(UserBarber::class.java),
            targetScope.getInstance(ChargesRepository::class.java),
            targetScope.getInstance(AppointmentsRepository::class.java),
            targetScope.getInstance(GlobalErrorManager::class.java),
            targetScope.getInstance(ChargeProcessing.ParentListener::class.java)
        )
    }

    /**
     * The scope is returned unchanged, so dependencies are looked up from the scope that asked for
     * Deps.
     */
    override fun getTargetScope(scope: Scope): Scope = scope
    override fun hasReleasableAnnotation(): Boolean = false
    override fun hasSingletonAnnotation(): Boolean = false
    override fun hasProvidesSingletonAnnotation(): Boolean = false
    override fun hasProvidesReleasableAnnotation(): Boolean = false
    override fun hasScopeAnnotation(): Boolean = false
}
