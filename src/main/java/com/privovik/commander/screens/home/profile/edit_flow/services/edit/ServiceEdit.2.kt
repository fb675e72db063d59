package com.privovik.commander.screens.home.profile.edit_flow.services.edit

import com.privovik.common.data.service.Category
import com.privovik.mvu.v2.Upd

object ServiceEdit {

    //
    // Init
    //

    data class Deps(val categories: List<Category>)

    /**
     * error is kept next to rates so a failed load can be shown instead of an empty list.
     */
    data class State(val serviceId: String?, val categories: List<Category>, val rates: Map<Long, String>, val error: Exception?)

    fun init(deps: Deps) = State(serviceId = null, categories = deps.categories, rates = emptyMap(), error = null)

    //
    // Msg
    //

    sealed class Msg {

        sealed class Err : Msg() {
            data class Init(val ex: Exception) : Err()
        }

        sealed class Ok : Msg() {
            data class Init(val serviceId: String?, val rates: List<CategoryRate>) : Ok()
            data class Primary(val serviceId: String, val rate: CategoryRate) : Ok()
        }

    }

    //
    // Update
    //

    fun update(msg: Msg, state: State): Upd<State, Msg, Deps> {
        return when (msg) {
            is Msg.Err.Init -> {
                // A failed load drops any earlier rates but keeps serviceId.
                Upd(state.copy(rates = emptyMap(), error = msg.ex))
            }
            is Msg.Ok.Init -> {
                // If two entries share a category, the later one wins.
                Upd(state.copy(serviceId = msg.serviceId, rates = msg.rates.associate { it.category to it.rate }))
            }
            is Msg.Ok.Primary -> {
                // Only categories already present get the new rate; an unknown category is not
                // added, and msg.serviceId is not used.
                Upd(state.copy(rates = state.rates.mapValues { (k, v) -> if (k == msg.rate.category) msg.rate.rate else v }))
            }
        }
    }

}
