/*
 * Runs an MVU screen that lists services and lets the user reorder them, switch each one on or off
 * and save the whole list in one call. init builds a loading State and starts three effects: one
 * loads services, taxes and categories together, one turns edits pushed into Inputs into messages,
 * and one follows barber updates. update is a reducer that maps each Msg to a new State plus
 * effects, and effect results come back to it as messages. Unsaved changes are found by comparing
 * the list's hashCode with hash, which is reset after each successful load or save.
 */
package com.privovik.commander.screens.home.profile.edit_flow.services.list

import com.privovik.commander.base.GlobalErrorEffects
import com.privovik.commander.data.UserBarber
import com.privovik.commander.data.features.barbers.CurrentBarberManager
import com.privovik.commander.screens.Screens
import com.privovik.common.data.service.Category
import com.privovik.common.data.service.Service
import com.privovik.common.data.service.ServiceRepository
import com.privovik.common.data.service.Tax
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
import java.util.Currency
import javax.inject.Inject
import com.privovik.commander.screens.home.profile.edit_flow.services.list.LoadServices as LoadServicesCall
import com.privovik.commander.screens.home.profile.edit_flow.services.list.SubscribeToBarberUpdates as SubscribeToBarberUpdatesCall
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map

object Services {
    /**
     * hash holds the hashCode of the list from the last successful load or save, and isSaveEnabled
     * is true only while the current list hashes differently.
     */
    data class State(
        val hash: Int,
        val barber: UserBarber,
        val services: List<Service>,
        val taxes: List<Tax>,
        val categories: List<Category>,
        val discardChangesState: DiscardChangesState,
        val isSaveEnabled: Boolean,
        val isSaving: Boolean,
        val isLoading: Boolean,
        val isError: Boolean,
    ) {
        /**
         * Both values are read from barber on every access, so a BarberUpdated message changes
         * them without any extra step.
         */
        val shopCurrency: Currency get() = barber.shop.currency
        val isModifyServicesAvailable: Boolean get() = barber.permissions.services.modify
    }

    /**
     * Effects take their collaborators from here, and the navigation lambdas such as { router }
     * pick the Router from it.
     */
    class Deps @Inject constructor(
        val serviceRepository: ServiceRepository,
        val barber: UserBarber,
        val inputs: Inputs,
        val router: Router,
        val errorManager: GlobalErrorManager,
        val currentBarberManager: CurrentBarberManager,
    )

    /**
     * Objects and classes named On… come from the user, while LoadServicesResult,
     * UpdateServicesResult, ServicesInput and BarberUpdated carry results from effects.
     */
    sealed class Msg {
        object OnBackClicked : Msg()
        object OnRetryClicked : Msg()
        object OnSaveClicked : Msg()
        object OnCreateServiceClicked : Msg()
        object OnDiscardChangesConfirmed : Msg()
        object OnDiscardChangesCancelled : Msg()
        object OnConfirmationCollapsed : Msg()

        class OnServiceClicked(val id: String) : Msg()
        class OnPositionChanged(val from: Int, val to: Int) : Msg()
        class OnServiceEnableChanged(val id: String, val isEnabled: Boolean) : Msg()
        class LoadServicesResult(val result: Try<ServicesData>) : Msg()
        class UpdateServicesResult(val result: Try<List<Service>>) : Msg()
        class ServicesInput(val input: Input) : Msg()
        data class BarberUpdated(val barber: UserBarber) : Msg()
    }

    /**
     * A back press with unsaved changes sets ConfirmationRequested, and confirming sets Confirmed.
     * The screen exits only when OnConfirmationCollapsed arrives while the state is Confirmed.
     */
    enum class DiscardChangesState {
        ConfirmationRequested,
        Confirmed,
        Idle,
    }

    data class ServicesData(
        val services: List<Service>,
        val shopTaxes: List<Tax>,
        val categories: List<Category>,
    )

    /**
     * Each edit carries a whole Service and is matched to the list by id.
     */
    sealed class Input {
        data class UpdatedService(val service: Service) : Input()
        data class AddNewService(val service: Service) : Input()
        data class ServiceDeleted(val service: Service) : Input()
    }

    /**
     * This is a shared flow with the default settings, so there is no replay and no buffer. An
     * emit waits for its collectors, and anything emitted while nothing collects is lost.
     */
    class Inputs : MutableSharedFlow<Input> by MutableSharedFlow()

