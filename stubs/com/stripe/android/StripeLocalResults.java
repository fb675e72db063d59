// Part of the stand-in for the Stripe client (see Stripe.kt): builds the served library's result
// models, whose constructors are internal to its Kotlin module and so are reached from Java.
package com.stripe.android;

import com.stripe.android.model.Card;
import com.stripe.android.model.PaymentIntent;
import com.stripe.android.model.Token;
import java.util.Date;

final class StripeLocalResults {
    private StripeLocalResults() {}

    static Token cardToken(String id, boolean livemode, Card card) {
        return new Token(id, Token.Type.Card, new Date(), livemode, false, null, card);
    }

    static PaymentIntentResult paymentIntentResult(PaymentIntent intent) {
        return new PaymentIntentResult(intent, 0, null);
    }
}
