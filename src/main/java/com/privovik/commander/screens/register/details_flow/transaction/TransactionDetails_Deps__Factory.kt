/*
 * Builds TransactionDetails.Deps for the Toothpick injector by pulling each of the five
 * constructor arguments from the given scope, in constructor order. Every annotation flag returns
 * false, so the binding is neither scoped nor singleton, and each createInstance call yields a new
 * Deps.
 */
package com.privovik.commander.screens.register.details_flow.transaction

import com.privovik.commander.data.UserBarber
import com.privovik.commander.data.features.transactions.Transaction
import com.privovik.common.globalerror.GlobalErrorManager
import com.github.terrakok.cicerone.Router

import toothpick.Factory
import toothpick.Scope

class `TransactionDetails$Deps__Factory` : Factory<TransactionDetails.Deps> {
    override fun createInstance(scope: Scope): TransactionDetails.Deps {
        val targetScope = getTargetScope(scope)
        return TransactionDetails.Deps(targetScope.getInstance(Transaction::class.java), targetScope.getInstance(
            UserBarber::class.java), targetScope.getInstance(Router::class.java), targetScope.getInstance(
            GlobalErrorManager::class.java), targetScope.getInstance(TransactionDetails.TransactionUpdates::class.java))
    }

    /**
     * Returning the given scope unchanged means the arguments resolve from whichever scope
     * requests Deps, so Transaction and TransactionUpdates must be bound there or in a parent
     * scope.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }
}
