/*
 * Runs the service editing screen as a model-update loop. init builds State from the injected
 * Service and starts two flow effects that turn picks made on the category and tax screens into
 * messages. update then folds each Msg into a new State plus a set of effects. Field edits go
 * through ServiceData.update, and save is enabled only when the name is non-blank and the edited
 * data's hash differs from the hash taken in init. OnSaveClicked fires UpdateService, whose
 * repository result comes back as UpdateResult: success notifies the ParentListener and exits,
 * while failure shows a global error and stays on screen.
 */
package com.privovik.commander.screens.home.profile.edit_flow.services.edit

import com.privovik.common.presentation.effects.navigateTo
import android.content.Context
import com.privovik.commander.base.GlobalErrorEffects
import com.privovik.commander.data.UserBarber
import com.privovik.commander.screens.Screens
import com.privovik.commander.screens.home.profile.edit_flow.services.edit.ServiceEdit.Effects.NavigateToDeleteService
import com.privovik.commander.screens.home.profile.edit_flow.services.edit.ServiceEdit.Effects.NotifyParent
import com.privovik.commander.screens.home.profile.edit_flow.services.edit.ServiceEdit.Effects.ShowCategories
import com.privovik.commander.screens.home.profile.edit_flow.services.edit.ServiceEdit.Effects.ShowTaxes
import com.privovik.commander.screens.home.profile.edit_flow.services.edit.ServiceEdit.Effects.SubscribeToSelectedCategory
import com.privovik.commander.screens.home.profile.edit_flow.services.edit.ServiceEdit.Effects.SubscribeToSelectedTaxes
import com.privovik.commander.screens.home.profile.edit_flow.services.edit.ServiceEdit.Effects.UpdateService
import com.privovik.commander.screens.home.profile.edit_flow.services.edit.ServiceEdit.Msg.CategorySelected
import com.privovik.commander.screens.home.profile.edit_flow.services.edit.ServiceEdit.Msg.OnBackClicked
import com.privovik.commander.screens.home.profile.edit_flow.services.edit.ServiceEdit.Msg.OnDeleteClicked
import com.privovik.commander.screens.home.profile.edit_flow.services.edit.ServiceEdit.Msg.OnItemClicked
import com.privovik.commander.screens.home.profile.edit_flow.services.edit.ServiceEdit.Msg.OnSaveClicked
import com.privovik.commander.screens.home.profile.edit_flow.services.edit.ServiceEdit.Msg.OnServicePropertyChanged
import com.privovik.commander.screens.home.profile.edit_flow.services.edit.ServiceEdit.Msg.TaxSelected
import com.privovik.commander.screens.home.profile.edit_flow.services.edit.ServiceEdit.Msg.UpdateResult
import com.privovik.commander.screens.home.profile.edit_flow.services.edit.categories.SelectCategory
import com.privovik.commander.screens.home.profile.edit_flow.services.edit.di.Categories
import com.privovik.commander.screens.home.profile.edit_flow.services.edit.di.Taxes
import com.privovik.commander.screens.home.profile.edit_flow.services.properties.ServiceData
import com.privovik.commander.screens.home.profile.edit_flow.services.properties.ServiceData.Item
import com.privovik.commander.screens.home.profile.edit_flow.services.properties.ServiceData.Msg.OnCategoryChanged
import com.privovik.commander.screens.home.profile.edit_flow.services.properties.ServiceData.Msg.OnTaxesChanged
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
import com.privovik.mvu.v2.adaptIdle
import com.privovik.mvu.v2.noEffects
import com.privovik.mvu.v2.with
import com.github.terrakok.cicerone.Router
import javax.inject.Inject
import kotlinx.coroutines.flow.map

object ServiceEdit {

    /**
     * Holds what the effects read when they run. The two lists share an erased type, so the Taxes
     * and Categories qualifiers are what keep them apart.
     */
    class Deps @Inject constructor(
        @Taxes
        val taxes: List<Tax>,
        @Categories
        val categories: List<Category>,
        val categoryInputs: SelectCategory.SelectedCategoryInputs,
        val taxesInputs: SelectCategory.SelectedTaxesInputs,
        val service: Service,
        val router: Router,
        val context: Context,
        val userBarber: UserBarber,
        val serviceRepository: ServiceRepository,
        val parentListener: ParentListener,
        val globalErrorManager: GlobalErrorManager
    )

    /**
     * hash is set once in init, and no update branch copies a new value into it, so it always
     * marks the unedited data. isSaving is raised on save and cleared by either save result.
     * serviceId and rates change only through the Ok and Err messages.
     */
    data class State(
        val serviceDataState: ServiceData.State,
        val hash: Int,
        val categories: List<Category>,
        val isSaving: Boolean = false,
        val isSaveEnabled: Boolean = false,
        val serviceId: String? = null,
        val rates: Map<Long, String> = emptyMap(),
        val error: Exception? = null
    )

