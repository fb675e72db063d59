/*
 * Runs the screen for creating a new service as an update loop: init builds the starting State and
 * subscribes to the category and tax picker inputs, update turns each Msg into a new State plus a
 * set of effects, and the objects in Effects do the I/O through Deps. Changes to the service
 * fields themselves go through ServiceData.update, and this screen adds the save flag, the busy
 * flag and navigation. Saving goes OnSaveClicked, then CreateService, then CreateResult; on
 * success the parent is told through ParentListener and the screen exits. Choices made on the
 * picker screens come back through the subscribed input flows as CategorySelected and
 * TaxesSelected.
 */
package com.privovik.commander.screens.home.profile.edit_flow.services.create

import com.privovik.common.presentation.effects.navigateTo
import com.privovik.commander.base.GlobalErrorEffects
import com.privovik.commander.data.UserBarber
import com.privovik.commander.screens.Screens
import com.privovik.commander.screens.home.profile.edit_flow.services.create.NewService.Effects.CreateService
import com.privovik.commander.screens.home.profile.edit_flow.services.create.NewService.Effects.NotifyParent
import com.privovik.commander.screens.home.profile.edit_flow.services.create.NewService.Effects.ShowCategories
import com.privovik.commander.screens.home.profile.edit_flow.services.create.NewService.Effects.ShowTaxes
import com.privovik.commander.screens.home.profile.edit_flow.services.create.NewService.Effects.SubscribeToSelectedCategory
import com.privovik.commander.screens.home.profile.edit_flow.services.create.NewService.Effects.SubscribeToSelectedTaxes
import com.privovik.commander.screens.home.profile.edit_flow.services.create.NewService.Msg.*
import com.privovik.commander.screens.home.profile.edit_flow.services.edit.categories.SelectCategory
import com.privovik.commander.screens.home.profile.edit_flow.services.edit.di.Categories
import com.privovik.commander.screens.home.profile.edit_flow.services.edit.di.Taxes
import com.privovik.commander.screens.home.profile.edit_flow.services.properties.ServiceData
import com.privovik.common.Money
import com.privovik.common.data.service.Category
import com.privovik.common.data.service.Service
import com.privovik.common.data.service.ServiceRepository
import com.privovik.common.data.service.Tax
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

import kotlinx.coroutines.async
import kotlinx.coroutines.flow.map

object NewService {

    /**
     * Starts with a zero cost in the shop's currency and passes the barber's booking interval as
     * both the first and the last argument of ServiceData.init; taxes and categories are used
     * exactly as given.
     */
    fun init(
        taxes: List<Tax>,
        categories: List<Category>,
        barber: UserBarber
    ): Upd<State, Msg, Deps> {
        // isProcessing below is derived from this set, so with it empty the screen starts idle and
        // only the two subscriptions are launched.
        val loadEffects = emptySet<Effekt<Deps, Msg>>()

        return with(
            State(
                serviceDataState = ServiceData.init(
                    barber.bookingInternalInMinutes,
                    Money(barber.shop.currency, 0),
                    taxes,
                    barber.bookingInternalInMinutes
                ),
                categories = categories,
                isProcessing = loadEffects.isNotEmpty()
            ),
            setOf<Effekt<Deps, Msg>>(
                SubscribeToSelectedCategory,
                SubscribeToSelectedTaxes
            ) + loadEffects
        )
    }

    /**
     * Each branch returns the next state with the effects to run; OnSaveClicked, CreateResult and
     * TaxesAndCategoriesResult change isProcessing, only OnServicePropertyChanged recomputes
     * isSaveEnabled, and CreateService captures serviceDataState as it stands at the click.
     */
    fun update(msg: Msg, state: State): Upd<State, Msg, Deps> =
        when (msg) {
            is OnServicePropertyChanged -> handlePropertyChanged(state, msg.msg)
            is OnSaveClicked -> with(
                state.copy(isProcessing = true),
                CreateService(state.serviceDataState)
            )
            is CreateResult -> handleCreateResult(msg.result, state)
            is OnItemClicked -> handleItemClick(state, msg.id)
            is CategorySelected -> handleSelectedCategory(msg.category, state)
            is TaxesSelected -> handleSelectedTaxes(msg.taxes, state)
            is TaxesAndCategoriesResult -> handleTaxesAndCategoriesResult(state, msg.result)
            is OnBackClicked -> with(state, NavigationEffects.Exit { router })
        }

