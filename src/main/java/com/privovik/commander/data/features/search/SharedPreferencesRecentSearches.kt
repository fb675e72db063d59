/*
 * Keeps recent searches as one JSON object in SharedPreferences, keyed by search id, with each
 * entry stamped with the time it was last added. Every change reads the whole map, updates it and
 * writes it back. Reads return the entries oldest first.
 */
package com.privovik.commander.data.features.search

import android.content.SharedPreferences
import com.privovik.common.time.CurrentTimeProvider
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException
import javax.inject.Inject

class SharedPreferencesRecentSearches @Inject constructor(
    private val currentTimeProvider: CurrentTimeProvider,
    private val preferences: SharedPreferences,
    moshi: Moshi
) : RecentSearchesRepository {
    private companion object {
        const val SEARCHES_KEY = "last_searches_key"
    }

    private val adapter: JsonAdapter<Map<String, RecentSearchDto>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableMap::class.java,
                String::class.java,
                RecentSearchDto::class.java
            )
        )

    override suspend fun getRecentSearches(): List<RecentSearch> {
        return getStoredSearches().values
            .sortedBy { it.addedAtTs }
            .map { it.fromDto() }
    }

    /**
     * Stored text that raises IOException or JsonDataException while parsing is treated as an
     * empty history rather than as an error.
     */
    private fun getStoredSearches(): MutableMap<String, RecentSearchDto> {
        val json = preferences.getString(SEARCHES_KEY, "") ?: ""
        return try {
            val map = adapter.fromJson(json)
            map!!.toMutableMap()
        } catch (e: IOException) {
            mutableMapOf()
        } catch (e: JsonDataException) {
            mutableMapOf()
        }
    }

    override suspend fun addRecentSearch(searchResult: SearchResult) {
        refreshRecentSearch(searchResult.toRecentSearch())
    }

    /**
     * Storing under the id replaces any earlier entry for the same search with a fresh timestamp.
     * So repeating a search moves it to the newest end of getRecentSearches.
     */
    override suspend fun refreshRecentSearch(recentSearch: RecentSearch) {
        val store = getStoredSearches()
        val dto = recentSearch.toDto(currentTimeProvider.currentTime)
        store[dto.id] = dto
        putStoredSearched(store)
    }

    /**
     * If serialising fails, the stored history is overwritten with an empty string. apply updates
     * the in-memory preferences at once and writes to disk asynchronously.
     */
    private fun putStoredSearched(storeRecentSearchesDto: Map<String, RecentSearchDto>) {
        val json = try {
            adapter.toJson(storeRecentSearchesDto)
        } catch (e: IOException) {
            ""
        }
        preferences.edit().putString(SEARCHES_KEY, json).apply()
    }

    override suspend fun clear() {
        preferences.edit().putString(SEARCHES_KEY, "").apply()
    }
}

/**
 * The timestamp exists only in storage. fromDto drops it, so domain RecentSearch values carry no
 * time.
 */
private fun RecentSearch.toDto(addedAtTs: Long) =
    RecentSearchDto(id, text, type, addedAtTs)

private fun RecentSearchDto.fromDto() =
    RecentSearch(id, text, type)

/**
 * The stored text comes from getRecentSearchText, while the id and type are taken from the result
 * as they are.
 */
private fun SearchResult.toRecentSearch() = RecentSearch(id, getRecentSearchText(), type)
