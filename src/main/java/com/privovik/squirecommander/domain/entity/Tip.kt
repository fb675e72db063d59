/*
 * Holds one tip amount for a barber, linked to a payment by id.
 */
package com.privovik.squirecommander.domain.entity

data class Tip(val barberId: String, val amount: Int, val paymentId: String)
