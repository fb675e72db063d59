/*
 * Defines the cash tender flow as an MVU unit whose only work happens at start. init returns an
 * empty State with a navigation effect that swaps in the cash tender payment screen through the
 * injected router. Msg has no subclasses, so update returns the state with no effects.
 */
package com.privovik.commander.screens.charges.cash_tender

import com.privovik.commander.screens.Screens
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.noEffects
import com.privovik.mvu.v2.with
import com.github.terrakok.cicerone.Router
import javax.inject.Inject

internal object CashTenderFlow {

    class State

    sealed class Msg

    class Deps @Inject constructor(
        val router: Router
    )

    fun init(): Upd<State, Msg, Deps> = with(
        State(),
        NavigationEffects.Replace(
            screen = Screens.Charges.CashTender.payment(),
            { router }
        )
    )

    fun update(msg: Msg, state: State): Upd<State, Msg, Deps> = with(state, noEffects())
}
