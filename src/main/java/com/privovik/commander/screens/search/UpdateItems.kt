/*
 * Passes the state's loading, error, results, query, recent searches and show-all flag to the
 * mapper and returns the rows as UpdateItems.
 */
package com.privovik.commander.screens.search

internal suspend fun Search.Deps.updateItems(state: Search.State) = Search.Msg.UpdateItems(
    items = searchMapper.mapItems(
        loading = state.loading,
        error = state.error,
        results = state.results,
        searchQuery = state.query,
        recentSearches = state.recentSearches,
        showAllResults = state.showAllResults
    )
)
