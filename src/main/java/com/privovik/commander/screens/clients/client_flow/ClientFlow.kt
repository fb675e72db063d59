/*
 * Keeps one Client as the flow's state and folds changes into it, coming from the ClientEdit,
 * ClientNotes, ClientNewCard, ClientCardDetails and ClientNotifications outputs and from external
 * Input. init starts the flow by replacing the router's current screen with the client details
 * screen. Each change builds a new copied client that becomes the state and is also passed to
 * ShareClientUpdate. That effect reports it to the ParentListener and emits it on the
 * ClientUpdates shared flow. Appointment navigation leaves the state untouched and is only
 * forwarded to the parent as an Output.
 */
package com.privovik.commander.screens.clients.client_flow

import com.privovik.commander.data.features.appointments.Appointment
import com.privovik.commander.screens.Screens
import com.privovik.commander.screens.clients.client_flow.appointments.ClientAppointments
import com.privovik.commander.screens.clients.client_flow.card_details.ClientCardDetails
import com.privovik.commander.screens.clients.client_flow.edit.ClientEdit
import com.privovik.commander.screens.clients.client_flow.new_card.ClientNewCard
import com.privovik.commander.screens.clients.client_flow.notes.ClientNotes
import com.privovik.commander.screens.clients.client_flow.notifications.ClientNotifications
import com.privovik.commander.screens.clients.data.Client
import com.privovik.commander.screens.clients.data.ClientsRepository
import com.privovik.commander.screens.clients.data.PaymentCardsRepository
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.with
import com.github.terrakok.cicerone.Router

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableSharedFlow

object ClientFlow {
  /**
   * Every update replaces this client with a copy rather than mutating it, so the state always
   * holds the latest merged version.
   */
  data class State(val client: Client)

  /**
   * Each subclass wraps one source's output, and Input carries values pushed from outside, so
   * update can dispatch on a single sealed type.
   */
  sealed class Msg {
    class ClientEditOutput(val output: ClientEdit.Output) : Msg()
    class ClientNotesOutput(val output: ClientNotes.Output) : Msg()
    class ClientNewCardOutput(val output: ClientNewCard.Output) : Msg()
    class ClientNotificationsOutput(val output: ClientNotifications.Output) : Msg()
    class ClientAppointmentsOutput(val output: ClientAppointments.Output) : Msg()
    class Input(val input: ClientFlow.Input) : Msg()
    class ClientCardDetailsOutput(val output: ClientCardDetails.Output) : Msg()
  }

  class Deps @Inject constructor(
    val client: Client,
    val router: Router,
    val parentListener: ParentListener,
    val paymentCardsRepository: PaymentCardsRepository,
    val clientsRepository: ClientsRepository,
    val clientFlowInputs: Inputs,
    val clientUpdates: ClientUpdates,
  )

  /**
   * Replace, rather than a forward navigation, puts the details screen where the current one was,
   * so the flow opens without an extra back-stack entry beneath it.
   */
  fun init(client: Client): Upd<State, Msg, Deps> = with(
    State(client),
    NavigationEffects.Replace(Screens.Clients.Chosen.details()) { router }
  )

