/*
 * Room row for the "taxes" table, keyed by tax id and linked to its service through the indexed
 * serviceId column.
 */
package com.privovik.common.data.service.storage

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "taxes")
public class TaxEntity(
    @PrimaryKey public val id: String,
    @ColumnInfo(index = true) public val serviceId: String,
    public val name: String,
    public val percentage: Float,
    public val shouldAddToPrice: Boolean,
    public val useForExternalOrdersOnly: Boolean,
)
