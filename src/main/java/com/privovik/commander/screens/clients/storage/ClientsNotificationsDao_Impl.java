/*
 * Implements a DAO that declares no queries: it only holds the RoomDatabase passed to its
 * constructor and reports that it needs no type converters.
 */
package com.privovik.commander.screens.clients.storage;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

/**
 * Room implementation of ClientsNotificationsDao, which declares no queries.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ClientsNotificationsDao_Impl implements ClientsNotificationsDao {
  private final RoomDatabase __db;

  public ClientsNotificationsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // With no queries there are no converters to list.
    return Collections.emptyList();
  }
}
