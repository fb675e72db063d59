/*
 * Drives a client's notification settings screen as an update loop: init builds the nested
 * Notifications state for the cancel, confirm and reschedule types from the client's stored
 * settings, and update maps each Msg and the current State to a new State plus effects.
 * Delivery-method edits go to Notifications.update, and the result is compared against the hash
 * saved at init to decide whether saving is allowed. Saving runs UpdateNotifications through the
 * repository in Deps, and its outcome returns as UpdateResult. On success the parent listener is
 * told and the router exits; on failure isSaving is cleared and an error is shown through the
 * global error manager.
 */
package com.privovik.commander.screens.clients.client_flow.notifications

import com.privovik.commander.base.GlobalErrorEffects
import com.privovik.commander.data.UserBarber
import com.privovik.commander.screens.clients.data.Client
import com.privovik.commander.screens.clients.data.ClientsRepository
import com.privovik.commander.screens.notifications.Notifications
import com.privovik.commander.screens.notifications.entity.DeliveryMethod
import com.privovik.commander.screens.notifications.entity.Notification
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

object ClientNotifications {

    /**
     * hash is the hash code of the nested Notifications state taken at init, the baseline for
     * isSaveEnabled; isSaving is set when a save starts and cleared only by a failed result.
     */
    data class State(
        val hash: Int,
        val isSaving: Boolean,
        val isSaveEnabled: Boolean,
        val notificationsState: Notifications.State
    )

    sealed class Msg {
        object OnBackClicked : Msg()
        object OnSaveClicked : Msg()
        class OnDeliveryMethodChanged(
            val id: String,
            val methods: Set<DeliveryMethod>
        ) : Msg()
        data class UpdateResult(val result: Try<List<Notification>>) : Msg()
    }

    object Effects {
        /**
         * Sends the barber id, the client and the edited notifications to the repository, then
         * wraps the returned notifications list or the error as an UpdateResult message.
         */
        data class UpdateNotifications(val state: State) : Effekt<Deps, Msg> by Effekt.single({
            Msg.UpdateResult(
                when (val response = it.clientsRepository.updateClientNotifications(it.barber.id, it.client, state.notificationsState.notifications)) {
                    is Try.Success -> Try.Success(response.value.notifications)
                    is Try.Failure -> Try.Failure(response.error)
                }
            )
        })
        /**
         * Passes the output to the parent listener supplied in Deps.
         */
        data class NotifyParent(val output: Output) : Effekt<Deps, Msg> by Effekt.idle({
            it.parentListener.handle(output)
        })
    }

    sealed class Output {
        class NotificationsUpdated(val notifications: List<Notification>) : Output()
    }

    interface ParentListener {
        fun handle(output: Output)
    }

    class Deps @Inject constructor(
        val router: Router,
        val client: Client,
        val barber: UserBarber,
        val clientsRepository: ClientsRepository,
        val parentListener: ParentListener,
        val globalErrorManager: GlobalErrorManager,
    )

    fun init(client: Client): Upd<State, Msg, Deps> {
        /**
         * The list fixes which notification types the screen shows; the client's stored
         * notifications supply their current values.
         */
        val state = Notifications.init(
            listOf(
                Notification.Type.CANCEL,
                Notification.Type.CONFIRM,
                Notification.Type.RESCHEDULE,
            ),
            client.notifications,
        )
        return with(
            State(
                hash = state.hashCode(),
                isSaving = false,
                isSaveEnabled = false,
                notificationsState = state
            ),
            noEffects()
        )
    }

    fun update(
        msg: Msg,
        state: State,
    ): Upd<State, Msg, Deps> = when (msg) {
        is Msg.OnDeliveryMethodChanged -> {
            val notificationsState = Notifications.update(
                Notifications.Msg.OnDeliveryMethodChanged(
                    msg.id,
                    msg.methods
                ),
                state.notificationsState,
            )
            with(
                state.copy(
                    isSaveEnabled = state.hash != notificationsState.hashCode(),
                    notificationsState = notificationsState,
                ),
                noEffects()
            )
        }
        is Msg.OnBackClicked -> {
            // Back exits without saving, so unsaved edits are dropped.
            with(
                state,
                NavigationEffects.Exit { router }
            )
        }
        is Msg.OnSaveClicked -> with(
            state.copy(isSaving = true),
            Effects.UpdateNotifications(state)
        )
        is Msg.UpdateResult -> {
            when (val result = msg.result) {
                is Try.Success -> with(
                    state,
                    setOf<Effekt<Deps, Msg>>(
                        Effects.NotifyParent(Output.NotificationsUpdated(result.value)),
                        NavigationEffects.Exit { router },
                    )
                )
                is Try.Failure -> {
                    // On failure the edited state is kept, so the user can save again.
                    val showError = GlobalErrorEffects.Show(result.error.toErrorMessage())
                    with(
                        state.copy(isSaving = false),
                        // Runs the error effect against the global error manager without emitting messages
                        Effekt { deps ->
                            showError.run.invoke(this, deps.globalErrorManager)
                            null
                        }
                    )
                }
            }
        }
    }

}
