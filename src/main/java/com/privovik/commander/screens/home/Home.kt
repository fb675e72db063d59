/*
 * Home screen state in an MVU style, where State holds the current barber and selected tab and
 * derives the visible tabs from that barber. init starts on the calendar tab and subscribes to
 * CurrentBarberManager updates, each arriving as CurrentBarberUpdated. update either revalidates
 * the selected tab against the new barber's tabs or applies a tab selection by id, and neither
 * path starts further effects.
 */
package com.privovik.commander.screens.home

import com.privovik.commander.R
import com.privovik.commander.data.UserBarber
import com.privovik.commander.data.features.barbers.CurrentBarberManager
import com.privovik.commander.screens.Screens
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.noEffects
import com.privovik.mvu.v2.with
import com.github.terrakok.cicerone.androidx.FragmentScreen
import javax.inject.Inject
import kotlinx.coroutines.flow.map

object Home {

  data class State(val barber: UserBarber, val selectedTab: Tab) {
    /**
     * Recomputed on each read. CALENDAR and PROFILE are always added, so CALENDAR is always a
     * valid fallback for the selected tab.
     */
    val tabs: Set<Tab>
      get() = buildSet {
        add(Tab.CALENDAR)
        add(Tab.PROFILE)
        if (barber.hasRegister) add(Tab.REGISTER)
        if (barber.permissions.clients.view) add(Tab.CLIENTS)
      }
  }

  sealed class Msg {
    class CurrentBarberUpdated(val barber: UserBarber) : Msg()
    class OnTabSelected(val id: Int) : Msg()
  }

  object Effects {
    object SubscribeToBarberUpdates : Effekt<Deps, Msg> by Effekt.flow({ deps ->
      deps.currentBarberManager.currentBarberUpdates.map { Msg.CurrentBarberUpdated(it) }
    })
  }

  class Deps @Inject constructor(
    val barber: UserBarber,
    val currentBarberManager: CurrentBarberManager,
  )

  fun init(deps: Deps): Upd<State, Msg, Deps> = with(
    State(barber = deps.barber, selectedTab = Tab.CALENDAR),
    Effects.SubscribeToBarberUpdates,
  )

  /**
   * An id that matches no Tab's id selects CALENDAR.
   */
  fun update(msg: Msg, state: State): Upd<State, Msg, Deps> = when (msg) {
    is Msg.CurrentBarberUpdated -> handleBarberUpdate(state, msg.barber)
    is Msg.OnTabSelected -> with(
      state.copy(selectedTab = Tab.values().firstOrNull { it.id == msg.id } ?: Tab.CALENDAR),
      noEffects()
    )
  }

  // Keeps the selected tab if the updated barber still has it, otherwise falls back to the calendar.
  private fun handleBarberUpdate(state: State, barber: UserBarber): Upd<State, Msg, Deps> {
    val newState = state.copy(barber = barber)
    // Example: with REGISTER selected and an updated barber whose hasRegister is false, REGISTER
    // is missing from tabs, so CALENDAR becomes selected.
    val newSelectedTab = newState.tabs.firstOrNull { it == state.selectedTab } ?: Tab.CALENDAR
    return with(
      newState.copy(selectedTab = newSelectedTab),
      noEffects()
    )
  }

  /**
   * order numbers the tabs 0 to 3 in a sequence that differs from the insertion order of
   * State.tabs (calendar, profile, register, clients).
   */
  enum class Tab constructor(
    val id: Int,
    val title: Int,
    val icon: Int,
    val screen: FragmentScreen,
    val order: Int,
  ) {
    CALENDAR(
      R.id.tab_calendar,
      R.string.calendar,
      R.drawable.selector_home,
      Screens.LoggedIn.calendar(),
      0,
    ),
    CLIENTS(
      R.id.tab_clients,
      R.string.clients,
      R.drawable.selector_clients,
      Screens.LoggedIn.clients(),
      1,
    ),
    REGISTER(
      R.id.tab_register,
      R.string.register,
      R.drawable.selector_pos,
      Screens.LoggedIn.register(),
      2,
    ),
    PROFILE(
      R.id.tab_profile,
      R.string.profile,
      R.drawable.selector_profile,
      Screens.LoggedIn.profile(),
      3,
    ),
  }
}
