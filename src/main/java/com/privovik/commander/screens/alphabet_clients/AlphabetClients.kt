/*
 * Shows one barber's clients grouped under the capitalized first letter of each client's first
 * name, as MVU state that `update` changes in response to messages. `init` only subscribes to
 * barber switches and to the external `Inputs` flow; it starts no load itself. A barber update
 * clears the map and starts `LoadClients`, whose `Lce` results return as `ClientsLce` messages
 * that set the loading and error flags and tell the parent the loading status. Selection toggles
 * `selectedClientId`, and confirm looks that id up across all letter groups and reports the client
 * through `ParentListener`. Delete, create and update inputs change single entries in the map
 * without reloading.
 */
package com.privovik.commander.screens.alphabet_clients

import com.privovik.commander.base.GlobalErrorEffects
import com.privovik.commander.data.UserBarber
import com.privovik.commander.data.features.barbers.CurrentBarberManager
import com.privovik.commander.screens.alphabet_clients.AlphabetClients.Effects.LoadClients
import com.privovik.commander.screens.alphabet_clients.AlphabetClients.Effects.NotifyParent
import com.privovik.commander.screens.alphabet_clients.AlphabetClients.Loading.CACHE
import com.privovik.commander.screens.alphabet_clients.AlphabetClients.Loading.EMPTY_CACHE
import com.privovik.commander.screens.alphabet_clients.AlphabetClients.Loading.NONE
import com.privovik.commander.screens.clients.data.Client
import com.privovik.commander.screens.clients.data.ClientsRepository
import com.privovik.commander.screens.search.Search
import com.privovik.common.globalerror.GlobalErrorManager
import com.privovik.common.trymonad.Lce
import com.privovik.common.trymonad.map
import com.privovik.common.trymonad.toErrorMessage
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.noEffects
import com.privovik.mvu.v2.with
import com.privovik.squireui.list.SquireUniqueListItem
import javax.inject.Inject
import java.util.SortedMap
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map
import timber.log.Timber

object AlphabetClients {

    /**
     * Collaborators the effects read at run time; they are built by the generated factory from the
     * injection scope.
     */
    class Deps @Inject constructor(
        val clientsRepository: ClientsRepository,
        val barber: UserBarber,
        val currentBarberManager: CurrentBarberManager,
        val parentListener: ParentListener,
        val globalErrorManager: GlobalErrorManager,
        val inputs: Inputs
    )

    /**
     * A null `selectedClientId` means no client is selected; `clientsByLetters` holds only letters
     * that have at least one client once a load or an input has passed through `update`.
     */
    data class State(
        val barber: UserBarber,
        val selectedClientId: String?,
        val loading: Loading,
        val isError: Boolean,
        val clientsByLetters: SortedMap<Char, List<Client>>
    )

    /**
     * Set from a `ClientsLce` result: `EMPTY_CACHE` while loading with nothing to show, `CACHE`
     * while loading with clients already shown, `NONE` otherwise.
     */
    enum class Loading {
        NONE,
        EMPTY_CACHE,
        CACHE;
    }

    sealed class Msg {

        class OnSearchOutput(val searchOutput: Search.Output) : Msg()

        class OnClientSelected(val clientId: String) : Msg()

        object OnConfirm : Msg()

        object OnRetryClicked : Msg()


        /**
         * Carries the repository result already grouped and sorted by `LoadClients`.
         */
        class ClientsLce(val lce: Lce<SortedMap<Char, List<Client>>>) : Msg()

        class CurrentBarberUpdated(val barber: UserBarber) : Msg()

        class Input(val input: AlphabetClients.Input) : Msg()

    }

    object Effects {

        /**
         * Each `Lce` the repository emits for the barber is grouped by letter, and each group is
         * sorted by full name; for example first names Boris, Anna and Alex give keys A and B,
         * with Alex and Anna under A. The `!!` throws if a client has no capitalized first name.
         */
        class LoadClients(barber: UserBarber) : Effekt<Deps, Msg> by Effekt.flow({ _, deps ->
            deps.clientsRepository.getBarberClients(barber.id)
                .map { clientsList ->
                    // Groups clients by the first letter of their first name, '?' when it is empty
                    val clientsByLettersLce = clientsList.map { clients: List<Client> ->
                        clients
                            .groupBy { client -> client.name.firstNameCapitalized!!.firstOrNull() ?: '?' }
                            .mapValues { (_, sameLetterClients) ->
                                sameLetterClients.sortedBy { client -> client.name.fullName }
                            }
                            .toSortedMap()
                    }
                    // Each emission becomes its own message, so loading, content and error states
                    // all pass through `update`.
                    Msg.ClientsLce(clientsByLettersLce)
                }
        })

