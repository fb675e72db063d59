/*
 * Writes tax rows to services_taxes through Room. taxInsertionAdapter builds the INSERT OR REPLACE
 * adapter that both this class and ServicesDao_Impl use, so the two DAOs bind tax columns the same
 * way. insertTaxes writes a whole list in one blocking transaction.
 */
package com.privovik.common.data.service.storage;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

/**
 * Room implementation of ServicesTaxesDao over the services_taxes table that SquireDatabase_Impl
 * creates.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ServicesTaxesDao_Impl implements ServicesTaxesDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TaxEntity> __insertionAdapterOfTaxEntity;

  public ServicesTaxesDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTaxEntity = taxInsertionAdapter(__db);
  }

  // Package-private and static so that ServicesDao_Impl can build the same adapter over its
  // database; each call returns a new adapter.
  static EntityInsertionAdapter<TaxEntity> taxInsertionAdapter(final RoomDatabase __db) {
    return new EntityInsertionAdapter<TaxEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE means a tax that collides with an existing row replaces it instead of
        // failing.
        return "INSERT OR REPLACE INTO `services_taxes` (`id`,`serviceId`,`name`,`percentage`,`shouldAddToPrice`,`useForExternalOrdersOnly`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TaxEntity entity) {
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getServiceId());
        statement.bindString(3, entity.getName());
        // The percentage is bound as a double, and the two flags as 1 for true and 0 for false.
        statement.bindDouble(4, entity.getPercentage());
        statement.bindLong(5, entity.getShouldAddToPrice() ? 1 : 0);
        statement.bindLong(6, entity.getUseForExternalOrdersOnly() ? 1 : 0);
      }
    };
  }

  @Override
  public void insertTaxes(final List<TaxEntity> taxes) {
    // Refuses to run inside a suspending transaction, then writes every tax in one transaction; an
    // empty list writes no rows but still commits.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTaxEntity.insert(taxes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
