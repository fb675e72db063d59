@file:JvmName("ServiceEntityAggregatedKt")

package com.privovik.common.data.service.storage

import com.privovik.common.Money
import com.privovik.common.data.service.Category
import com.privovik.common.data.service.Service

/**
 * barberId is dropped here, so writing the Service back needs the barber id passed to toDbEntity
 * again.
 */
public fun ServiceEntityAggregated.toDomain(): Service = Service(
    id = service.id,
    name = service.name,
    cost = Money(currency = service.cost.currency, cents = service.cost.cents),
    duration = service.duration,
    description = service.description,
    order = service.order,
    taxes = taxes.map { it.toDomain() },
    category = service.category?.let { Category(id = it.id, name = it.name) },
    isShopService = service.isShopService,
    isEnabled = service.isEnabled,
    isKioskMode = service.isKioskMode,
    isPrepaidOnly = service.isPrepaidOnly,
)
