/*
 * Implements client operations for the current barber, reading through ClientRepository and
 * creating customers through SquireApi. Customer results are converted to CustomerDomain before
 * they reach callers. Listing prefers the network and falls back to the cache, refreshing uses the
 * network only, and new customers are saved to the repository as soon as the API returns them.
 */
package com.privovik.squirecommander.domain.interactor.clients

import com.privovik.squirecommander.data.Strategy
import com.privovik.squirecommander.data.entity.PaymentCard
import com.privovik.squirecommander.data.repository.ClientRepository
import com.privovik.squirecommander.data.repository.UserRepository
import com.privovik.squirecommander.domain.entity.CustomerDomain
import com.privovik.squirecommander.network.api.SquireApi
import com.privovik.squirecommander.network.models.CreateCardRequest
import com.privovik.squirecommander.network.models.NewCustomerRequest
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject

class ClientsInteractorImpl @Inject constructor(
        private val clientRepository: ClientRepository,
        private val userRepository: UserRepository,
        private val api: SquireApi
) : ClientsInteractor {

    /**
     * Fetched from UserRepository on first use, then reused for every later call on this instance.
     */
    private val barberId: String by lazy { userRepository.getBarberId() }

    /**
     * The list is sorted by firstName before conversion, and sortedBy is stable, so two clients
     * named Ann keep their repository order.
     */
    override fun getClients(): Single<List<CustomerDomain>> {
        // Falls back to cached clients when the network request fails
        return clientRepository.getClients(barberId, Strategy.Network)
                .onErrorResumeNext { clientRepository.getClients(barberId, Strategy.Cache) }
                .map { it.sortedBy { it.firstName } }
                .map { it.map { CustomerDomain.fromCustomer(it) } }
    }

    override fun getClientById(id: String): Single<CustomerDomain> =
            clientRepository
                    .getClientById(id, barberId)
                    .map { CustomerDomain.fromCustomer(it) }

    /**
     * Sorts and maps like getClients but has no cache fallback, so a network error reaches the
     * subscriber.
     */
    override fun refreshClients(): Single<List<CustomerDomain>> {
        return clientRepository.getClients(barberId, Strategy.Network)
                .map { it.sortedBy { it.firstName } }
                .map { it.map { CustomerDomain.fromCustomer(it) } }
    }

    override fun createClient(firstName: String, lastName: String, phone: String, email: String, gender: String): Single<CustomerDomain> {
        val req = NewCustomerRequest(firstName = firstName,
                lastName = lastName, gender = gender, phoneNumber = phone, email = email)
        // The customer the API returns is saved, not the request, and this happens before mapping.
        return api.createClient(barberId = barberId, body = req)
                .doOnSuccess { clientRepository.save(it) }
                .map { CustomerDomain.fromCustomer(it) }
    }

    override fun searchClients(predicate: String): Observable<List<CustomerDomain>> {
        // Prints the raw search text to standard output on every search.
        println("CLIENTS SEARCH : $predicate")
        // Unlike the list calls, this repository search is not given the barberId.
        return clientRepository.searchClients(predicate)
                .map { it.map { CustomerDomain.fromCustomer(it) } }
    }

    override fun saveCardForClient(clientId: String, req: CreateCardRequest): Single<PaymentCard> {
        // The repository result is passed through unchanged, with no mapping to a domain type.
        return clientRepository.createCard(clientId, req)
    }

}
