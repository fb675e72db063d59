/*
 * Searches the repository for the configured types and wraps the Try outcome as a message.
 */
package com.privovik.commander.screens.search

internal suspend fun Search.Deps.searchRequest(query: String): Search.Msg.SearchResult {
    val results = searchRepository.search(searchArgs.searchTypes, query)
    return Search.Msg.SearchResult(results)
}
