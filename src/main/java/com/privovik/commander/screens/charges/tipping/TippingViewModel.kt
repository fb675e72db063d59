/*
 * Holds the tipping screen's state. The initial state is built from the injected barber, order
 * data and sale, and Tipping.Logic.update handles each message.
 */
package com.privovik.commander.screens.charges.tipping

import com.privovik.common.presentation.viewmodel.EffektViewModel
import javax.inject.Inject

class TippingViewModel @Inject constructor(deps: Tipping.Deps) :
    EffektViewModel<Tipping.State, Tipping.Msg, Tipping.Deps>(
        Tipping.Logic.initialUpdate(deps.barber, deps.orderData, deps.sale), Tipping.Logic::update, deps
    )
