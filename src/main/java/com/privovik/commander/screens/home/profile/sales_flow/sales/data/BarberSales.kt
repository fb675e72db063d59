/*
 * Holds one barber's sales summary: gross totals and counts for services and products, net and
 * gross totals, totals per payment method, refunds, discounts, promo, tips and taxes.
 */
package com.privovik.commander.screens.home.profile.sales_flow.sales.data

import com.privovik.common.Money

data class BarberSales(
    val servicesTotalGross: Money,
    val productsTotalGross: Money,
    val productsTotalCount: Int,
    val servicesTotalCount: Int,
    val refunds: Money,
    val discounts: Money,
    val promo: Money,
    val totalNet: Money,
    val totalGross: Money,
    val totalCollected: Money,
    val totalPos: Money,
    val totalCash: Money,
    val totalSquire: Money,
    val totalGiftCard: Money,
    val tips: Money,
    val taxes: Money,
)
