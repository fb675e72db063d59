/*
 * Builds ReaderFlow.Deps for Toothpick by resolving each of its five constructor dependencies from
 * the given scope, in constructor order. Every annotation flag reports false, so the factory
 * declares no scope, singleton or releasable behaviour.
 */
package com.privovik.commander.screens.reader

import android.app.Application
import com.privovik.commander.data.payments.TerminalManager
import com.privovik.commander.screens.reader.ReaderFlow.Deps
import com.privovik.features.permissions.PermissionsManager
import com.github.terrakok.cicerone.Router
import toothpick.Factory
import toothpick.Scope

class `ReaderFlow$Deps__Factory` : Factory<Deps> {

    override fun createInstance(scope: Scope): Deps {
        // Resolves from the scope passed in, as getTargetScope returns it unchanged.
        getTargetScope(scope).let { s ->
            return Deps(
                s.getInstance(Router::class.java),
                s.getInstance(PermissionsManager::class.java),
                s.getInstance(TerminalManager::class.java),
                s.getInstance(Application::class.java),
                s.getInstance(ReaderFlowArg::class.java)
            )
        }
    }

    override fun getTargetScope(scope: Scope) = scope
    override fun hasReleasableAnnotation() = false
    override fun hasProvidesSingletonAnnotation() = false
    override fun hasScopeAnnotation() = false
    override fun hasSingletonAnnotation() = false
    override fun hasProvidesReleasableAnnotation() = false
}
