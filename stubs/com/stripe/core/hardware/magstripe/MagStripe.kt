// Stand-in for Stripe Terminal's swipe results, com.stripe.core.hardware.magstripe (not served at 2.x).
package com.stripe.core.hardware.magstripe

sealed class MagStripeReadResult

class MagStripeReadSuccess(val track2: String) : MagStripeReadResult()

class MagStripeReadFailure(val failureType: FailureType) : MagStripeReadResult() {
    enum class FailureType { BAD_SWIPE }
}
