/*
 * Builds the view model for the payment processing web screen by passing PaymentProcessingWeb's
 * init, restore and update functions, plus deps and the saved state handle, to EffektViewModel.
 */
package com.privovik.commander.screens.home.profile.edit_flow.payment_processing

import androidx.lifecycle.SavedStateHandle
import com.privovik.common.presentation.viewmodel.EffektViewModel
import javax.inject.Inject

class PaymentProcessingWebViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    deps: PaymentProcessingWeb.Deps
) : EffektViewModel<PaymentProcessingWeb.State, PaymentProcessingWeb.Msg, PaymentProcessingWeb.Deps>(
    PaymentProcessingWeb.init(deps.authState, "1.9.3"),
    PaymentProcessingWeb::restore,
    PaymentProcessingWeb::update,
    deps,
    savedStateHandle,
)
