/*
 * Drives a service-picking screen as an MVU loop. Logic builds the first State and effects, update
 * turns each Msg into a new State plus effects, and Effects run against Deps to load services,
 * follow barber changes and report choices. Loaded services arrive as Lce values and are mapped
 * into the list, a loading mode and a warning. In single-choice mode a click sends the service to
 * the ParentListener at once. In multiple-choice mode clicks toggle entries in selectedServices,
 * and the confirm button shows once more than one service is picked.
 */
package com.privovik.commander.screens.booking_flow.services

import android.os.Parcelable
import com.privovik.commander.R
import com.privovik.commander.base.GlobalErrorEffects
import com.privovik.commander.data.UserBarber
import com.privovik.commander.data.features.barbers.CurrentBarberManager
import com.privovik.commander.screens.Screens
import com.privovik.commander.screens.booking_flow.services.SelectService.Loading.BLOCKING
import com.privovik.commander.screens.booking_flow.services.SelectService.Loading.NONE
import com.privovik.commander.screens.booking_flow.services.SelectService.Loading.NON_BLOCKING
import com.privovik.commander.screens.home.profile.edit_flow.services.ServicesFlowArgs
import com.privovik.commander.screens.search.Search
import com.privovik.common.data.service.Service
import com.privovik.common.data.service.ServiceRepository
import com.privovik.common.globalerror.GlobalErrorManager
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.common.trymonad.Lce
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.noEffects
import com.privovik.mvu.v2.with
import com.privovik.resources.Text
import com.github.terrakok.cicerone.Router
import java.util.Currency
import javax.inject.Inject
import kotlinx.coroutines.flow.map
import kotlinx.parcelize.Parcelize
import timber.log.Timber

object SelectService {
    //region API
    @Parcelize
    data class State(
        val barber: UserBarber,
        val services: List<Service> = emptyList(),
        val selectedServices: List<Service> = emptyList(),
        val isServicesBlockMeasured: Boolean = false,

        val isShowingConfirmationButton: Boolean = false,
        val warning: Warning? = null,
        val loading: Loading = BLOCKING,
    ) : Parcelable {
        /**
         * These are derived from barber, so a BarberUpdated message changes the currency, the
         * multiple-choice mode and the create permission without touching the other fields.
         */
        val currency: Currency get() = barber.shop.currency
        val allowMultipleChoice: Boolean get() = barber.allowMultipleServices
        val canCreateService: Boolean get() = barber.permissions.services.modify
    }

    sealed class Msg {
        class ServicesLoaded(val lce: Lce<List<Service>>) : Msg()

        class OnServiceClicked(val id: String) : Msg()
        object OnServiceResetClicked : Msg()
        object NeedMeasureBlocks : Msg()
        object OnBlocksMeasured : Msg()
        object OnConfirmClicked : Msg()
        object OnNoThanksClicked : Msg()
        object OnBackClicked : Msg()
        object OnErrorClicked : Msg()
        object OnAddServiceClicked : Msg()
        class OnSearchOutput(val searchOutput: Search.Output) : Msg()

        data class BarberUpdated(val barber: UserBarber) : Msg()
    }

    sealed class Output {
        data class ServicesSelected(val services: List<Service>) : Output()
    }

    /**
     * LoadServices reads the barber held here, not State.barber, so a BarberUpdated message does
     * not change which barber's services are queried.
     */
    class Deps @Inject constructor(
        val currentBarberManager: CurrentBarberManager,
        val selectedServices: List<Service>,
        val barber: UserBarber,
        val serviceRepository: ServiceRepository,
        val globalErrorManager: GlobalErrorManager,
        val parentListener: ParentListener,
        val router: Router,
    )

    /**
     * Gets every Output sent by SendToParent: confirm, "no thanks", single-choice clicks and
     * single-choice search picks.
     */
    interface ParentListener {
        fun handleSelectingServicesOutput(output: Output)
    }
    //endregion


