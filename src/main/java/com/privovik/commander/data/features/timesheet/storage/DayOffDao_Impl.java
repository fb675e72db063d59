/*
 * Stores the days a barber is off as dayOffs rows holding only barberId and day. Inserts and
 * updates go through two statement adapters built once in the constructor, and each call is
 * wrapped in its own transaction. The suspend variants hand that work to CoroutinesRoom on Room's
 * transaction dispatcher. The range query binds barberId and both day bounds up front and maps
 * each cursor row back to a DayOffEntity. Upserts run the inherited implementation inside one Room
 * transaction.
 */
package com.privovik.commander.data.features.timesheet.storage;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.privovik.common.data.storage.converters.LocalDateConverter;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Room implementation of DayOffDao over the dayOffs table that SquireDatabase_Impl creates.
 * The day is stored as epoch millis of UTC midnight through LocalDateConverter.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DayOffDao_Impl extends DayOffDao {
  private final RoomDatabase __db;

  // One converter instance, shared by both adapters and the range query.
  private final LocalDateConverter __localDateConverter = new LocalDateConverter();

  private final EntityInsertionAdapter<DayOffEntity> __insertionAdapterOfDayOffEntity;

  private final EntityDeletionOrUpdateAdapter<DayOffEntity> __updateAdapterOfDayOffEntity;

  public DayOffDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDayOffEntity = new EntityInsertionAdapter<DayOffEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR IGNORE: storing a day off that violates a uniqueness constraint is skipped silently
        // and reported as row id -1.
        return "INSERT OR IGNORE INTO `dayOffs` (`barberId`,`day`) VALUES (?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DayOffEntity entity) {
        // barberId goes through bindString, which rejects null, so it must be non-null; the day
        // becomes NULL only when the converter yields null.
        statement.bindString(1, entity.getBarberId());
        final Long _tmp_2 = __localDateConverter.toTimestamp(entity.getDay());
        if (_tmp_2 == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, _tmp_2);
        }
      }
    };
    this.__updateAdapterOfDayOffEntity = new EntityDeletionOrUpdateAdapter<DayOffEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // SET and WHERE both use barberId and day, and each entity binds the same pair into both,
        // so a matched row is rewritten with the values it already holds. An absent row matches
        // nothing and raises no error. OR ABORT throws on a constraint violation, which rolls back
        // the enclosing transaction.
        return "UPDATE OR ABORT `dayOffs` SET `barberId` = ?,`day` = ? WHERE `barberId` = ? AND `day` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DayOffEntity entity) {
        statement.bindString(1, entity.getBarberId());
        final Long _tmp_2 = __localDateConverter.toTimestamp(entity.getDay());
        if (_tmp_2 == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, _tmp_2);
        }
        // Parameters 3 and 4 repeat 1 and 2 for the WHERE clause.
        statement.bindString(3, entity.getBarberId());
        final Long _tmp_4 = __localDateConverter.toTimestamp(entity.getDay());
        if (_tmp_4 == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp_4);
        }
      }
    };
  }

  // Blocking insert on the caller's thread that returns the row id, or -1 when the day was already
  // stored; the finally commits only if setTransactionSuccessful ran.
  @Override
  public long insert(final DayOffEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfDayOffEntity.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object insert(final List<? extends DayOffEntity> entities,
      final Continuation<? super List<Long>> continuation) {
    // One transaction covers the whole list: any exception skips setTransactionSuccessful, and
    // endTransaction then undoes every row inserted so far.
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // One id per entity in input order: three entities of which the first already exists
          // give [-1, id, id].
          final List<Long> _result = __insertionAdapterOfDayOffEntity.insertAndReturnIdsList(entities);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final List<? extends DayOffEntity> entities,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Each entity runs the UPDATE once inside the shared transaction, so one abort undoes
          // the whole batch.
          __updateAdapterOfDayOffEntity.handleMultiple(entities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final DayOffEntity entity, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfDayOffEntity.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Runs the inherited upsert inside withTransaction so that its steps commit or roll back
  // together.
  @Override
  public Object upsert(final DayOffEntity entity, @NonNull final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        return DayOffDao_Impl.super.upsert(entity, __cont);
      }
    }, $completion);
  }

  @Override
  public Object upsert(final List<? extends DayOffEntity> entities,
      @NonNull final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        return DayOffDao_Impl.super.upsert(entities, __cont);
      }
    }, $completion);
  }

  @Override
  public Object getBarbersDayOffs(final String barberId,
      final LocalDate from,
      final LocalDate to,
      final Continuation<? super List<DayOffEntity>> continuation) {
    // Both ends inclusive; when from is after to, no rows match.
    final String _sql = "SELECT * FROM dayOffs WHERE barberId = ? AND day >= ? AND ? >= day";
    // Pooled statement with three parameters, released in the finally below after its one run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    // Null arguments bind SQL NULL, and no comparison with NULL is true, so a null barberId, from
    // or to returns an empty list.
    if (barberId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, barberId);
    }
    final Long _tmp_2 = __localDateConverter.toTimestamp(from);
    if (_tmp_2 == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindLong(2, _tmp_2);
    }
    // to is bound as parameter 3, the left side of ? >= day; from equal to to returns only the
    // rows of that one day.
    final Long _tmp_3 = __localDateConverter.toTimestamp(to);
    if (_tmp_3 == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindLong(3, _tmp_3);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false: a plain read, not dispatched as a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DayOffEntity>>() {
      @Override
      @NonNull
      public List<DayOffEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indices are resolved once by name, and a missing column throws before any row
            // is read.
            final int _cursorIndexOfBarberId = CursorUtil.getColumnIndexOrThrow(_cursor, "barberId");
            final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
          // Presized to the cursor count; when nothing matches, the result is an empty list.
          final List<DayOffEntity> _result = new ArrayList<DayOffEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DayOffEntity _item;
            final String _tmpBarberId;
            if (_cursor.isNull(_cursorIndexOfBarberId)) {
              _tmpBarberId = null;
            } else {
              _tmpBarberId = _cursor.getString(_cursorIndexOfBarberId);
            }
            final Long _tmpDayValue;
            if (_cursor.isNull(_cursorIndexOfDay)) {
              _tmpDayValue = null;
            } else {
              _tmpDayValue = _cursor.getLong(_cursorIndexOfDay);
            }
            // A NULL day column is passed to the converter as null, and its result is stored in
            // the entity unchanged.
            final LocalDate _tmpDay = __localDateConverter.fromTimestamp(_tmpDayValue);
            _item = new DayOffEntity(_tmpBarberId, _tmpDay);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Runs even when mapping throws, so the cursor is closed and the statement goes back to
          // Room's pool.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Empty because the only converter is created directly as a field.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
