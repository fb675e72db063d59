/*
 * Runs a model-view-update flow that deletes one client and reports back to a parent. A
 * confirmation message sets the loading flag and starts an effect that calls the repository with
 * the barber's id and the client's id, returning the outcome as a DeleteClientResult message. The
 * update function then either notifies the parent listener and exits through the router, or clears
 * the loading flag and shows a global error. Deps carries every collaborator the effects read, and
 * the state only tracks loading.
 */
package com.privovik.commander.screens.clients.client_flow.delete

import com.privovik.commander.base.GlobalErrorEffects
import com.privovik.commander.data.UserBarber
import com.privovik.commander.screens.clients.data.Client
import com.privovik.commander.screens.clients.data.ClientsRepository
import com.privovik.common.globalerror.GlobalErrorManager
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.common.trymonad.Try
import com.privovik.common.trymonad.toErrorMessage
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.adaptIdle
import com.privovik.mvu.v2.with
import com.github.terrakok.cicerone.Router

import javax.inject.Inject

object ClientDelete {

    interface ParentListener {
        fun handle(output: Output)
    }

    sealed class Output {
        class ClientDeleted(val id: String) : Output()
    }

    /**
     * isLoading is true from OnDeleteConfirmed until a failed result clears it; a successful
     * result leaves it set while the screen exits.
     */
    data class State(
        val isLoading: Boolean,
    )

    class Deps @Inject constructor(
        val barber: UserBarber,
        val client: Client,
        val parentListener: ParentListener,
        val clientsRepository: ClientsRepository,
        val router: Router,
        val globalErrorManager: GlobalErrorManager
    )

    object Effects {
        class DeleteClient : Effekt<Deps, Msg> by Effekt.single<Deps, Msg>(
            { deps ->
                Msg.DeleteClientResult(
                    deps.clientsRepository.deleteClientById(deps.barber.id, deps.client.id)
                )
            }
        )

        /**
         * Idle effect: it reports the deleted client's id to the parent and feeds no message back
         * into update.
         */
        class NotifyParent : Effekt<Deps, Msg> by Effekt.idle<Deps, Msg>({ deps ->
            deps.parentListener.handle(Output.ClientDeleted(deps.client.id))
        })
    }

    sealed class Msg {
        object OnBackClicked : Msg()
        object OnDeleteConfirmed : Msg()
        class DeleteClientResult(val result: Try<Unit>) : Msg()
    }

    fun update(msg: Msg, state: State): Upd<State, Msg, Deps> = when(msg) {
        is Msg.OnBackClicked -> state.with(NavigationEffects.Exit { router })
        is Msg.OnDeleteConfirmed -> state.copy(isLoading = true).with(Effects.DeleteClient())
        is Msg.DeleteClientResult -> when(val result = msg.result) {
            is Try.Success -> state.with(
                setOf(
                    Effects.NotifyParent(),
                    NavigationEffects.Exit { router },
                    NavigationEffects.Exit { router }
                )
            )
            is Try.Failure -> state.copy(isLoading = false).with(
                GlobalErrorEffects.Show(result.error.toErrorMessage()).adaptIdle { it.globalErrorManager }
            )
        }
    }
}
