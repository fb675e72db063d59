/*
 * Declares the client operations that list, refresh, fetch, create and search customers as
 * CustomerDomain, and that save a payment card for a client.
 */
package com.privovik.squirecommander.domain.interactor.clients

import com.privovik.squirecommander.data.entity.PaymentCard
import com.privovik.squirecommander.domain.entity.CustomerDomain
import com.privovik.squirecommander.network.models.CreateCardRequest
import io.reactivex.Observable
import io.reactivex.Single

interface ClientsInteractor {
    fun getClients(): Single<List<CustomerDomain>>
    fun getClientById(id: String): Single<CustomerDomain>
    fun refreshClients(): Single<List<CustomerDomain>>
    fun createClient(firstName: String, lastName: String, phone: String, email: String, gender: String): Single<CustomerDomain>
    /**
     * Returns an Observable, so one search can deliver several result lists.
     */
    fun searchClients(predicate: String): Observable<List<CustomerDomain>>
    fun saveCardForClient(clientId: String, req: CreateCardRequest): Single<PaymentCard>
}
