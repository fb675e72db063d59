/*
 * Defines the sales flow container in MVU form. init yields an empty state plus one effect that
 * uses the Router from Deps to replace the current screen with the sales screen. update returns
 * the state unchanged with no effects.
 */
package com.privovik.commander.screens.home.profile.sales_flow

import com.privovik.commander.screens.Screens
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.with
import com.privovik.mvu.v2.noEffects
import com.github.terrakok.cicerone.Router
import javax.inject.Inject

object SalesFlow {

    /**
     * The lambda gives the navigation effect its Router from Deps only when the effect runs.
     */
    fun init(): Upd<State, Msg, Deps> = State() with NavigationEffects.Replace(Screens.Profile.Sales.sales()) { router }

    fun update(msg: Msg, state: State): Upd<State, Msg, Deps> = state with noEffects()

    class State

    sealed class Msg

    class Deps @Inject constructor(val router: Router)
}
