/*
 * Drives the barber profile edit screen as a pure update loop: init builds the starting State from
 * the injected barber, update turns each Msg into a new State plus effects, and the effects in
 * Effects call the repository or auth API and return result messages that feed back into update.
 * The personal-data form is delegated to PersonalData, and the form's hash at init is kept so that
 * save is enabled only while the form hashes differently. Saving goes through phone verification
 * first when the phone was changed; a PhoneIsVerified input, delivered as InputReceived, then
 * sends the update. Instagram linking moves through Connecting and Disconnecting so that clicks
 * are ignored while a request is in flight.
 */
package com.privovik.commander.screens.home.profile.edit_flow.barber_edit

import android.content.Context
import com.privovik.commander.base.GlobalErrorEffects
import com.privovik.commander.data.UserBarber
import com.privovik.commander.data.features.auth.AuthApi
import com.privovik.commander.data.features.auth.AuthManager
import com.privovik.commander.data.features.auth.AuthState
import com.privovik.commander.data.features.barbers.BarberEditRequest
import com.privovik.commander.data.features.barbers.BarberRepository
import com.privovik.commander.screens.Screens
import com.privovik.commander.screens.clients.personal_data.PersonalData
import com.privovik.common.international
import com.privovik.common.parseInternationalPhone
import com.privovik.common.globalerror.GlobalErrorManager
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.common.trymonad.Try
import com.privovik.common.trymonad.toErrorMessage
import com.privovik.common.trymonad.toSpecificErrorMessages
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.adaptIdle
import com.privovik.mvu.v2.noEffects
import com.privovik.mvu.v2.with
import com.github.terrakok.cicerone.Router
import com.google.i18n.phonenumbers.Phonenumber
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow

object BarberEdit {

    /**
     * Dependencies handed to the effects; userBarber fixes which barber every repository call and
     * auth-state update targets.
     */
    class Deps @Inject constructor(
        val router: Router,
        val context: Context,
        val authApi: AuthApi,
        val authManager: AuthManager,
        val repository: BarberRepository,
        val globalErrorManager: GlobalErrorManager,
        val userBarber: UserBarber,
        val inputs: Inputs
    )

    /**
     * hash is the form state's hashCode at init, and isSaveEnabled compares the current form
     * against it, so restoring every field to its original value disables save again.
     */
    data class State(
        val hash: Int,
        val phoneState: PhoneState,
        val isLoading: Boolean,
        val isSaveEnabled: Boolean,
        val instagramState: InstagramState,
        val personalDataState: PersonalData.State,
    )

    enum class Item {
        CONNECT_INSTAGRAM
    }

    /**
     * initialPhone is the number parsed at init and is carried unchanged through both variants;
     * Changed holds the current entry only while it differs from the initial one.
     */
    sealed class PhoneState(val initialPhone: Phonenumber.PhoneNumber?) {
        data class Initial(val initial: Phonenumber.PhoneNumber?) : PhoneState(initial)
        data class Changed(val initial: Phonenumber.PhoneNumber?, val changed: Phonenumber.PhoneNumber?) :
            PhoneState(initial)
    }

    /**
     * Connecting and Disconnecting mark a request in flight; Disconnecting keeps the id so that a
     * failed disconnect can restore Connected with it.
     */
    sealed class InstagramState {
        object Connecting : InstagramState()
        class Connected(val id: String) : InstagramState()
        object Disconnected : InstagramState()
        class Disconnecting(val id: String) : InstagramState()

        /**
         * On OnStart a processing state triggers a fresh status check, since the outcome of a
         * pending connect or disconnect may not have reached this state.
         */
        val isProcessing: Boolean
            get() = this is Connecting || this is Disconnecting
    }

    sealed class Msg {
        object OnStart : Msg()
        class CheckInstagramConnectionResult(val result: Try<UserBarber>) : Msg()
        class OnItemClicked(val id: String) : Msg()
        class InstagramConnectResult(val result: Try<String>) : Msg()
        class InstagramDisconnectResult(val result: Try<Unit>) : Msg()
        object OnSaveClicked : Msg()
        object OnBackClicked : Msg()
        class PersonalDataMsg(val personalDataMsg: PersonalData.Msg) : Msg()
        class UpdateResult(val result: Try<Unit>) : Msg()
        class InputReceived(val input: Input) : Msg()
    }

