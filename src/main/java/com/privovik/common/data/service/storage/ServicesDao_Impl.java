/*
 * Reads and writes service rows and their taxes through Room. The insert and update adapters share
 * bindService, which fills fourteen columns in one fixed order; the update adds the id as a
 * fifteenth parameter for its WHERE clause. The blocking writes, insert and insertTaxes, refuse to
 * run inside a suspending transaction and open their own. The suspending writes run through
 * CoroutinesRoom.execute or withTransaction. getBarberServices reads a barber's rows, collects
 * their ids, loads all matching taxes in one IN query through __fetchRelationshipservicesTaxes,
 * and pairs each service with its list.
 */
package com.privovik.common.data.service.storage;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.privovik.common.data.service.Service;
import com.privovik.common.data.storage.converters.CurrencyConverter;
import com.privovik.common.data.storage.converters.DurationConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Room implementation of ServicesDao over the services table that SquireDatabase_Impl creates.
 * The cost is flattened into cents and currency, the category into categoryId and categoryName,
 * and the duration is stored in minutes; taxes are attached from services_taxes by serviceId.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ServicesDao_Impl extends ServicesDao {
  // Every statement, cursor and transaction in this class runs on this database, and the adapters
  // are bound to it too.
  private final RoomDatabase __db;

  // Turns the entity's duration into the Long written to the duration column, and back on read; a
  // null Long from it is stored as SQL NULL.
  private final DurationConverter __durationConverter = new DurationConverter();

  // Turns the cost's currency into the text of the currency column, and back when rows are read.
  private final CurrencyConverter __currencyConverter = new CurrencyConverter();

  // Writes with INSERT OR IGNORE, so a row that conflicts with an existing one is skipped rather
  // than replaced, and Room reports -1 as its row id.
  private final EntityInsertionAdapter<ServiceEntity> __insertionAdapterOfServiceEntity;

  // Shared with ServicesTaxesDao_Impl, so taxes written from either DAO go through the same INSERT
  // OR REPLACE statement and bindings.
  private final EntityInsertionAdapter<TaxEntity> __insertionAdapterOfTaxEntity;

  // Writes with UPDATE OR ABORT, so a constraint violation throws. The exception then leaves the
  // enclosing transaction without it being marked successful, and the transaction rolls back.
  private final EntityDeletionOrUpdateAdapter<ServiceEntity> __updateAdapterOfServiceEntity;

  public ServicesDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfServiceEntity = new EntityInsertionAdapter<ServiceEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The column order here is the order bindService binds, parameters 1 to 14, so a new
        // column means changing both together.
        return "INSERT OR IGNORE INTO `services` (`id`,`barberId`,`name`,`duration`,`description`,`order`,`isShopService`,`isEnabled`,`isKioskMode`,`isPrepaidOnly`,`cents`,`currency`,`categoryId`,`categoryName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ServiceEntity entity) {
        bindService(statement, entity);
      }
    };
    this.__insertionAdapterOfTaxEntity = ServicesTaxesDao_Impl.taxInsertionAdapter(__db);
    this.__updateAdapterOfServiceEntity = new EntityDeletionOrUpdateAdapter<ServiceEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Uses the same fourteen SET parameters as the insert, plus a fifteenth for the WHERE
        // clause.
        return "UPDATE OR ABORT `services` SET `id` = ?,`barberId` = ?,`name` = ?,`duration` = ?,`description` = ?,`order` = ?,`isShopService` = ?,`isEnabled` = ?,`isKioskMode` = ?,`isPrepaidOnly` = ?,`cents` = ?,`currency` = ?,`categoryId` = ?,`categoryName` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ServiceEntity entity) {
        bindService(statement, entity);
        // The id is bound twice, at 1 and at 15. The row is found by the entity's id, and its id
        // column is rewritten with the same value; an entity with no stored row changes nothing.
        statement.bindString(15, entity.getId());
      }
    };
  }

  // Fills parameters 1 to 14 in the column order of both statements. Duration, description and
  // category may be null and become SQL NULL, while the cost is read without a null check.
  private void bindService(final SupportSQLiteStatement statement, final ServiceEntity entity) {
    statement.bindString(1, entity.getId());
    statement.bindString(2, entity.getBarberId());
    statement.bindString(3, entity.getName());
    // The converter decides nullness here: a null Long from it, not the entity's own duration,
    // selects bindNull.
    final Long _tmp = __durationConverter.toMinutes(entity.getDuration());
    if (_tmp == null) {
      statement.bindNull(4);
    } else {
      statement.bindLong(4, _tmp);
    }
    if (entity.getDescription() == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, entity.getDescription());
    }
    statement.bindLong(6, entity.getOrder());
    // Booleans are stored as integers, true as 1 and false as 0; reading treats any non-zero value
    // as true.
    statement.bindLong(7, entity.isShopService() ? 1 : 0);
    statement.bindLong(8, entity.isEnabled() ? 1 : 0);
    statement.bindLong(9, entity.isKioskMode() ? 1 : 0);
    statement.bindLong(10, entity.isPrepaidOnly() ? 1 : 0);
    // The cost is split across two columns: for example, 1250 cents is stored as cents = 1250, and
    // its currency as the converter's text in the currency column.
    final Cost _tmpCost = entity.getCost();
    statement.bindLong(11, _tmpCost.getCents());
    statement.bindString(12, __currencyConverter.toString(_tmpCost.getCurrency()));
    final ServiceCategory _tmpCategory = entity.getCategory();
    // A missing category sets both columns to NULL together, and that is the case
    // getBarberServices maps back to a null category.
    if (_tmpCategory == null) {
      statement.bindNull(13);
      statement.bindNull(14);
    } else {
      statement.bindString(13, _tmpCategory.getId());
      statement.bindString(14, _tmpCategory.getName());
    }
  }

  // Single blocking insert: it refuses to run inside a suspending transaction, wraps the write in
  // its own transaction, and returns the new row id, or -1 when the row was ignored.
  @Override
  public long insert(final ServiceEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfServiceEntity.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Suspending batch insert in one transaction. The ids come back in input order, one per entity,
  // with -1 for each ignored entity and an empty list for empty input.
  @Override
  public Object insert(final List<? extends ServiceEntity> entities,
      final Continuation<? super List<Long>> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          final List<Long> _result = __insertionAdapterOfServiceEntity.insertAndReturnIdsList(entities);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Blocking; all taxes go in one transaction, so a failure on any one rolls back the whole list.
  // Rows that collide with existing ones replace them.
  @Override
  public void insertTaxes(final List<TaxEntity> taxes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTaxEntity.insert(taxes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // All the updates commit together or not at all, and an entity whose id has no row is passed
  // over without error.
  @Override
  public Object update(final List<? extends ServiceEntity> entities,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfServiceEntity.handleMultiple(entities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // The single-entity form of the batch update, with the same transaction and the same no-match
  // behaviour.
  @Override
  public Object update(final ServiceEntity entity, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfServiceEntity.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // The body is ServicesDao's own upsert, run inside withTransaction so that all of its steps
  // commit or roll back as one.
  @Override
  public Object upsert(final ServiceEntity entity, @NonNull final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        return ServicesDao_Impl.super.upsert(entity, __cont);
      }
    }, $completion);
  }

  // Same wrapping as the single upsert, for the list form.
  @Override
  public Object upsert(final List<? extends ServiceEntity> entities,
      @NonNull final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        return ServicesDao_Impl.super.upsert(entities, __cont);
      }
    }, $completion);
  }

  // Wraps ServicesDao's upsertServices in one transaction, so the work it does for barberId is
  // applied whole or not at all.
  @Override
  public Object upsertServices(final List<Service> services, final String barberId,
      @NonNull final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        return ServicesDao_Impl.super.upsertServices(services, barberId, __cont);
      }
    }, $completion);
  }

  @Override
  public Object getBarberServices(final String barberId,
      final Continuation<? super List<ServiceEntityAggregated>> continuation) {
    final String _sql = "SELECT * FROM services WHERE barberId = ?";
    // The statement is taken from Room's pool with one argument slot and is released in the
    // finally below once the cursor has been read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, barberId);
    // Lets cancellation of the calling coroutine cancel the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<ServiceEntityAggregated>>() {
      @Override
      @NonNull
      public List<ServiceEntityAggregated> call() throws Exception {
        // The services and their taxes are read in one transaction.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // Column positions are resolved by name once, before any row is read; a missing column
            // throws rather than reading the wrong one.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfBarberId = CursorUtil.getColumnIndexOrThrow(_cursor, "barberId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
            final int _cursorIndexOfIsShopService = CursorUtil.getColumnIndexOrThrow(_cursor, "isShopService");
            final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
            final int _cursorIndexOfIsKioskMode = CursorUtil.getColumnIndexOrThrow(_cursor, "isKioskMode");
            final int _cursorIndexOfIsPrepaidOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrepaidOnly");
            final int _cursorIndexOfCents = CursorUtil.getColumnIndexOrThrow(_cursor, "cents");
            final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
            final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
            final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
            // Maps each service id to the tax list it will get. The first pass fills it with empty
            // lists, and __fetchRelationshipservicesTaxes then adds the taxes.
            final ArrayMap<String, ArrayList<TaxEntity>> _collectionTaxes = new ArrayMap<String, ArrayList<TaxEntity>>();
            // The first pass only gathers ids, and duplicate ids share one entry.
            while (_cursor.moveToNext()) {
              final String _tmpKey = _cursor.getString(_cursorIndexOfId);
              if (!_collectionTaxes.containsKey(_tmpKey)) {
                _collectionTaxes.put(_tmpKey, new ArrayList<TaxEntity>());
              }
            }
            // Rewinds to before the first row, so the second pass reads every row again.
            _cursor.moveToPosition(-1);
            __fetchRelationshipservicesTaxes(_collectionTaxes);
            // The second pass builds one aggregate per row, and the result list is sized by the
            // row count.
            final List<ServiceEntityAggregated> _result = new ArrayList<ServiceEntityAggregated>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final String _tmpId = _cursor.getString(_cursorIndexOfId);
              final Cost _tmpCost = new Cost(_cursor.getLong(_cursorIndexOfCents),
                  __currencyConverter.fromString(_cursor.getString(_cursorIndexOfCurrency)));
              // A category comes back as null only when both categoryId and categoryName are NULL,
              // which is the way bindService writes a missing category.
              final ServiceCategory _tmpCategory = _cursor.isNull(_cursorIndexOfCategoryId)
                  && _cursor.isNull(_cursorIndexOfCategoryName) ? null
                  : new ServiceCategory(_cursor.getString(_cursorIndexOfCategoryId),
                      _cursor.getString(_cursorIndexOfCategoryName));
              // The constructor order differs from the column order: cost comes before duration,
              // and category comes last.
              final ServiceEntity _tmpService = new ServiceEntity(_tmpId,
                  _cursor.getString(_cursorIndexOfBarberId), _cursor.getString(_cursorIndexOfName),
                  _tmpCost,
                  __durationConverter.fromMinutes(_cursor.isNull(_cursorIndexOfDuration) ? null : _cursor.getLong(_cursorIndexOfDuration)),
                  _cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription),
                  _cursor.getInt(_cursorIndexOfOrder),
                  _cursor.getInt(_cursorIndexOfIsShopService) != 0,
                  _cursor.getInt(_cursorIndexOfIsEnabled) != 0,
                  _cursor.getInt(_cursorIndexOfIsKioskMode) != 0,
                  _cursor.getInt(_cursorIndexOfIsPrepaidOnly) != 0,
                  _tmpCategory);
              // The first pass put every id in the map, so a service without taxes gets an empty
              // list, never null.
              _result.add(new ServiceEntityAggregated(_tmpService, _collectionTaxes.get(_tmpId)));
            }
            // The transaction is marked successful only after every row is built, so an exception
            // skips this and endTransaction rolls back.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The cursor is closed and the statement released even when reading fails; release
            // returns the statement to Room's pool.
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // No type converters are listed for outside supply, since both converters this class uses are
  // created as its own fields.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Fills the lists in _map in place with the taxes whose serviceId is one of its keys.
  private void __fetchRelationshipservicesTaxes(
      @NonNull final ArrayMap<String, ArrayList<TaxEntity>> _map) {
    // With no services there is nothing to look up, so an empty IN () list is never built.
    if (_map.isEmpty()) {
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`serviceId`,`name`,`percentage`,`shouldAddToPrice`,`useForExternalOrdersOnly` FROM `services_taxes` WHERE `serviceId` IN (");
    // Adds one placeholder per key, so three services give IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _map.size());
    _stringBuilder.append(")");
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _map.size());
    // Arguments start at 1 and follow keySet order, the same order as the placeholders.
    int _argIndex = 1;
    for (String _item : _map.keySet()) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      while (_cursor.moveToNext()) {
        // Column 1 is serviceId, the key of the list this tax joins; a row whose serviceId is not
        // a key is skipped.
        final ArrayList<TaxEntity> _tmpRelation = _map.get(_cursor.getString(1));
        if (_tmpRelation != null) {
          // Columns are read by position, matching the SELECT list: id, serviceId, name,
          // percentage, shouldAddToPrice, useForExternalOrdersOnly.
          _tmpRelation.add(new TaxEntity(_cursor.getString(0), _cursor.getString(1),
              _cursor.getString(2), _cursor.getFloat(3), _cursor.getInt(4) != 0,
              _cursor.getInt(5) != 0));
        }
      }
    } finally {
      _cursor.close();
      _stmt.release();
    }
  }
}
