/*
 * Drives a client edit screen in an update-function style: init builds the first State from the
 * client and update turns each Msg into a new State plus a set of effects. Effects call the
 * repositories or the router using Deps, and their results come back as messages such as
 * UpdateResult or LoadPaymentCardsResult. The Save button is enabled only while a hash of the
 * personal data and the prepaid flag differs from the one taken at init. A successful save reports
 * the new data to the parent listener and then leaves the screen.
 */
package com.privovik.commander.screens.clients.client_flow.edit

import android.content.Context
import com.privovik.commander.R
import com.privovik.commander.base.GlobalErrorEffects
import com.privovik.commander.data.Name
import com.privovik.commander.data.UserBarber
import com.privovik.commander.screens.Screens
import com.privovik.commander.screens.clients.client_flow.ClientFlow
import com.privovik.commander.screens.clients.data.Client
import com.privovik.commander.screens.clients.data.ClientsRepository
import com.privovik.commander.screens.clients.data.PaymentCardsRepository
import com.privovik.commander.screens.clients.personal_data.PersonalData
import com.privovik.commander.screens.notifications.entity.Notification
import com.privovik.common.data.payment.cards.PaymentCard
import com.privovik.common.globalerror.GlobalErrorManager
import com.privovik.common.parseInternationalPhone
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.common.trymonad.Try
import com.privovik.common.trymonad.toErrorMessage
import com.privovik.common.trymonad.toSpecificErrorMessages
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.noEffects
import com.privovik.mvu.v2.with
import com.privovik.resources.Text
import com.github.terrakok.cicerone.Router
import java.time.LocalDate
import java.util.Objects
import javax.inject.Inject

object ClientEdit {

    /**
     * Deps.client is the client the screen was opened with; UpdateClient and the navigation
     * effects use it as the base object, not any client rebuilt from State.
     */
    class Deps @Inject constructor(
        val context: Context,
        val client: Client,
        val barber: UserBarber,
        val router: Router,
        val parentListener: ParentListener,
        val clientsRepository: ClientsRepository,
        val paymentCardsRepository: PaymentCardsRepository,
        val globalErrorManager: GlobalErrorManager,
        val clientUpdates: ClientFlow.ClientUpdates
    )

    /**
     * hash is set only in init and no branch of update changes it, so it stays the baseline that
     * each edit is compared against. isLoading becomes true on save and returns to false only when
     * the save fails.
     */
    data class State(
        val hash: Int,
        val isEditable: Boolean,
        val personalDataState: PersonalData.State,
        val isPrepaidOnly: Boolean,
        val notifications: List<Notification>,
        val paymentCardsState: PaymentCardsState,
        val isLoading: Boolean,
        val isSaveEnabled: Boolean
    )

    /**
     * Loading covers both the first fetch and a retry. Error is set only when loading the cards
     * fails.
     */
    sealed class PaymentCardsState {

        object Loading : PaymentCardsState()

        class PaymentCards(val cards: List<PaymentCard>) : PaymentCardsState()

        object Error : PaymentCardsState()
    }

    sealed class Msg {

        object OnCrossClicked : Msg()

        object OnSaveClicked : Msg()

        class PersonalDataMsg(val personalDataMsg: PersonalData.Msg) : Msg()

        class OnPrepaidPreferenceUpdated(val isChecked: Boolean) : Msg()

        class OnCardClicked(val card: PaymentCard) : Msg()

        /**
         * id must be the exact name of an Item constant, because update resolves it with
         * Item.valueOf.
         */
        class OnItemClicked(val id: String) : Msg()

        class Error(val throwable: Throwable) : Msg()

        class UpdateResult(val result: Try<Client>) : Msg()

        class LoadPaymentCardsResult(
            val result: Try<List<PaymentCard>>
        ) : Msg()

        class ClientUpdated(val updatedClient: Client) : Msg()
    }

