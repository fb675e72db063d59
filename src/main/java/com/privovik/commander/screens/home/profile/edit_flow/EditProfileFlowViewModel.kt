/*
 * Runs the edit-profile flow's state through EditProfileFlow.initialUpdate and
 * EditProfileFlow.update, and also acts as the parent listener for the child screens (edit
 * profile, take photo, gallery pick, phone verification). Each child's output is wrapped in its
 * own EditProfileFlow.Msg case and dispatched. In that way every child result goes through the
 * same update function as the flow's other messages.
 */
package com.privovik.commander.screens.home.profile.edit_flow

import com.privovik.commander.screens.home.profile.edit_flow.edit.EditProfile
import com.privovik.commander.screens.home.profile.edit_flow.verify_phone.VerifyPhone
import com.privovik.commander.screens.photo_gallery_flow.PhotoFromGallery
import com.privovik.commander.screens.take_photo_flow.TakePhotoFlow
import com.privovik.common.presentation.viewmodel.EffektViewModel
import javax.inject.Inject

class EditProfileFlowViewModel @Inject constructor(deps: EditProfileFlow.Deps) :
   EffektViewModel<EditProfileFlow.State, EditProfileFlow.Msg, EditProfileFlow.Deps>(
      EditProfileFlow.initialUpdate,
      EditProfileFlow::update,
      deps
   ), EditProfile.ParentListener, TakePhotoFlow.ParentListener, PhotoFromGallery.PhotoFromGalleryListener,
   VerifyPhone.ParentListener {

   /**
    * Each handle overload is picked by the output's type, so a new child screen needs its own
    * listener interface, overload and Msg wrapper.
    */
   override fun handle(output: EditProfile.Output) = dispatch(EditProfileFlow.Msg.EditProfileOutput(output))
   override fun handle(output: TakePhotoFlow.Output) = dispatch(EditProfileFlow.Msg.TakePhotoOutput(output))
   override fun handle(output: VerifyPhone.Output) = dispatch(EditProfileFlow.Msg.VerifyPhoneOutput(output))
   override fun handle(output: PhotoFromGallery.Output) = dispatch(EditProfileFlow.Msg.PhotoFromGalleryOutput(output))
}
