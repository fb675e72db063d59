/*
 * Keeps a barber's clients in step between the remote ClientsApi and the local ClientsDao.
 * getBarberClients is a flow that first emits the locally stored clients while loading. It then
 * reads paged results from the server, refreshes the stored set on success and emits the final
 * state. The edit, notification, delete and create calls each send one request and touch the local
 * store only when that request succeeds, returning the server's Try either way.
 */
package com.privovik.commander.screens.clients.data

import com.privovik.commander.data.ApiFilter
import com.privovik.commander.data.buildQuery
import com.privovik.commander.data.features.barbers.toDomain
import com.privovik.commander.screens.clients.api.ClientEditRequest
import com.privovik.commander.screens.clients.api.ClientsApi
import com.privovik.commander.screens.clients.storage.ClientsDao
import com.privovik.commander.screens.clients.storage.toDb
import com.privovik.commander.screens.clients.storage.toDomain
import com.privovik.commander.screens.notifications.data.toRequest
import com.privovik.commander.screens.notifications.entity.Notification
import com.privovik.common.international
import com.privovik.common.trymonad.Lce
import com.privovik.common.trymonad.Try
import com.privovik.common.trymonad.map
import com.google.i18n.phonenumbers.Phonenumber
import javax.inject.Inject
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

/**
 * Page size shared by the Skip offset and the Limit filter in getBarberClients.
 */
private const val MAX_CLIENTS_PER_REQUEST = 550

