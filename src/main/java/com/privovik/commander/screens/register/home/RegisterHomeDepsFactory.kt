/*
 * Builds RegisterHome.Deps for Toothpick by resolving each dependency from the scope it is
 * requested from. createInstance fetches eight bindings and passes them positionally, so their
 * order must match the Deps constructor's parameter order. All annotation flags return false, so
 * Toothpick treats this binding as unscoped and non-singleton and calls createInstance again for
 * each request.
 */
package com.privovik.commander.screens.register.home

import com.privovik.commander.data.UserBarber
import com.privovik.commander.data.features.barbers.CurrentBarberManager
import com.privovik.commander.data.features.transactions.TransactionsRepository
import com.privovik.commander.screens.register.details_flow.transaction.TransactionDetails
import com.privovik.commander.screens.register.home.transaction_filters.TransactionFilters
import com.privovik.commander.screens.register.home.transactions_date_picker.TransactionsDatePicker
import com.privovik.common.globalerror.GlobalErrorManager
import com.github.terrakok.cicerone.Router
import toothpick.Factory
import toothpick.Scope

// Toothpick resolves this factory by the name "<injected class>__Factory".
class `RegisterHome$Deps__Factory` : Factory<RegisterHome.Deps> {

    override fun createInstance(scope: Scope): RegisterHome.Deps {
        val targetScope = getTargetScope(scope)
        return RegisterHome.Deps(
            targetScope.getInstance(UserBarber::class.java),
            targetScope.getInstance(Router::class.java),
            targetScope.getInstance(TransactionsRepository::class.java),
            targetScope.getInstance(GlobalErrorManager::class.java),
            targetScope.getInstance(TransactionFilters.ActiveFiltersUpdates::class.java),
            targetScope.getInstance(TransactionsDatePicker.DateFilterUpdates::class.java),
            targetScope.getInstance(TransactionDetails.TransactionUpdates::class.java),
            targetScope.getInstance(CurrentBarberManager::class.java)
        )
    }

    /**
     * Returns the requesting scope unchanged, so lookups go through that scope and its parents
     * rather than a fixed annotated scope.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

}