        /**
         * Runs the listener and emits no message back into the loop.
         */
        class NotifyParent(output: Output) : Effekt<Deps, Msg> by Effekt.idle({ _, deps ->
            deps.parentListener.handle(output)
        })

        /**
         * Every new current barber becomes a `CurrentBarberUpdated` message, which reloads the
         * list.
         */
        object SubscribeToBarberSwitches : Effekt<Deps, Msg> by Effekt.flow(
            { _, deps ->
                deps.currentBarberManager.currentBarberUpdates.map(Msg::CurrentBarberUpdated)
            }
        )

        /**
         * Turns each value emitted on the shared `Inputs` flow into an `Input` message.
         */
        object SubscribeToInputs : Effekt<Deps, Msg> by Effekt.flow({ _, deps ->
            deps.inputs.map(Msg::Input)
        })
    }

    /**
     * List row for a single letter, with an id that must be unique within the list.
     */
    data class LetterListItem(
        override val id: String,
        val letter: Char
    ) : SquireUniqueListItem()

    /**
     * Initial state has an empty map and `EMPTY_CACHE` loading, so the screen shows loading until
     * the first result arrives.
     */
    fun init(barber: UserBarber): Upd<State, Msg, Deps> = State(
        barber = barber,
        selectedClientId = null,
        loading = EMPTY_CACHE,
        isError = false,
        clientsByLetters = sortedMapOf()
    ).with(setOf(Effects.SubscribeToBarberSwitches, Effects.SubscribeToInputs))

    fun update(msg: Msg, state: State): Upd<State, Msg, Deps> = when (msg) {

        is Msg.OnSearchOutput -> when (msg.searchOutput) {

            is Search.Output.OnClientSelected -> {
                // Picking the already selected client clears the selection, and picking another
                // client replaces it.
                val newSelectedClientId = msg.searchOutput.client.id

                state.copy(
                    selectedClientId = if (state.selectedClientId != newSelectedClientId) newSelectedClientId else null
                ).with(noEffects())
            }

            else -> {
                // Only client selection is expected from search here, so any other output is
                // logged and ignored.
                Timber.wtf("Received ${msg.searchOutput} inside $this")

                state.with(noEffects())
            }

        }

        is Msg.OnClientSelected -> {
            state.copy(
                selectedClientId = if (state.selectedClientId != msg.clientId) msg.clientId else null
            ).with(noEffects())
        }


        is Msg.OnConfirm -> {
            // The id is searched linearly across every letter group; this yields null when nothing
            // is selected or the id is no longer in the map.
            val client = state.selectedClientId?.let { selectedClientId ->
                state.clientsByLetters.values.flatten().firstOrNull { client ->
                    selectedClientId == client.id
                }
            }

            val effects = when {

                state.selectedClientId == null -> {
                    noEffects()
                }

                client == null -> {
                    Timber.e("Client with id ${state.selectedClientId} wasn't found, can't notify parent")

                    noEffects()
                }

                else -> setOf(NotifyParent(Output.ClientSelected(client)))
            }

            // The selection is cleared in every branch, even when nothing is reported.
            state.copy(selectedClientId = null).with(effects)
        }


        is Msg.OnRetryClicked -> {
            // Clears the error and shows empty-cache loading before reloading for the barber
            // currently in state.
            val newState = state.copy(
                loading = EMPTY_CACHE,
                isError = false
            )

            newState.with(LoadClients(state.barber))
        }


        is Msg.ClientsLce -> {
            // Missing content counts as an empty map, so the loading choice below sees no cached
            // clients.
            @Suppress("UNCHECKED_CAST")
            val clients = msg.lce.content ?: sortedMapOf()

            // Example: loading with 3 cached letters gives `CACHE`, loading with none gives
            // `EMPTY_CACHE`, and a finished result or an error gives `NONE`.
            val newState = state.copy(
                loading = when {

                    msg.lce.isLoading && clients.isEmpty() -> EMPTY_CACHE

                    msg.lce.isLoading && clients.isNotEmpty() -> CACHE

                    else -> NONE

                },
                isError = msg.lce.error != null,
                clientsByLetters = clients
            )

            // The error is shown globally only while cached clients are still displayed
            if (newState.isError && newState.clientsByLetters.isNotEmpty()) {
                // Safe to unwrap because `isError` was derived from this error being non-null.
                val error = msg.lce.error!!
                val showError = GlobalErrorEffects.Show(error.toErrorMessage())

                // Runs the global show-error effect with the manager taken from deps and returns
                // null, so no message follows.
                val showErrorEffekt: Effekt<Deps, Msg> = Effekt.invoke { deps ->
                    showError.run.invoke(this, deps.globalErrorManager)
                    null
                }

                newState.with(
                    setOf(
                        showErrorEffekt,
                        NotifyParent(Output.ClientsLoading(newState.loading))
                    )
                )
            } else {
                // The parent learns the new loading state after every result, whether or not an
                // error occurred.
                newState.with(NotifyParent(Output.ClientsLoading(newState.loading)))
            }
        }

        is Msg.CurrentBarberUpdated -> {
            // Drops the previous barber's clients at once so they are not shown while the new list
            // loads; the loading flag is left as it was.
            val newState = state.copy(
                barber = msg.barber,
                clientsByLetters = sortedMapOf()
            )

            newState.with(LoadClients(msg.barber))
        }

        is Msg.Input -> when (msg.input) {

            is Input.ClientDeleted -> deleteClient(state, msg.input.id)

            is Input.ClientCreated -> createClient(state, msg.input.client)

            is Input.ClientUpdated -> updateClient(state, msg.input.client)

        }

    }

