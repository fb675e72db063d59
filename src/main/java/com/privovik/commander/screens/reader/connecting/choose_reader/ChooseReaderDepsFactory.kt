/*
 * Builds ChooseReader.Deps for Toothpick by fetching each of its six arguments from the scope a
 * request is made in. getTargetScope returns that scope unchanged, and every annotation flag is
 * false, so each request resolves a fresh Deps instead of reusing a cached one.
 */
package com.privovik.commander.screens.reader.connecting.choose_reader

import com.privovik.commander.data.UserBarber
import com.privovik.commander.data.payments.TerminalManager
import com.privovik.commander.screens.reader.connecting.ReaderConnectingFlow
import com.privovik.common.globalerror.GlobalErrorManager
import com.github.terrakok.cicerone.Router

import toothpick.Factory
import toothpick.Scope

class `ChooseReader$Deps__Factory` : Factory<ChooseReader.Deps> {

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    /**
     * Lookups go through getTargetScope, so the requesting scope's bindings supply the router,
     * barber, terminal manager, error manager and both reader-flow objects.
     */
    override fun createInstance(scope: Scope): ChooseReader.Deps {
        val targetScope = getTargetScope(scope)
        return ChooseReader.Deps(
            router = targetScope.getInstance(Router::class.java),
            barber = targetScope.getInstance(UserBarber::class.java),
            terminalManager = targetScope.getInstance(TerminalManager::class.java),
            globalErrorManager = targetScope.getInstance(GlobalErrorManager::class.java),
            discoveredReaders = targetScope.getInstance(ReaderConnectingFlow.DiscoveredReaders::class.java),
            parentListener = targetScope.getInstance(ReaderConnectingFlow.ParentListener::class.java)
        )
    }

    /**
     * Reporting no singleton, releasable or scope annotation keeps Deps unscoped.
     */
    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }
}
