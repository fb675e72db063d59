// Stand-in for Stripe Terminal's com.stripe.core.hardware.status.ReaderStatusListener (not served at 2.x).
package com.stripe.core.hardware.status

/** Receives reader status changes. */
interface ReaderStatusListener
