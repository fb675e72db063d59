/*
 * Declares suspend operations to list, add, refresh and clear recent searches.
 */
package com.privovik.commander.data.features.search

interface RecentSearchesRepository {
    suspend fun getRecentSearches(): List<RecentSearch>
    suspend fun addRecentSearch(searchResult: SearchResult)
    suspend fun clear()
    suspend fun refreshRecentSearch(recentSearch: RecentSearch)
}
