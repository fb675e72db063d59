// Stand-in for Stripe Terminal's com.stripe.core.time.Clock (not served at 2.x).
package com.stripe.core.time

fun interface Clock {
    fun currentTimeMillis(): Long
}
