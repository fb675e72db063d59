package com.privovik.common.data.service.storage

import androidx.room.ColumnInfo

/**
 * A service's category, embedded in the services table as categoryId and categoryName.
 */
public class ServiceCategory(
    @ColumnInfo(name = "categoryId") public val id: String,
    @ColumnInfo(name = "categoryName") public val name: String,
)
