/*
 * Drives an MVU screen for editing a barber's notification and reminder settings by wrapping the
 * Notifications and Reminders child components. init builds both child states from the barber's
 * saved settings and records a hash of them as a baseline. Each edit is forwarded to the child
 * update functions, and the new combined hash is compared with that baseline to decide whether
 * saving is allowed. Saving runs an effect that sends a BarberEditRequest and returns
 * UpdateResult. On success the AuthManager's cached barber is rewritten and the screen exits; on
 * failure a global error is shown.
 */
package com.privovik.commander.screens.home.profile.edit_flow.notifications

import com.privovik.commander.base.GlobalErrorEffects
import com.privovik.commander.data.UserBarber
import com.privovik.commander.data.features.auth.AuthManager
import com.privovik.commander.data.features.auth.AuthState
import com.privovik.commander.data.features.barbers.BarberEditRequest
import com.privovik.commander.data.features.barbers.BarberRepository
import com.privovik.commander.screens.notifications.Notifications
import com.privovik.commander.screens.notifications.data.toRequest
import com.privovik.commander.screens.notifications.data.toResponse
import com.privovik.commander.screens.notifications.entity.DeliveryMethod
import com.privovik.commander.screens.notifications.entity.Notification
import com.privovik.commander.screens.notifications.entity.Notification.Type.ARRIVED
import com.privovik.commander.screens.notifications.entity.Notification.Type.CANCEL
import com.privovik.commander.screens.notifications.entity.Notification.Type.CONFIRM
import com.privovik.commander.screens.notifications.entity.Notification.Type.RESCHEDULE
import com.privovik.commander.screens.notifications.entity.Reminder
import com.privovik.commander.screens.notifications.reminders.Reminders
import com.privovik.common.globalerror.GlobalErrorManager
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.common.trymonad.Try
import com.privovik.common.trymonad.toErrorMessage
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.adaptIdle
import com.privovik.mvu.v2.noEffects
import com.privovik.mvu.v2.with
import com.github.terrakok.cicerone.Router
import java.time.Duration
import java.util.Objects
import javax.inject.Inject

object BarberNotifications {

    /**
     * Builds both child states from every enum value plus the barber's stored domain settings, so
     * each type has an entry even if the barber has none saved. Save starts disabled because
     * nothing differs from the baseline yet.
     */
    fun init(barber: UserBarber): Upd<State, Msg, Deps> {
        val notifications = Notifications.init(
            Notification.Type.values().toList(),
            barber.domainNotifications,
        )

        val reminders = Reminders.init(
            Reminder.Type.values().toList(),
            barber.domainReminders
        )

        // The initial hash lets later edits tell whether anything differs from the saved settings
        return State(
            hash = Objects.hash(
                notifications,
                reminders
            ),
            isSaving = false,
            isSaveEnabled = false,
            notificationsState = notifications,
            remindersState = reminders,
        ) with noEffects()
    }

    /**
     * Pure reducer that returns the next state with any effects to run; network and auth updates
     * happen only inside Effects.
     */
    fun update(msg: Msg, state: State): Upd<State, Msg, Deps> {
        return when (msg) {

            is Msg.OnBackClicked -> state with NavigationEffects.Exit { router }

            is Msg.OnDeliveryMethodChanged -> {
                // Msg carries only an id, not which list it belongs to, so the same change is sent
                // to both children.
                val notificationsMsg = Notifications.Msg.OnDeliveryMethodChanged(msg.id, msg.methods)
                val remindersMsg = Reminders.Msg.OnDeliveryMethodChanged(msg.id, msg.methods)

                val notifications = Notifications.update(notificationsMsg, state.notificationsState)
                val reminders = Reminders.update(remindersMsg, state.remindersState)
                // Save is enabled only while the combined hash differs from the initial one, so
                // reverting an edit to its saved value disables save again.
                val hash = Objects.hash(notifications, reminders)

                state.copy(
                    isSaveEnabled = state.hash != hash,
                    notificationsState = notifications,
                    remindersState = reminders,
                ) with noEffects()
            }

            is Msg.OnRemindBeforeChanged -> {
                val remindersMsg = Reminders.Msg.OnRemindBeforeChanged(msg.id, msg.remindBefore)
                val reminders = Reminders.update(remindersMsg, state.remindersState)
                // Only reminders change here, so the current notifications state is reused in the
                // hash.
                val hash = Objects.hash(state.notificationsState, reminders)

                state.copy(
                    isSaveEnabled = state.hash != hash,
                    remindersState = reminders,
                ) with noEffects()
            }


            is Msg.OnSaveClicked -> {
                // The effect captures this state snapshot, so edits made while saving are not part
                // of the request; the baseline hash is not reset.
                state.copy(isSaving = true) with Effects.UpdateNotifications(state)
            }

            is Msg.UpdateResult -> when (val result = msg.result) {
                is Try.Success -> state with setOf(
                    Effects.UpdateAuthState(state),
                    NavigationEffects.Exit { router },
                )
                is Try.Failure -> {
                    // Clearing isSaving lets the user retry; isSaveEnabled keeps its value because
                    // the settings were not saved.
                    state.copy(isSaving = false) with
                        GlobalErrorEffects.Show(result.error.toErrorMessage()).adaptIdle { it.globalErrorManager }
                }
            }
        }
    }

