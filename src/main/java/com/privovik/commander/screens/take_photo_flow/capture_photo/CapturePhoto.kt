/*
 * Drives a photo-capture screen as a message-driven state machine, where update takes each Msg
 * with the current State and returns a new State plus effects run against Deps. Camera callbacks
 * such as readiness, zoom, torch, finished photo and errors arrive as Msg alongside user clicks. A
 * capture takes three steps: OnTakePhotoClicked runs an effect that generates a file path,
 * PhotoPathGenerated stores that path and sets TAKING_PHOTO, and PhotoReady sets READY and
 * navigates to the preview screen. Navigation and error display go through the Router and
 * GlobalErrorManager held in Deps. State is Parcelable, and restore reinstates it without running
 * effects.
 */
package com.privovik.commander.screens.take_photo_flow.capture_photo

import android.os.Parcelable
import com.privovik.commander.base.GlobalErrorEffects
import com.privovik.commander.screens.Screens
import com.privovik.common.globalerror.GlobalErrorManager
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.noEffects
import com.privovik.mvu.v2.with
import com.privovik.resources.Text
import com.github.terrakok.cicerone.Router
import javax.inject.Inject
import kotlinx.parcelize.Parcelize

object CapturePhoto {

    /**
     * photoPath stays null until the first generated path and then keeps the latest one, from
     * PhotoPathGenerated or PhotoReady.
     */
    @Parcelize
    data class State(
        val cameraState: CameraState = CameraState.INITIALIZING,
        val cameraParams: CameraParams = CameraParams(),
        val photoPath: String? = null,
    ): Parcelable

    sealed class Msg {
        class CameraReady(val hasTorch: Boolean, val canFlipCamera: Boolean): Msg()
        class ZoomChanged(val zoomRatio: Float): Msg()
        class TorchChanged(val torch: Torch): Msg()
        class Error(val exception: Exception, val message: String): Msg()
        class PhotoPathGenerated(val path: String): Msg()
        class PhotoReady(val photoPath: String): Msg()

        object OnToggleTorchClicked: Msg()
        object OnFlipCameraClicked: Msg()
        object OnTakePhotoClicked: Msg()
        object OnBackClicked: Msg()
        object OnGalleryClicked: Msg()
    }

    object Effects {
        /**
         * One-shot effect that asks photoFilesManager for a new path and feeds it back to update
         * as PhotoPathGenerated.
         */
        object GeneratePhotoFilePath: Effekt<Deps, Msg> by Effekt.single({ rsc ->
            Msg.PhotoPathGenerated(rsc.photoFilesManager.generatePhotoFilePath())
        })
    }

    class Deps @Inject constructor(
        val photoFilesManager: PhotoFilesManager,
        val globalErrorManager: GlobalErrorManager,
        val router: Router,
    )

    /**
     * INITIALIZING lasts until CameraReady. TAKING_PHOTO is set once a path exists, and PhotoReady
     * or Error set READY again.
     */
    enum class CameraState { INITIALIZING, READY, TAKING_PHOTO }

    /**
     * NONE marks a camera without a torch. CameraReady picks OFF when hasTorch is true and NONE
     * otherwise.
     */
    enum class Torch { NONE, OFF, ON, }

    enum class CameraType { FRONT, BACK, }

    @Parcelize
    data class CameraParams(
        val zoomRatio: Float = 1f,
        val torch: Torch = Torch.NONE,
        val cameraType: CameraType = CameraType.BACK,
        val canFlip: Boolean = false,
    ): Parcelable

    fun init(): Upd<State, Msg, Deps> {
        return with(State(), noEffects())
    }

    fun restore(state: State): Upd<State, Msg, Deps> = with(state, noEffects())

    fun update(msg: Msg, state: State): Upd<State, Msg, Deps> {
        return when (msg) {
            is Msg.ZoomChanged -> with(state.copy(cameraParams = state.cameraParams.copy(zoomRatio = msg.zoomRatio)), noEffects())
            is Msg.TorchChanged -> with(state.copy(cameraParams = state.cameraParams.copy(torch = msg.torch)), noEffects())
            is Msg.PhotoPathGenerated -> with(state.copy(photoPath = msg.path, cameraState = CameraState.TAKING_PHOTO), noEffects())
            is Msg.PhotoReady -> with(
                state.copy(cameraState = CameraState.READY, photoPath = msg.photoPath),
                NavigationEffects.NavigateTo(Screens.TakePhoto.preview(msg.photoPath)) { router }
            )
            is Msg.CameraReady -> with(
                state.copy(
                    cameraState = CameraState.READY,
                    cameraParams = state.cameraParams.copy(
                        torch = if (msg.hasTorch) Torch.OFF else Torch.NONE,
                        canFlip = msg.canFlipCamera
                    )
                ),
                noEffects()
            )
            is Msg.OnToggleTorchClicked -> with(state.copy(
                cameraParams = state.cameraParams.copy(
                    torch = when (state.cameraParams.torch) {
                        // A torch that is ON toggles to OFF, and a torch that is OFF toggles to
                        // ON.
                        Torch.OFF -> Torch.ON
                        else -> Torch.OFF
                    }
                )
            ), noEffects())
            is Msg.OnFlipCameraClicked -> with(state.copy(
                cameraParams = state.cameraParams.copy(
                    zoomRatio = 1f,
                    torch = when (state.cameraParams.torch) {
                        // Flipping resets zoom to 1 and never leaves the torch lit. For example,
                        // ON becomes OFF while NONE stays NONE.
                        Torch.ON -> Torch.OFF
                        Torch.NONE -> Torch.NONE
                        else -> Torch.OFF
                    },
                    cameraType = when (state.cameraParams.cameraType) {
                        // Only two camera types exist, so each flip alternates between FRONT and
                        // BACK.
                        CameraType.FRONT -> CameraType.BACK
                        else -> CameraType.FRONT
                    }
                )
            ), noEffects())
            is Msg.OnTakePhotoClicked -> with(state, Effects.GeneratePhotoFilePath)
            Msg.OnBackClicked -> with(state, NavigationEffects.Exit { router })
            is Msg.OnGalleryClicked -> with(state, NavigationEffects.NavigateTo(Screens.PhotoFromGallery.flow(), false) { router })
            is Msg.Error -> {
                // The message text is wrapped as plain text for the global error display. The
                // camera state returns to READY, so an Error during TAKING_PHOTO ends that capture
                // state.
                val effekt = GlobalErrorEffects.Show(Text.PlainText(msg.message))
                // Runs the error effect against the global error manager and emits no message.
                with(state.copy(cameraState = CameraState.READY), Effekt<Deps, Msg> { deps ->
                    effekt.run.invoke(this, deps.globalErrorManager)
                    null
                })
            }
        }
    }
}
