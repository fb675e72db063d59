/*
 * Runs the photo-taking flow as an update loop that checks the camera permission, shows a
 * permission screen when it is missing and opens the capture screen once it is granted. update
 * takes each Msg and the current State and returns a new State plus effects. Those effects run
 * with Deps: permission checks, router navigation and global error display. CheckPermission turns
 * its result back into a Msg for update. init starts in Idle with no effects, and restore resumes
 * a saved State as it is, also with no effects.
 */
package com.privovik.commander.screens.take_photo_flow

import android.os.Parcelable
import com.privovik.commander.R
import com.privovik.commander.base.GlobalErrorEffects
import com.privovik.commander.screens.Screens
import com.privovik.commander.screens.permissions.CommanderPermission
import com.privovik.common.globalerror.GlobalErrorManager
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.features.permissions.PermissionState
import com.privovik.features.permissions.Permissions
import com.privovik.features.permissions.PermissionsManager
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.noEffects
import com.privovik.mvu.v2.with
import com.privovik.resources.Text
import com.github.terrakok.cicerone.Router
import javax.inject.Inject
import kotlinx.parcelize.Parcelize

object TakePhotoFlow {

    sealed class Msg {
        /**
         * Starts the check: update keeps the current state and runs CheckPermission, which answers
         * with PermissionGranted or PermissionDenied.
         */
        object PermissionCheck : Msg()
        object PermissionGranted : Msg() // send when permissions are granted
        object PermissionDenied : Msg() // send when permissions are denied
        /**
         * Carries the result the permissions screen reports back to this flow.
         */
        class PermissionOutput(val output: Permissions.Output) : Msg()
    }

    sealed class Output {
        class PhotoTaken(val photoPath: String) : Output()
    }

    interface ParentListener {
        fun handle(output: Output)
    }

    /**
     * Parcelable so a saved state can be passed to restore and the flow resumed where it was.
     */
    sealed class State : Parcelable {
        @Parcelize
        object Idle : State()

        @Parcelize
        object PermissionRequest : State()

        @Parcelize
        object CapturePhoto : State()

        @Parcelize
        object PreviewPhoto : State()
    }

    /**
     * Everything effects need at run time, supplied by injection rather than held in State.
     */
    class Deps @Inject constructor(
        val permissionsManager: PermissionsManager,
        val router: Router,
        val globalErrorManager: GlobalErrorManager
    )

    object Effects {
        /**
         * Any camera permission state other than GRANTED counts as denied, so an undecided or
         * refused permission both lead to PermissionDenied.
         */
        object CheckPermission : Effekt<Deps, Msg> by Effekt.single({ deps: Deps ->
            if (deps.permissionsManager.checkPermissionState(CommanderPermission.CAMERA) != PermissionState.GRANTED) {
                TakePhotoFlow.Msg.PermissionDenied
            } else {
                TakePhotoFlow.Msg.PermissionGranted
            }
        })
    }

    fun init(): Upd<State, Msg, Deps> {
        return with(State.Idle, noEffects())
    }

    fun restore(state: State): Upd<State, Msg, Deps> {
        return with(state, noEffects())
    }

    fun update(msg: Msg, state: State): Upd<State, Msg, Deps> {
        return when (msg) {
            is Msg.PermissionCheck -> {
                with(state, Effects.CheckPermission)
            }
            is Msg.PermissionGranted -> {
                // Only Idle or PermissionRequest move on to capture; in CapturePhoto or
                // PreviewPhoto a repeated grant is ignored, so the capture screen is not reset as
                // a new root.
                if (state is State.PermissionRequest || state is State.Idle) {
                    with(
                        State.CapturePhoto,
                        NavigationEffects.NewRoot(Screens.TakePhoto.capturePhoto(), { router })
                    )
                } else {
                    with(state, noEffects())
                }
            }
            is Msg.PermissionDenied -> {
                // Denial moves to PermissionRequest from any state and makes the camera permission
                // screen the new root of the navigation stack.
                with(
                    State.PermissionRequest,
                    NavigationEffects.NewRoot(
                        Screens.AskPermissions.requirePermissions(CommanderPermission.CAMERA),
                        { router }
                    )
                )
            }
            is Msg.PermissionOutput -> {
                when (msg.output) {
                    is Permissions.Output.RequireAndroidSettings -> {
                        // State stays the same; the Android settings screen is pushed on top, so
                        // going back returns to the current screen.
                        with(
                            state,
                            NavigationEffects.NavigateTo(Screens.Android.settings()) { router }
                        )
                    }
                    is Permissions.Output.PermissionsGranted -> {
                        // The camera permission was not among the granted ones
                        if (!msg.output.permissions.contains(CommanderPermission.CAMERA)) {
                            // Without the camera permission the flow exits and a global error is
                            // shown, while the state is left unchanged.
                            with(
                                state,
                                setOf(
                                    NavigationEffects.Exit({ router }),
                                    GlobalErrorEffects.Show(Text.ResText(R.string.no_permissions_error)).let { showError ->
                                        // Runs the error effect with the global error manager and emits no messages
                                        Effekt { deps: Deps ->
                                            showError.run.invoke(this, deps.globalErrorManager)
                                            null
                                        }
                                    }
                                )
                            )
                        } else {
                            // The user granted the needed permissions
                            with(
                                State.CapturePhoto,
                                // Clear the permission screens
                                NavigationEffects.NewRoot(Screens.TakePhoto.capturePhoto(), { router })
                            )
                        }
                    }
                }
            }
        }
    }
}