    //region Logic
    object Logic {
        /**
         * The confirm button follows the rule used elsewhere in this screen and is shown only when
         * more than one service is selected. For example, two preselected services show it at
         * once, while one does not.
         */
        fun initialUpdate(barber: UserBarber, services: List<Service>) = with(
            State(
                barber = barber,
                selectedServices = services,
                isShowingConfirmationButton = services.size > 1
            ), setOf(
                Effects.LoadServices,
                Effects.SubscribeToBarberUpdates,
            )
        )

        /**
         * A restored state keeps its loaded services, so only the barber subscription restarts and
         * LoadServices is not run again.
         */
        fun restore(state: State) = with(state, Effects.SubscribeToBarberUpdates)

        fun update(msg: Msg, state: State): Upd<State, Msg, Deps> = when (msg) {
            is Msg.BarberUpdated -> handleBarberUpdate(state, msg.barber)

            is Msg.ServicesLoaded -> {
                // A failed or still-empty Lce gives an empty list, which replaces any services
                // shown before.
                val services = msg.lce.content ?: emptyList()

                // The screen blocks only when there is nothing to show. While loading, 3 cached
                // services give NON_BLOCKING and none give BLOCKING.
                val loading = when {
                    msg.lce.isLoading && services.isEmpty() -> BLOCKING
                    msg.lce.isLoading && services.isNotEmpty() -> NON_BLOCKING
                    else -> NONE
                }

                // An error takes precedence over emptiness. EMPTY is set only after loading ends
                // with no services, so an empty in-progress result shows no warning.
                val warning: Warning? = when {
                    msg.lce.error != null -> Warning.ERROR
                    !msg.lce.isLoading && services.isEmpty() -> Warning.EMPTY
                    else -> null
                }

                with(state.copy(services = services, warning = warning, loading = loading), noEffects())
            }

            is Msg.OnServiceClicked -> {
                handleServiceItemClick(state, msg.id)
            }

            is Msg.NeedMeasureBlocks -> with(state.copy(isServicesBlockMeasured = false), noEffects())

            is Msg.OnBlocksMeasured -> with(state.copy(isServicesBlockMeasured = true), noEffects())

            is Msg.OnServiceResetClicked -> with(
                state.copy(
                    selectedServices = emptyList(),
                    isShowingConfirmationButton = false
                ), noEffects()
            )

            is Msg.OnConfirmClicked -> with(
                state, Effects.SendToParent(Output.ServicesSelected(state.selectedServices))
            )
            is Msg.OnNoThanksClicked -> with(
                state, Effects.SendToParent(Output.ServicesSelected(state.selectedServices.take(1)))
            )

            is Msg.OnBackClicked -> with(state, NavigationEffects.Exit { router })

            is Msg.OnErrorClicked -> with(
                state.copy(warning = null, loading = BLOCKING), Effects.LoadServices
            )

            is Msg.OnAddServiceClicked -> handleCreateServiceClick(state)

            is Msg.OnSearchOutput -> when (val searchOutput = msg.searchOutput) {
                is Search.Output.OnServiceSelected -> {
                    // Search picks by id, and an id that is not in the loaded list is ignored.
                    val serviceToSelect =
                        state.services.firstOrNull { it.id == searchOutput.serviceId }

                    when {
                        serviceToSelect == null -> with(state, noEffects())
                        // In multiple-choice mode the pick replaces the whole selection with this
                        // one service instead of adding to it, and isShowingConfirmationButton
                        // keeps its old value.
                        state.allowMultipleChoice -> with(
                            state.copy(selectedServices = listOf(serviceToSelect)), noEffects()
                        )
                        else -> with(
                            state, Effects.SendToParent(
                                Output.ServicesSelected(listOf(serviceToSelect))
                            )
                        )
                    }
                }
                else -> {
                    // Only OnServiceSelected is expected; any other output is logged and leaves
                    // the state unchanged.
                    Timber.wtf("Received $searchOutput inside $this")
                    with(state, noEffects())
                }
            }
        }

