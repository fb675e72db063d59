/*
 * Builds the flow's Deps for Toothpick by pulling the router and the two input channels out of the
 * scope it is given.
 */
package com.privovik.commander.screens.home.profile.edit_flow

import com.privovik.commander.screens.home.profile.edit_flow.barber_edit.BarberEdit
import com.privovik.commander.screens.home.profile.edit_flow.edit.EditProfile
import com.github.terrakok.cicerone.Router

import toothpick.Factory
import toothpick.Scope

// Toothpick finds this factory by the name "<injected class>__Factory".
class `EditProfileFlow$Deps__Factory` : Factory<EditProfileFlow.Deps> {
    override fun createInstance(scope: Scope): EditProfileFlow.Deps {
        val targetScope = getTargetScope(scope)
        // Arguments are resolved in the order of the Deps constructor: router, edit profile
        // inputs, then barber edit inputs.
        return EditProfileFlow.Deps(targetScope.getInstance(Router::class.java), targetScope.getInstance(EditProfile.Inputs::class.java), targetScope.getInstance(BarberEdit.Inputs::class.java))
    }

    /**
     * No scope annotation is set, so the requesting scope itself supplies the dependencies.
     */
    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasProvidesReleasableAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false

    /**
     * With every annotation flag false, Toothpick does not cache the result and builds a fresh
     * Deps on each request.
     */
    override fun hasSingletonAnnotation(): Boolean = false
}
