/*
 * Drives a clock-in/clock-out screen as a model-view-update loop: init builds the State from the
 * injected mode, and update turns each Msg into a new State plus effects that call the time-keeper
 * repository. A click sets isLoading and starts a request, and the result message either tells the
 * calendar home buttons the new status and exits, or shows a global error and clears isLoading. In
 * ClockIn mode the active track is checked before toggling, so there are two repository calls in
 * order.
 */
package com.privovik.commander.screens.home.calendar.buttons.clock_in_out

import android.os.Parcelable
import com.privovik.commander.base.GlobalErrorEffects
import com.privovik.commander.data.UserBarber
import com.privovik.commander.screens.home.calendar.buttons.CalendarHomeButtons
import com.privovik.commander.screens.home.calendar.buttons.CalendarHomeButtons.Input.ClockedIn
import com.privovik.commander.screens.home.calendar.buttons.CalendarHomeButtons.Input.ClockedOut
import com.privovik.commander.screens.home.calendar.buttons.clock_in_out.ClockInOut.Msg.CheckActiveTimeTrackResult
import com.privovik.commander.screens.home.calendar.buttons.clock_in_out.ClockInOut.Msg.ClockInOutResult
import com.privovik.commander.screens.home.calendar.buttons.clock_in_out.ClockInOut.Msg.OnActionClicked
import com.privovik.commander.screens.home.calendar.buttons.clock_in_out.ClockInOut.Msg.OnBackClicked
import com.privovik.commander.screens.home.calendar.buttons.data.TimeKeeperRepository
import com.privovik.commander.screens.home.calendar.buttons.data.TimeTrack
import com.privovik.common.globalerror.GlobalErrorManager
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.common.trymonad.Try
import com.privovik.common.trymonad.toErrorMessage
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.noEffects
import com.privovik.mvu.v2.with
import com.github.terrakok.cicerone.Router
import javax.inject.Inject
import kotlinx.parcelize.Parcelize

object ClockInOut {

  /**
   * Injected dependencies. Mode fixes the screen's mode at init, and the effects read barber,
   * repository, router and home inputs from here.
   */
  class Deps @Inject constructor(
    val barber: UserBarber,
    val mode: Mode,
    val router: Router,
    val globalErrorManager: GlobalErrorManager,
    val timeKeeperRepository: TimeKeeperRepository,
    val timeKeeperHomeInputs: CalendarHomeButtons.Inputs
  )

  enum class Mode {
    ClockIn, ClockOut
  }

  @Parcelize
  data class State(
    val mode: Mode,
    val isLoading: Boolean
  ) : Parcelable

  sealed class Msg {
    object OnBackClicked : Msg()
    object OnActionClicked : Msg()
    class ClockInOutResult(val result: Try<TimeTrack>) : Msg()
    /**
     * A successful null value means the barber has no active time track.
     */
    class CheckActiveTimeTrackResult(val result: Try<TimeTrack?>) : Msg()
  }

  object Effects {

    data class NotifyTimeKeeperHome(val input: CalendarHomeButtons.Input) : Effekt<Deps, Msg> by Effekt.idle(
      { deps: Deps -> deps.timeKeeperHomeInputs.emit(input) }
    )

    object CheckActiveTimeTrack : Effekt<Deps, Msg> by Effekt.single({ deps: Deps ->
      CheckActiveTimeTrackResult(
        deps.timeKeeperRepository.getActiveTimeTrack(deps.barber)
      )
    })

    /**
     * Both modes use this same toggle call. The mode only decides which Input is reported
     * afterwards.
     */
    object ClockInOut : Effekt<Deps, Msg> by Effekt.single({ deps: Deps ->
      ClockInOutResult(
        deps.timeKeeperRepository.toggleTimeTrack(deps.barber)
      )
    })
  }

  fun init(deps: Deps): Upd<State, Msg, Deps> =
    with(
      State(deps.mode, isLoading = false),
      noEffects()
    )

  fun update(msg: Msg, state: State): Upd<State, Msg, Deps> = when (msg) {
    OnBackClicked -> with(state, NavigationEffects.Exit { router })
    OnActionClicked -> {
      // ClockIn checks for an active track first, so a running track is reported rather than
      // toggled off.
      val effects =
        if (state.mode == Mode.ClockIn) Effects.CheckActiveTimeTrack
        else Effects.ClockInOut
      with(state.copy(isLoading = true), effects)
    }
    is ClockInOutResult -> handleTimeTrackResult(state, msg.result)
    is CheckActiveTimeTrackResult -> {
      when (val result = msg.result) {
        is Try.Success -> {
          val timeTrack = result.value
          // No active track, so toggle to clock in. isLoading stays true because a second request
          // follows.
          if (timeTrack == null) with(state, Effects.ClockInOut)
          else with(
            state.copy(isLoading = false),
            setOf(
              Effects.NotifyTimeKeeperHome(ClockedIn(timeTrack)),
              NavigationEffects.Exit { router }
            )
          )
        }
        is Try.Failure -> {
          val message = result.error.toErrorMessage()
          // On failure the screen stays open with the error shown, and the user can tap again.
          val effekt = GlobalErrorEffects.Show(message)
          with(
            state.copy(isLoading = false),
            // Runs the error effect against the global error manager of the deps
            Effekt { deps: Deps ->
              effekt.run.invoke(this, deps.globalErrorManager)
              // Returning null means this effect sends no message back to update.
              null
            }
          )
        }
      }
    }
  }

  private fun handleTimeTrackResult(
    model: State,
    result: Try<TimeTrack>
  ): Upd<State, Msg, Deps> {
    return when (result) {
      is Try.Success -> {
        // For example, a ClockIn success reports ClockedIn carrying the returned track, while
        // ClockOut reports ClockedOut, which carries no track.
        val input =
          if (model.mode == Mode.ClockIn) ClockedIn(result.value)
          else ClockedOut
        with(
          model.copy(isLoading = false),
          setOf(
            Effects.NotifyTimeKeeperHome(input),
            NavigationEffects.Exit { router }
          )
        )
      }
      is Try.Failure -> {
        val message = result.error.toErrorMessage()
        // Same failure handling as the active-track check: loading ends and no navigation happens.
        val effekt = GlobalErrorEffects.Show(message)
        with(
          model.copy(isLoading = false),
          // Runs the error effect against the global error manager of the deps
          Effekt { deps: Deps ->
            effekt.run.invoke(this, deps.globalErrorManager)
            null
          }
        )
      }
    }
  }
}
