/*
 * Runs the charges flow state machine through EffektViewModel, using ChargesFlow.Logic for the
 * initial update, restoring from saved state and handling each message. It also listens to the
 * promo, processing and reader capture child screens. Each child output is wrapped in its own
 * ChargesFlow.Msg and dispatched, so child results reach the flow's update function like any other
 * message.
 */
package com.privovik.commander.screens.charges

import androidx.lifecycle.SavedStateHandle
import com.privovik.commander.screens.charges.processing.ChargeProcessing
import com.privovik.commander.screens.charges.promo.ApplyPromo
import com.privovik.commander.screens.reader.connected.payment.capture.ReaderPaymentCapture
import com.privovik.common.presentation.viewmodel.EffektViewModel
import javax.inject.Inject

class ChargesFlowViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    deps: ChargesFlow.Deps
) : EffektViewModel<ChargesFlow.State, ChargesFlow.Msg, ChargesFlow.Deps>(
    ChargesFlow.Logic.initialUpdate,
    ChargesFlow.Logic::restore,
    ChargesFlow.Logic::update,
    deps,
    savedStateHandle
),
  ApplyPromo.ParentListener,
  ChargeProcessing.ParentListener,
  ReaderPaymentCapture.ParentListener {

  /**
   * All three handle overloads forward outputs unchanged, and each output type gets its own
   * message case.
   */
  override fun handle(output: ApplyPromo.Output) {
    dispatch(ChargesFlow.Msg.ApplyPromoCodeOutput(output))
  }

  override fun handle(output: ChargeProcessing.Output) {
    dispatch(ChargesFlow.Msg.ProcessingOutput(output))
  }

  override fun handle(output: ReaderPaymentCapture.Output) {
    dispatch(ChargesFlow.Msg.ReaderPaymentCaptureOutput(output))
  }
}