class ClientsRepository @Inject constructor(
    private val api: ClientsApi,
    private val dao: ClientsDao,
) {
    /**
     * The flow body runs once per collection, so every collector triggers a fresh cache read and a
     * new round of requests.
     */
    suspend fun getBarberClients(barberId: String): Flow<Lce<List<Client>>> = flow {
        val localClients = dao.getBarberClients(barberId).map { it.toDomain() }

        // Cached clients are shown at once with isLoading set, so the screen has content before
        // the server answers.
        emit(
            value = Lce(error = null, isLoading = true, content = localClients),
        )

        // The per-letter customer counts are summed into one total; letter groups of 300, 400 and
        // 500 give 1200.
        val lastLetterCount = api.getCustomersCountGroupedByLetters(barberId = barberId)
            .map { it.customers }
            .reduce { acc, i -> acc + i }

        // clients are fetched in pages of 550
        val pages = lastLetterCount / MAX_CLIENTS_PER_REQUEST

        // With a total of 1200, pages is 2, and the range 0..2 requests three pages at skip 0, 550
        // and 1100, each sorted ascending by last name.
        val customersResult = (0..pages)
            .map { i ->
                val skip = i * MAX_CLIENTS_PER_REQUEST

                withContext(coroutineContext) {
                    async {
                        api.getCustomers(
                            barberId = barberId,
                            filters = setOf(
                                ApiFilter.Skip(skip),
                                ApiFilter.Limit(MAX_CLIENTS_PER_REQUEST),
                                ApiFilter.Sort.LastName(ApiFilter.Sort.Order.ASC),
                            ).buildQuery(),
                        )

                    }
                }
            }.awaitAll()
            .map { it.map { it.map { it.toDomain() } } }
            .reduce { acc, next ->
                when (next) {
                    is Try.Failure -> next
                    is Try.Success -> when (acc) {
                        is Try.Failure -> acc
                        is Try.Success -> Try.Success(acc.value + next.value)
                    }
                }
            }

        // customersResult folds the page results in order: successes concatenate their client
        // lists, and any failure makes the whole result a failure, with the last failing page's
        // error winning; pages S(a), F(e1), S(b) give F(e1). On success the DAO gets both the old
        // local list and the fresh list to refresh this barber's stored clients, and on failure
        // the cache is left as it was.
        when (customersResult) {
            is Try.Success -> dao.refreshBarberClients(
                localClients,
                customersResult.value,
                barberId = barberId,
            )

            is Try.Failure -> customersResult.error
        }

        // The final emission clears isLoading; on failure it keeps the cached clients next to the
        // error, and on success it shows the server list.
        emit(
            value = when (customersResult) {
                is Try.Failure -> Lce(
                    error = customersResult.error,
                    content = localClients,
                    isLoading = false,
                )

                is Try.Success -> Lce(
                    error = null,
                    content = customersResult.value,
                    isLoading = false,
                )
            },
        )
    }

    /**
     * Each optional argument goes into ClientEditRequest as given, with the phone turned into a
     * string by international(). The stored client is upserted only after the server accepts the
     * edit.
     */
    suspend fun updateClient(
        barberId: String,
        client: Client,
        firstName: String? = null,
        lastName: String? = null,
        phone: Phonenumber.PhoneNumber? = null,
        email: String? = null,
        birthDate: String? = null,
        isPrepaidOnly: Boolean? = null,
        notes: String? = null,
    ): Try<Client> {
        val result = api.updateCustomer(
            barberId = barberId,
            customerId = client.id,
            request = ClientEditRequest(
                firstName = firstName,
                lastName = lastName,
                phone = phone?.international(),
                email = email,
                birthDate = birthDate,
                isPrepaidOnly = isPrepaidOnly,
                notes = notes,
            ),
        ).map {
            // isSquireClient and photos are taken from the client passed in rather than from the
            // mapped response, so those two values come through the update unchanged.
            it.toDomain()
                .copy(
                    isSquireClient = client.isSquireClient,
                    photos = client.photos,
                )
        }

        // On failure the local store is left untouched, and the error reaches the caller only
        // through the returned result.
        when (result) {
            is Try.Success -> dao.upsertClient(result.value, barberId)
            is Try.Failure -> result.error
        }

        return result
    }

    /**
     * Sends only the notifications part of the edit request, using the first entry of each CANCEL,
     * CONFIRM and RESCHEDULE type. A type missing from the list is sent as null, and further
     * entries of the same type are ignored.
     */
    suspend fun updateClientNotifications(
        barberId: String,
        client: Client,
        notifications: List<Notification>,
    ): Try<Client> {
        val result = api.updateCustomer(
            barberId = barberId,
            customerId = client.id,
            request = ClientEditRequest(
                notifications = ClientEditRequest.NotificationsRequest(
                    cancelNotification = notifications.firstOrNull { it.type == Notification.Type.CANCEL }
                        ?.toRequest(),
                    confirmNotification = notifications.firstOrNull { it.type == Notification.Type.CONFIRM }
                        ?.toRequest(),
                    rescheduleNotification = notifications.firstOrNull { it.type == Notification.Type.RESCHEDULE }
                        ?.toRequest(),
                )
            ),
        ).map { it.toDomain() }

        // The stored notifications are the ones in the server's reply, each linked through toDb to
        // the client argument rather than to the returned client.
        when (result) {
            is Try.Success -> dao.insertClientsNotifications(
                result.value.notifications.map { it.toDb(client) }
            )

            is Try.Failure -> result.error
        }

        return result
    }

    /**
     * The local row is removed only after the server deletion succeeds, so a failed call keeps the
     * client in the cache.
     */
    suspend fun deleteClientById(barberId: String, clientId: String): Try<Unit> {
        val result = api.deleteCustomer(barberId, clientId)

        when (result) {
            is Try.Success -> dao.deleteClientById(clientId)
            is Try.Failure -> result.error
        }

        return result
    }

    /**
     * firstName is the only required field here. The client returned by the server, which carries
     * the id since none is passed in, is upserted locally for this barber on success.
     */
    suspend fun createClient(
        barberId: String,
        firstName: String,
        lastName: String? = null,
        phone: Phonenumber.PhoneNumber? = null,
        email: String? = null,
        birthDate: String? = null,
        isPrepaidOnly: Boolean? = null,
        notes: String? = null,
    ): Try<Client> {
        val result = api.createCustomer(
            barberId = barberId,
            request = ClientEditRequest(
                firstName = firstName,
                lastName = lastName,
                phone = phone?.international(),
                email = email,
                birthDate = birthDate,
                isPrepaidOnly = isPrepaidOnly,
                notes = notes,
            ),
        ).map { it.toDomain() }

        when (result) {
            is Try.Success -> dao.upsertClient(result.value, barberId)
            is Try.Failure -> result.error
        }

        return result
    }
}
