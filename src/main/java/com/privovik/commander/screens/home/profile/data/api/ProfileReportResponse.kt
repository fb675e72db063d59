/*
 * Mirrors the profile report JSON body: two integer scores, a balance that may be absent or null,
 * and a nested earnings object holding three required integer amounts.
 */
package com.privovik.commander.screens.home.profile.data.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProfileReportResponse(
    @Json(name = "productivity") val productivity: Int,
    @Json(name = "retentionRate") val retentionRate: Int,
    @Json(name = "availableBalance") val availableBalance: Long?,
    @Json(name = "earnings") val earnings: Earnings,
) {
    @JsonClass(generateAdapter = true)
    data class Earnings(
        @Json(name = "totalEarned") val totalEarned: Int,
        @Json(name = "projected") val projected: Int,
        @Json(name = "comparedToBest") val comparedToBest: Int,
    )
}
