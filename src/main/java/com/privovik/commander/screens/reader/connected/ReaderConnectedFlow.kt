/*
 * Starts the connected-reader flow. init picks the first screen from the injected ReaderFlowArg
 * and replaces the current screen through the router. update keeps the state and emits no effects
 * for every message.
 */
package com.privovik.commander.screens.reader.connected

import com.privovik.commander.screens.Screens
import com.privovik.commander.screens.reader.ReaderFlowArg
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.noEffects
import com.privovik.mvu.v2.with
import com.github.terrakok.cicerone.Router

import javax.inject.Inject

object ReaderConnectedFlow {

  class State

  class Msg

  class Deps @Inject constructor(
    val router: Router,
    val arg: ReaderFlowArg
  )

  fun init(deps: Deps): Upd<State, Msg, Deps> {
    /**
     * As an expression with no else branch, this when must cover every ReaderFlowArg subtype;
     * Payment passes its order data on to the payment screen.
     */
    val screen = when (deps.arg) {
      is ReaderFlowArg.Status -> Screens.Reader.Connected.status()
      is ReaderFlowArg.Payment -> Screens.Reader.Connected.payment(deps.arg.orderData)
    }
    return with(State(), NavigationEffects.Replace(screen) { router })
  }

  fun update(msg: Msg, state: State): Upd<State, Msg, Deps> {
    return with(state, noEffects())
  }
}