    /**
     * Sent to the parent only after the repository has confirmed the update, and built from the
     * returned client rather than from the form state.
     */
    sealed class Output {
        class PersonalDataUpdated(
            val name: Name,
            val phone: String?,
            val email: String?,
            val birthDate: LocalDate?,
            val isPrepaidOnly: Boolean
        ) : Output()
    }

    interface ParentListener {
        fun handle(output: Output)
    }

    object Effects {
        /**
         * The cast requires cards to be loaded. With Loading or Error the cast throws
         * ClassCastException.
         */
        class NavigateToNewCard(
            state: PaymentCardsState
        ) : Effekt<Deps, Msg> by Effekt.onMain.idle({ deps ->
            deps.router.navigateTo(
                Screens.Clients.Chosen.newCard(
                    deps.client.copy(
                        paymentCards = (state as PaymentCardsState.PaymentCards).cards
                    )
                )
            )
        })

        /**
         * Passes the screen's current notification list, which ClientUpdated may have replaced
         * since init, instead of the list held by Deps.client.
         */
        class NavigateToNotifications(state: State) :
            Effekt<Deps, Msg> by Effekt.onMain.idle({ deps ->
                deps.router.navigateTo(
                    Screens.Clients.Chosen.notifications(
                        deps.client.copy(
                            notifications = state.notifications
                        )
                    )
                )
            })

        /**
         * Has the same precondition as NavigateToNewCard: the card state must be PaymentCards, or
         * the cast throws.
         */
        class NavigateToCardDetails(
            state: PaymentCardsState,
            card: PaymentCard
        ) : Effekt<Deps, Msg> by Effekt.onMain.idle({ deps ->
            deps.router.navigateTo(
                Screens.Clients.Chosen.cardDetails(
                    deps.client.copy(
                        paymentCards = (state as PaymentCardsState.PaymentCards).cards
                    ),
                    card
                )
            )
        })

        /**
         * A null birthday stays null. A set birthday is formatted with the birthday date resource
         * for the current context before it is sent. The Try result is wrapped in UpdateResult, so
         * failures also come back through update.
         */
        class UpdateClient(
            state: State
        ) : Effekt<Deps, Msg> by Effekt.single({ deps ->
            deps.clientsRepository.updateClient(
                barberId = deps.barber.id,
                client = deps.client,
                firstName = state.personalDataState.firstName,
                lastName = state.personalDataState.lastName,
                phone = state.personalDataState.phone,
                email = state.personalDataState.email,
                birthDate = state.personalDataState.birthday?.let { date ->
                    Text.LocalDateText(
                        date,
                        R.string.date_birhtday_format
                    ).resolveAsString(deps.context)
                },
                isPrepaidOnly = state.isPrepaidOnly
            ).let { Msg.UpdateResult(it) }
        })

        /**
         * If the failure maps to errors on personal data properties, they are shown next to the
         * fields through SetPropertiesErrors. If nothing maps, an empty map falls through to
         * Msg.Error, which shows a general message instead.
         */
        class ShowError(failure: Try.Failure) : Effekt<Deps, Msg> by Effekt.single({ _ ->
            PersonalData.getPropertiesErrors(
                failure.error.toSpecificErrorMessages()
            ).takeIf { it.isNotEmpty() }
                ?.let {
                    Msg.PersonalDataMsg(
                        PersonalData.Msg.SetPropertiesErrors(
                            errors = it
                        )
                    )
                }
                ?: Msg.Error(failure.error)
        })

        /**
         * Produces no message. It only hands the output to the parent.
         */
        class NotifyParent(output: Output) : Effekt<Deps, Msg> by Effekt.idle({ deps ->
            deps.parentListener.handle(output)
        })

        /**
         * The Try from the repository goes back unchanged inside LoadPaymentCardsResult.
         */
        class LoadPaymentCards : Effekt<Deps, Msg> by Effekt.single({ deps ->
            deps.paymentCardsRepository.getPaymentCards(deps.client)
                .let { Msg.LoadPaymentCardsResult(it) }
        })
    }