    sealed class Msg {
        class OnServicePropertyChanged(val msg: ServiceData.Msg) : Msg()
        class CategorySelected(val category: Category) : Msg()
        class TaxSelected(val taxes: List<Tax>) : Msg()
        object OnBackClicked : Msg()
        class OnItemClicked(val id: String) : Msg()
        object OnSaveClicked : Msg()
        object OnDeleteClicked : Msg()
        /**
         * Carries the repository's Try from UpdateService back into update, so both success and
         * failure pass through handleSaveResult.
         */
        data class UpdateResult(val result: Try<Service>) : Msg()

        sealed class Err : Msg() {
            data class Init(val ex: Exception) : Err()
        }

        sealed class Ok : Msg() {
            data class Init(val serviceId: String?, val rates: List<CategoryRate>) : Ok()
            data class Primary(val serviceId: String, val rate: CategoryRate) : Ok()
        }
    }

    /**
     * Holds the Service the repository returned; it reaches ParentListener only after a successful
     * save.
     */
    data class Output(val service: Service)

    /**
     * The initial hash comes from the same dataState placed in State, so save starts disabled and
     * stays so until an edit produces a different hash. Both subscriptions start here, so category
     * and tax picks can come back at any time after init.
     */
    fun init(deps: Deps): Upd<State, Msg, Deps> {
        val dataState = ServiceData.init(deps.service, deps.userBarber.bookingInternalInMinutes)
        return with(
            State(
                serviceDataState = dataState,
                hash = dataState.hashCode(),
                categories = deps.categories
            ),
            setOf<Effekt<Deps, Msg>>(
                SubscribeToSelectedCategory(),
                SubscribeToSelectedTaxes()
            )
        )
    }

    /**
     * Each branch returns a copied State with its effects; no state is changed in place.
     */
    fun update(msg: Msg, state: State): Upd<State, Msg, Deps> = when (msg) {
        is OnBackClicked -> with(state, NavigationEffects.Exit { router })
        is OnItemClicked -> handleItemClick(state, Item.valueOf(msg.id))
        is OnServicePropertyChanged -> handlePropertyChanged(state, msg.msg)
        is CategorySelected -> handleSelectedCategory(msg.category, state)
        is TaxSelected -> handleSelectedTaxes(msg.taxes, state)
        is OnSaveClicked -> with(
            state.copy(isSaving = true), UpdateService(
                state = state.serviceDataState
            )
        )
        is UpdateResult -> handleSaveResult(msg, state)
        is OnDeleteClicked -> with(state, NavigateToDeleteService)
        is Msg.Err.Init -> {
            // A failed init clears every known rate and keeps the exception in state.
            Upd(state.copy(rates = emptyMap(), error = msg.ex))
        }
        is Msg.Ok.Init -> {
            // associate keys rates by category, and a later entry wins. For example, [(5, "a"),
            // (5, "b")] gives {5: "b"}.
            Upd(state.copy(serviceId = msg.serviceId, rates = msg.rates.associate { it.category to it.rate }))
        }
        is Msg.Ok.Primary -> {
            // Only replaces the rate of a category already in rates. mapValues never adds a key,
            // so a rate for a category not yet present is dropped.
            Upd(state.copy(rates = state.rates.mapValues { (k, v) -> if (k == msg.rate.category) msg.rate.rate else v }))
        }
    }

    /**
     * Only TAXES and CATEGORY open a picker; every other item returns the state unchanged with no
     * effects.
     */
    private fun handleItemClick(state: State, item: Item): Upd<State, Msg, Deps> = when (item) {
        Item.TAXES -> {
            val selectedTaxes = state.serviceDataState.taxes
            // Only the ids of the current taxes are sent; the full tax list is added from deps
            // inside ShowTaxes.
            val selectedTaxesIds = selectedTaxes.map { it.id }
            with(state, ShowTaxes(selectedTaxesIds))
        }
        Item.CATEGORY -> {
            val category = state.serviceDataState.category
            with(state, ShowCategories(category))
        }
        else -> with(state, noEffects())
    }

    /**
     * Example: init stored hash H. A name edit gives nextHash N, which is not H, and a non-blank
     * name, so save turns on. Clearing the name turns save off even though the hash still differs.
     */
    private fun handlePropertyChanged(
        state: State,
        msg: ServiceData.Msg
    ): Upd<State, Msg, Deps> {
        val nextDataState = ServiceData.update(msg, state.serviceDataState)
        val nextHash = nextDataState.hashCode()
        val isSaveEnabled = !nextDataState.name.isNullOrBlank() && state.hash != nextHash
        return with(state.copy(
            serviceDataState = nextDataState,
            isSaveEnabled = isSaveEnabled),
            noEffects()
        )
    }

