/*
 * Finds the clicked result by id among the state's results and stores it in the recent-search
 * cache; ids with no match are ignored.
 */
package com.privovik.commander.screens.search

import com.privovik.squireui.list.SquireUniqueListItem

internal suspend fun Search.Deps.addItemToRecentCache(
    state: Search.State,
    item: SquireUniqueListItem
) {
    val result = state.results?.find { it.id == item.id }
    if (result != null) {
        searchRepository.addToRecentSearchCache(result)
    }
}
