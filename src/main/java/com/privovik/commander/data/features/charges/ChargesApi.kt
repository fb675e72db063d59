/*
 * Declares the Retrofit POST endpoints for charging, validating and refunding a barber's sales and
 * charges; every call suspends and comes back wrapped in Try.
 */
package com.privovik.commander.data.features.charges

import com.privovik.common.trymonad.Try
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface ChargesApi {

    /**
     * The leading slash makes Retrofit resolve this path from the host root and ignore any path in
     * the base URL; validate does the same.
     */
    @POST("/v2/barber/{id}/sale")
    suspend fun charge(@Path("id") barberId: String, @Body body: SaleRequest): Try<SaleResponse>

    @POST("/v2/barber/{id}/sale/validate")
    suspend fun validate(@Path("id") barberId: String, @Body body: SaleRequest): Try<SaleResponse>

    /**
     * With no leading slash, this path is appended to the base URL's path, unlike charge and
     * validate.
     */
    @POST("barber/{barberId}/sale/{saleId}/refund")
    suspend fun refundSale(@Path("barberId") barberId: String, @Path("saleId") saleId: String): Try<Unit>

    @POST("barber/{barberId}/charge/{chargeId}/refund")
    suspend fun refundCharge(@Path("barberId") barberId: String, @Path("chargeId") chargeId: String): Try<Unit>

}
