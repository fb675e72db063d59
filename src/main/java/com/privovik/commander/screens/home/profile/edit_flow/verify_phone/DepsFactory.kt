/*
 * Builds the dependency holder for the phone verification screen through the Toothpick dependency
 * injector. Each call to createInstance pulls the user, phone string, repository, router, error
 * manager and parent listener from the given scope. It passes them straight to the holder's
 * constructor.
 */
package com.privovik.commander.screens.home.profile.edit_flow.verify_phone

import com.privovik.commander.data.UserBarber
import com.privovik.commander.data.features.barbers.BarberRepository
import com.privovik.common.globalerror.GlobalErrorManager
import com.github.terrakok.cicerone.Router

import toothpick.Factory
import toothpick.Scope

/**
 * Every annotation flag is false, so no scoping or singleton rule applies here: each
 * createInstance call builds a fresh Deps in whatever scope it is handed.
 */
class `VerifyPhone$Deps__Factory` : Factory<VerifyPhone.Deps> {
    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasReleasableAnnotation(): Boolean = false
    override fun hasSingletonAnnotation(): Boolean = false
    override fun hasScopeAnnotation(): Boolean = false
    override fun hasProvidesSingletonAnnotation(): Boolean = false
    override fun hasProvidesReleasableAnnotation(): Boolean = false

    override fun createInstance(scope: Scope): VerifyPhone.Deps = with(getTargetScope(scope)) {
        // Argument order must match the Deps constructor; the phone comes from the scope's unnamed
        // String binding, so any other unnamed String bound there would be injected as the phone.
        VerifyPhone.Deps(
            getInstance(UserBarber::class.java),
            getInstance(String::class.java),
            getInstance(BarberRepository::class.java),
            getInstance(Router::class.java),
            getInstance(GlobalErrorManager::class.java),
            getInstance(VerifyPhone.ParentListener::class.java)
        )
    }
}
