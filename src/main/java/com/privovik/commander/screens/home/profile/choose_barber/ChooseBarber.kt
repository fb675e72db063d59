/*
 * Drives a screen for choosing which barber profile is active, in a model-view-update style:
 * update turns each Msg into a new State plus effects, and each effect runs against Deps and
 * returns another Msg. Startup reads the barber list and current selection from the injected
 * barber auth state and schedules photo loads for shops that have no photos. Each loaded result is
 * merged into the barber holding that shop. Selecting a barber writes the new id into the auth
 * manager's state and then emits OnBackClicked, so the screen exits through the router.
 */
package com.privovik.commander.screens.home.profile.choose_barber

import com.privovik.commander.data.UserBarber
import com.privovik.commander.data.features.auth.AuthManager
import com.privovik.commander.data.features.auth.AuthState
import com.privovik.commander.data.features.shops.ShopsApi
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.common.trymonad.Try
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.noEffects
import com.privovik.mvu.v2.with
import com.github.terrakok.cicerone.Router
import javax.inject.Inject

object ChooseBarber {

    data class State(
        val barbers: List<UserBarber>,
        val selectedBarer: UserBarber,
    )

    sealed class Msg {

        object OnBackClicked : Msg()

        class ShopPhotosLoaded(
            val shopId: String,
            val result: Try<List<UserBarber.Photo>>
        ) : Msg()

        class OnBarberSelected(
            val barberId: String,
        ) : Msg()

    }

    object Effects {

        data class LoadShopPicture(
            val shopId: String
        ) : Effekt<Deps, Msg> by Effekt.single(
            block = { deps ->
                val result = when (val shopResult = deps.shopsApi.getShop(shopId = shopId)) {
                    is Try.Success -> Try.Success(shopResult.value.photos)
                    is Try.Failure -> Try.Failure(shopResult.error)
                }

                Msg.ShopPhotosLoaded(shopId = shopId, result = result)
            }
        )

        data class SelectBarber(
            val barberId: String,
        ) : Effekt<Deps, Msg> by Effekt.single(
            block = { deps ->
                if (deps.authState.selectedBarberId != barberId) {
                    // The check above uses the injected authState, but the write goes to the
                    // manager's live state, and only when that state is a Barber; otherwise
                    // nothing is written and the screen still exits.
                    val authState = deps.authManager.state as? AuthState.Barber

                    if (authState != null) {
                        val newState = authState.copy(
                            selectedBarberId = barberId
                        )
                        deps.authManager.updateState(newState)
                    }
                }

                Msg.OnBackClicked
            }
        )
    }

    /**
     * authState is the value injected at construction, used for the initial State and for the
     * comparison in SelectBarber, while authManager holds the state that gets updated.
     */
    class Deps @Inject constructor(
        val authState: AuthState.Barber,
        val authManager: AuthManager,
        val shopsApi: ShopsApi,
        val router: Router,
    )

    fun createInitialUpdate(deps: Deps): Upd<State, Msg, Deps> {
        val user = deps.authState.user

        val state = State(
            barbers = user.barbers,
            selectedBarer = deps.authState.selectedBarber!!
        )

        /**
         * LoadShopPicture is a data class, so toSet drops duplicates: two photo-less barbers in
         * shop "s1" yield one load.
         */
        return state.with(
            effekts = user.barbers
                .filter { it.shop.photos.isEmpty() }
                .map { barber -> Effects.LoadShopPicture(shopId = barber.shop.id) }
                .toSet()
        )
    }

    fun update(
        msg: Msg,
        state: State
    ): Upd<State, Msg, Deps> {
        return when (msg) {
            is Msg.ShopPhotosLoaded -> processPhotosLoadMessage(msg, state)
            is Msg.OnBackClicked -> state.with(NavigationEffects.Exit { router })
            is Msg.OnBarberSelected -> {
                state.with(Effects.SelectBarber(barberId = msg.barberId))
            }
        }
    }

    private fun processPhotosLoadMessage(
        msg: Msg.ShopPhotosLoaded,
        state: State
    ): Upd<State, Msg, Deps> {
        // A failed load leaves the state unchanged and schedules no retry.
        val newState = when (msg.result) {
            is Try.Failure -> state
            is Try.Success -> {
                // Throws if no barber has this shop id; only the first match gets the new photos.
                val barber = state.barbers.first { it.shop.id == msg.shopId }
                    .let { barber ->
                        val newShop = barber.shop.copy(photos = msg.result.value)
                        barber.copy(shop = newShop)
                    }

                val newBarbers = state.barbers
                    .map { if (it.id == barber.id) barber else it }

                state.copy(
                    barbers = newBarbers,
                    selectedBarer = if (state.selectedBarer.id != barber.id) {
                        state.selectedBarer
                    } else {
                        barber
                    }
                )
            }
        }

        return newState with noEffects()
    }

}
