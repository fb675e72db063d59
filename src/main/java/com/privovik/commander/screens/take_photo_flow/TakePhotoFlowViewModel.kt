/*
 * Runs the take-photo flow's state machine by passing TakePhotoFlow's init, restore and update
 * functions to EffektViewModel, along with the saved-state handle. It also receives permission
 * results and turns them into messages.
 */
package com.privovik.commander.screens.take_photo_flow

import androidx.lifecycle.SavedStateHandle
import com.privovik.commander.screens.take_photo_flow.TakePhotoFlow.Deps
import com.privovik.commander.screens.take_photo_flow.TakePhotoFlow.Msg
import com.privovik.commander.screens.take_photo_flow.TakePhotoFlow.State
import com.privovik.common.presentation.viewmodel.EffektViewModel
import com.privovik.features.permissions.Permissions
import javax.inject.Inject

class TakePhotoFlowViewModel @Inject constructor(deps: Deps, savedStateHandle: SavedStateHandle) : EffektViewModel<State, Msg, Deps>(
    TakePhotoFlow.init(),
    TakePhotoFlow::restore,
    TakePhotoFlow::update,
    deps,
    savedStateHandle,
), Permissions.PermissionsListener {

    /**
     * Wraps each permission output in a message, so it goes through the same update path as every
     * other message.
     */
    override fun handle(output: Permissions.Output) {
        dispatch(Msg.PermissionOutput(output))
    }
}
