/*
 * Assembles ReaderConnectingFlow.Deps from five bindings in the requesting scope. These are the
 * Router, the TerminalManager, the GlobalErrorManager, and the DiscoveredReaders and
 * ParentListener types nested in ReaderConnectingFlow.
 */
package com.privovik.commander.screens.reader.connecting

import com.github.terrakok.cicerone.Router
import com.privovik.commander.data.payments.TerminalManager
import com.privovik.common.globalerror.GlobalErrorManager
import toothpick.Factory
import toothpick.Scope

// Toothpick finds this factory by its class name.
class `ReaderConnectingFlow$Deps__Factory` : Factory<ReaderConnectingFlow.Deps> {

    override fun createInstance(scope: Scope): ReaderConnectingFlow.Deps {
        val targetScope = getTargetScope(scope)
        // Positional arguments must match the order of the Deps constructor. DiscoveredReaders and
        // ParentListener, like the other three, must be bound in this scope or a parent, or the
        // lookup fails.
        return ReaderConnectingFlow.Deps(
            targetScope.getInstance(Router::class.java),
            targetScope.getInstance(TerminalManager::class.java),
            targetScope.getInstance(GlobalErrorManager::class.java),
            targetScope.getInstance(ReaderConnectingFlow.DiscoveredReaders::class.java),
            targetScope.getInstance(ReaderConnectingFlow.ParentListener::class.java)
        )
    }

    /**
     * The caller's scope is used, and with every flag false Toothpick caches no Deps.
     */
    override fun getTargetScope(scope: Scope): Scope = scope
    override fun hasReleasableAnnotation(): Boolean = false
    override fun hasSingletonAnnotation(): Boolean = false
    override fun hasProvidesSingletonAnnotation(): Boolean = false
    override fun hasProvidesReleasableAnnotation(): Boolean = false
    override fun hasScopeAnnotation(): Boolean = false
}
