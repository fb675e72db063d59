/*
 * Drives the new-client form as a state/message/update loop. init seeds State from a given Client,
 * update turns each Msg into a new State plus effects, and effects run against Deps and may send a
 * Msg back. Saving clears field errors, sets isLoading and runs CreateClient, whose Try comes back
 * as CreateResult. Success notifies parentListener and exits. Failure either maps errors onto
 * personal-data fields or falls back to a general error. Notes are edited on another screen and
 * return through Inputs as Input.NotesUpdated.
 */
package com.privovik.commander.screens.clients.new_client

import android.content.Context
import com.privovik.commander.R
import com.privovik.commander.base.GlobalErrorEffects
import com.privovik.commander.data.UserBarber
import com.privovik.commander.screens.Screens
import com.privovik.commander.screens.clients.data.Client
import com.privovik.commander.screens.clients.data.ClientsRepository
import com.privovik.commander.screens.clients.personal_data.PersonalData
import com.privovik.common.globalerror.GlobalErrorManager
import com.privovik.common.parseInternationalPhone
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.common.trymonad.Try
import com.privovik.common.trymonad.toSpecificErrorMessages
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.noEffects
import com.privovik.mvu.v2.with
import com.privovik.resources.Text
import com.github.terrakok.cicerone.Router
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow

object NewClient {

    //region State

    data class State(
            val personalDataState: PersonalData.State,
            val notes: String?,
            val isPrepaidOnly: Boolean,
            val isLoading: Boolean,
            val isSaveEnabled: Boolean
    )

    //endregion

    //region Message

    @Suppress("ClassName")
    sealed class Msg {
        object OnCrossClicked : Msg()
        class OnPrepaidPreferenceUpdated(val isChecked: Boolean) : Msg()
        class PersonalDataMsg(val personalDataMsg: PersonalData.Msg) : Msg()
        class OnItemClicked(val id: String) : Msg()
        object OnSaveClicked : Msg()

        /**
         * Wraps values pushed in from outside through Inputs, such as notes edited on the notes
         * screen.
         */
        class Input(val input: NewClient.Input) : Msg()

        /**
         * Carries the repository outcome from CreateClient back into update.
         */
        class CreateResult(val result: Try<Client>) : Msg()

        /**
         * Produced by ShowError only when a failure has no field-specific messages, and it leads
         * to the general error text.
         */
        class Error(val throwable: Throwable) : Msg()
    }

    //endregion

    fun init(client: Client): Upd<State, Msg, Deps> {
        // Squire clients get a read-only personal-data form, and the stored phone is parsed into
        // international form before it is shown.
        val personalDataState =
            PersonalData.init(
                firstName = client.name.firstNameCapitalized,
                lastName = client.name.lastNameCapitalized,
                phone = client.phone.parseInternationalPhone(),
                email = client.email,
                birthDate = client.birthDate,
                isEditable = !client.isSquireClient
            )

        // Save starts enabled only when the prefilled first name is non-blank, the same rule
        // handlePropertiesMsg applies after each edit. Notes start null and prepaid starts false.
        val newClientState =
            State(
                personalDataState = personalDataState,
                notes = null,
                isPrepaidOnly = false,
                isLoading = false,
                isSaveEnabled = !client.name.firstNameCapitalized.isNullOrBlank()
            )

        return newClientState.with(noEffects())
    }

    /**
     * Returns the next state paired with effects, and repository calls, navigation and error
     * display happen inside those effects. On save, SetPropertiesErrors with an empty map first
     * clears stale field errors. A failed result resets isLoading, while a successful one leaves
     * it true because the screen exits.
     */
    fun update(msg: Msg, state: State): Upd<State, Msg, Deps> = when (msg) {
        is Msg.Input -> when (val input = msg.input) {
            is Input.NotesUpdated -> state
                .copy(notes = input.notes)
                .with(noEffects())
        }
        is Msg.OnPrepaidPreferenceUpdated -> state.copy(isPrepaidOnly = msg.isChecked).with(noEffects())
        is Msg.OnSaveClicked ->
            state
                .copy(
                    personalDataState = PersonalData.update(
                        PersonalData.Msg.SetPropertiesErrors(emptyMap()),
                        state.personalDataState
                    ),
                    isLoading = true
                )
                .with(Effects.CreateClient(state))
        is Msg.OnItemClicked -> handleItemClick(state, msg.id)
        is Msg.PersonalDataMsg -> handlePropertiesMsg(state, msg.personalDataMsg)
        is Msg.OnCrossClicked ->
            state.with(NavigationEffects.Exit { router })
        is Msg.CreateResult -> when (val result = msg.result) {
            is Try.Success -> state.with(
                setOf(
                    Effects.NotifyParent(Output.ClientCreated(result.value)),
                    NavigationEffects.Exit { router }
                )
            )
            is Try.Failure -> state.copy(isLoading = false).with(Effects.ShowError(result))
        }
        is Msg.Error -> state.with(
            Effekt { deps: Deps ->
                GlobalErrorEffects
                    .Show(Text.ResText(R.string.general_error))
                    .run.invoke(this, deps.globalErrorManager)
                // Returning null means no follow-up Msg is dispatched after the global error is
                // shown.
                null
            }
        )
    }

