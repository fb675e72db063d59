/*
 * Connects ApplyPromo.Logic to the shared EffektViewModel: initialUpdate supplies the starting
 * state, update handles every dispatched Msg, and the injected Deps are passed on.
 */
package com.privovik.commander.screens.charges.promo

import com.privovik.commander.screens.charges.promo.ApplyPromo.Deps
import com.privovik.commander.screens.charges.promo.ApplyPromo.Logic
import com.privovik.commander.screens.charges.promo.ApplyPromo.Msg
import com.privovik.commander.screens.charges.promo.ApplyPromo.State
import com.privovik.common.presentation.viewmodel.EffektViewModel
import javax.inject.Inject

class ApplyPromoViewModel @Inject constructor(deps: Deps) :
    EffektViewModel<State, Msg, Deps>(
        init = Logic.initialUpdate, update = Logic::update, deps = deps
    )
