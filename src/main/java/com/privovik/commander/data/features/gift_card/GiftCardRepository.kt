/*
 * Fetches a gift card by code for the barber's shop and reduces the API's rows response to one
 * domain card. Only the first row is used, mapped with the shop's currency. A response with no
 * rows becomes a failure.
 */
package com.privovik.commander.data.features.gift_card

import com.privovik.commander.data.UserBarber
import com.privovik.common.network.SquireException
import com.privovik.common.trymonad.Try

import javax.inject.Inject

class GiftCardRepository @Inject constructor(
    private val api: GiftCardApi
) {

    suspend fun getGiftCard(barber: UserBarber, code: String): Try<GiftCard> {
        // A failure is rebuilt around the same error because its type parameter is the response,
        // not GiftCard.
        return when (val result = api.getGiftCard(barber.shop.id, code)) {
            is Try.Success -> {
                val response = result.value
                if (response.rows.isEmpty()) {
                    Try.Failure(
                        SquireException.UnexpectedException(
                            IllegalStateException("gift card is absent")
                        )
                    )
                } else {
                    Try.Success(
                        response.rows[0].toDomain(barber.shop.currency)
                    )
                }
            }
            is Try.Failure -> Try.Failure(result.error)
        }
    }
}
