/*
 * Manages a barber's services by calling SquireApi with the barber id from UserRepository and
 * mirroring the results into Realm. Each successful create, update or reorder writes the returned
 * services back with save. This lets the cache-backed reads, loadServices with Strategy.Cache and
 * getServiceById, reflect those changes without another network call. Cache reads refresh the
 * Realm instance and emit detached copies before closing it.
 */
package com.privovik.squirecommander.data.repository

import com.privovik.squirecommander.data.Strategy
import com.privovik.squirecommander.data.entity.Service
import com.privovik.squirecommander.network.api.SquireApi
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import javax.inject.Inject

class ServiceRepository @Inject constructor(
    private val api: SquireApi,
    private val userRepository: UserRepository
) {

    fun loadServices(strategy: Strategy = Strategy.Cache): Single<List<Service>> {
        return when (strategy) {
            Strategy.Network -> loadFromNetworkAndSave()
            Strategy.Cache -> loadFromCache()
        }
    }

    fun getServiceById(id: String): Single<Service> {
        return Single.create<Service> { emitter ->
            val realm = Realm.getDefaultInstance()
            realm.refresh()
            val service = realm.where(Service::class.java).equalTo("id", id).findFirst()
            // Emits a detached copy so it stays usable after realm.close(); an unknown id yields a
            // "Not found" error.
            if (service != null) emitter.onSuccess(realm.copyFromRealm(service))
            else emitter.onError(Throwable("Not found"))
            realm.close()

        }
    }

    fun updateOrder(params: ArrayList<HashMap<String, Any>>): Single<List<Service>> {
        // The list the server returns, not params, is what gets cached.
        return api.updateOrder(userRepository.getBarberId(), params)
            .doOnSuccess { save(it) }
    }

    fun createService(name: String, cost: Int, duration: Int, enabled: Boolean): Single<Service> {
        return api.createService(
            userRepository.getBarberId(),
            hashMapOf(
                "name" to name,
                "desc" to "",
                "cost" to cost,
                "duration" to duration,
                "enabled" to enabled
            )
        ).doOnSuccess { save(it) }
    }

    fun updateService(
        serviceId: String,
        name: String,
        cost: Int,
        duration: Int,
        enabled: Boolean
    ): Single<Service> {
        return api.updateService(
            userRepository.getBarberId(),
            serviceId,
            hashMapOf(
                "name" to name,
                "desc" to "",
                "cost" to cost,
                "duration" to duration,
                "enabled" to enabled
            )
        ).doOnSuccess { save(it) }
    }

    fun save(service: Service) {
        val realm = Realm.getDefaultInstance()
        realm.executeTransaction { transaction ->
            transaction.insertOrUpdate(service)
        }
        realm.close()
    }

    fun save(service: List<Service>) {
        // insertOrUpdate upserts each service by primary key, and services absent from the list
        // stay in the cache untouched.
        val realm = Realm.getDefaultInstance()
        realm.executeTransaction { transaction ->
            transaction.insertOrUpdate(service)
        }
        realm.close()
    }

    private fun loadFromNetworkAndSave(): Single<List<Service>> {
        // The barber is looked up first because the services request needs both its shop id and
        // its own id. A barber with no shop throws inside flatMap, and that reaches the subscriber
        // as an error.
        return userRepository.getBarber()
            .flatMap { barber ->
                api.loadServices(barber.shop!!.id, barber.id)
            }
            .doOnSuccess { save(it) }
            .subscribeOn(Schedulers.io())
    }

    // Only services that have not been deleted
    private fun loadFromCache(): Single<List<Service>> {
        return Single.create<List<Service>> { emitter ->
            val realm = Realm.getDefaultInstance()
            realm.refresh()
            emitter.onSuccess(
                realm.copyFromRealm(
                    realm.where(Service::class.java).isNull("deletedAt").findAll()
                )
            )
            realm.close()
        }
    }
}