    /**
     * Signals pushed from outside the update loop through Inputs.
     */
    sealed class Input {
        object PhoneIsVerified : Input()
    }

    fun init(userBarber: UserBarber): Upd<State, Msg, Deps> {
        val personalDataState = PersonalData.init(
            firstName = userBarber.firstName,
            lastName = userBarber.lastName,
            phone = userBarber.phone.parseInternationalPhone(),
            email = userBarber.email,
            isEditable = true,
            includedItems = setOf(
                PersonalData.Item.FIRST_NAME_INPUT,
                PersonalData.Item.LAST_NAME_INPUT,
                PersonalData.Item.EMAIL_INPUT,
                PersonalData.Item.PHONE_INPUT
            )
        )

        // A null or blank Instagram id counts as not linked; orEmpty only satisfies nullability,
        // since blank was already ruled out.
        val instagramState = if (userBarber.instagram.isNullOrBlank()) {
            InstagramState.Disconnected
        } else {
            InstagramState.Connected(userBarber.instagram.orEmpty())
        }

        // The hash is taken from the form just built, so save stays disabled until a field
        // changes.
        return State(
            hash = personalDataState.hashCode(),
            phoneState = PhoneState.Initial(userBarber.phone.parseInternationalPhone()),
            isLoading = false,
            isSaveEnabled = false,
            instagramState = instagramState,
            personalDataState = personalDataState
        ) with noEffects()
    }