    /**
     * Reached when SubscribeToSelectedCategory emits a pick from the category screen. It applies
     * the same save rule as a field edit.
     */
    private fun handleSelectedCategory(
        category: Category,
        state: State
    ): Upd<State, Msg, Deps> {
        val nextDataState = ServiceData.update(OnCategoryChanged(category), state.serviceDataState)
        val nextHash = nextDataState.hashCode()
        // Save needs a non-blank name and a hash different from the initial one.
        val isSaveEnabled = !nextDataState.name.isNullOrBlank() && state.hash != nextHash
        return with(state.copy(
            serviceDataState = nextDataState,
            isSaveEnabled = isSaveEnabled),
            noEffects()
        )
    }

    /**
     * Works like the category path, but for the whole list of taxes the taxes screen emits; the
     * new list replaces the old one through OnTaxesChanged.
     */
    private fun handleSelectedTaxes(
        taxes: List<Tax>,
        state: State
    ): Upd<State, Msg, Deps> {
        val nextDataState = ServiceData.update(OnTaxesChanged(taxes), state.serviceDataState)
        val nextHash = nextDataState.hashCode()
        val isSaveEnabled = !nextDataState.name.isNullOrBlank() && state.hash != nextHash
        return with(state.copy(
            serviceDataState = nextDataState,
            isSaveEnabled = isSaveEnabled),
            noEffects()
        )
    }

    /**
     * Both outcomes clear isSaving, and only success leaves the screen.
     */
    private fun handleSaveResult(
        msg: UpdateResult,
        state: State
    ): Upd<State, Msg, Deps> = when (val result = msg.result) {
        is Try.Success -> with(
            state.copy(
                isSaving = false
            ),
            setOf<Effekt<Deps, Msg>>(
                NotifyParent(Output(service = result.value)),
                NavigationEffects.Exit { router }
            )
        )
        is Try.Failure -> {
            // The global error effect runs against the global error manager taken from deps
            val showError: Effekt<Deps, Msg> =
                GlobalErrorEffects.Show(result.error.toErrorMessage()).adaptIdle { it.globalErrorManager }
            // The screen stays open and isSaveEnabled keeps its value, so the user can press save
            // again.
            with(
                state.copy(
                    isSaving = false
                ),
                showError
            )
        }
    }

    /** Effects */
    object Effects {

        /**
         * Maps each value from categoryInputs to CategorySelected, so a pick made on the category
         * screen returns through update.
         */
        class SubscribeToSelectedCategory : Effekt<Deps, Msg> by Effekt.flow({ deps ->
            deps.categoryInputs.map { CategorySelected(it) }
        })

        /**
         * Maps each list from taxesInputs to TaxSelected in the same way.
         */
        class SubscribeToSelectedTaxes : Effekt<Deps, Msg> by Effekt.flow({ deps ->
            deps.taxesInputs.map { TaxSelected(it) }
        })

        /**
         * Opens the tax picker on the main thread with every tax from deps and the ids currently
         * chosen.
         */
        data class ShowTaxes(
            val serviceTaxesIds: List<String>
        ) : Effekt<Deps, Msg> by Effekt.onMain.idle({ deps ->
            deps.router.navigateTo(Screens.Profile.Edit.Services.taxes(
                deps.taxes,
                serviceTaxesIds), false)
        })

        /**
         * Passes the current category, which may be null, together with the full category list
         * from deps.
         */
        data class ShowCategories(val category: Category?) : Effekt<Deps, Msg> by Effekt.onMain.idle({ deps ->
            deps.router.navigateTo(Screens.Profile.Edit.Services.categories(deps.categories, category), false)
        })

        /**
         * Opens the delete screen with deps.service, the Service as injected, not the edited data.
         */
        object NavigateToDeleteService : Effekt<Deps, Msg> by Effekt.onMain.idle({ deps ->
            deps.router.navigateTo(Screens.Profile.Edit.Services.delete(
                deps.service
            ), false)
        })

        /**
         * Sends the original deps.service along with the edited fields. Each preference flag is
         * found by its Item id and is null when that preference is not in the list.
         */
        data class UpdateService(
            val state: ServiceData.State
        ) : Effekt<Deps, Msg> by Effekt.single({ deps ->
            val result = deps.serviceRepository.updateBarberService(
                deps.userBarber.id,
                deps.userBarber.shop.currency,
                deps.service,
                state.name,
                state.cost,
                state.description,
                state.duration,
                state.taxes,
                state.category,
                state.preferences.find { it.id == Item.IS_BOOKING_ENABLED }?.isEnabled,
                state.preferences.find { it.id == Item.IS_KIOSK_MODE }?.isEnabled,
                state.preferences.find { it.id == Item.IS_PREPAID_ONLY }?.isEnabled
            )
            // Wrapping the result routes both success and failure back through update.
            UpdateResult(result)
        })

        /**
         * Passes the saved service to the parent listener from deps.
         */
        data class NotifyParent(
            val output: Output
        ) : Effekt<Deps, Msg> by Effekt.idle({ deps ->
            deps.parentListener.handle(output)
        })
    }

    /**
     * Injected through Deps; handle receives the Output built from a successful save.
     */
    interface ParentListener {
        fun handle(output: Output)
    }
}
