/*
 * Declares Retrofit endpoints to read a brand's subscription status, replace a barber's payment
 * card and pay a subscription invoice. Each suspend call is declared to return a Try instead of a
 * bare body.
 */
package com.privovik.commander.screens.subscription_flow.data.api

import com.privovik.common.trymonad.Try
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * Retrofit fills each path value by its annotation name, so chargeInvoice listing invoiceId before
 * subscriptionId does not change the URL built.
 */
interface SubscriptionApi {

        // GET subscription status
        @GET("/v1/brand/{brandId}/subscription/status")
        suspend fun getSubscriptionStatus(
                @Path("brandId") brandId: String
        ): Try<SubscriptionStatusResponse>

        // Update subscription card
        @PUT("/v1/barber/{barberId}/payment-card")
        suspend fun updateSubscriptionCard(
                @Path("barberId") barberId: String,
                @Body request: UpdateSubscriptionCardRequest
        ): Try<Unit>

        // Charge invoice
        @PUT("/v1/subscription/{subscriptionId}/invoice/{invoiceId}/pay")
        suspend fun chargeInvoice(
                @Path("invoiceId") invoiceId: String,
                @Path("subscriptionId") subscriptionId: String
        ): Try<Unit>
}
