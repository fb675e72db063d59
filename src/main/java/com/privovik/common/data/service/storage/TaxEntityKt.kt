@file:JvmName("TaxEntityKt")

package com.privovik.common.data.service.storage

import com.privovik.common.data.service.Tax

/**
 * serviceId is left out because the owning service is already known from the relation.
 */
public fun TaxEntity.toDomain(): Tax = Tax(
    id = id,
    name = name,
    percentage = percentage,
    shouldAddToPrice = shouldAddToPrice,
    useForExternalOrdersOnly = useForExternalOrdersOnly,
)

/**
 * Tax has no link to a service, so the caller passes the owning service's id.
 */
public fun Tax.toDbEntity(serviceId: String): TaxEntity = TaxEntity(
    id = id,
    serviceId = serviceId,
    name = name,
    percentage = percentage,
    shouldAddToPrice = shouldAddToPrice,
    useForExternalOrdersOnly = useForExternalOrdersOnly
)
