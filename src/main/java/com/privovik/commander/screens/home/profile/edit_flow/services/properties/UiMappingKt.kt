/*
 * Turns the service edit state into the ordered rows of the edit screen: name, description, price
 * and duration inputs, then one preference row per preference. Each row id is an enum name or a
 * preference-id name, so the ids stay the same each time the list is rebuilt.
 */
package com.privovik.commander.screens.home.profile.edit_flow.services.properties

import com.privovik.commander.R
import com.privovik.resources.Text
import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.list.decoration.divider.BottomDivider
import com.privovik.squireui.list.decoration.gap.TopGap
import com.privovik.squireui.list.delegates.IconTitlePreferenceListItem
import com.privovik.squireui.list.delegates.inputs.DurationInputListItem
import com.privovik.squireui.list.delegates.inputs.MoneyInputListItem
import com.privovik.squireui.list.delegates.inputs.MultilineInputListItem
import com.privovik.squireui.list.delegates.inputs.TextInputListItem

@Suppress("LongMethod")
fun serviceDataToItems(state: ServiceData.State): List<SquireListItem> {
    val items = mutableListOf<SquireListItem>()

    // The name input opens the list with TopGap.grid1 above it, and the description input below it
    // gets the same gap.
    items.add(
        TextInputListItem(
            id = ServiceData.Item.NAME.name,
            decorations = listOf(TopGap.grid1),
            title = Text.ResText(R.string.service_name),
            hint = Text.ResText(R.string.enter_service_name),
            value = state.name,
        )
    )

    items.add(
        MultilineInputListItem(
            title = Text.ResText(R.string.service_description),
            hint = Text.ResText(R.string.enter_service_description),
            value = state.description,
            id = ServiceData.Item.DESCRIPTION.name,
            decorations = listOf(TopGap.grid1),
        )
    )

    // The price and duration rows pass no decorations argument, so whatever default those item
    // types carry applies.
    items.add(
        MoneyInputListItem(
            id = ServiceData.Item.PRICE.name,
            title = Text.ResText(R.string.price),
            hint = Text.ResText(R.string.enter_service_price),
            value = state.cost,
        )
    )

    // The duration row takes its picker increment from the state's step, converted with
    // toMinutes().
    items.add(
        DurationInputListItem(
            id = ServiceData.Item.DURATION.name,
            duration = state.duration,
            title = Text.ResText(R.string.service_duration),
            minutesStep = state.durationStep.toMinutes(),
        )
    )

    // Adds one row per preference in state order. An empty preference list adds no rows.
    items.addAll(
        state.preferences.mapIndexed { index, preferenceState ->
            IconTitlePreferenceListItem(
                id = preferenceState.id.name,
                icon = preferenceState.icon,
                title = preferenceState.title,
                description = preferenceState.description,
                isPreferenceEnabled = preferenceState.isEnabled,
                decorations = if (index != state.preferences.lastIndex) {
                    // Every preference except the last gets a bottom divider. With three
                    // preferences, indexes 0 and 1 get one and index 2 gets none, and a single
                    // preference gets none.
                    listOf(BottomDivider.default)
                } else {
                    emptyList()
                }
            )
        }
    )
    // The mutable list is returned typed as List, so callers see it as read-only.
    return items
}