    /**
     * On success replaces the taxes inside the service data and the category list and clears the
     * busy flag; on failure keeps the old lists, clears the busy flag and shows the error
     * globally.
     */
    private fun handleTaxesAndCategoriesResult(
        state: State,
        result: Try<Pair<List<Tax>, List<Category>>>
    ): Upd<State, Msg, Deps> = when(result) {


        is Try.Success -> {
            // Destructures the Pair built in LoadTaxesAndCategories: first is the taxes, second
            // the categories.
            val (taxes, categories) = result.value

            with(
                state.copy(
                    serviceDataState = state.serviceDataState.copy(taxes = taxes),
                    categories = categories,
                    isProcessing = false
                ),
                noEffects()
            )
        }

        is Try.Failure -> {
            val error = result.error
            // The error message is computed here, when the result arrives, but it is shown only
            // when the wrapping Effekt below runs.
            val showError = GlobalErrorEffects.Show(error.toErrorMessage())
            with(
                state.copy(isProcessing = false),
                // Runs the error effect against the global error manager; it emits no messages.
                Effekt { deps: Deps ->
                    showError.run.invoke(this, deps.globalErrorManager)
                    null
                }
            )
        }
    }

    /**
     * The id must be the exact name of a ServiceData.Item constant, because Enum.valueOf throws
     * IllegalArgumentException for any other string; items other than CATEGORY and TAXES produce
     * no effect here.
     */
    private fun handleItemClick(
        state: State,
        id: String
    ): Upd<State, Msg, Deps> =

        when(ServiceData.Item.valueOf(id)) {

            // Passes the current category, which is null while none has been chosen.
            ServiceData.Item.CATEGORY ->
                with(state, ShowCategories(state.serviceDataState.category))

            // Only tax ids are sent to the picker; the full Tax objects come back later as
            // TaxesSelected.
            ServiceData.Item.TAXES ->
                with(
                    state,
                    ShowTaxes(state.serviceDataState.taxes.map { it.id })
                )

            else -> with(state, noEffects())
        }

    private fun handlePropertyChanged(
        state: State,
        msg: ServiceData.Msg
    ): Upd<State, Msg, Deps> {
        // ServiceData.update makes every field change; this screen only derives the save flag from
        // its result.
        val service = ServiceData.update(msg, state.serviceDataState)
        // Save stays disabled while the name is null, empty or only whitespace: a name of "  "
        // gives false, and "Cut" gives true.
        return with(
            state.copy(
                serviceDataState = service,
                isSaveEnabled = !service.name.isNullOrBlank()
            ),
            noEffects()
        )
    }

    /**
     * A category chosen on the picker screen goes through the same ServiceData message as a direct
     * field edit, so both paths change the state the same way; isSaveEnabled is left as it was.
     */
    private fun handleSelectedCategory(
        category: Category,
        state: State
    ): Upd<State, Msg, Deps> =
        with(
            state.copy(
                serviceDataState = ServiceData.update(
                    ServiceData.Msg.OnCategoryChanged(category),
                    state.serviceDataState
                )
            ),
            noEffects()
        )

    /**
     * As with categories, sets the selected taxes through ServiceData.update with OnTaxesChanged
     * and leaves the save flag as it was.
     */
    private fun handleSelectedTaxes(
        taxes: List<Tax>,
        state: State
    ): Upd<State, Msg, Deps> =
        with(
            state.copy(
                serviceDataState = ServiceData.update(
                    ServiceData.Msg.OnTaxesChanged(taxes),
                    state.serviceDataState
                )
            ),
            noEffects()
        )

    /**
     * Handles the outcome of the repository call made by CreateService; the busy flag is cleared
     * in both branches.
     */
    private fun handleCreateResult(
        result: Try<Service>,
        state: State
    ): Upd<State, Msg, Deps> =

        when(result) {

            is Try.Success -> {
                // Hands the created service to the parent listener and closes this screen; both
                // effects are returned together in one set.
                val effects = setOf<Effekt<Deps, Msg>>(
                    NotifyParent(Output(result.value)),
                    NavigationEffects.Exit { router }
                )
                with(
                    state.copy(isProcessing = false),
                    effects
                )
            }

            is Try.Failure -> {
                // Failure is handled as for the load result: the form keeps the entered data, and
                // the error goes to the global error manager.
                val error = result.error
                val showError = GlobalErrorEffects.Show(error.toErrorMessage())
                with(
                    state.copy(isProcessing = false),
                    // Runs the error effect against the global error manager; it emits no messages.
                    Effekt { deps: Deps ->
                        showError.run.invoke(this, deps.globalErrorManager)
                        null
                    }
                )
            }
        }

    /**
     * The two list parameters share the type List and are told apart only by the Taxes and
     * Categories qualifiers.
     */
    class Deps @Inject constructor(
        @Taxes val taxes: List<Tax>,
        @Categories val categories: List<Category>,
        val categoryInputs: SelectCategory.SelectedCategoryInputs,
        val taxesInputs: SelectCategory.SelectedTaxesInputs,
        val router: Router,
        val barber: UserBarber,
        val serviceRepository: ServiceRepository,
        val parentListener: ParentListener,
        val globalErrorManager: GlobalErrorManager
    )

