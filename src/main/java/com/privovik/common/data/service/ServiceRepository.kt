/*
 * Loads, creates, updates, reorders and deletes a shop's or a barber's services through the
 * services API, and caches a barber's services in the DAO. Server data is converted to domain
 * objects using the shop's currency. The two Flow-returning loaders each emit a loading state
 * first and then a final Lce built from the network result. The barber loader fills its first
 * emission from the DAO cache and writes successful fetches back to it. The other methods map each
 * API Try directly, passing failures through unchanged.
 */
package com.privovik.common.data.service

import com.privovik.common.Money
import com.privovik.common.data.service.storage.ServicesDao
import com.privovik.common.data.service.storage.toDomain
import com.privovik.common.trymonad.Lce
import com.privovik.common.trymonad.Try
import java.time.Duration
import java.util.Currency
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ServiceRepository @Inject constructor(
    private val api: ServicesApi,
    private val dao: ServicesDao
) {

    /**
     * Emits exactly two values: an empty loading state, then either the fetched list or the error
     * with an empty list. Shop-level services are never read from or written to the DAO.
     */
    suspend fun getShopServices(shopId: String, shopCurrency: Currency): Flow<Lce<List<Service>>> = flow {
        emit(Lce(content = emptyList(), isLoading = true))
        val fetchShopServicesResult = fetchShopServices(shopId, shopCurrency)
        val lce = when(fetchShopServicesResult) {
            is Try.Success -> Lce(content = fetchShopServicesResult.value)
            is Try.Failure -> Lce(error = fetchShopServicesResult.error, content = emptyList())
        }
        emit(lce)
    }

    suspend fun getServices(barberId: String, shopId: String, shopCurrency: Currency): Flow<Lce<List<Service>>> = flow {
        // Cached rows are sorted by their stored order, so the first emission is in the same order
        // that a successful fetch produces.
        val cachedServices = dao.getBarberServices(barberId)
            .map { it.toDomain() }
            .sortedBy { it.order }
        emit(Lce(content = cachedServices, isLoading = true))

        // On success the renumbered list is upserted under barberId before the final emission, so
        // the next collection starts from the fresh ordering.
        val fetchedSevices = fetchServices(barberId = barberId, shopId = shopId, shopCurrency = shopCurrency)
        when(fetchedSevices) {
            is Try.Success -> dao.upsertServices(services = fetchedSevices.value, barberId = barberId)
            is Try.Failure -> fetchedSevices.error
        }
        // On failure the cached list stays as content beside the error, so callers can keep
        // showing the earlier data.
        val lce = when(fetchedSevices) {
            is Try.Success -> Lce(content = fetchedSevices.value)
            is Try.Failure -> Lce(error = fetchedSevices.error, content = cachedServices)
        }
        emit(lce)
    }

    suspend fun fetchServices(barberId: String, shopId: String, shopCurrency: Currency): Try<List<Service>> {
        return when(val response = api.getServices(shopId, barberId)) {
            is Try.Success -> Try.Success(response.value.map { it.toDomain(shopCurrency) }
                .sortedWith { s1, s2 -> 
                    val (order1, order2) = s1.order to s2.order
                    // Services are ranked by order, and ties are broken by name. For example,
                    // server orders X=5, B=2 and A=2 sort as A, B, X and are then renumbered 0, 1,
                    // 2 by mapIndexed. This removes gaps and duplicate orders from the server.
                    val diff = order1 - order2
                    if (diff == 0) {
                        s1.name.compareTo(s2.name) // sort lexicographic
                    } else {
                        diff
                    }
                }.let { services ->
                    services.mapIndexed { index, service -> service.copy(order = index) }
                })
            is Try.Failure -> Try.Failure(response.error)
        }
    }

    /**
     * Only taxes whose isEnabled is true are returned. Disabled taxes are dropped before mapping.
     */
    suspend fun getBarberTaxes(barberId: String): Try<List<Tax>> {
        return when (val response = api.getBarberTaxes(barberId)) {
            is Try.Success -> Try.Success(
                response.value.taxes.filter { it.isEnabled }.map { it.toDomain() }
            )
            is Try.Failure -> Try.Failure(response.error)
        }
    }

    suspend fun getBarberCategories(barberId: String): Try<List<Category>> {
        return when (val response = api.getBarberCategories(barberId)) {
            is Try.Success -> Try.Success(
                response.value.categories.map { it.toDomain() }
            )

            is Try.Failure -> Try.Failure(response.error)
        }
    }

    suspend fun createBarberService(
        barberId: String,
        shopCurrency: Currency,
        name: String,
        cost: Money? = null,
        description: String? = null,
        duration: Duration? = null,
        taxes: List<Tax>? = null,
        category: Category? = null,
        isEnabled: Boolean? = null,
        isKioskMode: Boolean? = null,
        isPrepaidOnly: Boolean? = null
    ): Try<Service> {
        // Optional arguments left null stay null in the DTO. Cost is sent as cents and duration as
        // whole minutes, truncated by toMinutes, so 90 seconds becomes 1. A single category
        // becomes a one-element id list.
        val serviceUpdateDto = ServiceUpdateDto(
            name = name,
            cost = cost?.cents,
            duration = duration?.toMinutes(),
            description = description,
            taxIds = taxes?.map { it.id },
            isEnabled = isEnabled,
            isKioskMode = isKioskMode,
            isPrepaidOnly = isPrepaidOnly,
            categoryIds = category?.id?.let { listOf(it) }
        )
        return when (val response = api.createBarberService(barberId, serviceUpdateDto)) {
            is Try.Success -> Try.Success(response.value.toDomain(shopCurrency))
            is Try.Failure -> Try.Failure(response.error)
        }
    }

    suspend fun updateBarberService(
        barberId: String,
        shopCurrency: Currency,
        service: Service,
        name: String? = null,
        cost: Money? = null,
        description: String? = null,
        duration: Duration? = null,
        taxes: List<Tax>? = null,
        category: Category? = null,
        isEnabled: Boolean? = null,
        isKioskMode: Boolean? = null,
        isPrepaidOnly: Boolean? = null
    ): Try<Service> {
        // Uses the same mapping as creation, except that name may also be null. The service
        // argument only supplies its id for the request, and none of its other fields go into the
        // DTO.
        val serviceUpdateDto = ServiceUpdateDto(
            name = name,
            cost = cost?.cents,
            duration = duration?.toMinutes(),
            description = description,
            taxIds = taxes?.map { it.id },
            isEnabled = isEnabled,
            isKioskMode = isKioskMode,
            isPrepaidOnly = isPrepaidOnly,
            categoryIds = category?.id?.let { listOf(it) }
        )
        return when (val response = api.updateBarberService(barberId, service.id, serviceUpdateDto)) {
            is Try.Success -> Try.Success(response.value.toDomain(shopCurrency))
            is Try.Failure -> Try.Failure(response.error)
        }
    }

    suspend fun changeServicesOrder(barberId: String, orderChangedServices: List<Service>): Try<Unit> {
        // Only the services passed in are converted and sent. The DAO cache is not updated here,
        // so cached orders change only on the next successful getServices.
        val serviceUpdateOrderDtos = orderChangedServices.map { it.toUpdateOrderDto() }
        return api.changeBarberServicesOrder(barberId, serviceUpdateOrderDtos)
    }

    suspend fun deleteService(barberId: String, serviceId: String): Try<Unit> {
        // Returns the API result as is, without removing the service from the DAO cache.
        return api.deleteService(barberId, serviceId)
    }

    /**
     * Applies the same sort-by-order-then-name and index renumbering as fetchServices, but to the
     * shop endpoint, which takes only shopId.
     */
    private suspend fun fetchShopServices(shopId: String, shopCurrency: Currency): Try<List<Service>> {
        return when(val response = api.getShopServices(shopId)) {
            is Try.Success -> Try.Success(response.value.map { it.toDomain(shopCurrency) }
                .sortedWith { s1, s2 ->
                    val (order1, order2) = s1.order to s2.order
                    val diff = order1 - order2
                    if (diff == 0) {
                        s1.name.compareTo(s2.name) // sort lexicographic
                    } else {
                        diff
                    }
                }.let { services ->
                    services.mapIndexed { index, service -> service.copy(order = index) }
                })
            is Try.Failure -> Try.Failure(response.error)
        }
    }

}
