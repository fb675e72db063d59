/*
 * Defines the MVU contract for the promo/discount picker. State carries no data, and the logic
 * only turns clicks into navigation effects that run against the Router in Deps. Back exits the
 * screen, and a section id is turned into an Item before the update branches on it.
 */
package com.privovik.commander.screens.charges.picker

import com.privovik.commander.screens.Screens
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.with
import com.privovik.mvu.v2.noEffects
import com.github.terrakok.cicerone.Router

import javax.inject.Inject

object PromoDiscountPicker {

    class Deps @Inject constructor(
        val router: Router,
    )

    object State

    sealed class Msg {
        object OnBackClicked : Msg()
        data class OnSectionClicked(val id: String) : Msg()
    }

    object Logic {

        val initialUpdate: Upd<State, Msg, Deps> = with(State, noEffects())

        /**
         * Item.valueOf needs an exact Item name, so any other id throws IllegalArgumentException.
         */
        fun update(msg: Msg, state: State): Upd<State, Msg, Deps> {
            return when (msg) {
                Msg.OnBackClicked -> with(state, NavigationEffects.Exit { router })

                is Msg.OnSectionClicked -> handleSectionClick(state, Item.valueOf(msg.id))
            }
        }

        private fun handleSectionClick(state: State, item: Item): Upd<State, Msg, Deps> {
            return when (item) {
                // PROMO leaves this picker and opens the apply-promo screen, both as effects in
                // one set.
                Item.PROMO -> {
                    with(
                        state,
                        setOf(
                            NavigationEffects.Exit { router },
                            NavigationEffects.NavigateTo(Screens.Charges.applyPromo(), false) { router },
                        )
                    )
                }

                // DISCOUNTS and CANCEL change nothing here. The fragment dismisses Cancel itself,
                // so this branch is reached only if that id is dispatched.
                Item.DISCOUNTS -> with(state, noEffects())

                Item.CANCEL -> with(state, noEffects())
            }
        }
    }

    object Effects

    enum class Item {
        PROMO,
        DISCOUNTS,
        CANCEL,
    }
}