    fun update(msg: Msg, state: State): Upd<State, Msg, Deps> = when (msg) {
        Msg.OnStart -> {
            // Only an in-flight link state needs a check; a settled state is already known.
            val shouldRefreshData = state.instagramState.isProcessing
            if (shouldRefreshData) {
                state with Effects.CheckInstagramConnection()
            } else {
                state with noEffects()
            }
        }
        is Msg.CheckInstagramConnectionResult -> msg.result.handleConnectionCheckResult(state)
        is Msg.InstagramDisconnectResult -> when (val result = msg.result) {
            is Try.Success -> state
                .copy(instagramState = InstagramState.Disconnected) with noEffects()
            is Try.Failure -> {
                // A status check that finished first has already set the real state; it is kept.
                val passedState = state.instagramState
                // Only Disconnecting reverts to Connected with its saved id; any other state is
                // kept as it is.
                val newState =
                    state.copy(instagramState = (passedState as? InstagramState.Disconnecting)?.let { InstagramState.Connected(it.id) } ?: passedState)
                newState with GlobalErrorEffects.Show(result.error.toErrorMessage()).adaptIdle(Deps::globalErrorManager)
            }
        }
        is Msg.InstagramConnectResult -> when (val result = msg.result) {
            is Try.Success -> {
                // A successful connect yields a URL that opens in a web view; the state stays
                // Connecting, so the next OnStart rechecks the link.
                state with NavigationEffects.NavigateTo(Screens.Android.webView(result.value)) { router }
            }
            is Try.Failure -> {
                // A failed connect drops back to Disconnected so the item can be clicked again.
                val passedState = state.copy(instagramState = InstagramState.Disconnected)
                passedState with GlobalErrorEffects.Show(result.error.toErrorMessage()).adaptIdle(Deps::globalErrorManager)
            }
        }
        is Msg.OnItemClicked -> handleItemClick(state)
        Msg.OnBackClicked -> state with NavigationEffects.Exit { router }
        is Msg.UpdateResult -> when (val result = msg.result) {
            is Try.Success -> {
                // UpdateAuthState gets the current state, so the auth user receives the form
                // values just saved, and the Instagram id only if Connected; then the screen
                // exits.
                state with setOf(Effects.UpdateAuthState(state), NavigationEffects.Exit { router })
            }
            is Try.Failure -> {
                // Server errors are matched to form fields; when none match, a global error is
                // shown instead, and loading is cleared on either branch.
                val passedErrors = result.error.toSpecificErrorMessages()
                val properties = PersonalData.getPropertiesErrors(passedErrors)
                if (properties.isEmpty()) {
                    val passedState = state.copy(isLoading = false)
                    passedState with GlobalErrorEffects.Show(result.error.toErrorMessage()).adaptIdle(Deps::globalErrorManager)
                } else {
                    state.copy(
                        isLoading = false,
                        personalDataState = PersonalData.update(
                            PersonalData.Msg.SetPropertiesErrors(properties),
                            state.personalDataState
                        )
                    ) with noEffects()
                }
            }
        }
        is Msg.InputReceived -> when (msg.input) {
            Input.PhoneIsVerified -> {
                // After verification the update sends the current form state, including the new
                // phone.
                state.copy(isLoading = true) with Effects.UpdateBarber(state.personalDataState)
            }
        }
        Msg.OnSaveClicked -> {
            // Old field errors are cleared before each save attempt so that only errors from this
            // attempt show.
            val personalDataState = PersonalData.update(
                PersonalData.Msg.SetPropertiesErrors(emptyMap()),
                state.personalDataState
            )

            // A changed, non-null phone must be verified first, and loading stays off while the
            // verify screen runs; a phone cleared to null goes straight to the update with no
            // phone.
            if (state.phoneState is PhoneState.Changed && state.phoneState.changed != null) {
                state.copy(personalDataState = personalDataState) with NavigationEffects.NavigateTo(
                    Screens.Profile.Edit.verifyPhone(state.phoneState.changed.international()),
                    false
                ) { router }
            } else {
                state.copy(isLoading = true, personalDataState = personalDataState) with Effects.UpdateBarber(personalDataState)
            }
        }
        is Msg.PersonalDataMsg -> {
            // The form processes the message first; the phone state and save flag are then derived
            // from the result.
            val personalDataState = PersonalData.update(msg.personalDataMsg, state.personalDataState)

            val phoneState = when(msg.personalDataMsg) {
                is PersonalData.Msg.OnPhoneUpdated -> {
                    // Entering the original number again resets to Initial, so saving needs no
                    // verification; for example, changing a number and then typing the old one
                    // back skips the verify screen.
                    if (state.phoneState.initialPhone == msg.personalDataMsg.phone) {
                        PhoneState.Initial(state.phoneState.initialPhone)
                    } else {
                        PhoneState.Changed(state.phoneState.initialPhone, msg.personalDataMsg.phone)
                    }
                }
                else -> state.phoneState
            }

            state.copy(
                phoneState = phoneState,
                isSaveEnabled = state.hash != personalDataState.hashCode(),
                personalDataState = personalDataState
            ) with noEffects()
        }
    }

    /**
     * Disconnected starts a connect and Connected starts a disconnect; while either request is in
     * flight, clicks change nothing.
     */
    private fun handleItemClick(state: State): Upd<State, Msg, Deps> = when (val instagramState = state.instagramState) {
        is InstagramState.Disconnected -> {
            state.copy(instagramState = InstagramState.Connecting) with Effects.ConnectInstagram()
        }
        InstagramState.Connecting -> state with noEffects()
        is InstagramState.Connected -> {
            state.copy(instagramState = InstagramState.Disconnecting(instagramState.id)) with Effects.DisconnectInstagram()
        }
        is InstagramState.Disconnecting -> state with noEffects()
    }

    internal object Effects {

        /**
         * Asks the repository to link Instagram for this barber and keeps only the returned URL.
         */
        class ConnectInstagram : Effekt<Deps, Msg> by Effekt.single({ _, deps ->
            val id = deps.userBarber.id

            val result: Try<String> = when (val response = deps.repository.connectInstagram(id)) {
                is Try.Success -> Try.Success(response.value.url)
                is Try.Failure -> Try.Failure(response.error)
            }

            Msg.InstagramConnectResult(result)
        })