    // Initialization

    fun init(
        client: Client,
        isClientPersonalDataAvailable: Boolean
    ): Upd<State, Msg, Deps> {
        // Contacts are hidden when personal data is not available. Property details are
        // editable only for non-Squire clients.
        val personalDataState = PersonalData.init(
            firstName = client.name.firstNameCapitalized,
            lastName = client.name.lastNameCapitalized,
            phone = client.phone.parseInternationalPhone(),
            email = client.email,
            birthDate = client.birthDate,
            isContactsHidden = !isClientPersonalDataAvailable,
            isEditable = !client.isSquireClient
        )
        // The hash is computed from the same personalDataState and prepaid flag stored in the
        // State, so isSaveEnabled starts false and stays false until one of them changes.
        return with(
            State(
                hash = calculateHash(
                    state = personalDataState,
                    isPrepaidOnly = client.isPrepaidOnly
                ),
                isEditable = !client.isSquireClient,
                personalDataState = personalDataState,
                paymentCardsState = client.paymentCards.let {
                    // An empty card list counts as not loaded yet. A client that really has no
                    // cards is therefore fetched again each time the screen opens.
                    if (it.isEmpty()) {
                        PaymentCardsState.Loading
                    } else {
                        PaymentCardsState.PaymentCards(it)
                    }
                },
                isPrepaidOnly = client.isPrepaidOnly,
                notifications = client.notifications,
                isLoading = false,
                isSaveEnabled = false
            ),
            client.paymentCards.let {
                // This check must match the one above, so that the Loading state is always paired
                // with a LoadPaymentCards effect.
                if (it.isEmpty()) {
                    setOf(Effects.LoadPaymentCards())
                } else {
                    noEffects()
                }
            }
        )
    }

    // Update

