/*
 * Builds the barber edit list: the personal data rows from propertiesStateToItems come first, then
 * one Instagram row with a top divider. The row's title and loading flag follow the Instagram
 * state.
 */
package com.privovik.commander.screens.home.profile.edit_flow.barber_edit

import com.privovik.commander.R
import com.privovik.commander.screens.clients.personal_data.propertiesStateToItems
import com.privovik.resources.Image
import com.privovik.resources.Text
import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.list.decoration.divider.TopDivider
import com.privovik.squireui.list.delegates.IconTitleListItem

fun stateToItems(state: BarberEdit.State): List<SquireListItem> {
    val items = mutableListOf<SquireListItem>()
    items.addAll(propertiesStateToItems(state.personalDataState))
    // The enum name serves as the row id. In the Connected state the title pattern gets the
    // account id as its argument; every other Instagram state shows the connect prompt.
    items.add(IconTitleListItem(
            id = BarberEdit.Item.CONNECT_INSTAGRAM.name,
            decorations = listOf(TopDivider.default),
            icon = Image.ResImage(R.drawable.ic_instagram),
            title = when (val iState = state.instagramState) {
                is BarberEdit.InstagramState.Connected -> Text.ResText(R.string.disconnect_instagram_pattern, listOf(iState.id))
                else -> Text.ResText(R.string.connect_your_instagram)
            },
            isLoading = state.instagramState.isProcessing
    ))
    return items
}
