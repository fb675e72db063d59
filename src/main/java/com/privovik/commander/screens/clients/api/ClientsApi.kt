/*
 * Declares the Retrofit endpoints for a barber's customers and for a customer's payment cards.
 * Each suspend function maps to one HTTP request: path segments come from its parameters, and
 * request bodies are serialized from the request classes. Every call except the letter-count one
 * wraps its result in Try.
 */
package com.privovik.commander.screens.clients.api

import com.privovik.commander.data.features.barbers.CustomerDto
import com.privovik.commander.data.features.barbers.CustomersCountGroupedByLetter
import com.privovik.common.data.payment.cards.PaymentCardResponse
import com.privovik.common.trymonad.Try
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface ClientsApi {

    @GET("barber/{barberId}/customer/{customerId}")
    suspend fun getCustomer(
        @Path("barberId") barberId: String,
        @Path("customerId") customerId: String,
        @Query("include") include: String
    ): Try<CustomerDto>

    /**
     * The include list is fixed in the URL, and each entry of the filters map is appended as a
     * further query parameter.
     */
    @GET("barber/{id}/customer?include=photos,user")
    suspend fun getCustomers(
        @Path("id") barberId: String,
        @QueryMap filters: Map<String, String>
    ): Try<List<CustomerDto>>

    /**
     * Returns the bare list rather than a Try, unlike the other calls here.
     */
    @GET("barber/{id}/customer/letters")
    suspend fun getCustomersCountGroupedByLetters(
        @Path("id") barberId: String
    ): List<CustomersCountGroupedByLetter>

    /**
     * Create and update send the same ClientEditRequest body; update also puts the customer id in
     * the path.
     */
    @POST("barber/{barberId}/customer")
    suspend fun createCustomer(
        @Path("barberId") barberId: String,
        @Body request: ClientEditRequest
    ): Try<CustomerDto>

    @PUT("barber/{barberId}/customer/{customerId}")
    suspend fun updateCustomer(
        @Path("barberId") barberId: String,
        @Path("customerId") customerId: String,
        @Body request: ClientEditRequest
    ): Try<CustomerDto>

    @DELETE("barber/{barberId}/customer/{customerId}")
    suspend fun deleteCustomer(
        @Path("barberId") barberId: String,
        @Path("customerId") customerId: String,
    ): Try<Unit>

    /**
     * Card calls are keyed by customer id alone, with no barber segment in the path.
     */
    @GET("customer/{customerId}/payment-card")
    suspend fun getCustomerPaymentCards(
        @Path("customerId") customerId: String
    ): Try<List<PaymentCardResponse>>

    /**
     * This path ends with a slash, unlike the card update and delete paths.
     */
    @POST("customer/{customerId}/payment-card/")
    suspend fun createPaymentCard(
        @Path("customerId") customerId: String,
        @Body newCard: NewPaymentCardRequest
    ): Try<PaymentCardResponse>

    @PUT("customer/{customerId}/payment-card/{cardId}")
    suspend fun updatePaymentCard(
        @Path("customerId") customerId: String,
        @Path("cardId") cardId: String,
        @Body request: PaymentCardUpdateRequest
    ): Try<PaymentCardResponse>

    @DELETE("customer/{customerId}/payment-card/{cardId}")
    suspend fun deletePaymentCard(
        @Path("customerId") customerId: String,
        @Path("cardId") cardId: String
    ): Try<Unit>
}