        private fun handleBarberUpdate(
            state: State,
            barber: UserBarber
        ): Upd<State, Msg, Deps> {
            // Updates for a different barber id are dropped, so the screen keeps the barber it was
            // opened for.
            return if (state.barber.id == barber.id) {
                with(state.copy(barber = barber), noEffects())
            } else {
                with(state, noEffects())
            }
        }

        /**
         * Creating a service is allowed by the current barber's services.modify flag; without it,
         * a global error message is shown instead.
         */
        private fun handleCreateServiceClick(state: State): Upd<State, Msg, Deps> =
            if (state.canCreateService) {
                // Opens the service-editing flow in NEW_SERVICE mode, and the router is read from
                // Deps when the effect runs.
                with(
                    state, NavigationEffects.NavigateTo(
                        Screens.Profile.Edit.Services.flow(ServicesFlowArgs.NEW_SERVICE), false
                    ) {
                        router
                    }
                )
            } else {
                val effect =
                    GlobalErrorEffects.Show(Text.ResText(R.string.you_dont_have_permission_to_create_service))

                // Runs the error effect with the global error manager; emits no messages.
                with(state, Effekt {
                    effect.run(this, it.globalErrorManager)
                    null
                })
            }

        private fun handleServiceItemClick(
            state: State,
            id: String
        ): Upd<State, Msg, Deps> {
            val services = state.services

            // In single-choice mode a click ends the selection by reporting only the clicked
            // service. The id must be in state.services, or the !! throws.
            if (!state.allowMultipleChoice) {
                val clickedService = services.firstOrNull { it.id == id }!!

                return with(
                    state, Effects.SendToParent(
                        Output.ServicesSelected(listOf(clickedService))
                    )
                )
            }

            val selectedServices = state.selectedServices

            // Clicking a selected id deselects it. With three selected, removing one leaves two
            // and keeps the button, and removing another hides it.
            if (selectedServices.any { it.id == id }) {
                val updatedListOfServices = selectedServices.filter { it.id != id }

                return with(
                    state.copy(
                        selectedServices = updatedListOfServices,
                        isShowingConfirmationButton = updatedListOfServices.size > 1
                    ), noEffects()
                )
            }

            // New picks are appended, so selectedServices keeps click order. The same !!
            // precondition applies to the id.
            val service = services.firstOrNull { it.id == id }!!
            val updatedListOfServices = selectedServices + service

            return with(
                state.copy(
                    selectedServices = updatedListOfServices,
                    isShowingConfirmationButton = updatedListOfServices.size > 1
                ), noEffects()
            )
        }
    }
    //endregion

    //region Effects
    object Effects {
        /**
         * Collects the repository flow for the barber in Deps and wraps each emission in
         * ServicesLoaded, so a single flow can move the screen through its loading, content and
         * error states.
         */
        object LoadServices : Effekt<Deps, Msg> by Effekt.flow({
            it.serviceRepository.getServices(
                it.barber.id,
                it.barber.shop.id,
                it.barber.shop.currency
            ).map(Msg::ServicesLoaded)
        })

        /**
         * Every emission is forwarded as it comes, and filtering by barber id happens in
         * handleBarberUpdate.
         */
        object SubscribeToBarberUpdates : Effekt<Deps, Msg> by Effekt.flow({
            it.currentBarberManager.currentBarberUpdates.map(Msg::BarberUpdated)
        })

        /**
         * Hands output to the parent listener from Deps, and the state is not changed here.
         */
        data class SendToParent(val output: Output) : Effekt<Deps, Msg> by Effekt.idle({
            it.parentListener.handleSelectingServicesOutput(output)
        })
    }
    //endregion

    enum class Loading {
        /**
         * BLOCKING is the State default, so a new screen starts blocked until the first
         * ServicesLoaded arrives.
         */
        NONE, BLOCKING, NON_BLOCKING;
    }

    enum class Warning {
        /**
         * EMPTY means a finished load with no services, and ERROR means the Lce carried an error.
         */
        EMPTY, ERROR;
    }
}
