/*
 * Retrofit lookup of a shop's gift cards by code, returning the rows response inside Try.
 */
package com.privovik.commander.data.features.gift_card

import com.privovik.common.trymonad.Try

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface GiftCardApi {

    @GET("shop/{shopId}/gift-card/")
    suspend fun getGiftCard(@Path("shopId") shopId: String, @Query("code") code: String): Try<GiftCardsResponse>
}
