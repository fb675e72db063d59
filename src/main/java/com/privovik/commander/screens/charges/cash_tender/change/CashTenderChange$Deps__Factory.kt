/*
 * Supplies CashTenderChange.Deps with the order, the Router, the user barber, the charges
 * repository, error reporting, a Money amount and the charges flow inputs, all from the requesting
 * scope.
 */
package com.privovik.commander.screens.charges.cash_tender.change

import com.github.terrakok.cicerone.Router
import com.privovik.commander.data.UserBarber
import com.privovik.commander.data.features.charges.ChargesRepository
import com.privovik.commander.data.features.charges.OrderData
import com.privovik.commander.screens.charges.ChargesFlow
import com.privovik.common.Money
import com.privovik.common.globalerror.GlobalErrorManager
import toothpick.Factory
import toothpick.Scope

// Toothpick finds this factory by its class name.
class `CashTenderChange$Deps__Factory` : Factory<CashTenderChange.Deps> {

    override fun createInstance(scope: Scope): CashTenderChange.Deps {
        val targetScope = getTargetScope(scope)
        // Money is looked up by its bare type. Only one amount can reach this screen per scope
        // chain: the one bound nearest the requesting scope.
        return CashTenderChange.Deps(
            targetScope.getInstance(OrderData::class.java),
            targetScope.getInstance(Router::class.java),
            targetScope.getInstance(UserBarber::class.java),
            targetScope.getInstance(ChargesRepository::class.java),
            targetScope.getInstance(GlobalErrorManager::class.java),
            targetScope.getInstance(Money::class.java),
            targetScope.getInstance(ChargesFlow.Inputs::class.java)
        )
    }

    /**
     * Lookups start at the requesting scope and climb to its parents.
     */
    override fun getTargetScope(scope: Scope): Scope = scope
    override fun hasReleasableAnnotation(): Boolean = false
    override fun hasSingletonAnnotation(): Boolean = false
    override fun hasProvidesSingletonAnnotation(): Boolean = false
    override fun hasProvidesReleasableAnnotation(): Boolean = false
    override fun hasScopeAnnotation(): Boolean = false
}
