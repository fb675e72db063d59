/*
 * Builds the edit-profile state holder from the selected barber and app version, then turns upload
 * progress and incoming inputs into dispatched messages.
 */
package com.privovik.commander.screens.home.profile.edit_flow.edit

import androidx.lifecycle.viewModelScope
import com.privovik.common.presentation.viewmodel.EffektViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch

class EditProfileViewModel @Inject constructor(deps: EditProfile.Deps) :
    EffektViewModel<EditProfile.State, EditProfile.Msg, EditProfile.Deps>(
        EditProfile.init(deps.selectedBarber, deps.appVersion),
        EditProfile::update,
        deps
    ) {

    init {
        viewModelScope.launch {
            // onCompletion also runs on cancellation, so the upload under this key is finished
            // even when viewModelScope is cleared.
            deps.uploadManager.listenToUpload("SaveProfilePhoto")
                .onCompletion { deps.uploadManager.finishUpload("SaveProfilePhoto") }
                .collect {
                    dispatch(EditProfile.Msg.UploadProgress(it))
                }
        }
        // This needs its own coroutine because each collect suspends until its flow ends.
        viewModelScope.launch {
            deps.inputs.collect { dispatch(EditProfile.Msg.InputReceived(it)) }
        }
    }
}
