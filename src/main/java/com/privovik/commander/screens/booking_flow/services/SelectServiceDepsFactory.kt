/*
 * Builds SelectService.Deps for Toothpick by pulling each constructor argument from the given
 * scope, in the constructor's parameter order. It declares no scope, singleton or releasable
 * annotations, and each createInstance call constructs a new Deps.
 */
package com.privovik.commander.screens.booking_flow.services

import com.privovik.commander.data.UserBarber
import com.privovik.commander.data.features.barbers.CurrentBarberManager
import com.privovik.common.data.service.Service
import com.privovik.common.data.service.ServiceRepository
import com.privovik.common.globalerror.GlobalErrorManager
import com.github.terrakok.cicerone.Router
import toothpick.Factory
import toothpick.Scope

class `SelectService$Deps__Factory` : Factory<SelectService.Deps> {
    /**
     * Dependencies are looked up in the same scope the factory is asked to use.
     */
    override fun getTargetScope(scope: Scope) = scope

    override fun createInstance(scope: Scope) = with(getTargetScope(scope)) {
        SelectService.Deps(
            getInstance(CurrentBarberManager::class.java),
            getInstance(List::class.java) as List<Service>,  // selectedServices
            getInstance(UserBarber::class.java),
            getInstance(ServiceRepository::class.java),
            getInstance(GlobalErrorManager::class.java),
            getInstance(SelectService.ParentListener::class.java),
            getInstance(Router::class.java),
        )
    }

    override fun hasScopeAnnotation() = false

    override fun hasSingletonAnnotation() = false

    override fun hasProvidesSingletonAnnotation() = false

    override fun hasReleasableAnnotation() = false

    override fun hasProvidesReleasableAnnotation() = false
}
