/*
 * Runs a small model-update flow that obtains the files permission and then shows the gallery. It
 * starts at STARTING, and its init effect reads the permission state and feeds it back as a
 * message. Update then moves the step forward and replaces the router's root screen. Effects reach
 * the router, error manager and listener only through Deps, and selected photo paths and back
 * presses leave through the listener as Output.
 */
package com.privovik.commander.screens.photo_gallery_flow

import com.privovik.commander.R
import com.privovik.commander.screens.Screens
import com.privovik.commander.screens.permissions.CommanderPermission
import com.privovik.common.globalerror.GlobalErrorManager
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.features.permissions.PermissionState
import com.privovik.features.permissions.Permissions
import com.privovik.features.permissions.PermissionsManager
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.with
import com.privovik.resources.Text
import com.github.terrakok.cicerone.Router
import com.github.terrakok.cicerone.androidx.FragmentScreen
import javax.inject.Inject
import kotlin.math.max

object PhotoFromGallery {

    // State
    data class State(
        val step: Step
    )

    /**
     * Declaration order matters: back handling steps to the previous ordinal, so reordering or
     * inserting values changes where OnBack lands.
     */
    enum class Step {
        STARTING, PERMISSIONS, GALLERY
    }

    // Msg
    sealed class Msg {
        object OnBack : Msg()
        class PermissionsOutput(val output: Permissions.Output) : Msg()
        class PermissionGrandResult(val permissionGranted: PermissionState) : Msg()
        class PhotoSelected(val photoPath: String) : Msg()
    }

    // Output
    sealed class Output {
        object OnBack : Output()
        class PhotoSelected(val photoPath: String) : Output()
    }

    /**
     * Receives the flow's results; InformListener is its only caller shown here.
     */
    interface PhotoFromGalleryListener {
        fun handle(output: Output)
    }

    // Deps
    class Deps @Inject constructor(
        val permissionsManager: PermissionsManager,
        val router: Router,
        val globalErrorManager: GlobalErrorManager,
        val photoFromGalleryFlowListener: PhotoFromGalleryListener
    ) {

    }

    // Init
    val initUpdate: Upd<State, Msg, Deps> = with(State(Step.STARTING), Effects.CheckPermissions)

    // Update
    fun update(msg: Msg, state: State): Upd<State, Msg, Deps> {
        // Each message yields a new state plus effects; only permission results and back presses
        // change the step.
        return when (msg) {
            is Msg.PermissionsOutput -> when (val output = msg.output) {
                is Permissions.Output.PermissionsGranted -> {
                    // A grant result counts as GRANTED only when it includes the files permission;
                    // any other set is treated as denied and takes the same path as a checked
                    // result.
                    processPermissionGrandResult(
                        Msg.PermissionGrandResult(
                            if (output.permissions.contains(CommanderPermission.FILES)) PermissionState.GRANTED
                            else PermissionState.DENIED
                        ),
                        state
                    )
                }

                is Permissions.Output.RequireAndroidSettings -> {
                    // The step is kept while system settings are open, so the next permission
                    // result is judged from the current step.
                    with(state, NavigationEffects.NavigateTo(Screens.Android.settings()) { router })
                }
            }
            is Msg.OnBack -> processBackMessage(state)
            is Msg.PhotoSelected -> {
                with(state, Effects.InformListener(Output.PhotoSelected(msg.photoPath)))
            }
            is Msg.PermissionGrandResult -> processPermissionGrandResult(msg, state)
        }
    }

    /**
     * Granted always jumps to GALLERY from any step. A denial at STARTING makes the ask screen
     * root; a denial at any later step exits with an error and keeps the step.
     */
    private fun processPermissionGrandResult(msg: Msg.PermissionGrandResult, state: State): Upd<State, Msg, Deps> {
        return if (msg.permissionGranted == PermissionState.GRANTED) {
            with(
                state.copy(step = Step.GALLERY),
                Effects.RootScreen(Screens.PhotoFromGallery.gallery())
            )

        } else if (state.step == Step.STARTING){

            with(state.copy(
                step = Step.PERMISSIONS
            ), Effects.RootScreen(
                Screens.AskPermissions.requirePermissions(
                    CommanderPermission.FILES
                )
            ))

        } else {
            // Permission still denied after asking: leave the flow and report it
            with(
                state,
                setOf<Effekt<Deps, Msg>>(
                    NavigationEffects.Exit { router },
                    Effects.ShowError(Text.ResText(R.string.no_permissions_error))
                )
            )
        }
    }

    /**
     * From GALLERY only the router exits; from earlier steps the listener also gets Output.OnBack.
     * The step moves one ordinal back, clamped at zero: GALLERY (2) becomes PERMISSIONS (1), and
     * STARTING (0) gives max(-1, 0) = 0.
     */
    private fun processBackMessage(state: State): Upd<State, Msg, Deps> {

        val effects = if (state.step == Step.GALLERY) setOf(
            Effects.NavigateBack
        ) else {
            setOf(
                Effects.NavigateBack,
                Effects.InformListener(Output.OnBack)
            )
        }

        return with(
            state.copy(
                step = Step.values()[max(state.step.ordinal - 1, 0)]
            ),
            effects
        )
    }

    // Effects
    object Effects {

        /**
         * Returns the files permission state as a message, which is how the init update reaches
         * processPermissionGrandResult.
         */
        object CheckPermissions : Effekt<Deps, Msg> by Effekt.single({ deps ->
            deps.permissionsManager.checkPermissionState(CommanderPermission.FILES)
                .let { Msg.PermissionGrandResult(it) }
        })

        /**
         * newRootChain clears the router's stack and makes this screen its root, so earlier
         * screens are not kept behind it.
         */
        class RootScreen(screen: FragmentScreen) : Effekt<Deps, Msg> by Effekt.onMain.idle(
            { deps ->
                deps.router.newRootChain(screen)
            }
        )

        class ShowError(errorMessage: Text) : Effekt<Deps, Msg> by Effekt.onMain.idle(
            { deps ->
                deps.globalErrorManager.show(errorMessage)
            }
        )

        object NavigateBack : Effekt<Deps, Msg> by Effekt.onMain.idle(
            { deps ->
                deps.router.exit()
            }
        )

        /**
         * Built with Effekt.idle rather than Effekt.onMain.idle, so this call is not requested on
         * the main thread here.
         */
        class InformListener(output: Output) : Effekt<Deps, Msg> by Effekt.idle(
            { deps ->
                deps.photoFromGalleryFlowListener.handle(output)
            }
        )

    }


}
