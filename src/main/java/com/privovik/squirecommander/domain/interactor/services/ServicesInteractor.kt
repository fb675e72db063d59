/*
 * Declares the service-catalogue operations: reading the list (plus a refresh variant), reading
 * one entry, creating and editing entries, reordering, validating a promo code against a cost and
 * customer, and a synchronous multiple-services flag.
 */
package com.privovik.squirecommander.domain.interactor.services

import com.privovik.squirecommander.data.entity.Service

import io.reactivex.Single

interface ServicesInteractor {
    fun getServices(): Single<List<Service>>
    fun refreshServices(): Single<List<Service>>
    fun getService(id: String): Single<Service>
    fun createService(
        name: String,
        cost: Int,
        duration: Int,
        enabled: Boolean
    ): Single<List<Service>>

    fun updateService(
        serviceId: String,
        name: String,
        cost: Int,
        duration: Int,
        enabled: Boolean
    ): Single<List<Service>>

    fun updateOrder(items: List<Service>): Single<List<Service>>
    fun applyPromo(promo: String, cost: Int, customerId: String): Single<HashMap<String, Any>>
    fun isAllowedMultiple(): Boolean
}
