/*
 * Serves customers from the local Realm database or from SquireApi, as chosen by Strategy, and
 * writes some network results back to Realm. Each Realm access opens the default instance and
 * closes it through use, so results are copied out with copyFromRealm to stay usable after the
 * close.
 */
package com.privovik.squirecommander.data.repository

import android.content.res.Resources

import com.privovik.squirecommander.data.Strategy
import com.privovik.squirecommander.data.entity.Customer
import com.privovik.squirecommander.data.entity.PaymentCard
import com.privovik.squirecommander.network.api.SquireApi
import com.privovik.squirecommander.network.models.CreateCardRequest
import com.privovik.squirecommander.network.models.NewCustomerRequest

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.realm.Realm

import javax.inject.Inject

class ClientRepository
@Inject
constructor(private val api: SquireApi) {

    fun getClients(barberId: String, strategy: Strategy = Strategy.Cache): Single<List<Customer>> {
        return when (strategy) {
            // refresh() brings in writes committed on other threads; an empty customer table
            // yields onError rather than an empty list.
            Strategy.Cache -> Single.create { e ->
                Realm.getDefaultInstance().use { realm ->
                    realm.refresh()
                    realm.where(Customer::class.java)
                        .sort("firstName")
                        .findAll()
                        .takeIf { it.size > 0 }
                        ?.let { e.onSuccess(realm.copyFromRealm(it)) }
                        ?: e.onError(Exception("No saved customers in db"))
                }
            }
            // doOnSuccess saves the list to Realm on the io thread before the subscriber receives
            // it, so the next Cache read finds it.
            Strategy.Network -> api.getClients(barberId)
                .subscribeOn(Schedulers.io())
                .doOnSuccess { save(it) }
        }
    }

    fun getClientById(clientId: String, barberId: String, strategy: Strategy = Strategy.Cache): Single<Customer> {
        return when (strategy) {
            // barberId is used only on the Network path; an absent clientId fails with
            // Resources.NotFoundException.
            Strategy.Cache -> Single.create { e ->
                Realm.getDefaultInstance().use { realm ->
                    realm.where(Customer::class.java).equalTo("id", clientId).findFirst()?.let {
                        e.onSuccess(realm.copyFromRealm(it))
                    } ?: e.onError(Resources.NotFoundException("No customer with clientId: $clientId"))
                }
            }
            Strategy.Network -> api.getClientById(barberId, clientId)
        }
    }

    fun searchClients(predicate: String): Observable<List<Customer>> {
        // Emits one list of cached customers whose fullname() contains predicate, ignoring case;
        // for example "an" matches "Anna Lee", and an empty predicate keeps every customer.
        return Observable.create { e ->
            Realm.getDefaultInstance().use { realm ->
                realm.refresh()
                val customers = realm.where(Customer::class.java)
                    .sort("firstName")
                    .findAll()

                e.onNext(realm.copyFromRealm(customers.filter {
                    it.fullname().lowercase().contains(predicate.lowercase())
                }))
            }
        }
    }

    // Sends the request without storing the created customer in Realm.
    fun createClient(barberId: String, firstName: String, lastName: String, phone: String, email: String, gender: String) = api.createClient(barberId, NewCustomerRequest(firstName, lastName, gender, phone, email))

    // insertOrUpdate replaces a stored row with the same primary key instead of failing on a
    // duplicate.
    fun save(customer: Customer) {
        Realm.getDefaultInstance().use { realm -> realm.executeTransaction { it.insertOrUpdate(customer) } }
    }

    fun save(customers: List<Customer>) {
        Realm.getDefaultInstance().use { realm -> realm.executeTransaction { it.insertOrUpdate(customers) } }
    }

    fun save(card: PaymentCard) {
        Realm.getDefaultInstance().use { realm -> realm.executeTransaction { it.insertOrUpdate(card) } }
    }

    // The created card is saved to Realm before the subscriber receives it.
    fun createCard(customerId: String, req: CreateCardRequest) = api.createPaymentCard(customerId, req).doOnSuccess { save(it) }
}
