/*
 * Runs the profile settings screen as an update loop: init builds State from the selected barber
 * and app version and subscribes to barber updates, and update turns each Msg into a new State
 * plus effects that run against Deps. State exposes the barber's permissions as flags for the
 * view. A picked photo arrives as Input.PhotoIsReady and is shown at once from its local path
 * while SaveProfilePhoto uploads it. The resulting PhotoSaved either clears progress and prepends
 * the uploaded URL to the matching barber in the auth state, or leaves an Error state that an
 * avatar tap retries. Back and picture picking go to the parent through ParentListener; other
 * sections navigate through the router.
 */
package com.privovik.commander.screens.home.profile.edit_flow.edit

import com.privovik.commander.data.UserBarber
import com.privovik.commander.data.features.auth.AppsRedirectionManager
import com.privovik.commander.data.features.auth.AuthManager
import com.privovik.commander.data.features.auth.AuthState
import com.privovik.commander.data.features.barbers.CurrentBarberManager
import com.privovik.commander.data.features.photo.ProfilePhotoManager
import com.privovik.commander.data.intercom.IntercomManager
import com.privovik.commander.screens.Screens
import com.privovik.commander.screens.home.profile.edit_flow.Section
import com.privovik.common.network.UploadManager
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.common.trymonad.Try
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.noEffects
import com.privovik.mvu.v2.with
import com.privovik.resources.Text
import com.privovik.squireui.widgets.UploadingProgressWidget
import com.github.terrakok.cicerone.Router
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map

object EditProfile {

    data class State(
        val barber: UserBarber,
        val profilePicture: String?,
        val version: Text,
        val flavor: Text,
        val uploadingState: UploadingProgressWidget.State = UploadingProgressWidget.State.None
    ) {
        val isPaymentProcessingAvailable: Boolean
            get() = barber.permissions.bankAccount.view

        val isEditBarberAvailable: Boolean
            get() = barber.permissions.profile.modify

        val isManageWorkHoursAvailable: Boolean
            get() = barber.permissions.workHours.modify

        /**
         * Manage needs both flags, so a barber with modify but not view falls through to
         * NotAvailable; for example, view=false and modify=true reaches else.
         */
        val manageServicesState: ManageServicesState
            get() = when {
                barber.permissions.services.view && barber.permissions.services.modify -> ManageServicesState.Manage
                barber.permissions.services.view -> ManageServicesState.View
                else -> ManageServicesState.NotAvailable
            }
    }

    enum class ManageServicesState {
        NotAvailable, View, Manage
    }

    sealed class Msg {
        object OnBackClicked : Msg()
        object OnTermsClick : Msg()
        object OnPrivacyClick : Msg()
        object OnAvatarClicked : Msg()
        class OnSectionClicked(val section: Section) : Msg()
        class BarberUpdated(val barber: UserBarber) : Msg()
        class PhotoSaved(val result: Try<String>) : Msg()
        class UploadProgress(val progress: UploadManager.Progress) : Msg()
        class InputReceived(val input: Input) : Msg()
    }

    sealed class Output {
        object OnBack : Output()
        object OnEditPicture : Output()
    }

    interface ParentListener {
        fun handle(output: Output)
    }

    sealed class Input {
        data class PhotoIsReady(val path: String) : Input()
    }

    class Deps @Inject constructor(
        val selectedBarber: UserBarber,
        val appVersion: AppVersion,
        val authManager: AuthManager,
        val parentListener: ParentListener,
        val router: Router,
        val profilePhotoManager: ProfilePhotoManager,
        val uploadManager: UploadManager,
        val inputs: Inputs,
        val currentBarberManager: CurrentBarberManager,
        val intercomManager: IntercomManager,
        val appsRedirectionManager: AppsRedirectionManager
    )

    /**
     * Every MutableSharedFlow member is delegated to a fresh MutableSharedFlow with default
     * settings, which means no replay and no extra buffer: emit suspends until current collectors
     * take the value, and late collectors never see it.
     */
    class Inputs : MutableSharedFlow<Input> by MutableSharedFlow()

    object Effects {

        /**
         * Turns each barber emitted by currentBarberManager into BarberUpdated, which replaces
         * State.barber and so recomputes every permission flag.
         */
        object SubscribeToBarberUpdates : Effekt<Deps, Msg> by Effekt.flow({
            it.currentBarberManager.currentBarberUpdates.map { Msg.BarberUpdated(it) }
        })

        /**
         * The block only calls the parent listener with the given output; no message comes back
         * into update from it.
         */
        data class NotifyParent(val output: Output) : Effekt<Deps, Msg> by Effekt.idle({
            it.parentListener.handle(output)
        })

        data class SaveProfilePhoto(val barberId: String, val photoPath: String) : Effekt<Deps, Msg>
        by Effekt.single({
            // Keeps only the uploaded URL on success and passes the original error through on
            // failure, so PhotoSaved carries a plain Try<String>.
            val uploaded = it.profilePhotoManager.uploadPhoto(barberId, photoPath, "SaveProfilePhoto")
            val result: Try<String> = when (uploaded) {
                is Try.Success -> Try.Success(uploaded.value.url)
                is Try.Failure -> Try.Failure(uploaded.error)
            }
            Msg.PhotoSaved(result)
        })

        data class UpdateAuthBarber(val barberId: String, val uploadedPhotoPath: String) :
            Effekt<Deps, Msg> by Effekt.idle({
                // Reads the auth state once; outside a barber session nothing is written.
                val authState = it.authManager.state
                val photo = UserBarber.Photo(uploadedPhotoPath)
                if (authState is AuthState.Barber) {
                    // Only the barber whose id matches gets the new photo, placed first so that
                    // init's firstOrNull picks it the next time the screen opens; when no id
                    // matches, the same list is written back unchanged.
                    val barbers = authState.user.barbers.map { barber ->
                        if (barber.id == barberId) barber.copy(photos = listOf(photo) + barber.photos)
                        else barber
                    }
                    it.authManager.updateState(authState.copy(user = authState.user.copy(barbers = barbers)))
                }
            })

