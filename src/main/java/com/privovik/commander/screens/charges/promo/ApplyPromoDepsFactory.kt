/*
 * Builds ApplyPromo.Deps for Toothpick by pulling each of its five constructor arguments from the
 * scope it is asked with, in constructor order. It reports no scope, singleton or releasable
 * annotations, so Deps is treated as unscoped rather than cached.
 */
package com.privovik.commander.screens.charges.promo

import com.privovik.commander.data.features.appointments.AppointmentsRepository
import com.privovik.commander.data.features.charges.OrderData
import com.privovik.squireui.widgets.TopNotificationManager
import com.github.terrakok.cicerone.Router

import toothpick.Factory
import toothpick.Scope

// Toothpick finds this factory by its class name.
class `ApplyPromo$Deps__Factory` : Factory<ApplyPromo.Deps> {

    /**
     * Each getInstance call needs a binding for that type in the scope chain. A missing one, such
     * as ParentListener not being bound by the host screen, fails resolution.
     */
    override fun createInstance(scope: Scope): ApplyPromo.Deps {
        val targetScope = getTargetScope(scope)
        return ApplyPromo.Deps(
            targetScope.getInstance(OrderData::class.java),
            targetScope.getInstance(Router::class.java),
            targetScope.getInstance(AppointmentsRepository::class.java),
            targetScope.getInstance(TopNotificationManager::class.java),
            targetScope.getInstance(ApplyPromo.ParentListener::class.java)
        )
    }

    /**
     * Uses the caller's scope as is, which fits hasScopeAnnotation being false.
     */
    override fun getTargetScope(scope: Scope): Scope = scope
    override fun hasReleasableAnnotation(): Boolean = false
    override fun hasSingletonAnnotation(): Boolean = false
    override fun hasProvidesSingletonAnnotation(): Boolean = false
    override fun hasProvidesReleasableAnnotation(): Boolean = false
    override fun hasScopeAnnotation(): Boolean = false
}
