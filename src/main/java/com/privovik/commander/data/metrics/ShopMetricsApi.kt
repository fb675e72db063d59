/*
 * A Retrofit call that POSTs a BarberMetricsRequest to one shop's metrics path and returns the
 * untyped JSON map wrapped in Try.
 */
package com.privovik.commander.data.metrics

import com.privovik.common.trymonad.Try
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface ShopMetricsApi {

    @POST("/v1/shop/{shopId}/metrics")
    suspend fun getBarberMetrics(@Path("shopId") shopId: String?, @Body request: BarberMetricsRequest): Try<Map<String, Any>>
}