        object ShowSupportScreen : Effekt<Deps, Msg> by Effekt.onMain.idle({
            it.intercomManager.showSupportScreen()
        })

        object OpenOldCommanderApp : Effekt<Deps, Msg> by Effekt.onMain.idle({ deps ->
            deps.appsRedirectionManager.useOldApp()
            // newRootScreen clears the back stack before showing the old app's main screen, so
            // back cannot return here.
            deps.router.newRootScreen(Screens.OldCommander.main())
        })
    }

    /**
     * profilePicture starts as the URL of the barber's first photo, or null when the barber has
     * none.
     */
    fun init(selectedBarber: UserBarber, appVersion: AppVersion): Upd<State, Msg, Deps> {
        val state = State(
            barber = selectedBarber,
            profilePicture = selectedBarber.photos.firstOrNull()?.url,
            version = appVersion.version,
            flavor = appVersion.flavor
        )
        return state with Effects.SubscribeToBarberUpdates
    }

    /**
     * BarberUpdated replaces only the barber, so profilePicture keeps whatever path or URL it
     * already held.
     */
    fun update(msg: Msg, state: State): Upd<State, Msg, Deps> = when (msg) {
        is Msg.OnBackClicked -> state with Effects.NotifyParent(Output.OnBack)
        is Msg.OnTermsClick -> state with NavigationEffects.NavigateTo(Screens.Android.webView("https://company.example/terms-of-service")) { router }
        is Msg.OnPrivacyClick -> state with NavigationEffects.NavigateTo(Screens.Android.webView("https://company.example/privacy-policy")) { router }
        is Msg.OnAvatarClicked -> processPictureClick(state)
        is Msg.OnSectionClicked -> handleSectionClick(state, msg.section)
        is Msg.BarberUpdated -> state.copy(barber = msg.barber) with noEffects()
        is Msg.PhotoSaved -> processPhotoSavedResult(state, msg.result)
        is Msg.UploadProgress -> state.copy(uploadingState = UploadingProgressWidget.State.Progress(msg.progress.uploadFraction)) with noEffects()
        is Msg.InputReceived -> processInput(state, msg.input)
    }

    private fun handleSectionClick(state: State, section: Section): Upd<State, Msg, Deps> {
        // SUPPORT and OLD_APP return early because they run effects of their own instead of
        // navigating.
        if (section == Section.SUPPORT) return state with Effects.ShowSupportScreen
        if (section == Section.OLD_APP) return state with Effects.OpenOldCommanderApp
        val screen = when (section) {
            Section.NOTIFICATIONS -> Screens.Profile.Edit.notifications()
            Section.PROFILE -> Screens.Profile.Edit.barberEdit()
            Section.PASSWORD -> Screens.Profile.Edit.changePassword()
            Section.PAYMENT -> Screens.Profile.Edit.paymentProcessingWeb()
            Section.HOURS -> Screens.Profile.Edit.WorkingHours.flow()
            // Both service sections open the same flow. Any section not listed here falls back to
            // the change-password screen.
            Section.VIEW_SERVICES, Section.MANAGE_SERVICES -> Screens.Profile.Edit.Services.flow()
            Section.WHATS_NEW -> Screens.whatsNew()
            else -> Screens.Profile.Edit.changePassword()
        }
        return state with NavigationEffects.NavigateTo(screen) { router }
    }

    // Retries the upload after an error, or asks the parent to pick a new picture when idle
    private fun processPictureClick(state: State): Upd<State, Msg, Deps> {
        // While an upload is in Progress no case sets an effect and the state is unchanged, so
        // taps during an upload do nothing.
        var effects: Set<Effekt<Deps, Msg>> = emptySet()
        when (state.uploadingState) {
            UploadingProgressWidget.State.None -> {
                effects = setOf(Effects.NotifyParent(Output.OnEditPicture))
            }
            UploadingProgressWidget.State.Error -> {
                // Retries with profilePicture, which processInput set to the local path of the
                // picked photo.
                effects = setOf(Effects.SaveProfilePhoto(state.barber.id, state.profilePicture!!))
            }
            else -> Unit
        }
        // Only the Error case changes state: progress resets to 0 so the widget shows the retry as
        // started.
        return state.copy(
            uploadingState =
            if (state.uploadingState is UploadingProgressWidget.State.Error) {
                UploadingProgressWidget.State.Progress(0F)
            } else state.uploadingState
        ) with effects
    }

    /**
     * On success the uploaded URL goes to the auth state, while profilePicture stays as the local
     * path shown since PhotoIsReady. On failure that path is kept, so an avatar tap can upload it
     * again.
     */
    private fun processPhotoSavedResult(state: State, result: Try<String>): Upd<State, Msg, Deps> {
        return when (result) {
            is Try.Success -> state.copy(uploadingState = UploadingProgressWidget.State.None) with
                    Effects.UpdateAuthBarber(state.barber.id, result.value)
            is Try.Failure -> state.copy(uploadingState = UploadingProgressWidget.State.Error) with noEffects()
        }
    }

    private fun processInput(state: State, input: Input): Upd<State, Msg, Deps> {
        // Shows the picked file at once and starts its upload at 0 progress. The same path is what
        // a later retry sends again.
        return when (input) {
            is Input.PhotoIsReady -> state.copy(
                profilePicture = input.path,
                uploadingState = UploadingProgressWidget.State.Progress(0F)
            ) with Effects.SaveProfilePhoto(state.barber.id, input.path)
        }
    }

}
