/*
 * Converts a TaxDto to the domain Tax, copying five fields and dropping isEnabled.
 */
@file:JvmName("TaxKt")

package com.privovik.common.data.service

fun TaxDto.toDomain(): Tax = Tax(
    id = this.id,
    name = this.name,
    percentage = this.percentage,
    shouldAddToPrice = this.shouldAddToPrice,
    useForExternalOrdersOnly = this.useForExternalOrdersOnly
)
