/*
 * Holds the statement SQL and bindings for blocked-time rows, built once in the constructor. Every
 * write runs inside a transaction on the shared __db. The single insert runs on the calling
 * thread. List inserts, updates and both queries run as suspend calls through
 * CoroutinesRoom.execute. The two upserts run the parent class's own upsert inside
 * withTransaction. Both queries bind the barber id and two times converted to text, then turn each
 * cursor row back into a BlockedTimeEntity with the same converter instance.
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

import com.privovik.common.data.storage.converters.ZonedDateTimeConverter;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Room implementation of BlockedTimesDao over the blockedTimes table that SquireDatabase_Impl creates.
 * Start and end are stored as ISO-8601 text through ZonedDateTimeConverter.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BlockedTimesDao_Impl extends BlockedTimesDao {
  // The one database that every statement, transaction and query here goes through.
  private final RoomDatabase __db;

  // One converter instance both binds times as text and parses them back from cursors.
  private final ZonedDateTimeConverter __zonedDateTimeConverter = new ZonedDateTimeConverter();

  // Prepared once in the constructor and shared by both insert methods.
  private final EntityInsertionAdapter<BlockedTimeEntity> __insertionAdapterOfBlockedTimeEntity;

  // Shared by the single and list update methods.
  private final EntityDeletionOrUpdateAdapter<BlockedTimeEntity> __updateAdapterOfBlockedTimeEntity;

  public BlockedTimesDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBlockedTimeEntity = new EntityInsertionAdapter<BlockedTimeEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR IGNORE means a row that hits a constraint conflict is skipped, not replaced, and
        // reports -1 as its row id. Placeholders 1 to 6 follow the column list, and bind fills
        // them in the same order.
        return "INSERT OR IGNORE INTO `blockedTimes` (`id`,`barberId`,`start`,`end`,`description`,`isRecurring`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final BlockedTimeEntity entity) {
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getBarberId());
        // A null result from the converter is stored as SQL NULL rather than as text.
        final String _tmp_3 = __zonedDateTimeConverter.toTimestamp(entity.getStart());
        if (_tmp_3 == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp_3);
        }
        final String _tmp_4 = __zonedDateTimeConverter.toTimestamp(entity.getEnd());
        if (_tmp_4 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_4);
        }
        // A description is optional; null goes in as SQL NULL.
        if (entity.getDescription() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getDescription());
        }
        // SQLite has no boolean type, so true is stored as 1 and false as 0.
        final int _tmp_6 = entity.isRecurring() ? 1 : 0;
        statement.bindLong(6, _tmp_6);
      }
    };
    this.__updateAdapterOfBlockedTimeEntity = new EntityDeletionOrUpdateAdapter<BlockedTimeEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR ABORT means a conflict aborts the statement with an exception. WHERE uses the
        // entity's own id, so a row is found only by the id it already has; an entity whose id
        // matches no row changes nothing.
        return "UPDATE OR ABORT `blockedTimes` SET `id` = ?,`barberId` = ?,`start` = ?,`end` = ?,`description` = ?,`isRecurring` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final BlockedTimeEntity entity) {
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getBarberId());
        final String _tmp_3 = __zonedDateTimeConverter.toTimestamp(entity.getStart());
        if (_tmp_3 == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp_3);
        }
        final String _tmp_4 = __zonedDateTimeConverter.toTimestamp(entity.getEnd());
        if (_tmp_4 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_4);
        }
        if (entity.getDescription() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getDescription());
        }
        final int _tmp_6 = entity.isRecurring() ? 1 : 0;
        statement.bindLong(6, _tmp_6);
        // The seventh placeholder, the WHERE id, gets the same id as the first, so the key column
        // is rewritten with its own value.
        statement.bindString(7, entity.getId());
      }
    };
  }

  @Override
  public long insert(final BlockedTimeEntity entity) {
    // This blocking insert fails fast when called from within an open suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // If the insert throws, setTransactionSuccessful is skipped, and endTransaction in finally
    // rolls the transaction back.
    try {
      // The new row id, or -1 when OR IGNORE skipped the row.
      final long _result = __insertionAdapterOfBlockedTimeEntity.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object insert(final List<? extends BlockedTimeEntity> entities,
      final Continuation<? super List<Long>> continuation) {
    // The true argument marks the block as a transaction, so Room runs it on its transaction
    // dispatcher.
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns one id per entity, in list order: inserting [a, b] where b conflicts with a
          // stored row yields [a's new row id, -1]. All rows commit together or not at all.
          final List<Long> _result = __insertionAdapterOfBlockedTimeEntity.insertAndReturnIdsList(entities);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final List<? extends BlockedTimeEntity> entities,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The update runs for each entity in turn inside one transaction. If one aborts on a
          // conflict, the exception skips setTransactionSuccessful, and every earlier update in
          // the list is rolled back too.
          __updateAdapterOfBlockedTimeEntity.handleMultiple(entities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final BlockedTimeEntity entity, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // An entity whose id is in no row updates nothing and raises no error.
          __updateAdapterOfBlockedTimeEntity.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object upsert(final BlockedTimeEntity entity, @NonNull final Continuation<? super Unit> $completion) {
    // withTransaction runs the parent class's upsert inside one suspending transaction, so the
    // writes it makes commit or roll back together.
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        // super here is BlockedTimesDao, whose own upsert body supplies the logic; this class only
        // adds the transaction.
        return BlockedTimesDao_Impl.super.upsert(entity, __cont);
      }
    }, $completion);
  }

  @Override
  public Object upsert(final List<? extends BlockedTimeEntity> entities,
      @NonNull final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        return BlockedTimesDao_Impl.super.upsert(entities, __cont);
      }
    }, $completion);
  }

  // A suspend query for one barber's blocks inside a window; the result list is empty, never null,
  // when nothing matches. Worked case, assuming the stored text sorts like the times: with blocks
  // 08:00–10:00, 10:00–11:00 and 11:00–13:00 and a window from 09:00 to 12:00, only 10:00–11:00
  // comes back.
  @Override
  public Object getBarbersBlockedTimes(final String barberId,
      final ZonedDateTime from,
      final ZonedDateTime to,
      final Continuation<? super List<BlockedTimeEntity>> continuation) {
    // Only blocks lying wholly within from..to, both ends inclusive, compared as stored text.
    final String _sql = "SELECT * FROM blockedTimes WHERE barberId = ? AND start >= ? AND ? >= `end`";
    // A pooled statement with three arguments. It goes back to the pool through release in the
    // finally block, after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    // A null barber id binds NULL, and barberId = NULL is never true in SQL, so the result is
    // empty.
    if (barberId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, barberId);
    }
    // Likewise, a null from or to leaves its comparison unknown, which also matches no row.
    final String _tmp_2 = __zonedDateTimeConverter.toTimestamp(from);
    if (_tmp_2 == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, _tmp_2);
    }
    final String _tmp_3 = __zonedDateTimeConverter.toTimestamp(to);
    if (_tmp_3 == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindString(3, _tmp_3);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<BlockedTimeEntity>>() {
      @Override
      @NonNull
      public List<BlockedTimeEntity> call() throws Exception {
        // The false argument reads rows straight from the cursor rather than copying them first.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Indices are looked up by name once before the loop, so the column order of SELECT *
            // does not matter; a missing column throws here.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfBarberId = CursorUtil.getColumnIndexOrThrow(_cursor, "barberId");
            final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
            final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "end");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfIsRecurring = CursorUtil.getColumnIndexOrThrow(_cursor, "isRecurring");
          // Presized to the row count, so adding every row needs no regrowth.
          final List<BlockedTimeEntity> _result = new ArrayList<BlockedTimeEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BlockedTimeEntity _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpBarberId;
            if (_cursor.isNull(_cursorIndexOfBarberId)) {
              _tmpBarberId = null;
            } else {
              _tmpBarberId = _cursor.getString(_cursorIndexOfBarberId);
            }
            final String _tmpStartText;
            if (_cursor.isNull(_cursorIndexOfStart)) {
              _tmpStartText = null;
            } else {
              _tmpStartText = _cursor.getString(_cursorIndexOfStart);
            }
            // Converted back by the same converter instance that binds the times on insert and
            // update.
            final ZonedDateTime _tmpStart = __zonedDateTimeConverter.fromTimestamp(_tmpStartText);
            final String _tmpEndText;
            if (_cursor.isNull(_cursorIndexOfEnd)) {
              _tmpEndText = null;
            } else {
              _tmpEndText = _cursor.getString(_cursorIndexOfEnd);
            }
            final ZonedDateTime _tmpEnd = __zonedDateTimeConverter.fromTimestamp(_tmpEndText);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final boolean _tmpIsRecurring;
            // Any nonzero value reads as true and 0 as false, mirroring the 1 or 0 written on
            // insert.
            _tmpIsRecurring = _cursor.getInt(_cursorIndexOfIsRecurring) != 0;
            _item = new BlockedTimeEntity(_tmpId, _tmpBarberId, _tmpStart, _tmpEnd, _tmpDescription, _tmpIsRecurring);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed and released even when reading a row throws, so neither the cursor nor the
          // pooled statement leaks.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Binds its arguments the same way as getBarbersBlockedTimes, but the match is reversed: the
  // stored block must enclose the asked span. Assuming text order follows time order, a block from
  // 09:00 to 12:00 matches a span of 10:00–11:00 but not 11:00–13:00. With several matches, which
  // one is returned is not fixed, as the query has no ORDER BY.
  @Override
  public Object get(final String barberId,
      final ZonedDateTime start,
      final ZonedDateTime end,
      final Continuation<? super BlockedTimeEntity> continuation) {
    // The first block covering the whole start..end span, or null.
    final String _sql = "SELECT * FROM blockedTimes WHERE barberId = ? AND start <= ? AND ? <= `end`";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    if (barberId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, barberId);
    }
    final String _tmp_2 = __zonedDateTimeConverter.toTimestamp(start);
    if (_tmp_2 == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, _tmp_2);
    }
    final String _tmp_3 = __zonedDateTimeConverter.toTimestamp(end);
    if (_tmp_3 == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindString(3, _tmp_3);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<BlockedTimeEntity>() {
      @Override
      @Nullable
      public BlockedTimeEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfBarberId = CursorUtil.getColumnIndexOrThrow(_cursor, "barberId");
            final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
            final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "end");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfIsRecurring = CursorUtil.getColumnIndexOrThrow(_cursor, "isRecurring");
          final BlockedTimeEntity _result;
          // Only the first row is read; with no row, the result is null.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpBarberId;
            if (_cursor.isNull(_cursorIndexOfBarberId)) {
              _tmpBarberId = null;
            } else {
              _tmpBarberId = _cursor.getString(_cursorIndexOfBarberId);
            }
            final String _tmpStartText;
            if (_cursor.isNull(_cursorIndexOfStart)) {
              _tmpStartText = null;
            } else {
              _tmpStartText = _cursor.getString(_cursorIndexOfStart);
            }
            final ZonedDateTime _tmpStart = __zonedDateTimeConverter.fromTimestamp(_tmpStartText);
            final String _tmpEndText;
            if (_cursor.isNull(_cursorIndexOfEnd)) {
              _tmpEndText = null;
            } else {
              _tmpEndText = _cursor.getString(_cursorIndexOfEnd);
            }
            final ZonedDateTime _tmpEnd = __zonedDateTimeConverter.fromTimestamp(_tmpEndText);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final boolean _tmpIsRecurring;
            _tmpIsRecurring = _cursor.getInt(_cursorIndexOfIsRecurring) != 0;
            _result = new BlockedTimeEntity(_tmpId, _tmpBarberId, _tmpStart, _tmpEnd, _tmpDescription, _tmpIsRecurring);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Empty, because no converter has to be supplied to the database builder: this DAO creates its
  // own ZonedDateTimeConverter.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
