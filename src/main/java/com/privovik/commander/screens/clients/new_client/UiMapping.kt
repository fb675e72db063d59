/*
 * Builds the rows of the new-client screen list from its state. The rows come in a fixed order:
 * the personal data rows, then a prepaid-only toggle, then a notes row. Row ids are the names of
 * NewClient.Item entries.
 */
package com.privovik.commander.screens.clients.new_client

import com.privovik.commander.R
import com.privovik.commander.screens.clients.personal_data.propertiesStateToItems
import com.privovik.resources.Color
import com.privovik.resources.Image
import com.privovik.resources.Text
import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.list.decoration.divider.BottomDivider
import com.privovik.squireui.list.delegates.IconTitleListItem
import com.privovik.squireui.list.delegates.IconTitlePreferenceListItem

fun stateToItems(
    state: NewClient.State,
): List<SquireListItem> {
    val items = mutableListOf<SquireListItem>()
    // Personal data rows come first, built by the shared personal-data mapper from
    // state.personalDataState.
    items.addAll(propertiesStateToItems(state.personalDataState))
    // The toggle mirrors state.isPrepaidOnly, and its bottom divider separates it from the notes
    // row below.
    items.add(
        IconTitlePreferenceListItem(
            id = NewClient.Item.PREPAID_PREFERENCE.name,
            icon = Image.ResImage(R.drawable.ic_prepaid),
            title = Text.ResText(R.string.credit_edit_prepaid_only_title),
            description = Text.ResText(R.string.credit_edit_prepaid_only_description),
            isPreferenceEnabled = state.isPrepaidOnly,
            decorations = listOf(BottomDivider.default)
        )
    )

    // The title falls back to the add-notes prompt when notes are null, empty or whitespace only
    // (for example "  "). Otherwise it shows the notes text itself in the primary label color.
    items.add(
        IconTitleListItem(
            id = NewClient.Item.ADD_NOTES.name,
            icon = Image.TintedImage(
                tint = Color.ResColor(R.color.systemGray7),
                image = Image.ResImage(R.drawable.ic_info)
            ),
            title =
            if (state.notes.isNullOrBlank())
                Text.ResText(R.string.add_client_notes)
            else
                Text.ColoredText(Color.ResColor(R.color.primaryLabel), Text.PlainText(state.notes)),
            decorations = emptyList()
        )
    )
    return items
}
