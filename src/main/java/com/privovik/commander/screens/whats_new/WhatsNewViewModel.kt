/*
 * Binds WhatsNew's init, restore and update functions and the injected Deps into an
 * EffektViewModel. It also passes the SavedStateHandle, so a saved State can be given to restore
 * instead of starting from init.
 */
package com.privovik.commander.screens.whats_new

import androidx.lifecycle.SavedStateHandle
import com.privovik.commander.screens.whats_new.WhatsNew.Deps
import com.privovik.commander.screens.whats_new.WhatsNew.Msg
import com.privovik.commander.screens.whats_new.WhatsNew.State
import com.privovik.common.presentation.viewmodel.EffektViewModel
import javax.inject.Inject

class WhatsNewViewModel @Inject constructor(
  savedStateHandle: SavedStateHandle,
  deps: Deps
) : EffektViewModel<State, Msg, Deps>(
  init = WhatsNew.init(),
  restore = WhatsNew::restore,
  update = WhatsNew::update,
  deps = deps,
  savedStateHandle = savedStateHandle
)
