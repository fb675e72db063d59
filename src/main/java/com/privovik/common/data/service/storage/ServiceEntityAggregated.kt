/*
 * Combines one service row with all tax rows whose serviceId matches its id.
 */
package com.privovik.common.data.service.storage

import androidx.room.Embedded
import androidx.room.Relation

public class ServiceEntityAggregated(
    @Embedded public val service: ServiceEntity,
    @Relation(parentColumn = "id", entityColumn = "serviceId") public val taxes: List<TaxEntity>,
)
