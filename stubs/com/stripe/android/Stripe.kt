// Stand-in for the Stripe client class of com.stripe:stripe-android 16.10.2, whose calls go to
// Stripe's servers (not reachable here). The served artifact stays on the class path for its
// models and card widgets; this class takes the place of its com.stripe.android.Stripe. Card
// tokens are made locally from the card input and nothing is charged; a payment's next action
// (3-D Secure) completes at once, as with an issuer that asks for no challenge.
package com.stripe.android

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import com.stripe.android.model.Card
import com.stripe.android.model.PaymentIntent
import com.stripe.android.model.Token
import java.util.UUID
import org.json.JSONObject

private const val PAYMENT_REQUEST_CODE = 50000
private const val EXTRA_CLIENT_SECRET = "client_secret"

class Stripe(context: Context, private val publishableKey: String) {

    fun createCardToken(card: Card, callback: ApiResultCallback<Token>) {
        val token = try {
            createCardTokenSynchronous(card)
        } catch (e: IllegalArgumentException) {
            return callback.onError(e)
        }
        callback.onSuccess(token)
    }

    /** Refuses a card whose number, expiry date or CVC is not valid. */
    fun createCardTokenSynchronous(card: Card): Token {
        @Suppress("DEPRECATION")
        require(card.validateCard()) { "Your card's details are invalid." }
        return StripeLocalResults.cardToken(
            // The id carries the brand and last four digits of the number, which the backend records.
            "tok_${card.brand.displayName.lowercase()}_${card.last4}_" + UUID.randomUUID().toString().replace("-", "").take(24),
            publishableKey.startsWith("pk_live_"),
            card
        )
    }

    /** The result reaches the fragment's onActivityResult, for onPaymentResult. */
    fun handleNextActionForPayment(fragment: Fragment, clientSecret: String) {
        Handler(Looper.getMainLooper()).post {
            @Suppress("DEPRECATION")
            fragment.onActivityResult(
                PAYMENT_REQUEST_CODE,
                Activity.RESULT_OK,
                Intent().putExtra(EXTRA_CLIENT_SECRET, clientSecret)
            )
        }
    }

    /** Returns false for a result that handleNextActionForPayment did not start. */
    fun onPaymentResult(
        requestCode: Int,
        data: Intent?,
        callback: ApiResultCallback<PaymentIntentResult>
    ): Boolean {
        val clientSecret = data?.getStringExtra(EXTRA_CLIENT_SECRET)
        if (requestCode != PAYMENT_REQUEST_CODE || clientSecret == null) return false
        val json = JSONObject()
            .put("id", clientSecret.substringBefore("_secret_"))
            .put("object", "payment_intent")
            .put("client_secret", clientSecret)
            .put("status", "succeeded")
            .put("livemode", publishableKey.startsWith("pk_live_"))
            .put("created", System.currentTimeMillis() / 1000)
        val intent = PaymentIntent.fromJson(json)
        if (intent == null) {
            callback.onError(IllegalArgumentException("Invalid client secret"))
        } else {
            callback.onSuccess(StripeLocalResults.paymentIntentResult(intent))
        }
        return true
    }
}
