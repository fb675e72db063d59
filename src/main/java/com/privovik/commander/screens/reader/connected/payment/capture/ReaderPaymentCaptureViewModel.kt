/*
 * Holds the capture screen's state machine. It starts from ReaderPaymentCapture.init() and runs
 * each message through ReaderPaymentCapture::update with the injected Deps, which the fragment's
 * scope supplies.
 */
package com.privovik.commander.screens.reader.connected.payment.capture

import com.privovik.commander.screens.reader.connected.payment.capture.ReaderPaymentCapture.Deps
import com.privovik.commander.screens.reader.connected.payment.capture.ReaderPaymentCapture.Msg
import com.privovik.commander.screens.reader.connected.payment.capture.ReaderPaymentCapture.State
import com.privovik.common.presentation.viewmodel.EffektViewModel
import javax.inject.Inject

class ReaderPaymentCaptureViewModel @Inject constructor(deps: Deps) :
  EffektViewModel<State, Msg, Deps>(
    ReaderPaymentCapture.init(),
    ReaderPaymentCapture::update,
    deps,
  )
