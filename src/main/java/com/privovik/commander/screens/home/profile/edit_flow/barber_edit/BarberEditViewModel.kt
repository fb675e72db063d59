/*
 * Runs the barber edit screen's state loop: state starts from BarberEdit.init(deps.userBarber),
 * messages go through BarberEdit.update, and each value from deps.inputs arrives as InputReceived.
 */
package com.privovik.commander.screens.home.profile.edit_flow.barber_edit

import androidx.lifecycle.viewModelScope
import com.privovik.common.presentation.viewmodel.EffektViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class BarberEditViewModel @Inject constructor(deps: BarberEdit.Deps) :
        EffektViewModel<BarberEdit.State, BarberEdit.Msg, BarberEdit.Deps>(
                BarberEdit.init(deps.userBarber),
                BarberEdit::update,
                deps) {

    init {
        // Collecting in viewModelScope stops the forwarding when the view model is cleared.
        viewModelScope.launch {
            deps.inputs.collect {
                dispatch(BarberEdit.Msg.InputReceived(it))
            }
        }
    }
}
