/*
 * Finds the tapped recent entry by id in the state and, if it is there, refreshes it in the
 * repository cache.
 */
package com.privovik.commander.screens.search

internal suspend fun Search.Deps.refreshRecentSearchInCache(
    state: Search.State,
    item: Search.RecentTextItem
) {
    val search = state.recentSearches?.find { it.id == item.id }
    if (search != null) {
        searchRepository.refreshRecentSearchInCache(search)
    }
}
