/*
 * Builds the alphabet-grouped client list on top of AlphabetClientsFragment. It adds row and
 * placeholder delegates to the inherited ones and turns each State into a flat list of letter
 * headers and client rows. Rendering then dispatches a confirm message once a client is selected.
 */
package com.privovik.commander.screens.clients.home.list

import com.privovik.commander.screens.alphabet_clients.AlphabetClients.LetterListItem
import com.privovik.commander.screens.alphabet_clients.AlphabetClients.Loading
import com.privovik.commander.screens.alphabet_clients.AlphabetClients.Msg
import com.privovik.commander.screens.alphabet_clients.AlphabetClients.State
import com.privovik.commander.screens.alphabet_clients.AlphabetClientsFragment
import com.privovik.commander.screens.clients.data.Client
import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.list.decoration.None
import com.privovik.squireui.list.decoration.divider.BottomDividerPaddingAware
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

class ClientsListFragment : AlphabetClientsFragment() {

    // Placeholder rows shown while the client cache is still empty
    private val loadingItems: List<SquireListItem> =
        listOf(LetterListItem("A", 'A')) + List(10) { ClientLoadingListItem() }

    /**
     * The inherited delegates stay first. Clicking a client row dispatches OnClientSelected with
     * the value the row passes back.
     */
    override fun getDelegates(): List<AdapterDelegate<List<SquireListItem>>> = super.getDelegates()
        .plus(clientListItemDelegate { dispatch(Msg.OnClientSelected(it)) })
        .plus(clientsLoadingListItem())

    override fun stateToItems(state: State): List<SquireListItem> = when (state.loading) {
        // An empty cache shows the fixed "A" header and ten placeholder rows.
        Loading.EMPTY_CACHE -> loadingItems
        else -> mutableListOf<SquireListItem>().apply {
            // Each letter adds its header, then its clients, in the map's iteration order.
            for ((letter, clients) in state.clientsByLetters) {
                addAll(
                    listOf<SquireListItem>(LetterListItem(letter.toString(), letter)) +
                            clients.mapIndexed { index, item ->
                                item.toListItem(index, clients.size)
                            }
                )
            }
        }
    }

    override fun render(state: State) {
        super.render(state)

        val selectedClientId = state.selectedClientId
        // This runs after the base render, so every render that carries a selected id dispatches
        // OnConfirm.
        if (selectedClientId != null) {
            dispatch(Msg.OnConfirm)
        }
    }

    /**
     * In a section of three, indices 0 and 1 get a divider and index 2 gets None.
     */
    private fun Client.toListItem(sectionPosition: Int, sectionSize: Int): SquireListItem =
        ClientListItem(
            id = id,
            decoration = if (sectionPosition == sectionSize - 1) None else BottomDividerPaddingAware.default,
            isSquireClient = isSquireClient,
            name = name
        )
}