  /**
   * Each branch that changes the client uses the same copy for the new state and for the
   * broadcast. For example, NotesUpdated with notes "a" yields state.client.copy(notes = "a") both
   * as the state and as the ShareClientUpdate payload.
   */
  fun update(msg: Msg, state: State): Upd<State, Msg, Deps> = when (msg) {
    is Msg.ClientNotificationsOutput -> when (val output = msg.output) {
      is ClientNotifications.Output.NotificationsUpdated -> {
        // Only notifications are replaced; every other client field is carried over from the
        // current state.
        val updatedClient = state.client.copy(notifications = output.notifications)
        with(
          state.copy(client = updatedClient),
          Effects.ShareClientUpdate(updatedClient)
        )
      }
    }
    is Msg.ClientEditOutput ->
      when (val output = msg.output) {
        is ClientEdit.Output.PersonalDataUpdated -> with(
          state.copy(
            client = state.client.copy(
              name = output.name,
              phone = output.phone,
              email = output.email,
              birthDate = output.birthDate,
              isPrepaidOnly = output.isPrepaidOnly
            )
          ),
          Effects.ShareClientUpdate(
            state.client.copy(
              name = output.name,
              phone = output.phone,
              email = output.email,
              birthDate = output.birthDate,
              isPrepaidOnly = output.isPrepaidOnly
            )
          )
        )
      }
    is Msg.ClientNotesOutput -> when (val output = msg.output) {
      is ClientNotes.Output.NotesUpdated -> {
        val updatedClient = state.client.copy(notes = output.notes)
        with(
          state.copy(client = updatedClient),
          Effects.ShareClientUpdate(updatedClient)
        )
      }
    }
    is Msg.ClientNewCardOutput -> when (val output = msg.output) {
      is ClientNewCard.Output.PaymentCardsUpdated -> {
        // The list from the output replaces the stored paymentCards as is, with no merging with
        // the previous cards.
        val updatedClient = state.client.copy(paymentCards = output.paymentCards)
        with(
          state.copy(client = updatedClient),
          Effects.ShareClientUpdate(updatedClient)
        )
      }
    }
    is Msg.ClientCardDetailsOutput -> when (val output = msg.output) {
      is ClientCardDetails.Output.PaymentCardsUpdated -> {
        // This handles the same kind of change as ClientNewCardOutput, so both sources overwrite
        // paymentCards in the same way.
        val updatedClient = state.client.copy(paymentCards = output.paymentCards)
        with(
          state.copy(client = updatedClient),
          Effects.ShareClientUpdate(updatedClient)
        )
      }
    }
    is Msg.ClientAppointmentsOutput -> when (val output = msg.output) {
      is ClientAppointments.Output.NavigateToAppointmentsFlow -> {
        // The state is returned unchanged, and the chosen appointment goes straight up to the
        // parent through NotifyParent.
        with(
          state,
          Effects.NotifyParent(Output.NavigateToAppointmentsFlow(output.appointment))
        )
      }
    }
    is Msg.Input -> when (val input = msg.input) {
      is Input.ClientNotesUpdated -> {
        // External notes are applied the same way as NotesUpdated from the notes screen, and a
        // null value is stored as null.
        val updatedClient = state.client.copy(notes = input.notes)
        with(
          state.copy(client = updatedClient),
          Effects.ShareClientUpdate(updatedClient)
        )
      }
    }
  }

  /**
   * Both are built with MutableSharedFlow() defaults, meaning no replay and no extra buffer. A
   * late subscriber misses earlier values, and emit suspends until current subscribers take each
   * one.
   */
  class Inputs : MutableSharedFlow<ClientFlow.Input> by MutableSharedFlow()
  class ClientUpdates : MutableSharedFlow<Client> by MutableSharedFlow()

  sealed class Input {
    class ClientNotesUpdated(val notes: String?) : Input()
  }

  object Effects {
    // Tells the parent about the change, then broadcasts it to the flow's other screens
    class ShareClientUpdate(updatedClient: Client) : Effekt<Deps, Msg> by Effekt.idle({ deps ->
      deps.parentListener.handle(Output.ClientUpdated(updatedClient))
      /**
       * This runs after parentListener.handle, so the parent sees the change before ClientUpdates
       * subscribers do.
       */
      deps.clientUpdates.emit(updatedClient)
    })

    /**
     * This is built on Effekt.onMain.idle, whereas ShareClientUpdate uses plain Effekt.idle.
     */
    class NotifyParent(output: Output) : Effekt<Deps, Msg> by Effekt.onMain.idle({ deps ->
      deps.parentListener.handle(output)
    })
  }

  /**
   * Values leave the flow only through ParentListener.handle, which is called from the two
   * effects.
   */
  sealed class Output {
    class NavigateToAppointmentsFlow(val appointment: Appointment) : Output()
    class ClientUpdated(val client: Client) : Output()
  }

  interface ParentListener {
    fun handle(output: Output)
  }
}
