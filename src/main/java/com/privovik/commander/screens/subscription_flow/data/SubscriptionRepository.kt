/*
 * Turns the subscription API's raw results into what the subscription flow acts on. The status
 * query is reduced to one SubscriptionStatus case. Invoice charging and card updates are forwarded
 * to the API, and a card update first packs the card fields into a request. An API Try.Failure is
 * passed on with its error unchanged.
 */
package com.privovik.commander.screens.subscription_flow.data

import com.privovik.commander.screens.subscription_flow.data.api.SubscriptionApi
import com.privovik.commander.screens.subscription_flow.data.api.UpdateSubscriptionCardRequest
import com.privovik.common.trymonad.Try
import com.stripe.android.model.Card
import javax.inject.Inject

class SubscriptionRepository @Inject constructor(
    private val api: SubscriptionApi
) {

    suspend fun getSubscriptionStatus(
        brandId: String
    ): Try<SubscriptionStatus> =
        when (val result = api.getSubscriptionStatus(brandId)) {
            is Try.Success -> {
                val response = result.value
                // The order of the branches matters. A response that can be charged and is also
                // blocked yields ChargeInvoice, because that branch is checked first. Any response
                // matching neither branch grants access. The `!!` on message and invoiceId throw
                // if the response omits them in the matching branch.
                val status = when {
                    response.canManageSubscription && response.requiresCardUpdate && response.subscriptionId != null -> {
                        SubscriptionStatus.ChargeInvoice(
                            title = response.message!!.title,
                            description = response.message!!.body,
                            subscriptionId = response.subscriptionId,
                            invoiceId = response.invoiceId!!
                        )
                    }

                    response.blockAccess -> {
                        SubscriptionStatus.AccessBlocked(
                            title = response.message!!.title,
                            description = response.message!!.body,
                        )
                    }

                    else -> {
                        SubscriptionStatus.AccessGranted
                    }
                }
                Try.Success(status)
            }

            is Try.Failure -> Try.Failure(result.error)
        }

    suspend fun chargeInvoice(
        invoiceId: String,
        subscriptionId: String
    ): Try<Unit> = api.chargeInvoice(invoiceId, subscriptionId)


    /**
     * number, expMonth, expYear and cvc must all be set on the card, or `!!` throws before the API
     * is called.
     */
    suspend fun updateSubscriptionCard(
        barberId: String,
        card: Card
    ): Try<Unit> = api.updateSubscriptionCard(
        barberId,
        UpdateSubscriptionCardRequest(
            card.number!!,
            card.expMonth!!,
            card.expYear!!,
            card.cvc!!
        )
    )

}
