/*
 * Models the sales totals found inside a loosely typed metrics map. Each amount is a Long that
 * defaults to 0, and extract takes the entry under "sales" and converts it through Moshi into a
 * Response.
 */
package com.privovik.commander.data.metrics

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

object SalesMetric {
    @JsonClass(generateAdapter = true)
    data class Response(
            @Json(name = "grossTotal") val grossTotal: Long = 0,
            @Json(name = "grossRefunds") val grossRefunds: Long = 0,
            @Json(name = "grossDiscounts") val grossDiscounts: Long = 0,
            @Json(name = "grossPromo") val grossPromo: Long = 0,
            @Json(name = "netTotal") val netTotal: Long = 0,
            @Json(name = "totalCollected") val totalCollected: Long = 0,
            @Json(name = "totalCash") val totalCash: Long = 0,
            @Json(name = "totalSquire") val totalSquire: Long = 0,
            @Json(name = "totalPos") val totalPos: Long = 0,
            @Json(name = "totalGiftCard") val totalGiftCard: Long = 0,
            @Json(name = "tips") val tips: Long = 0,
            @Json(name = "tax") val tax: Long = 0
    ) {
        companion object {
            fun extract(map: Map<String, Any?>, moshi: Moshi): Response {
                // A missing entry and an explicit null both give an all-zero Response. This
                // literal repeats key below, so the two must change together.
                return if (map["sales"] == null) {
                    Response()
                } else {
                    moshi.adapter(Response::class.java).fromJsonValue(map["sales"]!!)!!
                }
            }
        }
    }

    const val key = "sales"
}
