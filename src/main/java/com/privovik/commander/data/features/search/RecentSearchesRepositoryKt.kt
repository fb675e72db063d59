/*
 * Derives the stored text of a recent search from a SearchResult by picking a name according to
 * the result kind.
 */
@file:JvmName("RecentSearchesRepositoryKt")

package com.privovik.commander.data.features.search

fun SearchResult.getRecentSearchText(): String {
    // An appointment with no client, or a client without a name, produces an empty string.
    return when (result) {
        is SearchResult.Result.AppointmentResult -> result.appointment.client?.name?.fullName
        is SearchResult.Result.ClientResult -> result.client.name.fullName
        is SearchResult.Result.ServiceResult -> result.service.name
    }.orEmpty()
}
