/*
 * Contract for sale lines exposing payment type, description, cost, date, status, time zone and
 * tip.
 */
package com.privovik.squirecommander.domain.entity

import java.util.Date

interface SaleChargeItem {
    fun paymentType(): String
    fun desc(): String
    fun cost(): Int
    fun date(): Date
    fun statusString(): String
    fun timeZone(): String
    fun tipAmount(): Int
}
