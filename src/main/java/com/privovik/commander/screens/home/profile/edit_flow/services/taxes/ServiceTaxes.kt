/*
 * Lets the user pick taxes for a service in MVU form. init seeds the state from the injected tax
 * list and the already chosen ids, and update toggles ids as boxes are checked. On confirm, the
 * SelectTaxes effect emits the matching Tax objects to selectedTaxes and then exits through the
 * router.
 */
package com.privovik.commander.screens.home.profile.edit_flow.services.taxes

import com.privovik.commander.screens.home.profile.edit_flow.services.edit.categories.SelectCategory
import com.privovik.commander.screens.home.profile.edit_flow.services.edit.di.Taxes
import com.privovik.common.data.service.Tax
import com.privovik.common.presentation.effects.NavigationEffects.Exit
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.noEffects
import com.privovik.mvu.v2.with
import com.github.terrakok.cicerone.Router

import javax.inject.Inject

object ServiceTaxes {

    /**
     * Checking this id clears every selection instead of being stored, so it never appears in
     * selectedTaxesIds.
     */
    const val NONE_TAXES_ID = "NONE"

    sealed class Msg {
        class OnTaxChecked(val id: String) : Msg()
        object OnConfirmClicked : Msg()
        object OnBackClicked : Msg()
    }

    data class State(
        val taxes: List<Tax>,
        val selectedTaxesIds: List<String>
    )

    object Effects {

        /** Exits only once the taxes are handed over, so closing the screen can't cancel the send. */
        class SelectTaxes(val taxes: List<Tax>) : Effekt<Deps, Msg> by Effekt.idle({ scope,
                                                                                      deps ->
            deps.selectedTaxes.emit(taxes)
            Exit<Deps, Msg> { router }.run(scope, deps)
        })
    }

    fun init(deps: Deps): Upd<State, Msg, Deps> = State(
        taxes = deps.taxes,
        selectedTaxesIds = deps.serviceTaxesIds
    ) with noEffects()

    fun update(msg: Msg, state: State): Upd<State, Msg, Deps> {
        return when (msg) {
            Msg.OnBackClicked -> state with Exit { router }
            // The result follows the order of state.taxes, not the order of checking, and any
            // selected id with no matching tax is dropped.
            Msg.OnConfirmClicked -> state with Effects.SelectTaxes(state.taxes.filter { it.id in state.selectedTaxesIds })
            is Msg.OnTaxChecked -> {
                // Toggle example: with [a] selected, checking b gives [a, b], checking a again
                // gives [b], and checking NONE gives [].
                val selectedIds = when {
                    // If None is checked, clear all others
                    msg.id == NONE_TAXES_ID -> emptyList()
                    // If it's already selected, we uncheck
                    msg.id in state.selectedTaxesIds -> state.selectedTaxesIds.minus(msg.id)
                    // Otherwise, we add to selected
                    else -> state.selectedTaxesIds.plus(msg.id)
                }
                state.copy(selectedTaxesIds = selectedIds) with noEffects()
            }
        }
    }

    /**
     * serviceTaxesIds gives the initial selection, and selectedTaxes receives the confirmed list
     * before the screen exits.
     */
    class Deps @Inject constructor(
        val router: Router,
        @Taxes val taxes: List<Tax>,
        @ServiceTaxesIds val serviceTaxesIds: List<String>,
        val selectedTaxes: SelectCategory.SelectedTaxesInputs
    )
}
