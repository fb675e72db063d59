/*
 * Turns barber-level payment actions into API calls and maps successful responses to domain Sale
 * values priced in the barber shop's currency. Charge and validate build the same request through
 * OrderDataMapper and differ only in the endpoint they hit. Capture goes through the payments API
 * instead. A failure is passed on with its original error, and refunds return the API's Try
 * directly with no mapping.
 */
package com.privovik.commander.data.features.charges

import com.privovik.commander.data.UserBarber
import com.privovik.commander.data.payments.PaymentsApi
import com.privovik.common.trymonad.Try
import javax.inject.Inject

class ChargesRepository @Inject constructor(private val chargesApi: ChargesApi, private val paymentsApi: PaymentsApi) {

    suspend fun capturePayment(barber: UserBarber, paymentId: String): Try<Sale> {
        return when (val result = paymentsApi.capturePayment(paymentId)) {
            is Try.Success -> Try.Success(result.value.toDomain(barber.shop.currency))
            is Try.Failure -> Try.Failure(result.error)
        }
    }

    suspend fun charge(barber: UserBarber, data: OrderData): Try<Sale> {
        // barber.id is used twice: as the path id and as an argument to the mapper that builds the
        // request body.
        return when (val result = chargesApi.charge(barber.id, OrderDataMapper.mapToRequest(barber.id, data))) {
            is Try.Success -> Try.Success(result.value.toDomain(barber.shop.currency))
            is Try.Failure -> Try.Failure(result.error)
        }
    }

    suspend fun validate(barber: UserBarber, data: OrderData): Try<Sale> {
        // Sends the same request as charge, but to the validate endpoint, and maps the response to
        // Sale the same way.
        return when (val result = chargesApi.validate(barber.id, OrderDataMapper.mapToRequest(barber.id, data))) {
            is Try.Success -> Try.Success(result.value.toDomain(barber.shop.currency))
            is Try.Failure -> Try.Failure(result.error)
        }
    }

    suspend fun refundSale(barberId: String, saleId: String): Try<Unit> {
        return chargesApi.refundSale(barberId, saleId)
    }

    suspend fun refundCharge(barberId: String, chargeId: String): Try<Unit> {
        return chargesApi.refundCharge(barberId, chargeId)
    }

}
