/*
 * Coordinates the profile-editing flow in an MVU style: the flow keeps no data of its own and
 * reacts to outputs of its child screens only through effects. Starting the flow makes the profile
 * edit screen the navigation root. Photos from the camera or gallery flows are forwarded to the
 * edit screen as an input, and the photo screen is then left. A verified phone is forwarded to the
 * barber edit screen. Effects reach the router and the two input channels through Deps, which the
 * Toothpick factory builds.
 */
package com.privovik.commander.screens.home.profile.edit_flow

import com.privovik.commander.screens.Screens
import com.privovik.commander.screens.home.profile.edit_flow.barber_edit.BarberEdit
import com.privovik.commander.screens.home.profile.edit_flow.edit.EditProfile
import com.privovik.commander.screens.home.profile.edit_flow.verify_phone.VerifyPhone
import com.privovik.commander.screens.photo_gallery_flow.PhotoFromGallery
import com.privovik.commander.screens.take_photo_flow.TakePhotoFlow
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.noEffects
import com.privovik.mvu.v2.with
import com.github.terrakok.cicerone.Router

import javax.inject.Inject

object EditProfileFlow {

    /**
     * The state carries no data, so every update returns it unchanged and all behaviour lives in
     * the effects.
     */
    object State

    /**
     * Holds the router used by navigation effects and the two input channels that the Send effects
     * emit into.
     */
    class Deps @Inject constructor(
        val router: Router,
        val editProfileInputs: EditProfile.Inputs,
        val barberEditInputs: BarberEdit.Inputs
    )

    /**
     * Each case wraps the output of one child screen so that the flow can route it to update.
     */
    sealed class Msg {
        class EditProfileOutput(val output: EditProfile.Output) : Msg()
        class TakePhotoOutput(val output: TakePhotoFlow.Output) : Msg()
        class VerifyPhoneOutput(val output: VerifyPhone.Output) : Msg()
        class PhotoFromGalleryOutput(val output: PhotoFromGallery.Output) : Msg()
    }

    /**
     * The lambda gives the effect the router from Deps when it runs, and NewRoot replaces the
     * whole stack with the edit screen.
     */
    val initialUpdate: Upd<State, Msg, Deps> =
        State with NavigationEffects.NewRoot(Screens.Profile.Edit.profile()) { router }

    fun update(msg: Msg, state: State): Upd<State, Msg, Deps> =
        when (msg) {
            is Msg.PhotoFromGalleryOutput -> state.processPhotoFromGalleryOutput(msg.output)
            is Msg.EditProfileOutput -> state.processEditProfileOutput(msg)
            is Msg.TakePhotoOutput -> state.processPhotoOutput(msg.output)
            is Msg.VerifyPhoneOutput -> when (msg.output) {
                is VerifyPhone.Output.PhoneIsVerified -> {
                    // A verified phone only informs the barber edit screen; no navigation happens.
                    state with Effects.SendBarberEditInput(BarberEdit.Input.PhoneIsVerified)
                }
            }
        }

    /**
     * Only a selected photo has an effect: the path reaches the edit screen and the gallery screen
     * is exited; any other gallery output yields no effects.
     */
    private fun State.processPhotoFromGalleryOutput(output: PhotoFromGallery.Output): Upd<State, Msg, Deps> =
        when (output) {
            is PhotoFromGallery.Output.PhotoSelected -> with(
                setOf(
                    Effects.SendEditProfileInput(
                        EditProfile.Input.PhotoIsReady(
                            output.photoPath
                        )
                    ),
                    NavigationEffects.Exit { router }
                )
            )
            else -> with(noEffects())
        }

    /**
     * The camera path mirrors the gallery path: the taken photo's path goes to the edit screen,
     * then the photo flow is exited.
     */
    private fun State.processPhotoOutput(output: TakePhotoFlow.Output): Upd<State, Msg, Deps> = when (output) {
        is TakePhotoFlow.Output.PhotoTaken -> with(
            setOf(
                Effects.SendEditProfileInput(
                    EditProfile.Input.PhotoIsReady(
                        output.photoPath
                    )
                ),
                NavigationEffects.Exit { router }
            )
        )
    }

    /**
     * Editing the picture opens the camera flow on top of the edit screen; going back leaves the
     * edit screen.
     */
    private fun State.processEditProfileOutput(msg: Msg.EditProfileOutput): Upd<State, Msg, Deps> = when (msg.output) {
        is EditProfile.Output.OnEditPicture ->
            with(NavigationEffects.NavigateTo(Screens.TakePhoto.flow()) { router })
        is EditProfile.Output.OnBack -> processBack()
    }

    private fun State.processBack(): Upd<State, EditProfileFlow.Msg, Deps> =
        with(
            NavigationEffects.Exit {
                router
            }
        )

    object Effects {

        // Being a data class, two effects with equal inputs compare equal, so they would collapse
        // into one within a set.
        data class SendEditProfileInput(val input: EditProfile.Input) :
            Effekt<Deps, Msg> by Effekt.idle({ deps ->
                deps.editProfileInputs.emit(input)
            })

        // Emits the input into the barber edit channel taken from Deps.
        data class SendBarberEditInput(val input: BarberEdit.Input) :
            Effekt<Deps, Msg> by Effekt.idle({ deps ->
                deps.barberEditInputs.emit(input)
            })
    }
}
