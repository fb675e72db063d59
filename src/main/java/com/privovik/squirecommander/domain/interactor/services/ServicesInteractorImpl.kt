/*
 * Implements those operations mostly by delegating to the service repository, sorting read and
 * reorder results by barberOrder() so callers receive them in the barber's sequence. Create and
 * update chain a loadServices() reload after the write, so each returns the whole list rather than
 * the edited item. Promo validation goes straight to the API, with the shop and barber ids read
 * from the user repository at subscription time.
 */
package com.privovik.squirecommander.domain.interactor.services

import com.privovik.squirecommander.data.Strategy
import com.privovik.squirecommander.data.entity.Service
import com.privovik.squirecommander.data.managers.CacheManager
import com.privovik.squirecommander.data.repository.ClientRepository
import com.privovik.squirecommander.data.repository.ServiceRepository
import com.privovik.squirecommander.data.repository.UserRepository
import com.privovik.squirecommander.network.api.SquireApi

import io.reactivex.Single

import java.util.Locale

import javax.inject.Inject

class ServicesInteractorImpl @Inject constructor(
    private val servicesRepository: ServiceRepository,
    private val userRepository: UserRepository,
    private val clientRepository: ClientRepository,
    private val api: SquireApi,
    private val cacheManager: CacheManager
) : ServicesInteractor {

    /**
     * Runs once at construction, so the bucket is set before any method here uses cacheManager.
     */
    init {
        cacheManager.setBucket("services")
    }

    override fun getServices(): Single<List<Service>> {
        // Falls back to the cached services when the network load fails
        return servicesRepository.loadServices(Strategy.Network)
            .onErrorResumeNext { servicesRepository.loadServices(Strategy.Cache) }
            .map { it.sortedBy { service -> service.barberOrder() } }
    }

    override fun refreshServices(): Single<List<Service>> {
        // The strategy comes from getStrategy(true), and there is no cache fallback here, so a
        // failed load reaches the caller as an error, unlike getServices.
        return servicesRepository.loadServices(cacheManager.getStrategy(true))
            .map { it.sortedBy { service -> service.barberOrder() } }
    }

    override fun getService(id: String): Single<Service> {
        return servicesRepository.getServiceById(id)
    }

    override fun updateOrder(items: List<Service>): Single<List<Service>> {
        val map = ArrayList<HashMap<String, Any>>()
        // The position in items becomes the order value: [A, B, C] is sent as {id A, order 0}, {id
        // B, order 1}, {id C, order 2}.
        items.forEachIndexed { index, item ->
            map.add(hashMapOf("id" to item.id, "order" to index))
        }
        // The returned list is sorted by barberOrder, like the lists from getServices and
        // refreshServices.
        return servicesRepository.updateOrder(map)
            .map { it.sortedBy { service -> service.barberOrder() } }
    }

    override fun createService(
        name: String,
        cost: Int,
        duration: Int,
        enabled: Boolean
    ): Single<List<Service>> {
        // flatMap starts the reload only after the create succeeds, and a failed create skips it;
        // the reloaded list is not sorted here.
        return servicesRepository.createService(
            name,
            cost,
            duration,
            enabled
        ).flatMap { servicesRepository.loadServices() }
    }

    override fun updateService(
        serviceId: String,
        name: String,
        cost: Int,
        duration: Int,
        enabled: Boolean
    ): Single<List<Service>> {
        // As with createService, the reload follows only a successful update and its result is
        // returned unsorted.
        return servicesRepository.updateService(
            serviceId,
            name,
            cost,
            duration,
            enabled
        ).flatMap { servicesRepository.loadServices() }
    }

    override fun applyPromo(
        promo: String,
        cost: Int,
        customerId: String
    ): Single<HashMap<String, Any>> {
        // defer builds the request map on each subscription, so the barber is read then, and a
        // null shop throws inside defer and arrives as the Single's error instead of escaping
        // applyPromo; the code is upper-cased with the default locale.
        return Single.defer { api.validatePromo(
            hashMapOf(
                "customerId" to customerId,
                "shopId" to userRepository.getBarberBlocking()?.shop!!.id,
                "barberId" to userRepository.getBarberId(),
                "promoCode" to promo.uppercase(Locale.getDefault()),
                "serviceCost" to cost
            )
        ) }
    }

    override fun isAllowedMultiple(): Boolean {
        // Returns false both when no barber is stored and when the flag is off.
        return userRepository.getBarberBlocking()?.allowMultipleServices ?: false
    }
}
