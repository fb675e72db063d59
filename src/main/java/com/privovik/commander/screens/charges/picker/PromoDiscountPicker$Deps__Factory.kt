/*
 * Builds PromoDiscountPicker.Deps for Toothpick by looking up a Router in the scope it is given.
 * It resolves in that scope itself and reports no scope, singleton or releasable annotations.
 */
package com.privovik.commander.screens.charges.picker

import com.github.terrakok.cicerone.Router

import toothpick.Factory
import toothpick.Scope

class `PromoDiscountPicker$Deps__Factory` : Factory<PromoDiscountPicker.Deps> {
    override fun createInstance(scope: Scope): PromoDiscountPicker.Deps =
        PromoDiscountPicker.Deps(
            router = getTargetScope(scope).getInstance(Router::class.java)
        )
    override fun getTargetScope(scope: Scope): Scope = scope
    override fun hasReleasableAnnotation(): Boolean = false
    override fun hasScopeAnnotation(): Boolean = false
    override fun hasSingletonAnnotation(): Boolean = false
    override fun hasProvidesSingletonAnnotation(): Boolean = false
    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
