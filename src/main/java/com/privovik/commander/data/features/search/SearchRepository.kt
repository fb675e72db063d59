/*
 * Builds a mixed list of search results for the barber selected in the current auth session by
 * sampling random subsets of that barber's customers, services and appointments. It also passes
 * recent-search operations through to RecentSearchesRepository. Apart from the test words "empty"
 * and "error", the query text does not change which items come back. Customers are loaded first
 * because the appointment step picks customers from that list, so appointments appear only when
 * both the customer and appointment types are requested.
 */
package com.privovik.commander.data.features.search

import com.privovik.commander.data.features.appointments.AppointmentDto
import com.privovik.commander.data.features.appointments.AppointmentsApi
import com.privovik.commander.data.features.auth.AuthManager
import com.privovik.commander.data.features.auth.AuthState
import com.privovik.commander.screens.clients.data.Client
import com.privovik.commander.screens.clients.data.ClientsRepository
import com.privovik.commander.screens.search.Search
import com.privovik.common.data.service.ServicesApi
import com.privovik.common.trymonad.Try
import com.privovik.common.trymonad.getOrDefault
import java.util.Random
import javax.inject.Inject
import kotlinx.coroutines.flow.last

class SearchRepository @Inject constructor(
    val authManager: AuthManager,
    private val recentSearchesRepository: RecentSearchesRepository,
    private val clientsRepository: ClientsRepository,
    private val servicesApi: ServicesApi,
    private val appointmentsApi: AppointmentsApi,
) {
    suspend fun search(
        searchTypes: List<Search.SearchType> = Search.SearchType.values().toList(),
        query: String,
    ): Try<List<SearchResultDto>>  {
        // Requires the auth state to be a Barber with a selected barber; otherwise the cast or the
        // non-null assertion throws before any fetch happens.
        val selectedBarber = (authManager.state as AuthState.Barber).selectedBarber!!
        val barberId = selectedBarber.id
        val shopId = selectedBarber.shop.id

        // For test purposes only:
        // Searching for "empty" returns no results and triggers the "empty state" UI.
        // Searching for "error" returns an error and triggers the "error" UI.
        if (query.equals("empty", ignoreCase = true)) return Try.Success(emptyList())
        if (query.equals("error", ignoreCase = true)) return Try.Failure(Throwable("Test error"))

        // Picks a random, non-empty prefix of the list; capped at 3 items when limiting.
        fun <T> randomSubList(list: List<T>, limitNumberOfReturnedResultsPerType: Boolean): List<T> {
            // With limiting, a five-item list gives a cap of 3; nextInt(4) yields 0 to 3, and the
            // floor of 1 makes the final count 1, 2 or 3.
            val maxItemsToGrab = if (limitNumberOfReturnedResultsPerType) list.size.coerceAtMost(3) else list.size

            val amountOfDesiredResultsPerType = Random().nextInt(maxItemsToGrab + 1).coerceAtLeast(1)

            // An empty list gives a cap of 0 but a count of 1, so it is returned as is rather than
            // calling subList(0, 1), which would be out of range.
            return if (maxItemsToGrab != 0) list.subList(0, amountOfDesiredResultsPerType)
            else list
        }

        // Don't return all of the same type of matching search result.
        // Instead, return a random number of them, limiting the # of results returned per type.
        // Note: If only a single type is searched, then up to all results are returned.
        val limitNumberOfReturnedResultsPerType = searchTypes.size > 1


        // ---- Customers: ----
        val barberCustomers: List<Client> = if (searchTypes.contains(Search.SearchType.CUSTOMER)) clientsRepository.getBarberClients(barberId)
            .last().content ?: emptyList() else emptyList()

        // Customers keep the repository's order, so the prefix always comes from the first
        // customers in the last list the flow emitted, whereas services are shuffled before
        // sampling.
        val customerResults = randomSubList(barberCustomers, limitNumberOfReturnedResultsPerType)
            .map { SearchResultDto(
                id = it.id,
                type = SearchResultDto.Type.CUSTOMER,
                sourceCustomer = it,
            ) }

        // ---- Services: ----
        val barberServices = if (searchTypes.contains(Search.SearchType.SERVICE)) servicesApi.getServices(shopId, barberId)
            .getOrDefault(emptyList()).shuffled() else emptyList()

        val serviceResults = randomSubList(barberServices, limitNumberOfReturnedResultsPerType)
            .map { SearchResultDto(
                id = it.id,
                type = SearchResultDto.Type.SERVICE,
                sourceService = it,
            ) }

        // ---- Appointments: ----
        var appointments: List<AppointmentDto> = emptyList()

        // Fetches one more batch only while appointments are requested, customers were loaded and
        // fewer than 3 appointments have been gathered; it reads the outer appointments variable,
        // so each call sees what earlier calls added.
        suspend fun getMoreAppointmentsIfNeeded(): List<AppointmentDto> {
            val appointmentsAreSpecificallyDesired = searchTypes.contains(Search.SearchType.APPOINTMENT)
            val customersExist = barberCustomers.isNotEmpty()
            val notEnoughMaxAppointmentsRetrieved = appointments.size < 3

            return if (appointmentsAreSpecificallyDesired && customersExist && notEnoughMaxAppointmentsRetrieved) {
                getRandomBarberAppointments(barberId, barberCustomers)
            } else emptyList()
        }

        // Up to three attempts, each for a randomly chosen customer: batches of 0, 1 and 4
        // appointments add up to 5, while a first batch of 3 or more skips the later fetches.
        appointments = appointments + getMoreAppointmentsIfNeeded()
        appointments = appointments + getMoreAppointmentsIfNeeded()
        appointments = appointments + getMoreAppointmentsIfNeeded()

        val appointmentResults = randomSubList(appointments, limitNumberOfReturnedResultsPerType)
            .map { SearchResultDto(
                id = it.id,
                type = SearchResultDto.Type.APPOINTMENT,
                sourceAppointment = it,
            ) }

        // Results are ordered appointments first, then customers, then services.
        return Try.Success(appointmentResults + customerResults + serviceResults)
    }

    /**
     * Fetches the appointments of a randomly chosen customer of the barber, in random order.
     */
    private suspend fun getRandomBarberAppointments(
        barberId: String,
        barberCustomers: List<Client>
    ): List<AppointmentDto> {
        // The index is drawn from 0 until size, which needs a non-empty list; the only caller
        // checks this before calling.
        val randomCustomer = barberCustomers[Random().nextInt(barberCustomers.size)]

        val includeParams = "barber,appointment_service,customer,customer.photos"
        val queryParams = emptyMap<String, String>()

        return appointmentsApi.getCustomerAppointments(
            barberId, randomCustomer.id, includeParams, queryParams
        ).getOrDefault(emptyList()).shuffled()
    }

    suspend fun getRecentSearches(): List<RecentSearch> = recentSearchesRepository.getRecentSearches()

    suspend fun addToRecentSearchCache(searchResult: SearchResult) {
        recentSearchesRepository.addRecentSearch(searchResult)
    }

    suspend fun refreshRecentSearchInCache(recentSearch: RecentSearch) {
        recentSearchesRepository.refreshRecentSearch(recentSearch)
    }

    suspend fun clearRecentSearchesCache() {
        recentSearchesRepository.clear()
    }
}