        /**
         * Reloads the logged-in user and picks the entry with the injected barber's id to read its
         * current Instagram id.
         */
        class CheckInstagramConnection : Effekt<Deps, Msg> by Effekt.single({ _, deps ->
            val user = deps.authApi.getLoggedInUser()

            val result: Try<UserBarber> = when (user) {
                is Try.Success -> Try.Success(user.value.barbers.find { barber -> barber.id == deps.userBarber.id }!!)
                is Try.Failure -> Try.Failure(user.error)
            }

            Msg.CheckInstagramConnectionResult(result)
        })

        class DisconnectInstagram : Effekt<Deps, Msg> by Effekt.single({ _, deps ->
            val id = deps.userBarber.id
            // The repository result is passed back unchanged as the disconnect result.
            val result = deps.repository.disconnectInstagram(id)

            Msg.InstagramDisconnectResult(result)
        })

        /**
         * This effect is idle and sends no message back. It acts only when the auth state is
         * Barber, and it replaces the barber with the injected userBarber's id. The Instagram id
         * becomes null unless the state is Connected.
         */
        class UpdateAuthState internal constructor(val state: State) : Effekt<Deps, Msg> by Effekt.idle({ _, deps ->
            (deps.authManager.state as? AuthState.Barber)?.let { authState ->
                val newList = authState.user.barbers.map { barber ->
                    if (barber.id == deps.userBarber.id) {
                        // The matched barber takes the form's values; the phone is stored in
                        // international format, or null when the form has none.
                        barber.copy(
                            firstName = state.personalDataState.firstName,
                            lastName = state.personalDataState.lastName,
                            phone = state.personalDataState.phone?.international(),
                            email = state.personalDataState.email,
                            instagram = (state.instagramState as? InstagramState.Connected)?.id
                        )
                    } else {
                        barber
                    }
                }

                // The rebuilt list replaces the user's barbers, and the new user is written back
                // into the auth manager.
                val user = authState.user.copy(barbers = newList)

                deps.authManager.updateState(authState.copy(user = user))
            }
        })

        /**
         * Sends only the four personal fields, with the phone in international format or null; the
         * Instagram link is not part of the request.
         */
        data class UpdateBarber(private val personalDataState: PersonalData.State) : Effekt<Deps, Msg> by Effekt.single({ _, deps ->

            val request = BarberEditRequest(
                firstName = personalDataState.firstName,
                lastName = personalDataState.lastName,
                phone = personalDataState.phone?.international(),
                email = personalDataState.email
            )

            val result = deps.repository.updateBarber(deps.userBarber.id, request)

            Msg.UpdateResult(result)
        })

    }

    private fun Try<UserBarber>.handleConnectionCheckResult(
        state: State,
    ): Upd<State, Msg, Deps> = when (this) {
        is Try.Failure -> {
            // On a failed check, a pending disconnect reverts to Connected with its id, and every
            // other state, Connecting included, becomes Disconnected.
            val newState = state.copy(
                instagramState = if (state.instagramState is InstagramState.Disconnecting) {
                    InstagramState.Connected((state.instagramState as InstagramState.Disconnecting).id)
                } else {
                    InstagramState.Disconnected
                }
            )
            newState with GlobalErrorEffects.Show(error.toErrorMessage()).adaptIdle(Deps::globalErrorManager)
        }
        is Try.Success -> {
            val newState = state.copy(
                instagramState = if (value.instagram.isNullOrBlank()) {
                    InstagramState.Disconnected
                } else {
                    InstagramState.Connected(value.instagram!!)
                }
            )
            // The auth state is updated with the fresh Instagram id and the barber's saved values;
            // edits not yet saved stay in the form only.
            newState with Effects.UpdateAuthState(newState.copy(personalDataState = newState.personalDataState.copy(
                firstName = value.firstName, lastName = value.lastName, phone = value.phone.parseInternationalPhone(), email = value.email
            )))
        }
    }

    /**
     * Default shared flow with no replay or extra buffer, so values emitted while nothing collects
     * are dropped.
     */
    class Inputs : MutableSharedFlow<Input> by MutableSharedFlow()
}
