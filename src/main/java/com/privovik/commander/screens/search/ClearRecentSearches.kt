/*
 * Empties the repository's recent-search cache and returns no message.
 */
package com.privovik.commander.screens.search

internal suspend fun Search.Deps.clearRecentSearches() {
    searchRepository.clearRecentSearchesCache()
}
