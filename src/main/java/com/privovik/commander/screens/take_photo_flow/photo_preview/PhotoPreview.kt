/*
 * Runs the photo preview screen as a state-update loop: update maps each Msg to a new State plus
 * effects that run against Deps. The screen starts with its controls disabled and enables them
 * once the image load succeeds or fails. Using the photo crops the file at photoPath, and the
 * outcome returns as a CropResult message. A successful crop hands PhotoTaken to the parent flow,
 * and a failed one shows a global error.
 */
package com.privovik.commander.screens.take_photo_flow.photo_preview

import android.os.Parcelable
import com.privovik.commander.R
import com.privovik.commander.base.GlobalErrorEffects
import com.privovik.commander.screens.take_photo_flow.TakePhotoFlow
import com.privovik.commander.screens.take_photo_flow.capture_photo.PhotoFilesManager
import com.privovik.common.globalerror.GlobalErrorManager
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.common.trymonad.Try
import com.privovik.common.trymonad.toErrorMessage
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.adaptIdle
import com.privovik.mvu.v2.noEffects
import com.privovik.mvu.v2.with
import com.privovik.resources.Text
import com.github.terrakok.cicerone.Router
import javax.inject.Inject
import kotlinx.parcelize.Parcelize

object PhotoPreview {

    class Deps @Inject constructor(
        val photoPath: String,
        val parentListener: TakePhotoFlow.ParentListener,
        val photoFilesManager: PhotoFilesManager,
        val globalErrorManager: GlobalErrorManager,
        val router: Router
    )

    /**
     * Parcelable, so restore can rebuild the screen from a saved State; isUiEnabled stays false
     * until the image has loaded or failed.
     */
    @Parcelize data class State (
        val photoPath: String,
        val isUiEnabled: Boolean
    ): Parcelable

    sealed class Msg {
        object OnBackClicked : Msg()
        class OnUsePhotoClicked(val cropInfo: CropInfo): Msg()
        class CropResult(val result: Try<Unit>): Msg()
        object ImageLoaded : Msg()
        object ImageLoadFailed: Msg()
    }

    object Effects {
        /**
         * Any Exception from cropPhoto becomes Try.Failure, so the crop outcome always returns to
         * update as a CropResult message instead of escaping the effect.
         */
        class CropPhoto(photoPath: String, cropInfo: CropInfo) : Effekt<Deps, Msg> by Effekt.single({ deps: Deps ->
            Msg.CropResult(
                try {
                    deps.photoFilesManager.cropPhoto(photoPath, cropInfo)
                    Try.Success(Unit)
                } catch (e: Exception) {
                    Try.Failure(e)
                }
            )
        })
        /**
         * This effect only calls the parent listener and sends no message back.
         */
        class NotifyParent(output: TakePhotoFlow.Output) : Effekt<Deps, Msg> by Effekt.idle({ deps: Deps ->
            deps.parentListener.handle(output)
        })
    }

    fun init(photoPath: String): Upd<State, Msg, Deps> = State(photoPath, isUiEnabled = false) with noEffects()

    fun restore(state: State): Upd<State, Msg, Deps> = state with noEffects()

    fun update(msg: Msg, state: State): Upd<State, Msg, Deps> {
        return when(msg) {
            is Msg.ImageLoaded -> state.copy(isUiEnabled = true) with noEffects()
            is Msg.ImageLoadFailed -> state.copy(isUiEnabled = true) with
                GlobalErrorEffects.Show(Text.ResText(R.string.general_error))
                    .adaptIdle { deps: Deps -> deps.globalErrorManager }
            is Msg.OnBackClicked -> state with NavigationEffects.Exit { router }
            is Msg.OnUsePhotoClicked -> state with Effects.CropPhoto(state.photoPath, msg.cropInfo)
            is Msg.CropResult -> {
                // On success the parent receives the same photoPath, because cropPhoto is given no
                // other output path.
                when (val res = msg.result) {
                    is Try.Success -> state with Effects.NotifyParent(TakePhotoFlow.Output.PhotoTaken(state.photoPath))
                    is Try.Failure -> state with
                        // On failure the exception's own message is shown, mapped by
                        // toErrorMessage, instead of the generic text.
                        GlobalErrorEffects.Show(res.error.toErrorMessage())
                            .adaptIdle { deps: Deps -> deps.globalErrorManager }
                }
            }
        }
    }
}
