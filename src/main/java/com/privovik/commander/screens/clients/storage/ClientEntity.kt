/*
 * Room table definition for clients, where each row is keyed by a string id and tied to one barber
 * through barberId.
 */
package com.privovik.commander.screens.clients.storage

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.privovik.commander.data.Name
import java.time.LocalDate

/**
 * Room does not generate the id, so callers must supply it before insert, and Name's fields are
 * flattened into columns of this same table.
 */
@Entity(tableName = "clients")
data class ClientEntity(
    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = "id")
    val id: String,

    @Embedded
    val name: Name,

    @ColumnInfo(name = "barberId")
    val barberId: String,

    @ColumnInfo(name = "birthDate")
    val birthDate: LocalDate?,

    @ColumnInfo(name = "isSquireClient")
    val isSquireClient: Boolean,

    @ColumnInfo(name = "isPrepaidOnly")
    val isPrepaidOnly: Boolean,

    @ColumnInfo(name = "email")
    val email: String?,

    @ColumnInfo(name = "phone")
    val phone: String?,

    @ColumnInfo(name = "notes")
    val notes: String?
)