    /**
     * UpdateNotifications performs the save and reports back through a message; UpdateAuthState
     * runs only after a successful save and sends nothing back.
     */
    object Effects {
        /**
         * A type missing from a child state becomes a null field in the request rather than an
         * error.
         */
        class UpdateNotifications(val state: State) : Effekt<Deps, Msg> by Effekt.single({ deps ->
            val remindBarber = state.remindersState.findByType(Reminder.Type.BARBER)
            val notificationReady  = state.notificationsState.findByType(ARRIVED)
            val notificationConfirm = state.notificationsState.findByType(CONFIRM)
            val notificationReschedule  = state.notificationsState.findByType(RESCHEDULE)
            val notificationCancel  = state.notificationsState.findByType(CANCEL)

            /**
             * Arguments are positional: barber reminder first, then arrived, confirm, reschedule
             * and cancel, matching the order used in UpdateAuthState.
             */
            val notificationsRequest = BarberEditRequest.NotificationsRequest(
                remindBarber?.toRequest(),
                notificationReady?.toRequest(),
                notificationConfirm?.toRequest(),
                notificationReschedule?.toRequest(),
                notificationCancel?.toRequest(),
            )

            val remindCustomer1stAppointment = state.remindersState.findByType(Reminder.Type.CLIENT_1ST)
            val remindCustomer2ndAppointment = state.remindersState.findByType(Reminder.Type.CLIENT_2ND)
            val customerReminderRequest = BarberEditRequest.CustomerReminderRequest(
                remindCustomer1stAppointment?.toRequest(),
                remindCustomer2ndAppointment?.toRequest(),
            )
            val barberEditRequest = BarberEditRequest(
                notifications = notificationsRequest,
                customerReminder = customerReminderRequest,
            )
            /**
             * The Try result is wrapped in UpdateResult, which update turns into either exit or an
             * error message.
             */
            val result = deps.barberRepository.updateBarber(deps.barber.id, barberEditRequest)
            Msg.UpdateResult(result)
        })

        /**
         * Receives the same state that was used to build the request, so the cached user mirrors
         * exactly what was sent.
         */
        class UpdateAuthState(val state: State) : Effekt<Deps, Msg> by Effekt.idle({ deps ->
            val authState = deps.authManager.state

            // When the current auth state is not a barber session, the cache is left untouched.
            if (authState is AuthState.Barber) {
                // Only the entry equal to the injected barber is replaced; all other barbers on
                // the account are kept as they are.
                val barbers = authState.user.barbers.map { barber ->
                    if (barber == deps.barber) {
                        // Unlike the request, every type must be present here: each !! throws if
                        // findByType returns null.
                        barber.copy(
                            notifications = UserBarber.NotificationsResponse(
                                state.remindersState.findByType(Reminder.Type.BARBER)!!.toResponse(),
                                state.notificationsState.findByType(ARRIVED)!!.toResponse(),
                                state.notificationsState.findByType(CONFIRM)!!.toResponse(),
                                state.notificationsState.findByType(RESCHEDULE)!!.toResponse(),
                                state.notificationsState.findByType(CANCEL)!!.toResponse(),
                            ),
                            customerReminder = UserBarber.CustomerReminderResponse(
                                state.remindersState.findByType(Reminder.Type.CLIENT_1ST)!!.toResponse(),
                                state.remindersState.findByType(Reminder.Type.CLIENT_2ND)!!.toResponse(),
                            )

                        )
                    } else barber
                }

                val user = authState.user.copy(barbers = barbers)
                val newState = authState.copy(user = user)
                // Publishing the copied state means later reads of authManager.state return the
                // saved settings without reloading the user.
                deps.authManager.updateState(newState)
            }
        })
    }

    /**
     * Injected per screen; barber is the profile being edited and is also the key used to find it
     * in the auth state.
     */
    class Deps @Inject constructor(
        val router: Router,
        val barber: UserBarber,
        val barberRepository: BarberRepository,
        val authManager: AuthManager,
        val globalErrorManager: GlobalErrorManager,
    )

    /**
     * Messages from the view plus UpdateResult, which only the save effect produces.
     */
    sealed class Msg {
        object OnBackClicked : Msg()
        class OnDeliveryMethodChanged(val id: String, val methods: Set<DeliveryMethod>) : Msg()
        class OnRemindBeforeChanged(val id: String, val remindBefore: Duration) : Msg()
        object OnSaveClicked : Msg()
        data class UpdateResult(val result: Try<Unit>) : Msg()
    }

    /**
     * hash holds the baseline from init, not the current settings; isSaving marks a request in
     * flight.
     */
    data class State(
        val hash: Int,
        val isSaving: Boolean,
        val isSaveEnabled: Boolean,
        val notificationsState: Notifications.State,
        val remindersState: Reminders.State,
    )
}
