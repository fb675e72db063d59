/*
 * Supplies Stripe Terminal connection tokens by calling PaymentsApi and passing the returned
 * secret, or a wrapped failure, to the SDK callback.
 */
package com.privovik.commander.data.payments

import com.privovik.common.trymonad.Try
import com.stripe.stripeterminal.external.callable.ConnectionTokenCallback
import com.stripe.stripeterminal.external.callable.ConnectionTokenProvider
import com.stripe.stripeterminal.external.models.ConnectionTokenException
import javax.inject.Inject
import kotlinx.coroutines.runBlocking

class StripeTokenProvider @Inject
constructor(private val paymentsApi: PaymentsApi) : ConnectionTokenProvider {

  override fun fetchConnectionToken(callback: ConnectionTokenCallback) {
    // runBlocking holds the SDK's calling thread until the API call finishes, so the callback is
    // invoked before this method returns.
    runBlocking {
      when (val result = paymentsApi.getStripeTerminalConnectionToken()) {
        is Try.Success -> callback.onSuccess(result.value.secret)
        is Try.Failure -> callback.onFailure(
            ConnectionTokenException("Failed to fetch Stripe connection token", result.error)
        )
      }
    }
  }
}
