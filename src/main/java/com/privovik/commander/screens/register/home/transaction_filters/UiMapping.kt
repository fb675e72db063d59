/*
 * Maps the filter sheet's state to list rows. It builds one checkable row per Filter enum value,
 * in declaration order. An apply button follows, enabled by state.isSaveEnabled, then a clear
 * button, enabled only while some filter is selected.
 */
package com.privovik.commander.screens.register.home.transaction_filters

import com.privovik.commander.R
import com.privovik.commander.screens.register.home.transaction_filters.TransactionFilters.Filter
import com.privovik.commander.screens.register.home.transaction_filters.TransactionFilters.State
import com.privovik.resources.Image
import com.privovik.resources.Text
import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.list.decoration.None
import com.privovik.squireui.list.decoration.divider.BottomDivider
import com.privovik.squireui.list.decoration.gap.TopGap
import com.privovik.squireui.list.delegates.PrimaryButtonListItem
import com.privovik.squireui.list.delegates.SecondaryButtonListItem

fun stateToItems(state: State): List<SquireListItem> {
  return buildList {
    // Every filter row except the last gets a bottom divider. With three filters, indices 0 and 1
    // get dividers and index 2 gets None. Row ids are the enum names, so they stay stable across
    // renders.
    addAll(
      Filter.values().mapIndexed { idx, it ->
        TransactionFilterListItem(
          id = it.name,
          title = Text.ResText(it.titleRes),
          icon = Image.ResImage(it.iconRes),
          isChecked = it in state.selectedFilters,
          decoration = if (idx == Filter.values().lastIndex) None else BottomDivider.default
        )
      }
    )
    add(
      PrimaryButtonListItem(
        id = "SaveButton",
        title = Text.ResText(R.string.apply_filters),
        decoration = TopGap.grid1,
        isEnabled = state.isSaveEnabled
      )
    )
    add(
      SecondaryButtonListItem(
        id = "ClearButton",
        title = Text.ResText(R.string.clear),
        decoration = TopGap.grid1,
        isEnabled = state.selectedFilters.isNotEmpty()
      )
    )
  }
}
