/*
 * Room DAO for client notifications that declares no queries.
 */
package com.privovik.commander.screens.clients.storage

import androidx.room.Dao

@Dao
interface ClientsNotificationsDao
