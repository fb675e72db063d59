/*
 * Assembles ReaderStatus.Deps from the Router, TerminalManager and GlobalErrorManager bound in the
 * requesting scope.
 */
package com.privovik.commander.screens.reader.connected.status

import com.github.terrakok.cicerone.Router
import com.privovik.commander.data.payments.TerminalManager
import com.privovik.common.globalerror.GlobalErrorManager
import toothpick.Factory
import toothpick.Scope

// Toothpick finds this factory by its class name.
class `ReaderStatus$Deps__Factory` : Factory<ReaderStatus.Deps> {

    override fun createInstance(scope: Scope): ReaderStatus.Deps {
        val targetScope = getTargetScope(scope)
        // Positional arguments in the same order as the Deps constructor. Each of the three types
        // must resolve from this scope or a parent.
        return ReaderStatus.Deps(
            targetScope.getInstance(Router::class.java),
            targetScope.getInstance(TerminalManager::class.java),
            targetScope.getInstance(GlobalErrorManager::class.java)
        )
    }

    /**
     * Resolution stays in the caller's scope, and with every flag false no Deps is kept between
     * requests.
     */
    override fun getTargetScope(scope: Scope): Scope = scope
    override fun hasReleasableAnnotation(): Boolean = false
    override fun hasSingletonAnnotation(): Boolean = false
    override fun hasProvidesSingletonAnnotation(): Boolean = false
    override fun hasProvidesReleasableAnnotation(): Boolean = false
    override fun hasScopeAnnotation(): Boolean = false
}
