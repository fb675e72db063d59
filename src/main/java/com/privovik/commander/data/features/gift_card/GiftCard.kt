/*
 * Immutable domain model of a gift card, with both balances as Money.
 */
package com.privovik.commander.data.features.gift_card

import com.privovik.common.Money

class GiftCard(
    val id: String,
    val initialBalance: Money,
    val outstandingBalance: Money,
    val code: String,
    val status: String,
)
