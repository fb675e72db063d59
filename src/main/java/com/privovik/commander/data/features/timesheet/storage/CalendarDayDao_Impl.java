/*
 * Persists a barber's working hours per day: each CalendarDayEntity becomes one calendarDays row
 * matched by barberId and day, with its TimePeriod split into the from and to columns. Writes go
 * through two statement adapters built once in the constructor and reused by every call. Each
 * write runs in its own transaction, and the suspend variants hand that work to CoroutinesRoom on
 * Room's transaction dispatcher. The range query binds its arguments up front, then reads the
 * cursor inside the coroutine call and rebuilds each entity, reassembling the TimePeriod. Upserts
 * defer to the inherited implementation wrapped in one Room transaction.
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

import com.privovik.commander.screens.home.calendar.calendar.TimePeriod;
import com.privovik.common.data.storage.converters.LocalDateConverter;
import com.privovik.common.data.storage.converters.LocalTimeConverter;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Room implementation of CalendarDayDao over the calendarDays table that SquireDatabase_Impl creates.
 * The time period is flattened into `from` and `to`, seconds of the day through
 * LocalTimeConverter; the day is epoch millis of UTC midnight.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CalendarDayDao_Impl extends CalendarDayDao {
  private final RoomDatabase __db;

  // Converter instances owned by this DAO and shared by both adapters and the range query.
  private final LocalDateConverter __localDateConverter = new LocalDateConverter();
  private final LocalTimeConverter __localTimeConverter = new LocalTimeConverter();

  // Built once and reused for every insert; its compiled statement is re-bound for each entity.
  private final EntityInsertionAdapter<CalendarDayEntity> __insertionAdapterOfCalendarDayEntity;

  private final EntityDeletionOrUpdateAdapter<CalendarDayEntity> __updateAdapterOfCalendarDayEntity;

  public CalendarDayDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCalendarDayEntity = new EntityInsertionAdapter<CalendarDayEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR IGNORE: a row that violates a uniqueness constraint is skipped without error, so a
        // stored day keeps its hours, and SQLite reports -1 as its row id.
        return "INSERT OR IGNORE INTO `calendarDays` (`barberId`,`day`,`from`,`to`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CalendarDayEntity entity) {
        // bindString rejects null, so barberId must be set; the other three values go through
        // converters and become SQL NULL when the converter returns null.
        statement.bindString(1, entity.getBarberId());
        final Long _tmp_2 = __localDateConverter.toTimestamp(entity.getDay());
        if (_tmp_2 == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, _tmp_2);
        }
        // The TimePeriod is split here, with from in column 3 and to in column 4; the query below
        // rebuilds it from the same two columns.
        final Integer _tmp_3 = __localTimeConverter.toTimestamp(entity.getCalendarDay().getFrom());
        if (_tmp_3 == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp_3);
        }
        final Integer _tmp_4 = __localTimeConverter.toTimestamp(entity.getCalendarDay().getTo());
        if (_tmp_4 == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp_4);
        }
      }
    };
    this.__updateAdapterOfCalendarDayEntity = new EntityDeletionOrUpdateAdapter<CalendarDayEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR ABORT: a constraint violation throws, setTransactionSuccessful is then skipped, and
        // the enclosing transaction rolls back. Rows are matched by barberId and day, and SET
        // rewrites those to the same values, so only from and to can change. An entity with no
        // stored row updates nothing and raises no error.
        return "UPDATE OR ABORT `calendarDays` SET `barberId` = ?,`day` = ?,`from` = ?,`to` = ? WHERE `barberId` = ? AND `day` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CalendarDayEntity entity) {
        statement.bindString(1, entity.getBarberId());
        final Long _tmp_2 = __localDateConverter.toTimestamp(entity.getDay());
        if (_tmp_2 == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, _tmp_2);
        }
        final Integer _tmp_3 = __localTimeConverter.toTimestamp(entity.getCalendarDay().getFrom());
        if (_tmp_3 == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp_3);
        }
        final Integer _tmp_4 = __localTimeConverter.toTimestamp(entity.getCalendarDay().getTo());
        if (_tmp_4 == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp_4);
        }
        // Parameters 5 and 6 repeat the key for the WHERE clause, converted the same way as
        // parameters 1 and 2 so that the match is exact.
        statement.bindString(5, entity.getBarberId());
        final Long _tmp_6 = __localDateConverter.toTimestamp(entity.getDay());
        if (_tmp_6 == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp_6);
        }
      }
    };
  }

  // Blocking variant that runs on the calling thread in its own transaction. endTransaction in
  // finally commits only if setTransactionSuccessful was reached, so an insert that throws leaves
  // nothing behind.
  @Override
  public long insert(final CalendarDayEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The new row id, or -1 when OR IGNORE skipped the row.
      final long _result = __insertionAdapterOfCalendarDayEntity.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object insert(final List<? extends CalendarDayEntity> entities,
      final Continuation<? super List<Long>> continuation) {
    // true sends the work to Room's transaction dispatcher. The whole list is inserted in one
    // transaction, so an exception on any element rolls back all of them.
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // One id per entity, in input order, with skipped conflicts as -1: for two entities
          // where the second clashes, the list is [id, -1].
          final List<Long> _result = __insertionAdapterOfCalendarDayEntity.insertAndReturnIdsList(entities);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final List<? extends CalendarDayEntity> entities,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple runs the UPDATE once per entity inside the shared transaction, so an
          // abort on a later entity also undoes the earlier ones.
          __updateAdapterOfCalendarDayEntity.handleMultiple(entities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final CalendarDayEntity entity, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfCalendarDayEntity.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Runs the inherited upsert inside withTransaction so that every statement it issues commits or
  // rolls back together.
  @Override
  public Object upsert(final CalendarDayEntity entity, @NonNull final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        return CalendarDayDao_Impl.super.upsert(entity, __cont);
      }
    }, $completion);
  }

  @Override
  public Object upsert(final List<? extends CalendarDayEntity> entities,
      @NonNull final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        return CalendarDayDao_Impl.super.upsert(entities, __cont);
      }
    }, $completion);
  }

  // Returns this barber's rows whose day lies in the range; the bounds go through the same
  // converter as stored days, so the comparison is on the stored numbers.
  @Override
  public Object getBarbersCalendarDays(final String barberId,
      final LocalDate from,
      final LocalDate to,
      final Continuation<? super List<CalendarDayEntity>> continuation) {
    // Both ends inclusive.
    final String _sql = "SELECT * FROM calendarDays WHERE barberId = ? AND day >= ? AND ? >= day";
    // Acquired from Room's statement pool with three slots and released in the finally below after
    // its single run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    // A null argument binds SQL NULL, and NULL never equals or compares true with anything, so a
    // null barberId, from or to yields an empty list.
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
    // to is parameter 3, the left side of ? >= day. With from Monday and to Wednesday, rows for
    // Monday, Tuesday and Wednesday match, and from equal to to selects that single day.
    final Long _tmp_3 = __localDateConverter.toTimestamp(to);
    if (_tmp_3 == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindLong(3, _tmp_3);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false: a read, so it does not run on the transaction dispatcher.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CalendarDayEntity>>() {
      @Override
      @NonNull
      public List<CalendarDayEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Indices are looked up by name once before the loop; getColumnIndexOrThrow throws if
            // the table lacks a column.
            final int _cursorIndexOfBarberId = CursorUtil.getColumnIndexOrThrow(_cursor, "barberId");
            final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
            final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
            final int _cursorIndexOfTo = CursorUtil.getColumnIndexOrThrow(_cursor, "to");
          // Sized to the row count; an empty range returns an empty list, never null.
          final List<CalendarDayEntity> _result = new ArrayList<CalendarDayEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CalendarDayEntity _item;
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
            // A NULL day column reaches the converter as null, and whatever it returns goes into
            // the entity as is.
            final LocalDate _tmpDay = __localDateConverter.fromTimestamp(_tmpDayValue);
            final Integer _tmpFromValue;
            if (_cursor.isNull(_cursorIndexOfFrom)) {
              _tmpFromValue = null;
            } else {
              _tmpFromValue = _cursor.getInt(_cursorIndexOfFrom);
            }
            final LocalTime _tmpFrom = __localTimeConverter.fromTimestamp(_tmpFromValue);
            final Integer _tmpToValue;
            if (_cursor.isNull(_cursorIndexOfTo)) {
              _tmpToValue = null;
            } else {
              _tmpToValue = _cursor.getInt(_cursorIndexOfTo);
            }
            final LocalTime _tmpTo = __localTimeConverter.fromTimestamp(_tmpToValue);
            // Reassembles the TimePeriod from the two time columns, mirroring the split in the
            // adapters.
            _item = new CalendarDayEntity(_tmpBarberId, _tmpDay, new TimePeriod(_tmpFrom, _tmpTo));
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the pooled statement both happen even when reading
          // throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Empty: no converter has to be supplied through the database builder, because both are created
  // as fields above.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
