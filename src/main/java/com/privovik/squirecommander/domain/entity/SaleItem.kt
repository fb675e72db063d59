/*
 * A sold line with amount and quantity; id, description, barber and customer may be null.
 */
package com.privovik.squirecommander.domain.entity

data class SaleItem(
    val id: String? = null,
    val amount: Int,
    val quantity: Int,
    val barberId: String?,
    val customerId: String?,
    val type: String,
    val description: String? = null
)
