/*
 * Wires the create-sale screen: the first state is built from the order data, the barber and the
 * barber's shop, and each message then goes through CreateSale.Logic.update.
 */
package com.privovik.commander.screens.charges.create_sale

import androidx.lifecycle.viewModelScope
import com.privovik.common.presentation.viewmodel.EffektViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class CreateSaleViewModel @Inject constructor(
    deps: CreateSale.Deps,
) : EffektViewModel<CreateSale.State, CreateSale.Msg, CreateSale.Deps>(
    init = CreateSale.Logic.initialUpdate(deps.orderData, deps.barber, deps.barber.shop),
    update = CreateSale.Logic::update,
    deps = deps
) {

    init {
        viewModelScope.launch {
            // Wraps each value from deps.inputs in a HandleInputs message, for as long as
            // viewModelScope is active.
            deps.inputs.collect { input ->
                dispatch(CreateSale.Msg.HandleInputs(input))
            }
        }
    }
}
