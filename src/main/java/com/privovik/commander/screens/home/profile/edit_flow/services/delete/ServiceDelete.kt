/*
 * Runs a delete-confirmation screen for one barber service as an MVU loop: update turns each Msg
 * into a new State plus effects, and effects run against Deps and may send messages back.
 * Confirming sets isLoading and starts DeleteService, whose repository result comes back as
 * DeleteResult. Success notifies the parent and exits through the router; failure clears loading
 * and shows a global error. Back only exits.
 */
package com.privovik.commander.screens.home.profile.edit_flow.services.delete

import com.privovik.commander.base.GlobalErrorEffects
import com.privovik.commander.data.UserBarber
import com.privovik.common.data.service.Service
import com.privovik.common.data.service.ServiceRepository
import com.privovik.common.globalerror.GlobalErrorManager
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.common.trymonad.Try
import com.privovik.common.trymonad.toErrorMessage
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.adaptIdle
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.noEffects
import com.privovik.mvu.v2.with
import com.github.terrakok.cicerone.Router
import javax.inject.Inject

object ServiceDelete {

    /**
     * Effects read the service to delete from here rather than from State, so DeleteService and
     * NotifyParent both use Deps.service.
     */
    class Deps @Inject constructor(
        val service: Service,
        val userBarber: UserBarber,
        val parentListener: ParentListener,
        val serviceRepository: ServiceRepository,
        val router: Router,
        val globalErrorManager: GlobalErrorManager,
    )

    data class State(
        val service: Service,
        val isLoading: Boolean = false,
    )

    sealed class Msg {
        object OnBackClicked : Msg()
        object OnDeleteConfirmed : Msg()
        class DeleteResult(val result: Try<Unit>) : Msg()
    }

    sealed class Output {
        class ServiceDeleted(val service: Service) : Output()
    }

    /**
     * The parent screen gets ServiceDeleted only after a successful delete.
     */
    interface ParentListener {
        fun handle(output: Output)
    }

    // UPDATE

    fun initialUpdate(service: Service): Upd<State, Msg, Deps> {
        // The screen starts idle with no effects; nothing is deleted until OnDeleteConfirmed
        // arrives.
        return State(service = service).with(noEffects())
    }

    fun update(msg: Msg, state: State): Upd<State, Msg, Deps> {
        return when (msg) {
            is Msg.OnBackClicked -> {
                state.with(NavigationEffects.Exit { router })
            }

            is Msg.OnDeleteConfirmed -> {
                // isLoading stays true until DeleteResult is handled, and both result branches
                // reset it.
                state.copy(isLoading = true).with(Effects.DeleteService)
            }

            is Msg.DeleteResult -> {
                handleResult(state, msg.result)
            }
        }
    }

    private fun handleResult(state: State, result: Try<Unit>): Upd<State, Msg, Deps> {
        return when (result) {
            is Try.Success -> {
                // On success the parent gets ServiceDeleted and exit is requested through the
                // router.
                state.copy(isLoading = false).with( setOf<Effekt<Deps, Msg>>(
                    Effects.NotifyParent,
                    NavigationEffects.Exit { router },
                    NavigationEffects.Exit { router }
                ))
            }
            is Try.Failure -> {
                // The failure is turned into a user-facing message before it reaches the global
                // error manager.
                val effekt = GlobalErrorEffects.Show(result.error.toErrorMessage())
                // Runs the error effect against the global error manager taken from Deps
                state.copy(isLoading = false).with(
                    effekt.adaptIdle { deps: Deps -> deps.globalErrorManager }
                )
            }
        }
    }

    // EFFECTS

    object Effects {
        /**
         * The Try from the repository is wrapped in DeleteResult, so both success and failure
         * return to update.
         */
        object DeleteService : Effekt<Deps, Msg> by Effekt.single({ _, deps: Deps ->
            val result = deps.serviceRepository.deleteService(deps.userBarber.id, deps.service.id)
            Msg.DeleteResult(result)
        })

        /**
         * An idle effect sends no message back; it only calls the parent listener with the deleted
         * service.
         */
        object NotifyParent : Effekt<Deps, Msg> by Effekt.idle({ _, deps: Deps ->
            deps.parentListener.handle(Output.ServiceDeleted(deps.service))
        })
    }
}
