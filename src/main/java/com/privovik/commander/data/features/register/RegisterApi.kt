/*
 * Declares a Retrofit GET for a barber's active cash register, where only the Try outcome matters
 * because the body is Unit.
 */
package com.privovik.commander.data.features.register

import com.privovik.common.trymonad.Try
import retrofit2.http.GET
import retrofit2.http.Path

interface RegisterApi {
    @GET("barber/{id}/cash-register/active")
    suspend fun getActiveCashRegister(@Path("id") barberId: String): Try<Unit>
}
