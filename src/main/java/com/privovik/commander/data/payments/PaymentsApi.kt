/*
 * Retrofit endpoints for fetching a Stripe Terminal connection token and capturing a payment by
 * its id.
 */
package com.privovik.commander.data.payments

import com.privovik.commander.data.features.charges.SaleResponse
import com.privovik.common.trymonad.Try
import retrofit2.http.POST
import retrofit2.http.Path

interface PaymentsApi {

    @POST("pos/connection-token")
    suspend fun getStripeTerminalConnectionToken(): Try<StripeConnectionToken>

    /**
     * The leading slash resolves this path against the host root, unlike the relative path above.
     */
    @POST("/v2/pos/capture/{paymentId}")
    suspend fun capturePayment(
      @Path("paymentId") paymentId: String
    ): Try<SaleResponse>
}
