/*
 * Inserts tax rows and replaces any existing row that has the same id.
 */
package com.privovik.common.data.service.storage

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy

@Dao
public interface ServicesTaxesDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public fun insertTaxes(taxes: List<TaxEntity>)
}
