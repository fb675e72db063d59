/*
 * Connects ChargeInvoice's init, restore and update functions and the injected deps to the shared
 * EffektViewModel. The initial state comes from init(deps), built once at construction, with the
 * saved state handle passed along.
 */
package com.privovik.commander.screens.subscription_flow.charge_invoice

import androidx.lifecycle.SavedStateHandle
import com.privovik.common.presentation.viewmodel.EffektViewModel
import javax.inject.Inject

class ChargeInvoiceViewModel @Inject constructor(
    deps: ChargeInvoice.Deps,
    savedStateHandle: SavedStateHandle
) : EffektViewModel<ChargeInvoice.State, ChargeInvoice.Msg, ChargeInvoice.Deps>(
    init = ChargeInvoice.init(deps),
    restore = ChargeInvoice::restore,
    update = ChargeInvoice::update,
    deps = deps,
    savedStateHandle
)