    fun update(msg: Msg, state: State): Upd<State, Msg, Deps> =
        when (msg) {
            is Msg.LoadPaymentCardsResult ->
                when (val result = msg.result) {
                    is Try.Success -> with(
                        state.copy(
                            paymentCardsState = PaymentCardsState.PaymentCards(result.value)
                        ),
                        noEffects()
                    )
                    is Try.Failure -> {
                        // The message comes from the failure itself, unlike Msg.Error, which
                        // always shows the general error text.
                        val showError = GlobalErrorEffects.Show(message = result.error.toErrorMessage())
                        // Runs the global error effect with the global error manager taken from the deps
                        val effekt: Effekt<Deps, Msg> = Effekt { deps ->
                            showError.run(this, deps.globalErrorManager)
                            // Returning null means the effect sends no message back to update.
                            null
                        }
                        // The card section switches to Error. Sending OnItemClicked with
                        // LOAD_CREDIT_CARDS sets it back to Loading and retries.
                        with(
                            state.copy(
                                paymentCardsState = PaymentCardsState.Error
                            ),
                            effekt
                        )
                    }
                }

            is Msg.OnPrepaidPreferenceUpdated -> {
                // Compares against the baseline hash, not against the previous value. For example,
                // if a client started with the flag false, checking it enables Save, and
                // unchecking it restores the baseline hash and disables Save again.
                val hash = calculateHash(
                    state = state.personalDataState,
                    isPrepaidOnly = msg.isChecked
                )
                with(
                    state.copy(
                        isPrepaidOnly = msg.isChecked,
                        isSaveEnabled = state.hash != hash
                    ),
                    noEffects()
                )
            }

            is Msg.OnSaveClicked -> with(
                state.copy(
                    personalDataState = PersonalData.update(
                        msg = PersonalData.Msg.SetPropertiesErrors(
                            errors = emptyMap()
                        ),
                        state = state.personalDataState
                    ),
                    isLoading = true
                ),
                Effects.UpdateClient(state)
            )

            is Msg.OnItemClicked ->
                when (Item.valueOf(msg.id)) {
                    // Item.valueOf throws IllegalArgumentException for an id that is not a
                    // constant name. PREPAID_PREFERENCE and CREDIT_CARDS reach the else branch and
                    // change nothing.
                    Item.LOAD_CREDIT_CARDS -> with(
                        state.copy(
                            paymentCardsState = PaymentCardsState.Loading
                        ),
                        Effects.LoadPaymentCards()
                    )
                    // State is left unchanged; the effect only navigates with the current
                    // notifications.
                    Item.MANAGE_NOTIFICATIONS -> with(
                        state, Effects.NavigateToNotifications(state)
                    )
                    // Reaching this branch while cards are still loading or have failed makes the
                    // effect's cast throw.
                    Item.ADD_NEW_CREDIT_CARD -> with(
                        state, Effects.NavigateToNewCard(state.paymentCardsState)
                    )
                    else -> with(state, noEffects())
                }

            is Msg.PersonalDataMsg -> {
                // Field edits and property errors both pass through PersonalData.update, so
                // clearing errors on save and setting them from ShowError use the same path.
                val updatedPersonalDataState = PersonalData.update(
                    msg = msg.personalDataMsg,
                    state = state.personalDataState
                )
                // If an edit is undone and the text returns to the original, the hash matches the
                // baseline again and Save is disabled.
                val hash = calculateHash(
                    state = updatedPersonalDataState,
                    isPrepaidOnly = state.isPrepaidOnly
                )
                with(
                    state.copy(
                        personalDataState = updatedPersonalDataState,
                        isSaveEnabled = state.hash != hash
                    ),
                    noEffects()
                )
            }

            is Msg.OnCrossClicked -> with(
                state, NavigationEffects.Exit { router }
            )

            is Msg.OnCardClicked -> with(
                state, Effects.NavigateToCardDetails(state.paymentCardsState, msg.card)
            )

            is Msg.ClientUpdated -> with(
                state.copy(
                    notifications = msg.updatedClient.notifications,
                    paymentCardsState = PaymentCardsState.PaymentCards(
                        msg.updatedClient.paymentCards
                    )
                ),
                noEffects()
            )

            is Msg.UpdateResult ->
                when (val result = msg.result) {

                    is Try.Success ->
                        with(
                            state,
                            setOf(
                                Effects.NotifyParent(
                                    Output.PersonalDataUpdated(
                                        result.value.name,
                                        result.value.phone,
                                        result.value.email,
                                        result.value.birthDate,
                                        result.value.isPrepaidOnly
                                    )
                                ),
                                NavigationEffects.Exit { router }
                            )
                        )

                    is Try.Failure ->
                        with(
                            state.copy(isLoading = false),
                            Effects.ShowError(result)
                        )
                }

            is Msg.Error -> {
                // The throwable is not shown to the user. Every Msg.Error displays the same
                // general error text.
                val showError = GlobalErrorEffects.Show(message = Text.ResText(R.string.general_error))
                // Runs the global error effect with the global error manager taken from the deps
                val effekt: Effekt<Deps, Msg> = Effekt { deps ->
                    showError.run(this, deps.globalErrorManager)
                    // Like the card-loading error effect, it returns null so that no follow-up
                    // message is sent.
                    null
                }
                // State is left as it is. isLoading was already reset by the UpdateResult failure
                // branch before ShowError produced this message.
                with(state, effekt)
            }
        }

    // Helpers

    private fun calculateHash(
        state: PersonalData.State,
        isPrepaidOnly: Boolean
    ) = Objects.hash(
        state,
        isPrepaidOnly
    )

    /**
     * The constant names double as the string ids carried by OnItemClicked, so renaming a constant
     * changes which id resolves to it.
     */
    enum class Item {

        // Prepaid changes arrive through OnPrepaidPreferenceUpdated, so a click reported with this
        // id does nothing in update.
        PREPAID_PREFERENCE,

        MANAGE_NOTIFICATIONS,

        ADD_NEW_CREDIT_CARD,

        CREDIT_CARDS,

        LOAD_CREDIT_CARDS
    }
}
