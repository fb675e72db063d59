/*
 * Holds one recent search entry with its id, text and SearchResult type.
 */
package com.privovik.commander.data.features.search

data class RecentSearch(
        val id: String,
        val text: String,
        val type: SearchResult.Type
)
