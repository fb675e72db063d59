/*
 * Models service sales as a gross total and a quantity, both defaulting to 0. extract converts the
 * "serviceSales" map entry through Moshi, or returns zeros when that entry is missing or null.
 */
package com.privovik.commander.data.metrics

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

object ServiceSalesMetric {
    @JsonClass(generateAdapter = true)
    data class Response(
            @Json(name = "grossTotal") val grossTotal: Long = 0,
            @Json(name = "quantity") val quantity: Int = 0
    ) {
        companion object {
            fun extract(map: Map<String, Any?>, moshi: Moshi): Response {
                return if (map["serviceSales"] == null) {
                    Response()
                } else {
                    moshi.adapter(Response::class.java).fromJsonValue(map["serviceSales"]!!)!!
                }
            }
        }
    }

    const val key = "serviceSales"
}
