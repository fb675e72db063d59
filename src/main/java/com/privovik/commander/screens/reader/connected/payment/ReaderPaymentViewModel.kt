/*
 * Binds ReaderPayment to EffektViewModel. init takes no Deps, so the starting state never depends
 * on them.
 */
package com.privovik.commander.screens.reader.connected.payment

import com.privovik.common.presentation.viewmodel.EffektViewModel

import javax.inject.Inject

class ReaderPaymentViewModel @Inject constructor(
  deps: ReaderPayment.Deps
) : EffektViewModel<ReaderPayment.State, ReaderPayment.Msg, ReaderPayment.Deps>(
  init = ReaderPayment.init(),
  update = ReaderPayment::update,
  deps = deps
)
