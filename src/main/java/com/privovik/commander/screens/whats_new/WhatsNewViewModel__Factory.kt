/*
 * Makes a WhatsNewViewModel from a SavedStateHandle and a WhatsNew.Deps, both looked up in the
 * requesting scope; the Deps lookup can run WhatsNew$Deps__Factory.
 */
package com.privovik.commander.screens.whats_new

import toothpick.Factory
import toothpick.Scope

/**
 * Builds WhatsNewViewModel from the requesting scope, arguments in constructor order; a new instance on every
 * request.
 */
class `WhatsNewViewModel__Factory` : Factory<WhatsNewViewModel> {
    override fun createInstance(scope: Scope): WhatsNewViewModel {
        val parentScope = getTargetScope(scope)
        // The arguments are fetched in the constructor's order, handle first, unlike the Java view
        // model factories here, which take Deps first.
        return WhatsNewViewModel(
            parentScope.getInstance(androidx.lifecycle.SavedStateHandle::class.java),
            parentScope.getInstance(com.privovik.commander.screens.whats_new.WhatsNew.Deps::class.java),
        )
    }

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false
}