    object Effects {
        data class UpdateServices(val services: List<Service>) :
            Effekt<Deps, Msg> by Effekt.single({ scope, deps: Deps ->
                updateServices(scope, deps, services)
            })

        /**
         * The three repository calls run concurrently; any failure fails the whole load, and no
         * partial data reaches the state.
         */
        object LoadServices :
            Effekt<Deps, Msg> by Effekt.single({ scope, deps: Deps ->
                LoadServicesCall()(scope, deps)
            })

        /**
         * Each emitted Input is wrapped unchanged into Msg.ServicesInput and reaches handleInput.
         */
        object SubscribeToInputs :
            Effekt<Deps, Msg> by Effekt.flow({ deps: Deps ->
                deps.inputs.map { Msg.ServicesInput(it) }
            })

        object SubscribeToBarberUpdates :
            Effekt<Deps, Msg> by Effekt.flow({ scope, deps: Deps ->
                SubscribeToBarberUpdatesCall()(scope, deps)
            })
    }

    /**
     * isLoading stays true and all three lists stay empty until LoadServicesResult arrives.
     */
    fun init(deps: Deps): Upd<State, Msg, Deps> {
        val barber = deps.barber
        return with(
            State(
                hash = 0,
                barber = barber,
                services = emptyList(),
                taxes = emptyList(),
                categories = emptyList(),
                discardChangesState = DiscardChangesState.Idle,
                isSaveEnabled = false,
                isSaving = false,
                isLoading = true,
                isError = false,
            ),
            setOf(
                Effects.LoadServices,
                Effects.SubscribeToInputs,
                Effects.SubscribeToBarberUpdates
            )
        )
    }

    /**
     * Every branch returns a copied State, so the reducer keeps no state of its own between
     * messages.
     */
    fun update(msg: Msg, state: State): Upd<State, Msg, Deps> = when (msg) {
        is Msg.OnConfirmationCollapsed -> handleConfirmationCollapsed(state)
        // Confirming does not navigate by itself. The exit waits for the confirmation to collapse
        // in handleConfirmationCollapsed.
        Msg.OnDiscardChangesConfirmed -> with(state.copy(discardChangesState = DiscardChangesState.Confirmed), noEffects())
        Msg.OnDiscardChangesCancelled -> with(state.copy(discardChangesState = DiscardChangesState.Idle), noEffects())
        is Msg.LoadServicesResult -> when (msg.result) {
            is Try.Success -> with(
                state.copy(
                    hash = msg.result.value.services.hashCode(),
                    services = msg.result.value.services.sortedByOrderAndName(),
                    taxes = msg.result.value.shopTaxes,
                    categories = msg.result.value.categories,
                    isLoading = false,
                    isError = false,
                ),
                noEffects()
            )
            is Try.Failure -> with(
                state.copy(
                    isLoading = false,
                    isError = true,
                ),
                noEffects()
            )
        }
        Msg.OnBackClicked -> handleBackClick(state)
        // isError keeps its old value until the new LoadServicesResult clears or sets it.
        Msg.OnRetryClicked -> with(
            state.copy(isLoading = true),
            Effects.LoadServices
        )
        is Msg.OnServiceClicked -> handleServiceClick(msg.id, state)
        is Msg.ServicesInput -> handleInput(msg.input, state)
        is Msg.OnPositionChanged -> handleServicePositionChanged(msg, state)
        is Msg.OnServiceEnableChanged -> handleServiceEnableChanged(msg, state)
        // The whole current list is sent, in its current order and with its current enabled flags.
        // isSaveEnabled is left unchanged until the result comes back.
        Msg.OnSaveClicked -> with(
            state.copy(isSaving = true),
            Effects.UpdateServices(state.services)
        )
        is Msg.UpdateServicesResult -> when (msg.result) {
            is Try.Success -> with(
                state.copy(
                    hash = msg.result.value.hashCode(),
                    isSaveEnabled = false,
                    isSaving = false,
                ),
                noEffects()
            )
            is Try.Failure -> {
                // On failure the list and isSaveEnabled are kept, so the unsaved edits remain and
                // the user can press save again.
                val effekt = GlobalErrorEffects.Show(
                    message = msg.result.error.toErrorMessage()
                )
                // adaptIdle runs the error effect with the GlobalErrorManager taken from Deps.
                with(
                    state.copy(isSaving = false),
                    effekt.adaptIdle { deps: Deps -> deps.errorManager }
                )
            }
        }
        // The current taxes and categories are handed to the create screen, and this screen's
        // state is left unchanged.
        Msg.OnCreateServiceClicked -> with(
            state,
            NavigationEffects.NavigateTo(
                Screens.Profile.Edit.Services.create(
                    state.taxes,
                    state.categories
                )
            ) { router }
        )
        is Msg.BarberUpdated -> with(state.copy(barber = msg.barber), noEffects())
    }

