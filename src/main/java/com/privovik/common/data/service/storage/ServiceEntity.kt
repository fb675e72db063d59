/*
 * Room row for the "services" table, keyed by service id, with barberId indexed so that per-barber
 * queries can filter on it.
 */
package com.privovik.common.data.service.storage

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

import java.time.Duration

/**
 * The embedded category's columns sit in this same row, and they hold null when a service has no
 * category.
 */
@Entity(tableName = "services")
public class ServiceEntity(
    @PrimaryKey public val id: String,
    @ColumnInfo(index = true) public val barberId: String,
    public val name: String,
    public val cost: Cost,
    public val duration: Duration,
    public val description: String?,
    public val order: Int,
    public val isShopService: Boolean,
    public val isEnabled: Boolean,
    public val isKioskMode: Boolean,
    public val isPrepaidOnly: Boolean,
    @Embedded public val category: ServiceCategory?,
)