    /**
     * Delete-then-create moves a client to the right letter when the first name changes; only the
     * resulting state is kept.
     */
    private fun updateClient(
        state: State,
        client: Client
    ): Upd<State, Msg, Deps> = createClient(deleteClient(state, client.id).state, client)

    /**
     * Copies into a new sorted map so the previous state's map is not changed; the id is not
     * checked for duplicates here.
     */
    private fun createClient(
        state: State,
        client: Client
    ): Upd<State, Msg, Deps> = state.copy(
        clientsByLetters = state.clientsByLetters.toSortedMap().also { map ->
            val firstLetter = client.name.firstNameCapitalized!!.firstOrNull() ?: '?'

            // A new letter gets a one-item list; an existing letter gets the client appended and
            // the group re-sorted by capitalized first name, so A=[Alex] plus Anna gives A=[Alex,
            // Anna].
            map.merge(firstLetter, listOf(client)) { oldClients, newClients ->
                (oldClients + newClients).sortedBy { it.name.firstNameCapitalized }
            }
        }
    )
        .with(noEffects())

    /**
     * Removes the id from every group; an unknown id leaves the content as it was.
     */
    private fun deleteClient(state: State, id: String): Upd<State, Msg, Deps> = state.copy(
        clientsByLetters = state.clientsByLetters.mapValues { (_, clients) ->
            clients.filter { client -> client.id != id }
        }.run {
            // Groups left empty by the removal are dropped so no letter row stays without clients.
            buildMap { this@run.entries.forEach { (key, value) -> if (value.isNotEmpty()) put(key, value) } }
        }.toSortedMap()
    )
        .with(noEffects())

    /**
     * Events sent up to the owning screen through `ParentListener`.
     */
    sealed class Output {

        class ClientSelected(val client: Client) : Output()

        class ClientsLoading(val loading: Loading) : Output()

    }


    interface ParentListener {

        fun handle(output: Output)

    }

    /**
     * Changes made elsewhere that this list applies locally instead of reloading.
     */
    sealed class Input {
        class ClientDeleted(val id: String) : Input()

        class ClientCreated(val client: Client) : Input()

        class ClientUpdated(val client: Client) : Input()
    }

    /**
     * Has no replay buffer, so values emitted before `SubscribeToInputs` starts collecting are
     * lost.
     */
    class Inputs : MutableSharedFlow<Input> by MutableSharedFlow()

}
