/*
 * Pairs the productSales metric key with its response shape. extract decodes that key's value from
 * a metrics map, or returns zeros when the key is absent.
 */
package com.privovik.commander.data.metrics

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

object ProductSalesMetric {

    const val key = "productSales"

    @JsonClass(generateAdapter = true)
    data class Response(
        @Json(name = "grossTotal")
        val grossTotal: Long = 0,
        @Json(name = "quantity")
        val quantity: Int = 0,
    ) {
        companion object {
            fun extract(map: Map<String, Any>, moshi: Moshi): Response = map[key]?.let {
                // The !! throws if decoding yields null.
                moshi.adapter(Response::class.java).fromJsonValue(it)!!
            } ?: Response()
        }
    }

}
