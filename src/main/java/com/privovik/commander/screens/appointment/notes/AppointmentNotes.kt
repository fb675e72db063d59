/*
 * Holds the screen logic for editing an appointment's notes as pure state updates plus effects.
 * update turns each Msg into a new State and effects. Save and delete both start an UpdateNotes
 * effect, which calls the repository and feeds its Try back as UpdateResult. handleResult then
 * either notifies the parent listener and exits, or shows a global error and unlocks the screen.
 * Deps gives the effects the appointment, barber, router, repository, listener and error manager.
 */
package com.privovik.commander.screens.appointment.notes

import com.privovik.commander.android.app.CommanderApp
import com.privovik.commander.base.GlobalErrorEffects
import com.privovik.commander.data.UserBarber
import com.privovik.commander.data.features.appointments.Appointment
import com.privovik.commander.data.features.appointments.AppointmentsRepository
import com.privovik.commander.data.features.appointments.UpdateAppointmentRequest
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

object AppointmentNotes {

  /**
   * Shortest note that enables saving: "ab" (2 chars) or null keeps the button disabled, while
   * "abc" (3) enables it.
   */
  private const val MIN_LENGTH = 3

  sealed class Msg {
    object OnBackClicked : Msg()
    object OnSaveClicked : Msg()
    object OnDeleteClicked : Msg()
    class UpdateResult(val result: Try<Appointment>) : Msg()
    class OnNotesChanged(val notes: String?) : Msg()
  }

  sealed class Output {
    class NotesUpdated(val updatedAppointment: Appointment) : Output()
  }

  interface ParentListener {
    fun handle(output: Output)
  }

  /**
   * isEnabled defaults to false, so saving stays off until an OnNotesChanged message passes the
   * length check.
   */
  data class State(
    val name: String,
    val notes: String?,
    val isLoading: Boolean = false,
    val isEnabled: Boolean = false,
  )

  class Deps @Inject constructor(
    val appointment: Appointment,
    val barber: UserBarber,
    val router: Router,
    val repository: AppointmentsRepository,
    val parentListener: ParentListener,
    val globalErrorManager: GlobalErrorManager,
  )

  /**
   * Save and delete both set loading and disable the button before the request is sent. Delete
   * sends an empty string rather than null to clear the notes.
   */
  fun update(msg: Msg, state: State): Upd<State, Msg, Deps> = when (msg) {
    is Msg.OnBackClicked -> state with NavigationEffects.Exit { router }
    is Msg.OnDeleteClicked -> state.copy(isLoading = true, isEnabled = false) with Effects.UpdateNotes(
      notes = ""
    )
    is Msg.OnNotesChanged -> state.copy(notes = msg.notes,
      isEnabled = msg.notes != null && msg.notes.length >= MIN_LENGTH
    ) with noEffects()
    is Msg.OnSaveClicked -> state.copy(isLoading = true, isEnabled = false) with Effects.UpdateNotes(
      notes = state.notes
    )
    is Msg.UpdateResult -> handleResult(state, msg.result)
  }

  /**
   * On success the returned appointment goes to the parent before exiting. On failure, loading is
   * cleared and the button is re-enabled so the user can retry.
   */
  private fun handleResult(state: State, result: Try<Appointment>): Upd<State, Msg, Deps> = when (result) {
    is Try.Success -> {
      CommanderApp.analytics.track("Notes saved", mapOf("type" to "appointment"))
      state with setOf(
        Effects.NotifyParent(Output.NotesUpdated(result.value)),
        NavigationEffects.Exit { router }
      )
    }
    is Try.Failure -> {
      val effekt = GlobalErrorEffects.Show(result.error.toErrorMessage())
      // Runs the global error effect with the error manager taken from the screen deps
      state.copy(isLoading = false,
        isEnabled = true
      ) with Effekt<Deps, Msg> { deps ->
        effekt.run.invoke(this, deps.globalErrorManager)
        null
      }
    }
  }

  object Effects {

    /**
     * The notes are captured when the effect is created, so save sends state.notes as it was at
     * the click.
     */
    class UpdateNotes(notes: String?) : Effekt<Deps, Msg> by Effekt.single({ deps ->
      deps.repository
        .updateAppointment(
          appointmentId = deps.appointment.id,
          request = UpdateAppointmentRequest(
            barberId = deps.barber.id,
            notes = notes,
          )
        )
        .let(Msg::UpdateResult)
    })

    /**
     * Produces no message; it only passes the output to the parent listener.
     */
    class NotifyParent(output: Output) : Effekt<Deps, Msg> by Effekt.idle({ deps ->
      deps.parentListener.handle(output)
    })
  }
}
