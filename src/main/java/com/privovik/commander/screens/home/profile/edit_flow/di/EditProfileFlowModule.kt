/*
 * Wires the edit-profile flow's dependencies for Toothpick. It exposes the flow fragment's view
 * model under each child screen's listener interface, and binds the screens' input holders as
 * shared instances.
 */
package com.privovik.commander.screens.home.profile.edit_flow.di

import com.privovik.commander.screens.home.profile.edit_flow.EditProfileFlowFragment
import com.privovik.commander.screens.home.profile.edit_flow.barber_edit.BarberEdit
import com.privovik.commander.screens.home.profile.edit_flow.edit.EditProfile
import com.privovik.commander.screens.home.profile.edit_flow.verify_phone.VerifyPhone
import com.privovik.commander.screens.photo_gallery_flow.PhotoFromGallery
import com.privovik.commander.screens.take_photo_flow.TakePhotoFlow
import toothpick.config.Module

class EditProfileFlowModule(fragment: EditProfileFlowFragment) : Module() {
    init {
        // The cast runs when the binding is resolved, not when the module is built. It fails with
        // ClassCastException if the view model does not implement the interface.
        bind(EditProfile.ParentListener::class.java).toProviderInstance { fragment.viewModel as EditProfile.ParentListener }
        bind(TakePhotoFlow.ParentListener::class.java).toProviderInstance { fragment.viewModel as TakePhotoFlow.ParentListener }
        bind(PhotoFromGallery.PhotoFromGalleryListener::class.java).toProviderInstance { fragment.viewModel as PhotoFromGallery.PhotoFromGalleryListener }
        bind(VerifyPhone.ParentListener::class.java).toProviderInstance { fragment.viewModel as VerifyPhone.ParentListener }
        // Created once with the module, so every injection from this scope receives the same
        // Inputs object.
        bind(EditProfile.Inputs::class.java).toInstance(EditProfile.Inputs())
        bind(BarberEdit.Inputs::class.java).toInstance(BarberEdit.Inputs())
    }
}
