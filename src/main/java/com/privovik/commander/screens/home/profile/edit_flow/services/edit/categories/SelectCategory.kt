/*
 * Drives a category picker as a model-view-update screen. getInitialUpdate builds the starting
 * State from Deps, and update turns each Msg into a new State plus effects that act on Deps.
 * Selecting a row only replaces the selected category. Confirming passes that category to the
 * parent listener and then exits through the router. Closing, or confirming with nothing selected,
 * only exits.
 */
package com.privovik.commander.screens.home.profile.edit_flow.services.edit.categories

import com.privovik.common.data.service.Category
import com.privovik.common.data.service.Tax
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.noEffects
import com.privovik.mvu.v2.with
import com.github.terrakok.cicerone.Router
import kotlinx.coroutines.flow.MutableSharedFlow
import javax.inject.Inject

@Suppress("WeakerAccess")
object SelectCategory {

    /**
     * Each class delegates to its own MutableSharedFlow, so the category stream and the tax-list
     * stream get distinct types.
     */
    class SelectedCategoryInputs : MutableSharedFlow<Category> by MutableSharedFlow()
    class SelectedTaxesInputs : MutableSharedFlow<List<Tax>> by MutableSharedFlow()

    class Deps @Inject constructor(
        val selectedCategory: InjectableCategory,
        @Items val categories: @JvmSuppressWildcards List<Category>,
        val parentListener: ParentListener,
        val router: Router
    )

    data class State(val selectedCategory: Category?, val categories: List<Category>)

    interface ParentListener {
        fun handle(output: Output)
    }

    data class Output(val category: Category)

    sealed class Msg {
        class OnItemSelected(val selectedPosition: Int) : Msg()
        object OnConfirm : Msg()
        object OnClose : Msg()
    }

    /**
     * A category already held by the injected selectedCategory wins; otherwise the first list
     * entry is preselected, and an empty list leaves the selection null.
     */
    fun getInitialUpdate(deps: Deps): Upd<State, Msg, Deps> {
        val selectedCategory = deps.selectedCategory.category ?: deps.categories.firstOrNull()
        return State(selectedCategory, deps.categories) with noEffects()
    }

    /**
     * OnItemSelected indexes categories directly, so selectedPosition must lie in 0 until
     * categories.size; for example, position 2 in a three-item list picks the third category.
     */
    fun update(msg: Msg, state: State): Upd<State, Msg, Deps> = when (msg) {
        is Msg.OnClose -> state with NavigationEffects.Exit { router }
        is Msg.OnItemSelected -> state.copy(selectedCategory = state.categories[msg.selectedPosition]) with noEffects()
        is Msg.OnConfirm -> state with (
            if (state.selectedCategory == null) setOf<Effekt<Deps, Msg>>(NavigationEffects.Exit { router })
            else setOf<Effekt<Deps, Msg>>(
                Effects.NotifyParent(Output(state.selectedCategory)),
                NavigationEffects.Exit { router }
            )
        )
    }

    object Effects {
        /**
         * The lambda ignores its first argument and only hands the output to deps.parentListener.
         */
        data class NotifyParent(val output: Output) : Effekt<Deps, Msg> by Effekt.idle({ _, deps ->
            deps.parentListener.handle(output)
        })

    }

}
