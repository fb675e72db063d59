/*
 * Retrofit endpoint that fetches one shop by id, asking for its photos and address, wrapped in
 * Try.
 */
package com.privovik.commander.data.features.shops

import com.privovik.commander.data.UserBarber
import com.privovik.common.trymonad.Try

import retrofit2.http.GET
import retrofit2.http.Path

interface ShopsApi {

    @GET("shop/{shopId}?include=photos,address")
    suspend fun getShop(@Path("shopId") shopId: String): Try<UserBarber.Shop>

}
