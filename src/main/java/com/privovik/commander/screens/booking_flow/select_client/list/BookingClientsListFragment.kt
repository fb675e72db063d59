/*
 * Shows the client picker for the booking flow, grouped under letter headers, using the alphabet
 * client state and messages of its base fragment. stateToItems turns the state into rows:
 * placeholder rows while the cache is empty, otherwise a header followed by client rows for each
 * letter. Tapping a client dispatches OnClientSelected with its id. The floating button appears
 * only once a client is selected and dispatches OnConfirm.
 */
package com.privovik.commander.screens.booking_flow.select_client.list

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.privovik.commander.screens.alphabet_clients.AlphabetClients
import com.privovik.commander.screens.alphabet_clients.AlphabetClientsFragment
import com.privovik.commander.screens.clients.data.Client
import com.privovik.commander.utils.smoothScrollToCenteredPosition
import com.privovik.common.presentation.fragments.delegates.FragmentFabDelegate
import com.privovik.common.presentation.fragments.delegates.fabDelegate
import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.list.decoration.None
import com.privovik.squireui.list.decoration.divider.BottomDividerPaddingAware
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

class BookingClientsListFragment : AlphabetClientsFragment() {

    /**
     * Built once per fragment: one "A" header and ten loading rows, returned unchanged whenever
     * the cache is empty.
     */
    private val loadingItems: List<SquireListItem> = listOf<SquireListItem>(AlphabetClients.LetterListItem("A", 'A')) + List(10) {
        BookingClientLoadingListItem()
    }

    private val fab: FragmentFabDelegate by fabDelegate { dispatch(AlphabetClients.Msg.OnConfirm) }

    override fun getDelegates(): List<AdapterDelegate<List<SquireListItem>>> {
            // Adds delegates for client rows and loading rows, so both kinds of rows that
            // stateToItems produces can be drawn.
            return super.getDelegates() +
                    clientListItemDelegate { dispatch(AlphabetClients.Msg.OnClientSelected(it)) } +
                    clientsLoadingListItemDelegate()
    }

    override fun getViewsToApplyBottomInset(): List<View> = listOf(binding.list)

    override fun stateToItems(state: AlphabetClients.State): List<SquireListItem> {
        // Only EMPTY_CACHE shows placeholders; any other loading value still lists the clients
        // held in state.
        return if (state.loading == AlphabetClients.Loading.EMPTY_CACHE) {
            loadingItems
        } else {
            state.clientsByLetters
                .flatMap { (letter, clients) ->
                    return@flatMap listOf<SquireListItem>(AlphabetClients.LetterListItem(letter.toString(), letter)) + clients
                        .mapIndexed { index, client ->
                            mapClient(index, clients.size, client, client.id == state.selectedClientId)
                        }
                }

        }
    }

    override fun render(state: AlphabetClients.State) {
        super.render(state)
        // Runs after the base render, showing the button only while selectedClientId is non-null.
        fab.toggleFab(state.selectedClientId != null)
    }

    private fun mapClient(
        sectionPosition: Int,
        sectionSize: Int,
        client: Client,
        isSelected: Boolean,
    ): SquireListItem {
        // The last client in a section gets no divider, so none is drawn above the next header:
        // with sectionSize 3, index 2 gets None while indices 0 and 1 keep the default divider.
        return BookingClientListItem(
            id = client.id,
            name = client.name,
            avatar = client.avatar?.url,
            decoration = if (sectionPosition == sectionSize - 1) None else BottomDividerPaddingAware.default,
            isSelected = isSelected,
        )
    }

    private fun scrollToPositionIfNotVisible(position: Int) {
        val manager = binding.list.layoutManager as? LinearLayoutManager ?: return
        if (position < manager.findFirstCompletelyVisibleItemPosition() ||
            position > manager.findLastCompletelyVisibleItemPosition()
        ) {
            binding.list.smoothScrollToCenteredPosition(position, 0.25f)
        }
    }
}
