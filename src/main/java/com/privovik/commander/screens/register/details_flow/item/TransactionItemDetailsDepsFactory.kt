/*
 * Builds TransactionItemDetails.Deps for Toothpick by asking the given scope for each constructor
 * argument in turn, so every one of them must be bound there.
 */
package com.privovik.commander.screens.register.details_flow.item

import com.privovik.commander.data.UserBarber
import com.privovik.commander.data.features.appointments.AppointmentsRepository
import com.privovik.commander.data.features.charges.ChargesRepository
import com.privovik.commander.data.features.transactions.Transaction
import com.privovik.commander.data.features.transactions.TransactionsRepository
import com.privovik.commander.screens.register.details_flow.transaction.TransactionDetails
import com.privovik.common.globalerror.GlobalErrorManager
import com.github.terrakok.cicerone.Router
import toothpick.Factory
import toothpick.Scope

// Toothpick resolves factories by this class name
class `TransactionItemDetails$Deps__Factory` : Factory<TransactionItemDetails.Deps> {
    /**
     * All five flags are false, so Toothpick treats Deps as unscoped and creates a new instance on
     * each request.
     */
    override fun hasScopeAnnotation() = false
    override fun hasSingletonAnnotation() = false
    override fun hasReleasableAnnotation() = false
    override fun hasProvidesSingletonAnnotation() = false
    override fun hasProvidesReleasableAnnotation() = false

    /**
     * Returns the scope it was given, so arguments come from the requesting scope and the scopes
     * it inherits from.
     */
    override fun getTargetScope(scope: Scope) = scope

    override fun createInstance(scope: Scope): TransactionItemDetails.Deps {
        val scopeToUse = getTargetScope(scope)

        // itemId is looked up by the plain String class with no name, so whatever unnamed String
        // the scope binds becomes the item id.
        return TransactionItemDetails.Deps(
            itemId = scopeToUse.getInstance(String::class.java),
            transaction = scopeToUse.getInstance(Transaction::class.java),
            barber = scopeToUse.getInstance(UserBarber::class.java),
            router = scopeToUse.getInstance(Router::class.java),
            chargesRepository = scopeToUse.getInstance(ChargesRepository::class.java),
            transactionsRepository = scopeToUse.getInstance(TransactionsRepository::class.java),
            appointmentsRepository = scopeToUse.getInstance(AppointmentsRepository::class.java),
            globalErrorManager = scopeToUse.getInstance(GlobalErrorManager::class.java),
            transactionUpdates = scopeToUse.getInstance(TransactionDetails.TransactionUpdates::class.java),
        )
    }
}