    /**
     * isProcessing is true from a save click until its CreateResult arrives; categories holds the
     * list set by init or by a successful load.
     */
    data class State(
        val serviceDataState: ServiceData.State,
        val categories: List<Category>,
        val isProcessing: Boolean = false,
        val isSaveEnabled: Boolean = false
    )

    sealed class Msg {
        class OnServicePropertyChanged(val msg: ServiceData.Msg) : Msg()
        class CategorySelected(val category: Category) : Msg()
        class TaxesSelected(val taxes: List<Tax>) : Msg()
        /**
         * id carries the name of a ServiceData.Item constant; see handleItemClick.
         */
        class OnItemClicked(val id: String) : Msg()
        object OnSaveClicked : Msg()
        object OnBackClicked : Msg()
        data class TaxesAndCategoriesResult(
            val result: Try<Pair<List<Tax>, List<Category>>>
        ) : Msg()
        data class CreateResult(val result: Try<Service>) : Msg()
    }

    /**
     * Carries the service from a successful CreateResult to the parent.
     */
    data class Output(val service: Service)

    /**
     * Resolved through Deps; handle is called once for each successful create, through
     * NotifyParent.
     */
    interface ParentListener {
        fun handle(output: Output)
    }

    object Effects {

        /**
         * Starts both repository calls at once in the effect's scope and then waits for both, so
         * the wait is as long as the slower call; taxes are awaited first, but both calls are
         * already running.
         */
        object LoadTaxesAndCategories: Effekt<Deps, Msg> by Effekt.single({ scope, deps ->
            val taxesAsync = scope.async { deps.serviceRepository.getBarberTaxes(deps.barber.id) }
            val categoriesAsync = scope.async { deps.serviceRepository.getBarberCategories(deps.barber.id) }

            val taxesResult = taxesAsync.await()
            val categoriesResult = categoriesAsync.await()

            /**
             * Merges two Try values into one: a taxes failure wins, then a categories failure, and
             * otherwise both values form a Pair; if both calls fail, only the taxes error is
             * reported.
             */
            val result = when (taxesResult) {
                is Try.Failure -> taxesResult
                is Try.Success -> when (categoriesResult) {
                    is Try.Failure -> categoriesResult
                    is Try.Success -> Try.Success(
                        taxesResult.value to categoriesResult.value
                    )
                }
            }

            TaxesAndCategoriesResult(result)
        })

        /**
         * Turns each value from the taxes input stream into a TaxesSelected message for update,
         * for as long as the flow is collected.
         */
        object SubscribeToSelectedTaxes :
            Effekt<Deps, Msg> by Effekt.flow({ deps -> deps.taxesInputs.map { TaxesSelected(it) } })

        /**
         * Turns each value from the category input stream into a CategorySelected message for
         * update.
         */
        object SubscribeToSelectedCategory :
            Effekt<Deps, Msg> by Effekt.flow({ deps -> deps.categoryInputs.map { CategorySelected(it) } })

        /**
         * Navigates on the main thread, passing every injected tax together with the ids chosen
         * for this service.
         */
        data class ShowTaxes(val serviceTaxesIds: List<String>) :
            Effekt<Deps, Msg> by Effekt.onMain.idle({ deps ->
                deps.router.navigateTo(Screens.Profile.Edit.Services.taxes(deps.taxes, serviceTaxesIds), false)
            })

        /**
         * The categories offered come from Deps, not from State.categories.
         */
        data class ShowCategories(val category: Category?) :
            Effekt<Deps, Msg> by Effekt.onMain.idle({ deps ->
                deps.router.navigateTo(Screens.Profile.Edit.Services.categories(deps.categories, category), false)
            })

        /**
         * Sends the snapshot taken at save time; name is asserted non-null with !!, and each
         * preference flag is found by its item id, giving null when that preference is absent from
         * the list.
         */
        data class CreateService(val state: ServiceData.State) :
            Effekt<Deps, Msg> by Effekt.single({ deps ->
                CreateResult(
                    deps.serviceRepository.createBarberService(
                        deps.barber.id,
                        deps.barber.shop.currency,
                        state.name!!,
                        state.cost,
                        state.description,
                        state.duration,
                        state.taxes,
                        state.category,
                        state.preferences.firstOrNull {
                            it.id == ServiceData.Item.IS_BOOKING_ENABLED }?.isEnabled,
                        state.preferences.firstOrNull {
                            it.id == ServiceData.Item.IS_KIOSK_MODE }?.isEnabled,
                        state.preferences.firstOrNull {
                            it.id == ServiceData.Item.IS_PREPAID_ONLY }?.isEnabled
                    )
                )
            })

        /**
         * Calls the listener and produces no message.
         */
        data class NotifyParent(val output: Output) : Effekt<Deps, Msg> by Effekt.idle({ deps -> deps.parentListener.handle(output) });
    }
}
