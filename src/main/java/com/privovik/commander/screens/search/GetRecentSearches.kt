/*
 * Loads recent searches from the repository and wraps them in a message for update.
 */
package com.privovik.commander.screens.search

internal suspend fun Search.Deps.getRecentSearches() =
    Search.Msg.UpdateRecentSearches(searchRepository.getRecentSearches())
