/*
 * Converts a domain Service into a services-table row tagged with the given barberId. Taxes are
 * left out because the row has no tax field, and ServicesDao stores them separately.
 */
@file:JvmName("ServiceEntityKt")

package com.privovik.common.data.service.storage

import com.privovik.common.data.service.Service

public fun Service.toDbEntity(barberId: String): ServiceEntity = ServiceEntity(
    id = id,
    barberId = barberId,
    name = name,
    cost = Cost(cents = cost.cents, currency = cost.currency),
    duration = duration,
    description = description,
    order = order,
    isShopService = isShopService,
    isEnabled = isEnabled,
    isKioskMode = isKioskMode,
    isPrepaidOnly = isPrepaidOnly,
    category = category?.let {
        ServiceCategory(id = it.id, name = it.name)
    }
)