    private fun handlePropertiesMsg(state: State, msg: PersonalData.Msg): Upd<State, Msg, Deps> {
        // Every personal-data message goes through PersonalData.update, and then save availability
        // is recomputed from the new first name. For example, editing it to "  " disables save.
        val updatedPersonalDataState = PersonalData.update(msg, state.personalDataState)
        return state.copy(
                personalDataState = updatedPersonalDataState,
                isSaveEnabled = !updatedPersonalDataState.firstName.isNullOrBlank()
        ).with(noEffects())
    }

    /**
     * Item.valueOf throws IllegalArgumentException for an id that matches no Item name.
     * PREPAID_PREFERENCE falls to else because prepaid changes arrive as
     * OnPrepaidPreferenceUpdated.
     */
    private fun handleItemClick(
            state: State,
            id: String
    ): Upd<State, Msg, Deps> = when (com.privovik.commander.screens.clients.new_client.NewClient.Item.valueOf(
        id
    ) ) {
            // Passes the current notes so the notes screen opens with the existing text.
            com.privovik.commander.screens.clients.new_client.NewClient.Item.ADD_NOTES -> state
                .with(NavigationEffects.NavigateTo(Screens.Clients.NewClient.notes(state.notes)) { router })
            else -> state.with(noEffects())
        }

    //region Effects

    object Effects {

        /**
         * Captures the state at save time. firstName!! relies on save being enabled only with a
         * non-blank first name and throws if it is null.
         */
        class CreateClient(state: State) : Effekt<Deps, Msg> by Effekt.single({ _, deps: Deps ->
            val client =
                deps.clientsRepository.createClient(
                    deps.userBarber.id,
                    state.personalDataState.firstName!!,
                    state.personalDataState.lastName,
                    state.personalDataState.phone,
                    state.personalDataState.email,
                    state.personalDataState.birthday?.let {
                        // A birthday is sent as text formatted with a string-resource pattern
                        // resolved through the context, and a missing birthday is sent as null.
                        Text.LocalDateText(
                            it,
                            R.string.date_birhtday_format
                        ).resolveAsString(deps.context)
                    },
                    state.isPrepaidOnly,
                    state.notes
                )
            /**
             * Wrapped so that update chooses between the success and failure paths.
             */
            Msg.CreateResult(result = client)
        })

        /**
         * An idle effect that yields no Msg and only hands the output to parentListener.
         */
        class NotifyParent(output: Output) : Effekt<Deps, Msg> by Effekt.idle({ _, deps: Deps -> deps.parentListener.handle(output) })

        /**
         * Matches the failure's specific messages to personal-data fields. If none match, it falls
         * back to Msg.Error, and otherwise it sends the errors so they show beside their fields.
         */
        class ShowError(failure: Try.Failure) : Effekt<Deps, Msg> by Effekt.single({ _, _: Deps ->
            val propertiesErrors =
                    PersonalData.getPropertiesErrors(failure.error.toSpecificErrorMessages())
            if (propertiesErrors.isEmpty()) Msg.Error(failure.error)
            else Msg.PersonalDataMsg(PersonalData.Msg.SetPropertiesErrors(propertiesErrors))
        })
    }

    //endregion

    @Suppress("KDocUnresolvedReference")
    interface ParentListener {
        /**
         * Receives Output.ClientCreated with the client returned by the repository once creation
         * succeeds.
         */
        fun handle(output: Output)
    }

    /**
     * Holds the collaborators the effects use: the repository and userBarber id for creation, the
     * context for date formatting, the router for navigation, globalErrorManager for generic
     * errors and parentListener for results.
     */
    class Deps @Inject constructor(
        val client: Client,
        val context: Context,
        val userBarber: UserBarber,
        val clientsRepository: ClientsRepository,
        val router: Router,
        val globalErrorManager: GlobalErrorManager,
        val parentListener: com.privovik.commander.screens.clients.new_client.NewClient.ParentListener,
        val inputs: Inputs
    )

    /**
     * Clicked ids are matched to these constant names by valueOf, so renaming a constant changes
     * which id it accepts.
     */
    @Suppress("ClassName")
    enum class Item { PREPAID_PREFERENCE, ADD_NOTES }

    sealed class Output {

        class ClientCreated(val createdClient: Client) : Output()
    }

    sealed class Input {

        /**
         * A null value sets the screen's notes back to null.
         */
        class NotesUpdated(val notes: String?) : Input()
    }

    /**
     * Uses MutableSharedFlow defaults with no replay and no extra buffer, so emit suspends until
     * every subscriber takes the value, and values emitted with no subscriber are dropped.
     */
    class Inputs : MutableSharedFlow<Input> by MutableSharedFlow()

}