    /**
     * Collapsing while Idle or ConfirmationRequested keeps the screen open. Only Confirmed leads
     * to Exit, and the state is not reset afterwards.
     */
    private fun handleConfirmationCollapsed(state: State): Upd<State, Msg, Deps> =
        when (state.discardChangesState) {
            DiscardChangesState.ConfirmationRequested,
            DiscardChangesState.Idle ->
                with(
                    state,
                    noEffects()
                )
            DiscardChangesState.Confirmed ->
                with(
                    state,
                    NavigationEffects.Exit { router }
                )
        }

    /**
     * With unsaved changes the first back press only asks for confirmation. Without them it exits
     * at once.
     */
    private fun handleBackClick(state: State): Upd<State, Msg, Deps> =
        if (state.isSaveEnabled) {
            with(
                state.copy(
                    discardChangesState = DiscardChangesState.ConfirmationRequested
                ),
                noEffects()
            )
        } else {
            with(
                state,
                NavigationEffects.Exit { router }
            )
        }

    private fun handleServiceClick(
        serviceId: String,
        state: State,
    ): Upd<State, Msg, Deps> {
        // The id must belong to a service in the current list.
        val service = state.services.firstOrNull { it.id == serviceId }!!
        return with(
            state,
            NavigationEffects.NavigateTo(
                Screens.Profile.Edit.Services.details(service),
                false,
            ) { router }
        )
    }

    /**
     * None of these branches touch hash or isSaveEnabled. An updated service keeps its position,
     * while an added one triggers a full re-sort by order and name that also undoes any manual
     * reordering.
     */
    private fun handleInput(input: Input, state: State): Upd<State, Msg, Deps> =
        when (input) {
            is Input.UpdatedService -> with(
                state.copy(
                    services = state.services.map {
                        if (it.id == input.service.id) input.service
                        else it
                    }
                ),
                noEffects()
            )
            is Input.AddNewService -> with(
                state.copy(
                    services = (state.services + input.service).sortedByOrderAndName()
                ),
                noEffects()
            )
            is Input.ServiceDeleted -> with(
                state.copy(
                    services = state.services.filterNot { it.id == input.service.id }
                ),
                noEffects()
            )
        }

    /**
     * This is a move, not a swap. For [A,B,C,D] with from=0 and to=2, removing A gives [B,C,D],
     * and inserting A at index 2 gives [B,C,A,D].
     */
    private fun handleServicePositionChanged(
        msg: Msg.OnPositionChanged,
        state: State,
    ): Upd<State, Msg, Deps> {
        // from must be a valid index, and to may range from 0 to size-1, because the insert
        // happens after the removal.
        val service = state.services[msg.from]
        val newList = state.services.toMutableList()
            .also {
                it.removeAt(msg.from)
                it.add(msg.to, service)
            }
        // Saving is offered only while the list differs from the last loaded or saved one
        return with(
            state.copy(
                services = newList,
                isSaveEnabled = newList.hashCode() != state.hash
            ),
            noEffects()
        )
    }

    private fun handleServiceEnableChanged(
        msg: Msg.OnServiceEnableChanged,
        state: State,
    ): Upd<State, Msg, Deps> {
        // Only the matching service's isEnabled flag changes. Switching a service back to its
        // earlier value makes the hash match again, and save becomes disabled.
        val newList = state.services.map {
            if (it.id == msg.id) it.copy(isEnabled = msg.isEnabled)
            else it
        }

        return with(
            state.copy(
                services = newList,
                isSaveEnabled = newList.hashCode() != state.hash
            ),
            noEffects()
        )
    }

    /**
     * Services are ordered by order, with name breaking ties. For orders 1,1,0 and names b,a,c,
     * the result is c, a, b. sortedWith is stable, so items equal on both keys keep their relative
     * order.
     */
    private fun List<Service>.sortedByOrderAndName(): List<Service> =
        sortedWith(compareBy<Service>({ it.order }, { it.name }))
}
