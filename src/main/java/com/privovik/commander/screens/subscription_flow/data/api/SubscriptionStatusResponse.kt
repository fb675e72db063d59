/*
 * Models the subscription status JSON body. It holds nullable subscription and invoice ids, four
 * required flags, optional overdue details and an optional message. Each property maps to its own
 * JSON key through a Json name.
 */
package com.privovik.commander.screens.subscription_flow.data.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter set, Moshi resolves SubscriptionStatusResponseJsonAdapter for this class.
 * The four Booleans have no defaults, so a payload that lacks any of them fails to parse.
 */
@JsonClass(generateAdapter = true)
data class SubscriptionStatusResponse(
        @Json(name = "subscriptionId") val subscriptionId: String?,
        @Json(name = "invoiceId") val invoiceId: String?,

        @Json(name = "canManageSubscription") val canManageSubscription: Boolean,
        @Json(name = "requiresCardUpdate") val requiresCardUpdate: Boolean,
        @Json(name = "blockAccess") val blockAccess: Boolean,
        @Json(name = "showMessage") val showMessage: Boolean,

        @Json(name = "overdueDays") val overdueDays: Int?,
        @Json(name = "overdueLevel") val overdueLevel: String?,

        @Json(name = "message") val message: Message?
) {
    /**
     * Both strings are non-null, so a message object missing title or body fails, even though
     * message itself may be absent.
     */
    @JsonClass(generateAdapter = true)
    class Message(@Json(name = "title") val title: String, @Json(name = "body") val body: String)
}
