/*
 * Sealed set of outcomes a subscription status check can yield: an invoice to charge, blocked
 * access with a message, or granted access. Parcelize lets each case travel in Android bundles.
 */
package com.privovik.commander.screens.subscription_flow.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
sealed class SubscriptionStatus : Parcelable {

    @Parcelize
    data class ChargeInvoice(
        val title: String,
        val description: String,
        val subscriptionId: String,
        val invoiceId: String
    ) : SubscriptionStatus()

    @Parcelize
    data class AccessBlocked(
        val title: String,
        val description: String,
    ) : SubscriptionStatus()

    @Parcelize
    object AccessGranted : SubscriptionStatus()

}
