/*
 * Wraps a JSON page of taxes, holding a count plus the rows array.
 */
package com.privovik.common.data.service

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TaxesResponse(
    @Json(name = "count") val count: Int,
    @Json(name = "rows") val taxes: List<TaxDto>
)
