/*
 * Holds the logic for a read-only breakdown screen. init copies the injected breakdown into State
 * with no effects, and update answers the single message it handles.
 */
package com.privovik.commander.screens.home.profile.sales_flow.breakdown

import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.noEffects
import com.privovik.mvu.v2.with
import com.github.terrakok.cicerone.Router

import javax.inject.Inject

object SalesBreakdown {

  class Deps @Inject constructor(
      val router: Router,
      val breakdown: TotalCollectedBreakdown
  )

  data class State(val breakdown: TotalCollectedBreakdown)

  sealed class Msg {
    object OnBackClicked : Msg()
  }

  fun init(deps: Deps): Upd<State, Msg, Deps> {
    return State(deps.breakdown) with noEffects()
  }

  fun update(msg: Msg, state: State): Upd<State, Msg, Deps> {
    return when (msg) {
      // The state is returned unchanged; the only effect asks the Deps router to exit the screen.
      Msg.OnBackClicked -> state with NavigationEffects.Exit<Deps, Msg> { router }
    }
  }
}
