/*
 * Stores appointments and their service lines in SQLite through Room, and reads them back either
 * as single entities or as appointments bundled with their services. The constructor builds the
 * insert, update and delete statements once. Each write binds an entity's fields to numbered
 * parameters and runs the statement inside a database transaction. Each read maps cursor columns
 * back through the shared converters and the enum helpers at the end of the class. The two list
 * queries make two passes over one cursor: they collect appointment ids, fill every id's service
 * list with one IN query batched by the bind limit, and then build the aggregates. Upserts hand
 * off to the parent class inside withTransaction.
 */
package com.privovik.commander.data.features.appointments.storage;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.privovik.commander.data.features.appointments.Appointment;
import com.privovik.common.data.storage.converters.DurationConverter;
import com.privovik.common.data.storage.converters.ZonedDateTimeConverter;

import java.time.Duration;
import java.time.ZonedDateTime;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Implements the abstract AppointmentsDao against one RoomDatabase. The insert SQL, both bind
 * methods, the update SQL and every cursor-reading block handle the same 25 appointment columns. A
 * column added to the table must be added to all of them together, and the update's trailing WHERE
 * position must move with it, or values shift into the wrong columns.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppointmentsDao_Impl extends AppointmentsDao {
  // The database every method runs against. All transactions begin and end on it, and the adapters
  // below are tied to it when the object is constructed.
  private final RoomDatabase __db;

  // Turns ZonedDateTime values into stored text and back. Both appointment adapters, the barber
  // range query and every cursor read share it, so its text format decides how the dateTime range
  // comparison in getBarbersAppointments orders values.
  private final ZonedDateTimeConverter __zonedDateTimeConverter = new ZonedDateTimeConverter();

  // Turns the payment type list into the text of one column (position 15) and parses it back on
  // read. A null result from it is stored as SQL NULL.
  private final AppointmentPaymentTypeListConverter __appointmentPaymentTypeListConverter = new AppointmentPaymentTypeListConverter();

  // Converts a service's Duration to the Long kept in the appointments_services duration column,
  // and back again when the relation is fetched.
  private final DurationConverter __durationConverter = new DurationConverter();

  // Insert statement for appointments, compiled once and reused. Its OR IGNORE clause skips a row
  // that hits a uniqueness conflict instead of failing the transaction.
  private final EntityInsertionAdapter<AppointmentEntity> __insertionAdapterOfAppointmentEntity;

  // Insert statement for service rows, also OR IGNORE. Only insertAppointmentServices uses it.
  private final EntityInsertionAdapter<AppointmentServiceEntity> __insertionAdapterOfAppointmentServiceEntity;

  // Update statement for appointments keyed by id. The single-entity and list update methods share
  // it.
  private final EntityDeletionOrUpdateAdapter<AppointmentEntity> __updateAdapterOfAppointmentEntity;

  // Reusable delete-by-id statement. A caller must acquire it and release it after use, so the
  // next caller gets the same compiled statement back.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  // Builds every adapter up front. The SQL text each createQuery returns must match its bind
  // method's parameter order exactly, because binding is purely by position.
  public AppointmentsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAppointmentEntity = new EntityInsertionAdapter<AppointmentEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The 25 placeholders map one-to-one, in order, onto the 25 listed columns. The embedded
        // client fills positions 19 to 22 and the embedded barber fills 23 to 25.
        return "INSERT OR IGNORE INTO `appointments` (`id`,`shopId`,`dateTime`,`endTime`,`isRecurring`,`status`,`recurringPeriod`,`customerNotes`,`barberNotes`,`shopNotes`,`duration`,`confirmationCode`,`paymentStatus`,`saleId`,`paymentTypes`,`waiver`,`noShow`,`bookedWithAnyBarber`,`clientId`,`clientFirstName`,`clientLastName`,`clientNotes`,`barberId`,`barberFirstName`,`barberLastName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills positions 1 to 25 from the entity. Null reference fields become SQL NULL, booleans
      // become 1 or 0, and enums are stored as their name text through the helpers at the end of
      // the class.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AppointmentEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getShopId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getShopId());
        }
        // The converter can return null, and a null result is bound as NULL rather than handed to
        // bindString.
        final String _tmp = __zonedDateTimeConverter.toTimestamp(entity.getDateTime());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        final String _tmp_1 = __zonedDateTimeConverter.toTimestamp(entity.getEndTime());
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_1);
        }
        // SQLite has no boolean type, so true is stored as 1 and false as 0. On read, any non-zero
        // value turns back into true, so a stored 2 also reads as true.
        final int _tmp_2 = entity.isRecurring() ? 1 : 0;
        statement.bindLong(5, _tmp_2);
        if (entity.getStatus() == null) {
          statement.bindNull(6);
        } else {
          // Status is stored as its enum name, so Cancelled is written as the text "Cancelled". A
          // constant missing from the helper's switch throws IllegalArgumentException and aborts
          // the insert.
          final String _tmp_3 = __Status_enumToString(entity.getStatus());
          statement.bindString(6, _tmp_3);
        }
        // recurringPeriod is a nullable Integer, so it is checked for null before it is unboxed
        // into bindLong.
        if (entity.getRecurringPeriod() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getRecurringPeriod());
        }
        if (entity.getCustomerNotes() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getCustomerNotes());
        }
        if (entity.getBarberNotes() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getBarberNotes());
        }
        if (entity.getShopNotes() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getShopNotes());
        }
        // duration is a primitive int, so it is always bound as a number and is never NULL.
        statement.bindLong(11, entity.getDuration());
        if (entity.getConfirmationCode() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getConfirmationCode());
        }
        if (entity.getPaymentStatus() == null) {
          statement.bindNull(13);
        } else {
          final String _tmp_4 = __PaymentStatus_enumToString(entity.getPaymentStatus());
          statement.bindString(13, _tmp_4);
        }
        if (entity.getSaleId() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getSaleId());
        }
        final String _tmp_5 = __appointmentPaymentTypeListConverter.toString(entity.getPaymentTypes());
        if (_tmp_5 == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, _tmp_5);
        }
        final int _tmp_6 = entity.getWaiver() ? 1 : 0;
        statement.bindLong(16, _tmp_6);
        final int _tmp_7 = entity.getNoShow() ? 1 : 0;
        statement.bindLong(17, _tmp_7);
        final int _tmp_8 = entity.getBookedWithAnyBarber() ? 1 : 0;
        statement.bindLong(18, _tmp_8);
        // A null client writes NULL into all four client columns. A client whose four fields are
        // all null writes exactly the same values, and both cases read back as a null client.
        final AppointmentClient _tmpClient = entity.getClient();
        if (_tmpClient != null) {
          if (_tmpClient.getId() == null) {
            statement.bindNull(19);
          } else {
            statement.bindString(19, _tmpClient.getId());
          }
          if (_tmpClient.getFirstName() == null) {
            statement.bindNull(20);
          } else {
            statement.bindString(20, _tmpClient.getFirstName());
          }
          if (_tmpClient.getLastName() == null) {
            statement.bindNull(21);
          } else {
            statement.bindString(21, _tmpClient.getLastName());
          }
          if (_tmpClient.getNotes() == null) {
            statement.bindNull(22);
          } else {
            statement.bindString(22, _tmpClient.getNotes());
          }
        } else {
          statement.bindNull(19);
          statement.bindNull(20);
          statement.bindNull(21);
          statement.bindNull(22);
        }
        // The barber is flattened the same way into positions 23 to 25. A null barber and a barber
        // with three null fields are stored identically.
        final AppointmentBarber _tmpBarber = entity.getBarber();
        if (_tmpBarber != null) {
          if (_tmpBarber.getId() == null) {
            statement.bindNull(23);
          } else {
            statement.bindString(23, _tmpBarber.getId());
          }
          if (_tmpBarber.getFirstName() == null) {
            statement.bindNull(24);
          } else {
            statement.bindString(24, _tmpBarber.getFirstName());
          }
          if (_tmpBarber.getLastName() == null) {
            statement.bindNull(25);
          } else {
            statement.bindString(25, _tmpBarber.getLastName());
          }
        } else {
          statement.bindNull(23);
          statement.bindNull(24);
          statement.bindNull(25);
        }
      }
    };
    this.__insertionAdapterOfAppointmentServiceEntity = new EntityInsertionAdapter<AppointmentServiceEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Seven placeholders match the seven columns in order. appointmentId is the link column
        // that the relation fetch later groups rows by.
        return "INSERT OR IGNORE INTO `appointments_services` (`id`,`appointmentId`,`originalId`,`name`,`cost`,`duration`,`description`) VALUES (?,?,?,?,?,?,?)";
      }

      // Binds one service row. cost is a primitive and is always bound. duration goes through the
      // duration converter and becomes NULL when that converter returns null.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AppointmentServiceEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getAppointmentId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getAppointmentId());
        }
        if (entity.getOriginalId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getOriginalId());
        }
        if (entity.getName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getName());
        }
        statement.bindLong(5, entity.getCost());
        final Long _tmp = __durationConverter.toMinutes(entity.getDuration());
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp);
        }
        if (entity.getDescription() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getDescription());
        }
      }
    };
    this.__updateAdapterOfAppointmentEntity = new EntityDeletionOrUpdateAdapter<AppointmentEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Positions 1 to 25 follow the insert layout, and position 26 is the WHERE key. The same
        // entity id is written back into id and also used to find the row, so an id that matches
        // no row updates nothing.
        return "UPDATE OR ABORT `appointments` SET `id` = ?,`shopId` = ?,`dateTime` = ?,`endTime` = ?,`isRecurring` = ?,`status` = ?,`recurringPeriod` = ?,`customerNotes` = ?,`barberNotes` = ?,`shopNotes` = ?,`duration` = ?,`confirmationCode` = ?,`paymentStatus` = ?,`saleId` = ?,`paymentTypes` = ?,`waiver` = ?,`noShow` = ?,`bookedWithAnyBarber` = ?,`clientId` = ?,`clientFirstName` = ?,`clientLastName` = ?,`clientNotes` = ?,`barberId` = ?,`barberFirstName` = ?,`barberLastName` = ? WHERE `id` = ?";
      }

      // Repeats the insert binding for positions 1 to 25 so the two statements stay in step, then
      // binds the id a second time for the WHERE clause.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AppointmentEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getShopId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getShopId());
        }
        final String _tmp = __zonedDateTimeConverter.toTimestamp(entity.getDateTime());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        final String _tmp_1 = __zonedDateTimeConverter.toTimestamp(entity.getEndTime());
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_1);
        }
        final int _tmp_2 = entity.isRecurring() ? 1 : 0;
        statement.bindLong(5, _tmp_2);
        if (entity.getStatus() == null) {
          statement.bindNull(6);
        } else {
          final String _tmp_3 = __Status_enumToString(entity.getStatus());
          statement.bindString(6, _tmp_3);
        }
        if (entity.getRecurringPeriod() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getRecurringPeriod());
        }
        if (entity.getCustomerNotes() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getCustomerNotes());
        }
        if (entity.getBarberNotes() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getBarberNotes());
        }
        if (entity.getShopNotes() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getShopNotes());
        }
        statement.bindLong(11, entity.getDuration());
        if (entity.getConfirmationCode() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getConfirmationCode());
        }
        if (entity.getPaymentStatus() == null) {
          statement.bindNull(13);
        } else {
          final String _tmp_4 = __PaymentStatus_enumToString(entity.getPaymentStatus());
          statement.bindString(13, _tmp_4);
        }
        if (entity.getSaleId() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getSaleId());
        }
        final String _tmp_5 = __appointmentPaymentTypeListConverter.toString(entity.getPaymentTypes());
        if (_tmp_5 == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, _tmp_5);
        }
        final int _tmp_6 = entity.getWaiver() ? 1 : 0;
        statement.bindLong(16, _tmp_6);
        final int _tmp_7 = entity.getNoShow() ? 1 : 0;
        statement.bindLong(17, _tmp_7);
        final int _tmp_8 = entity.getBookedWithAnyBarber() ? 1 : 0;
        statement.bindLong(18, _tmp_8);
        final AppointmentClient _tmpClient = entity.getClient();
        if (_tmpClient != null) {
          if (_tmpClient.getId() == null) {
            statement.bindNull(19);
          } else {
            statement.bindString(19, _tmpClient.getId());
          }
          if (_tmpClient.getFirstName() == null) {
            statement.bindNull(20);
          } else {
            statement.bindString(20, _tmpClient.getFirstName());
          }
          if (_tmpClient.getLastName() == null) {
            statement.bindNull(21);
          } else {
            statement.bindString(21, _tmpClient.getLastName());
          }
          if (_tmpClient.getNotes() == null) {
            statement.bindNull(22);
          } else {
            statement.bindString(22, _tmpClient.getNotes());
          }
        } else {
          statement.bindNull(19);
          statement.bindNull(20);
          statement.bindNull(21);
          statement.bindNull(22);
        }
        final AppointmentBarber _tmpBarber = entity.getBarber();
        if (_tmpBarber != null) {
          if (_tmpBarber.getId() == null) {
            statement.bindNull(23);
          } else {
            statement.bindString(23, _tmpBarber.getId());
          }
          if (_tmpBarber.getFirstName() == null) {
            statement.bindNull(24);
          } else {
            statement.bindString(24, _tmpBarber.getFirstName());
          }
          if (_tmpBarber.getLastName() == null) {
            statement.bindNull(25);
          } else {
            statement.bindString(25, _tmpBarber.getLastName());
          }
        } else {
          statement.bindNull(23);
          statement.bindNull(24);
          statement.bindNull(25);
        }
        // Position 26 feeds WHERE id = ?. A null id binds NULL, and since NULL never equals
        // anything in SQL, that case updates no row.
        if (entity.getId() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // One placeholder, which deleteById binds each time it acquires the statement.
        final String _query = "DELETE FROM appointments WHERE id = ?";
        return _query;
      }
    };
  }

  // Blocking single insert that returns the new row id. assertNotSuspendingTransaction makes Room
  // reject this blocking call when it is made from inside a suspending withTransaction block.
  @Override
  public long insert(final AppointmentEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // With OR IGNORE, a skipped row yields -1 from Room instead of a row id, so a caller can
      // tell a real insert from an ignored duplicate.
      final long _result = __insertionAdapterOfAppointmentEntity.insertAndReturnId(entity);
      // setTransactionSuccessful must come before the endTransaction in the finally block. If the
      // insert throws, this line is skipped and endTransaction rolls the work back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Suspending bulk insert. Passing true to CoroutinesRoom.execute runs the callable as a
  // transaction, and the callable also opens its own transaction, so all entities commit or none
  // do. The returned list holds one id per input entity in input order, with -1 for any entity
  // that the IGNORE clause skipped.
  @Override
  public Object insert(final List<? extends AppointmentEntity> entities,
      final Continuation<? super List<Long>> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          final List<Long> _result = __insertionAdapterOfAppointmentEntity.insertAndReturnIdsList(entities);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Inserts all service rows in one transaction. A conflicting row is skipped without notice, and
  // no ids come back: the Unit result only signals that the work finished.
  @Override
  public Object insertAppointmentServices(final List<AppointmentServiceEntity> services,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfAppointmentServiceEntity.insert(services);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Deletes the service rows of every listed appointment with one statement. The SQL is built on
  // each call rather than prepared once, because the number of placeholders follows the size of
  // the list.
  @Override
  public Object deleteAppointmentServices(final List<String> appointmentIds,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // One placeholder per id, so 3 ids give "IN (?,?,?)".
        _stringBuilder.append("DELETE FROM appointments_services WHERE appointmentId IN (");
        final int _inputSize = appointmentIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The statement is compiled for this list. Each id is bound in iteration order starting at
        // index 1, and a null id binds NULL, which matches no row in an IN test.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : appointmentIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex++;
        }
        __db.beginTransaction();
        try {
          // The delete runs inside the transaction, so it commits only once
          // setTransactionSuccessful is reached.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Updates the one appointment row whose id matches, inside a transaction. handle's affected-row
  // count is discarded, so a missing row is not reported to the caller.
  @Override
  public Object update(final AppointmentEntity entity,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfAppointmentEntity.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Applies the update to each entity in turn inside one transaction. A failure on any entity,
  // such as an unknown enum value, rolls back all of them.
  @Override
  public Object update(final List<? extends AppointmentEntity> entities,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfAppointmentEntity.handleMultiple(entities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Runs the inherited upsert for one entity inside RoomDatabaseKt.withTransaction. Every database
  // call that implementation makes shares one transaction and rolls back together if any of them
  // fails.
  @Override
  public Object upsert(final AppointmentEntity entity,
      @NonNull final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        return AppointmentsDao_Impl.super.upsert(entity, __cont);
      }
    }, $completion);
  }

  // List form of the same wrapping: the whole list goes through the inherited upsert in a single
  // transaction, not one transaction per entity.
  @Override
  public Object upsert(final List<? extends AppointmentEntity> entities,
      @NonNull final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        return AppointmentsDao_Impl.super.upsert(entities, __cont);
      }
    }, $completion);
  }

  // Wraps the inherited upsertAppointments in one transaction, so whatever writes it performs
  // become visible together or not at all.
  @Override
  public Object upsertAppointments(final List<Appointment> appointments,
      @NonNull final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        return AppointmentsDao_Impl.super.upsertAppointments(appointments, __cont);
      }
    }, $completion);
  }

  // Blocking delete of one appointment row by id, using the shared statement. This statement's SQL
  // names only the appointments table.
  @Override
  public void deleteById(final String appointmentId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    if (appointmentId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, appointmentId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released after endTransaction in the finally block, so it goes back for
      // reuse even when the delete throws.
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  // Loads one appointment by id, or returns null when no row matches. The query object comes from
  // Room's pool through acquire with one argument slot, and goes back through release once the
  // cursor is closed.
  @Override
  public Object get(final String id, final Continuation<? super AppointmentEntity> continuation) {
    final String _sql = "SELECT * FROM appointments WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Passing true makes Room run the callable as a transaction. The callable's own begin and end
    // pair commits only after the entity is fully built.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<AppointmentEntity>() {
      @Override
      @Nullable
      public AppointmentEntity call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            // getColumnIndexOrThrow fails at once if the result lacks a column the entity needs,
            // instead of reading a wrong index later.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfShopId = CursorUtil.getColumnIndexOrThrow(_cursor, "shopId");
            final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTime");
            final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
            final int _cursorIndexOfIsRecurring = CursorUtil.getColumnIndexOrThrow(_cursor, "isRecurring");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfRecurringPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "recurringPeriod");
            final int _cursorIndexOfCustomerNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "customerNotes");
            final int _cursorIndexOfBarberNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "barberNotes");
            final int _cursorIndexOfShopNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "shopNotes");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfConfirmationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "confirmationCode");
            final int _cursorIndexOfPaymentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentStatus");
            final int _cursorIndexOfSaleId = CursorUtil.getColumnIndexOrThrow(_cursor, "saleId");
            final int _cursorIndexOfPaymentTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentTypes");
            final int _cursorIndexOfWaiver = CursorUtil.getColumnIndexOrThrow(_cursor, "waiver");
            final int _cursorIndexOfNoShow = CursorUtil.getColumnIndexOrThrow(_cursor, "noShow");
            final int _cursorIndexOfBookedWithAnyBarber = CursorUtil.getColumnIndexOrThrow(_cursor, "bookedWithAnyBarber");
            final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
            final int _cursorIndexOfClientFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "clientFirstName");
            final int _cursorIndexOfClientLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "clientLastName");
            final int _cursorIndexOfClientNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "clientNotes");
            final int _cursorIndexOfBarberId = CursorUtil.getColumnIndexOrThrow(_cursor, "barberId");
            final int _cursorIndexOfBarberFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "barberFirstName");
            final int _cursorIndexOfBarberLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "barberLastName");
            final AppointmentEntity _result;
            // Only the first row is read. With no matching row, moveToFirst returns false and the
            // result is null.
            if (_cursor.moveToFirst()) {
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId);
              }
              final String _tmpShopId;
              if (_cursor.isNull(_cursorIndexOfShopId)) {
                _tmpShopId = null;
              } else {
                _tmpShopId = _cursor.getString(_cursorIndexOfShopId);
              }
              final ZonedDateTime _tmpDateTime;
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfDateTime)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfDateTime);
              }
              _tmpDateTime = __zonedDateTimeConverter.fromTimestamp(_tmp);
              final ZonedDateTime _tmpEndTime;
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfEndTime)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfEndTime);
              }
              _tmpEndTime = __zonedDateTimeConverter.fromTimestamp(_tmp_1);
              final boolean _tmpIsRecurring;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsRecurring);
              _tmpIsRecurring = _tmp_2 != 0;
              final Appointment.Status _tmpStatus;
              final String _tmp_3;
              // status is read without a NULL check. A NULL column reaches the enum helper as null
              // and maps to null. Text outside the helper's switch throws IllegalArgumentException
              // and fails the whole read.
              _tmp_3 = _cursor.getString(_cursorIndexOfStatus);
              _tmpStatus = __Status_stringToEnum(_tmp_3);
              final Integer _tmpRecurringPeriod;
              if (_cursor.isNull(_cursorIndexOfRecurringPeriod)) {
                _tmpRecurringPeriod = null;
              } else {
                _tmpRecurringPeriod = _cursor.getInt(_cursorIndexOfRecurringPeriod);
              }
              final String _tmpCustomerNotes;
              if (_cursor.isNull(_cursorIndexOfCustomerNotes)) {
                _tmpCustomerNotes = null;
              } else {
                _tmpCustomerNotes = _cursor.getString(_cursorIndexOfCustomerNotes);
              }
              final String _tmpBarberNotes;
              if (_cursor.isNull(_cursorIndexOfBarberNotes)) {
                _tmpBarberNotes = null;
              } else {
                _tmpBarberNotes = _cursor.getString(_cursorIndexOfBarberNotes);
              }
              final String _tmpShopNotes;
              if (_cursor.isNull(_cursorIndexOfShopNotes)) {
                _tmpShopNotes = null;
              } else {
                _tmpShopNotes = _cursor.getString(_cursorIndexOfShopNotes);
              }
              final int _tmpDuration;
              // duration is read as a primitive int, with no NULL check.
              _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
              final String _tmpConfirmationCode;
              if (_cursor.isNull(_cursorIndexOfConfirmationCode)) {
                _tmpConfirmationCode = null;
              } else {
                _tmpConfirmationCode = _cursor.getString(_cursorIndexOfConfirmationCode);
              }
              final Appointment.PaymentStatus _tmpPaymentStatus;
              final String _tmp_4;
              _tmp_4 = _cursor.getString(_cursorIndexOfPaymentStatus);
              _tmpPaymentStatus = __PaymentStatus_stringToEnum(_tmp_4);
              final String _tmpSaleId;
              if (_cursor.isNull(_cursorIndexOfSaleId)) {
                _tmpSaleId = null;
              } else {
                _tmpSaleId = _cursor.getString(_cursorIndexOfSaleId);
              }
              final List<Appointment.PaymentType> _tmpPaymentTypes;
              final String _tmp_5;
              if (_cursor.isNull(_cursorIndexOfPaymentTypes)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getString(_cursorIndexOfPaymentTypes);
              }
              // A NULL paymentTypes column is handed to the converter as null, and whatever the
              // converter returns for null becomes the entity's list.
              _tmpPaymentTypes = __appointmentPaymentTypeListConverter.fromString(_tmp_5);
              final boolean _tmpWaiver;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfWaiver);
              _tmpWaiver = _tmp_6 != 0;
              final boolean _tmpNoShow;
              final int _tmp_7;
              _tmp_7 = _cursor.getInt(_cursorIndexOfNoShow);
              _tmpNoShow = _tmp_7 != 0;
              final boolean _tmpBookedWithAnyBarber;
              final int _tmp_8;
              _tmp_8 = _cursor.getInt(_cursorIndexOfBookedWithAnyBarber);
              _tmpBookedWithAnyBarber = _tmp_8 != 0;
              final AppointmentClient _tmpClient;
              // The client is null only when all four client columns are NULL. If any one of them
              // has a value, an AppointmentClient is built with nulls for the rest: a row with
              // only clientFirstName set gives a client with a null id, last name and notes.
              if ((((_cursor.isNull(_cursorIndexOfClientId) && _cursor.isNull(_cursorIndexOfClientFirstName)) && _cursor.isNull(_cursorIndexOfClientLastName)) && _cursor.isNull(_cursorIndexOfClientNotes))) {
                _tmpClient = null;
              } else {
                final String _tmpId_1;
                if (_cursor.isNull(_cursorIndexOfClientId)) {
                  _tmpId_1 = null;
                } else {
                  _tmpId_1 = _cursor.getString(_cursorIndexOfClientId);
                }
                final String _tmpFirstName;
                if (_cursor.isNull(_cursorIndexOfClientFirstName)) {
                  _tmpFirstName = null;
                } else {
                  _tmpFirstName = _cursor.getString(_cursorIndexOfClientFirstName);
                }
                final String _tmpLastName;
                if (_cursor.isNull(_cursorIndexOfClientLastName)) {
                  _tmpLastName = null;
                } else {
                  _tmpLastName = _cursor.getString(_cursorIndexOfClientLastName);
                }
                final String _tmpNotes;
                if (_cursor.isNull(_cursorIndexOfClientNotes)) {
                  _tmpNotes = null;
                } else {
                  _tmpNotes = _cursor.getString(_cursorIndexOfClientNotes);
                }
                _tmpClient = new AppointmentClient(_tmpId_1,_tmpFirstName,_tmpLastName,_tmpNotes);
              }
              final AppointmentBarber _tmpBarber;
              // The same rule applies to the barber over its three columns.
              if ((((_cursor.isNull(_cursorIndexOfBarberId) && _cursor.isNull(_cursorIndexOfBarberFirstName)) && _cursor.isNull(_cursorIndexOfBarberLastName))) ) {
                _tmpBarber = null;
              } else {
                final String _tmpId_2;
                if (_cursor.isNull(_cursorIndexOfBarberId)) {
                  _tmpId_2 = null;
                } else {
                  _tmpId_2 = _cursor.getString(_cursorIndexOfBarberId);
                }
                final String _tmpFirstName_1;
                if (_cursor.isNull(_cursorIndexOfBarberFirstName)) {
                  _tmpFirstName_1 = null;
                } else {
                  _tmpFirstName_1 = _cursor.getString(_cursorIndexOfBarberFirstName);
                }
                final String _tmpLastName_1;
                if (_cursor.isNull(_cursorIndexOfBarberLastName)) {
                  _tmpLastName_1 = null;
                } else {
                  _tmpLastName_1 = _cursor.getString(_cursorIndexOfBarberLastName);
                }
                _tmpBarber = new AppointmentBarber(_tmpId_2,_tmpFirstName_1,_tmpLastName_1);
              }
              // The constructor's argument order differs from the column order: client and barber
              // come right after id and before shopId.
              _result = new AppointmentEntity(_tmpId,_tmpClient,_tmpBarber,_tmpShopId,_tmpDateTime,_tmpEndTime,_tmpIsRecurring,_tmpStatus,_tmpRecurringPeriod,_tmpCustomerNotes,_tmpBarberNotes,_tmpShopNotes,_tmpDuration,_tmpConfirmationCode,_tmpPaymentStatus,_tmpSaleId,_tmpPaymentTypes,_tmpWaiver,_tmpNoShow,_tmpBookedWithAnyBarber);
            } else {
              _result = null;
            }
            // Marked successful even though nothing was written, so endTransaction commits the
            // read-only transaction instead of rolling it back.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            // Releasing returns the query object to Room's pool, so the object must not be used
            // after this point.
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Returns one barber's appointments whose dateTime lies in the half-open range from from
  // (inclusive) to to (exclusive), each bundled with its service rows. With from at 09:00 and to
  // at 10:00, an appointment at 09:00 is included and one at 10:00 is not.
  @Override
  public Object getBarbersAppointments(final String barberId, final ZonedDateTime from,
      final ZonedDateTime to,
      final Continuation<? super List<AppointmentAggregated>> continuation) {
    // dateTime holds the converter's text, so these are text comparisons. They follow time order
    // only as far as the converter's text format sorts chronologically.
    final String _sql = "SELECT * FROM appointments WHERE barberId = ? AND dateTime >= ? AND dateTime < ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (barberId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, barberId);
    }
    // Each argument index is set explicitly, so the three bound values stay aligned with the three
    // placeholders in order.
    _argIndex = 2;
    final String _tmp = __zonedDateTimeConverter.toTimestamp(from);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 3;
    final String _tmp_1 = __zonedDateTimeConverter.toTimestamp(to);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<AppointmentAggregated>>() {
      @Override
      @NonNull
      public List<AppointmentAggregated> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfShopId = CursorUtil.getColumnIndexOrThrow(_cursor, "shopId");
            final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTime");
            final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
            final int _cursorIndexOfIsRecurring = CursorUtil.getColumnIndexOrThrow(_cursor, "isRecurring");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfRecurringPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "recurringPeriod");
            final int _cursorIndexOfCustomerNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "customerNotes");
            final int _cursorIndexOfBarberNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "barberNotes");
            final int _cursorIndexOfShopNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "shopNotes");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfConfirmationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "confirmationCode");
            final int _cursorIndexOfPaymentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentStatus");
            final int _cursorIndexOfSaleId = CursorUtil.getColumnIndexOrThrow(_cursor, "saleId");
            final int _cursorIndexOfPaymentTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentTypes");
            final int _cursorIndexOfWaiver = CursorUtil.getColumnIndexOrThrow(_cursor, "waiver");
            final int _cursorIndexOfNoShow = CursorUtil.getColumnIndexOrThrow(_cursor, "noShow");
            final int _cursorIndexOfBookedWithAnyBarber = CursorUtil.getColumnIndexOrThrow(_cursor, "bookedWithAnyBarber");
            final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
            final int _cursorIndexOfClientFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "clientFirstName");
            final int _cursorIndexOfClientLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "clientLastName");
            final int _cursorIndexOfClientNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "clientNotes");
            final int _cursorIndexOfBarberId = CursorUtil.getColumnIndexOrThrow(_cursor, "barberId");
            final int _cursorIndexOfBarberFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "barberFirstName");
            final int _cursorIndexOfBarberLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "barberLastName");
            // Maps each appointment id to the list that will receive its services. The map's keys
            // drive the relation query, so each id is fetched once even when it appears in several
            // rows.
            final ArrayMap<String, ArrayList<AppointmentServiceEntity>> _collectionServices = new ArrayMap<String, ArrayList<AppointmentServiceEntity>>();
            // The first pass only registers keys. Rows with the same id share one list, and a NULL
            // id becomes a null key, which ArrayMap accepts.
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              _tmpKey = _cursor.getString(_cursorIndexOfId);
              ArrayList<AppointmentServiceEntity> _tmpServicesCollection = _collectionServices.get(_tmpKey);
              if (_tmpServicesCollection == null) {
                _tmpServicesCollection = new ArrayList<AppointmentServiceEntity>();
                _collectionServices.put(_tmpKey, _tmpServicesCollection);
              }
            }
            // Rewinds to before the first row, so the second loop's moveToNext starts again at row
            // 0.
            _cursor.moveToPosition(-1);
            // Fills every list in the map in place with the matching appointments_services rows.
            // This must run before the second pass, because the aggregates receive these same list
            // objects rather than copies.
            __fetchRelationshipappointmentsServicesAscomPrivovikCommanderDataFeaturesAppointmentsStorageAppointmentServiceEntity(_collectionServices);
            // getCount sizes the result for exactly one aggregate per cursor row.
            final List<AppointmentAggregated> _result = new ArrayList<AppointmentAggregated>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final AppointmentEntity _item;
              // The entity is null only when every one of the 25 columns is NULL. A single
              // non-NULL value produces a full entity, with null, zero or false for the other
              // fields.
              if (!_cursor.isNull(_cursorIndexOfId) || !_cursor.isNull(_cursorIndexOfShopId) || !_cursor.isNull(_cursorIndexOfDateTime) || !_cursor.isNull(_cursorIndexOfEndTime) || !_cursor.isNull(_cursorIndexOfIsRecurring) || !_cursor.isNull(_cursorIndexOfStatus) || !_cursor.isNull(_cursorIndexOfRecurringPeriod) || !_cursor.isNull(_cursorIndexOfCustomerNotes) || !_cursor.isNull(_cursorIndexOfBarberNotes) || !_cursor.isNull(_cursorIndexOfShopNotes) || !_cursor.isNull(_cursorIndexOfDuration) || !_cursor.isNull(_cursorIndexOfConfirmationCode) || !_cursor.isNull(_cursorIndexOfPaymentStatus) || !_cursor.isNull(_cursorIndexOfSaleId) || !_cursor.isNull(_cursorIndexOfPaymentTypes) || !_cursor.isNull(_cursorIndexOfWaiver) || !_cursor.isNull(_cursorIndexOfNoShow) || !_cursor.isNull(_cursorIndexOfBookedWithAnyBarber) || !_cursor.isNull(_cursorIndexOfClientId) || !_cursor.isNull(_cursorIndexOfClientFirstName) || !_cursor.isNull(_cursorIndexOfClientLastName) || !_cursor.isNull(_cursorIndexOfClientNotes) || !_cursor.isNull(_cursorIndexOfBarberId) || !_cursor.isNull(_cursorIndexOfBarberFirstName) || !_cursor.isNull(_cursorIndexOfBarberLastName)) {
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                  _tmpId = null;
                } else {
                  _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpShopId;
                if (_cursor.isNull(_cursorIndexOfShopId)) {
                  _tmpShopId = null;
                } else {
                  _tmpShopId = _cursor.getString(_cursorIndexOfShopId);
                }
                final ZonedDateTime _tmpDateTime;
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfDateTime)) {
                  _tmp_2 = null;
                } else {
                  _tmp_2 = _cursor.getString(_cursorIndexOfDateTime);
                }
                _tmpDateTime = __zonedDateTimeConverter.fromTimestamp(_tmp_2);
                final ZonedDateTime _tmpEndTime;
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfEndTime)) {
                  _tmp_3 = null;
                } else {
                  _tmp_3 = _cursor.getString(_cursorIndexOfEndTime);
                }
                _tmpEndTime = __zonedDateTimeConverter.fromTimestamp(_tmp_3);
                final boolean _tmpIsRecurring;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsRecurring);
                _tmpIsRecurring = _tmp_4 != 0;
                final Appointment.Status _tmpStatus;
                final String _tmp_5;
                _tmp_5 = _cursor.getString(_cursorIndexOfStatus);
                _tmpStatus = __Status_stringToEnum(_tmp_5);
                final Integer _tmpRecurringPeriod;
                if (_cursor.isNull(_cursorIndexOfRecurringPeriod)) {
                  _tmpRecurringPeriod = null;
                } else {
                  _tmpRecurringPeriod = _cursor.getInt(_cursorIndexOfRecurringPeriod);
                }
                final String _tmpCustomerNotes;
                if (_cursor.isNull(_cursorIndexOfCustomerNotes)) {
                  _tmpCustomerNotes = null;
                } else {
                  _tmpCustomerNotes = _cursor.getString(_cursorIndexOfCustomerNotes);
                }
                final String _tmpBarberNotes;
                if (_cursor.isNull(_cursorIndexOfBarberNotes)) {
                  _tmpBarberNotes = null;
                } else {
                  _tmpBarberNotes = _cursor.getString(_cursorIndexOfBarberNotes);
                }
                final String _tmpShopNotes;
                if (_cursor.isNull(_cursorIndexOfShopNotes)) {
                  _tmpShopNotes = null;
                } else {
                  _tmpShopNotes = _cursor.getString(_cursorIndexOfShopNotes);
                }
                final int _tmpDuration;
                _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
                final String _tmpConfirmationCode;
                if (_cursor.isNull(_cursorIndexOfConfirmationCode)) {
                  _tmpConfirmationCode = null;
                } else {
                  _tmpConfirmationCode = _cursor.getString(_cursorIndexOfConfirmationCode);
                }
                final Appointment.PaymentStatus _tmpPaymentStatus;
                final String _tmp_6;
                _tmp_6 = _cursor.getString(_cursorIndexOfPaymentStatus);
                _tmpPaymentStatus = __PaymentStatus_stringToEnum(_tmp_6);
                final String _tmpSaleId;
                if (_cursor.isNull(_cursorIndexOfSaleId)) {
                  _tmpSaleId = null;
                } else {
                  _tmpSaleId = _cursor.getString(_cursorIndexOfSaleId);
                }
                final List<Appointment.PaymentType> _tmpPaymentTypes;
                final String _tmp_7;
                if (_cursor.isNull(_cursorIndexOfPaymentTypes)) {
                  _tmp_7 = null;
                } else {
                  _tmp_7 = _cursor.getString(_cursorIndexOfPaymentTypes);
                }
                _tmpPaymentTypes = __appointmentPaymentTypeListConverter.fromString(_tmp_7);
                final boolean _tmpWaiver;
                final int _tmp_8;
                _tmp_8 = _cursor.getInt(_cursorIndexOfWaiver);
                _tmpWaiver = _tmp_8 != 0;
                final boolean _tmpNoShow;
                final int _tmp_9;
                _tmp_9 = _cursor.getInt(_cursorIndexOfNoShow);
                _tmpNoShow = _tmp_9 != 0;
                final boolean _tmpBookedWithAnyBarber;
                final int _tmp_10;
                _tmp_10 = _cursor.getInt(_cursorIndexOfBookedWithAnyBarber);
                _tmpBookedWithAnyBarber = _tmp_10 != 0;
                final AppointmentClient _tmpClient;
                if ((((_cursor.isNull(_cursorIndexOfClientId) && _cursor.isNull(_cursorIndexOfClientFirstName)) && _cursor.isNull(_cursorIndexOfClientLastName)) && _cursor.isNull(_cursorIndexOfClientNotes))) {
                  _tmpClient = null;
                } else {
                  final String _tmpId_1;
                  if (_cursor.isNull(_cursorIndexOfClientId)) {
                    _tmpId_1 = null;
                  } else {
                    _tmpId_1 = _cursor.getString(_cursorIndexOfClientId);
                  }
                  final String _tmpFirstName;
                  if (_cursor.isNull(_cursorIndexOfClientFirstName)) {
                    _tmpFirstName = null;
                  } else {
                    _tmpFirstName = _cursor.getString(_cursorIndexOfClientFirstName);
                  }
                  final String _tmpLastName;
                  if (_cursor.isNull(_cursorIndexOfClientLastName)) {
                    _tmpLastName = null;
                  } else {
                    _tmpLastName = _cursor.getString(_cursorIndexOfClientLastName);
                  }
                  final String _tmpNotes;
                  if (_cursor.isNull(_cursorIndexOfClientNotes)) {
                    _tmpNotes = null;
                  } else {
                    _tmpNotes = _cursor.getString(_cursorIndexOfClientNotes);
                  }
                  _tmpClient = new AppointmentClient(_tmpId_1,_tmpFirstName,_tmpLastName,_tmpNotes);
                }
                final AppointmentBarber _tmpBarber;
                if ((((_cursor.isNull(_cursorIndexOfBarberId) && _cursor.isNull(_cursorIndexOfBarberFirstName)) && _cursor.isNull(_cursorIndexOfBarberLastName))) ) {
                  _tmpBarber = null;
                } else {
                  final String _tmpId_2;
                  if (_cursor.isNull(_cursorIndexOfBarberId)) {
                    _tmpId_2 = null;
                  } else {
                    _tmpId_2 = _cursor.getString(_cursorIndexOfBarberId);
                  }
                  final String _tmpFirstName_1;
                  if (_cursor.isNull(_cursorIndexOfBarberFirstName)) {
                    _tmpFirstName_1 = null;
                  } else {
                    _tmpFirstName_1 = _cursor.getString(_cursorIndexOfBarberFirstName);
                  }
                  final String _tmpLastName_1;
                  if (_cursor.isNull(_cursorIndexOfBarberLastName)) {
                    _tmpLastName_1 = null;
                  } else {
                    _tmpLastName_1 = _cursor.getString(_cursorIndexOfBarberLastName);
                  }
                  _tmpBarber = new AppointmentBarber(_tmpId_2,_tmpFirstName_1,_tmpLastName_1);
                }
                _item = new AppointmentEntity(_tmpId,_tmpClient,_tmpBarber,_tmpShopId,_tmpDateTime,_tmpEndTime,_tmpIsRecurring,_tmpStatus,_tmpRecurringPeriod,_tmpCustomerNotes,_tmpBarberNotes,_tmpShopNotes,_tmpDuration,_tmpConfirmationCode,_tmpPaymentStatus,_tmpSaleId,_tmpPaymentTypes,_tmpWaiver,_tmpNoShow,_tmpBookedWithAnyBarber);
              } else {
                _item = null;
              }
              final ArrayList<AppointmentServiceEntity> _tmpServicesCollection_1;
              final String _tmpKey_1;
              // The id is read again for the lookup. The first pass put every row's id into the
              // map, so the empty-list fallback on the next line only covers a key the map lacks.
              _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
              _tmpServicesCollection_1 = _collectionServices.get(_tmpKey_1);
              final AppointmentAggregated _item_1;
              // Each row yields one aggregate even when its entity is null, so the result size
              // equals the cursor's row count.
              _item_1 = new AppointmentAggregated(_item,_tmpServicesCollection_1 != null ? _tmpServicesCollection_1 : new ArrayList<AppointmentServiceEntity>());
              _result.add(_item_1);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Runs a query built by the caller and maps whatever appointment columns it returns. Unlike the
  // other reads, it passes false, so no transaction wraps the row read and the relation fetch
  // together. The query object is not released here.
  @Override
  public Object getClientAppointments(final SupportSQLiteQuery _internalQuery,
      final Continuation<? super List<AppointmentAggregated>> continuation) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<AppointmentAggregated>>() {
      @Override
      @NonNull
      public List<AppointmentAggregated> call() throws Exception {
        // The relation pass reads the id column of every row, both to register keys and to look up
        // each row's services.
        final Cursor _cursor = DBUtil.query(__db, _internalQuery, true, null);
        try {
          // getColumnIndex returns -1 for a column the query did not select, instead of throwing.
          // Each field below checks for -1 and falls back to null, false or 0.
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
          final int _cursorIndexOfShopId = CursorUtil.getColumnIndex(_cursor, "shopId");
          final int _cursorIndexOfDateTime = CursorUtil.getColumnIndex(_cursor, "dateTime");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndex(_cursor, "endTime");
          final int _cursorIndexOfIsRecurring = CursorUtil.getColumnIndex(_cursor, "isRecurring");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndex(_cursor, "status");
          final int _cursorIndexOfRecurringPeriod = CursorUtil.getColumnIndex(_cursor, "recurringPeriod");
          final int _cursorIndexOfCustomerNotes = CursorUtil.getColumnIndex(_cursor, "customerNotes");
          final int _cursorIndexOfBarberNotes = CursorUtil.getColumnIndex(_cursor, "barberNotes");
          final int _cursorIndexOfShopNotes = CursorUtil.getColumnIndex(_cursor, "shopNotes");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndex(_cursor, "duration");
          final int _cursorIndexOfConfirmationCode = CursorUtil.getColumnIndex(_cursor, "confirmationCode");
          final int _cursorIndexOfPaymentStatus = CursorUtil.getColumnIndex(_cursor, "paymentStatus");
          final int _cursorIndexOfSaleId = CursorUtil.getColumnIndex(_cursor, "saleId");
          final int _cursorIndexOfPaymentTypes = CursorUtil.getColumnIndex(_cursor, "paymentTypes");
          final int _cursorIndexOfWaiver = CursorUtil.getColumnIndex(_cursor, "waiver");
          final int _cursorIndexOfNoShow = CursorUtil.getColumnIndex(_cursor, "noShow");
          final int _cursorIndexOfBookedWithAnyBarber = CursorUtil.getColumnIndex(_cursor, "bookedWithAnyBarber");
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndex(_cursor, "clientId");
          final int _cursorIndexOfClientFirstName = CursorUtil.getColumnIndex(_cursor, "clientFirstName");
          final int _cursorIndexOfClientLastName = CursorUtil.getColumnIndex(_cursor, "clientLastName");
          final int _cursorIndexOfClientNotes = CursorUtil.getColumnIndex(_cursor, "clientNotes");
          final int _cursorIndexOfBarberId = CursorUtil.getColumnIndex(_cursor, "barberId");
          final int _cursorIndexOfBarberFirstName = CursorUtil.getColumnIndex(_cursor, "barberFirstName");
          final int _cursorIndexOfBarberLastName = CursorUtil.getColumnIndex(_cursor, "barberLastName");
          final ArrayMap<String, ArrayList<AppointmentServiceEntity>> _collectionServices = new ArrayMap<String, ArrayList<AppointmentServiceEntity>>();
          while (_cursor.moveToNext()) {
            final String _tmpKey;
            _tmpKey = _cursor.getString(_cursorIndexOfId);
            ArrayList<AppointmentServiceEntity> _tmpServicesCollection = _collectionServices.get(_tmpKey);
            if (_tmpServicesCollection == null) {
              _tmpServicesCollection = new ArrayList<AppointmentServiceEntity>();
              _collectionServices.put(_tmpKey, _tmpServicesCollection);
            }
          }
          // Rewinds so the building loop starts again from row 0 once the service lists are
          // filled.
          _cursor.moveToPosition(-1);
          __fetchRelationshipappointmentsServicesAscomPrivovikCommanderDataFeaturesAppointmentsStorageAppointmentServiceEntity(_collectionServices);
          final List<AppointmentAggregated> _result = new ArrayList<AppointmentAggregated>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AppointmentEntity _item;
            // A column counts only when it is present and non-NULL. If the query selected none of
            // the appointment columns, or all of them are NULL, the entity is null but the row
            // still yields an aggregate.
            if ((_cursorIndexOfId != -1 && !_cursor.isNull(_cursorIndexOfId)) || (_cursorIndexOfShopId != -1 && !_cursor.isNull(_cursorIndexOfShopId)) || (_cursorIndexOfDateTime != -1 && !_cursor.isNull(_cursorIndexOfDateTime)) || (_cursorIndexOfEndTime != -1 && !_cursor.isNull(_cursorIndexOfEndTime)) || (_cursorIndexOfIsRecurring != -1 && !_cursor.isNull(_cursorIndexOfIsRecurring)) || (_cursorIndexOfStatus != -1 && !_cursor.isNull(_cursorIndexOfStatus)) || (_cursorIndexOfRecurringPeriod != -1 && !_cursor.isNull(_cursorIndexOfRecurringPeriod)) || (_cursorIndexOfCustomerNotes != -1 && !_cursor.isNull(_cursorIndexOfCustomerNotes)) || (_cursorIndexOfBarberNotes != -1 && !_cursor.isNull(_cursorIndexOfBarberNotes)) || (_cursorIndexOfShopNotes != -1 && !_cursor.isNull(_cursorIndexOfShopNotes)) || (_cursorIndexOfDuration != -1 && !_cursor.isNull(_cursorIndexOfDuration)) || (_cursorIndexOfConfirmationCode != -1 && !_cursor.isNull(_cursorIndexOfConfirmationCode)) || (_cursorIndexOfPaymentStatus != -1 && !_cursor.isNull(_cursorIndexOfPaymentStatus)) || (_cursorIndexOfSaleId != -1 && !_cursor.isNull(_cursorIndexOfSaleId)) || (_cursorIndexOfPaymentTypes != -1 && !_cursor.isNull(_cursorIndexOfPaymentTypes)) || (_cursorIndexOfWaiver != -1 && !_cursor.isNull(_cursorIndexOfWaiver)) || (_cursorIndexOfNoShow != -1 && !_cursor.isNull(_cursorIndexOfNoShow)) || (_cursorIndexOfBookedWithAnyBarber != -1 && !_cursor.isNull(_cursorIndexOfBookedWithAnyBarber)) || (_cursorIndexOfClientId != -1 && !_cursor.isNull(_cursorIndexOfClientId)) || (_cursorIndexOfClientFirstName != -1 && !_cursor.isNull(_cursorIndexOfClientFirstName)) || (_cursorIndexOfClientLastName != -1 && !_cursor.isNull(_cursorIndexOfClientLastName)) || (_cursorIndexOfClientNotes != -1 && !_cursor.isNull(_cursorIndexOfClientNotes)) || (_cursorIndexOfBarberId != -1 && !_cursor.isNull(_cursorIndexOfBarberId)) || (_cursorIndexOfBarberFirstName != -1 && !_cursor.isNull(_cursorIndexOfBarberFirstName)) || (_cursorIndexOfBarberLastName != -1 && !_cursor.isNull(_cursorIndexOfBarberLastName))) {
              final String _tmpId;
              if (_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId);
              }
              final String _tmpShopId;
              if (_cursorIndexOfShopId == -1 || _cursor.isNull(_cursorIndexOfShopId)) {
                _tmpShopId = null;
              } else {
                _tmpShopId = _cursor.getString(_cursorIndexOfShopId);
              }
              final ZonedDateTime _tmpDateTime;
              // An absent column skips the converter and gives null. A present NULL column still
              // passes null through the converter.
              if (_cursorIndexOfDateTime == -1) {
                _tmpDateTime = null;
              } else {
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfDateTime)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getString(_cursorIndexOfDateTime);
                }
                _tmpDateTime = __zonedDateTimeConverter.fromTimestamp(_tmp);
              }
              final ZonedDateTime _tmpEndTime;
              if (_cursorIndexOfEndTime == -1) {
                _tmpEndTime = null;
              } else {
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfEndTime)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getString(_cursorIndexOfEndTime);
                }
                _tmpEndTime = __zonedDateTimeConverter.fromTimestamp(_tmp_1);
              }
              final boolean _tmpIsRecurring;
              if (_cursorIndexOfIsRecurring == -1) {
                // An absent boolean column defaults to false, the same value a stored 0 reads as.
                _tmpIsRecurring = false;
              } else {
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsRecurring);
                _tmpIsRecurring = _tmp_2 != 0;
              }
              final Appointment.Status _tmpStatus;
              if (_cursorIndexOfStatus == -1) {
                _tmpStatus = null;
              } else {
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfStatus);
                _tmpStatus = __Status_stringToEnum(_tmp_3);
              }
              final Integer _tmpRecurringPeriod;
              if (_cursorIndexOfRecurringPeriod == -1 || _cursor.isNull(_cursorIndexOfRecurringPeriod)) {
                _tmpRecurringPeriod = null;
              } else {
                _tmpRecurringPeriod = _cursor.getInt(_cursorIndexOfRecurringPeriod);
              }
              final String _tmpCustomerNotes;
              if (_cursorIndexOfCustomerNotes == -1 || _cursor.isNull(_cursorIndexOfCustomerNotes)) {
                _tmpCustomerNotes = null;
              } else {
                _tmpCustomerNotes = _cursor.getString(_cursorIndexOfCustomerNotes);
              }
              final String _tmpBarberNotes;
              if (_cursorIndexOfBarberNotes == -1 || _cursor.isNull(_cursorIndexOfBarberNotes)) {
                _tmpBarberNotes = null;
              } else {
                _tmpBarberNotes = _cursor.getString(_cursorIndexOfBarberNotes);
              }
              final String _tmpShopNotes;
              if (_cursorIndexOfShopNotes == -1 || _cursor.isNull(_cursorIndexOfShopNotes)) {
                _tmpShopNotes = null;
              } else {
                _tmpShopNotes = _cursor.getString(_cursorIndexOfShopNotes);
              }
              final int _tmpDuration;
              if (_cursorIndexOfDuration == -1) {
                // An absent duration column defaults to 0.
                _tmpDuration = 0;
              } else {
                _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
              }
              final String _tmpConfirmationCode;
              if (_cursorIndexOfConfirmationCode == -1 || _cursor.isNull(_cursorIndexOfConfirmationCode)) {
                _tmpConfirmationCode = null;
              } else {
                _tmpConfirmationCode = _cursor.getString(_cursorIndexOfConfirmationCode);
              }
              final Appointment.PaymentStatus _tmpPaymentStatus;
              if (_cursorIndexOfPaymentStatus == -1) {
                _tmpPaymentStatus = null;
              } else {
                final String _tmp_4;
                _tmp_4 = _cursor.getString(_cursorIndexOfPaymentStatus);
                _tmpPaymentStatus = __PaymentStatus_stringToEnum(_tmp_4);
              }
              final String _tmpSaleId;
              if (_cursorIndexOfSaleId == -1 || _cursor.isNull(_cursorIndexOfSaleId)) {
                _tmpSaleId = null;
              } else {
                _tmpSaleId = _cursor.getString(_cursorIndexOfSaleId);
              }
              final List<Appointment.PaymentType> _tmpPaymentTypes;
              if (_cursorIndexOfPaymentTypes == -1) {
                _tmpPaymentTypes = null;
              } else {
                final String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfPaymentTypes)) {
                  _tmp_5 = null;
                } else {
                  _tmp_5 = _cursor.getString(_cursorIndexOfPaymentTypes);
                }
                _tmpPaymentTypes = __appointmentPaymentTypeListConverter.fromString(_tmp_5);
              }
              final boolean _tmpWaiver;
              if (_cursorIndexOfWaiver == -1) {
                _tmpWaiver = false;
              } else {
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfWaiver);
                _tmpWaiver = _tmp_6 != 0;
              }
              final boolean _tmpNoShow;
              if (_cursorIndexOfNoShow == -1) {
                _tmpNoShow = false;
              } else {
                final int _tmp_7;
                _tmp_7 = _cursor.getInt(_cursorIndexOfNoShow);
                _tmpNoShow = _tmp_7 != 0;
              }
              final boolean _tmpBookedWithAnyBarber;
              if (_cursorIndexOfBookedWithAnyBarber == -1) {
                _tmpBookedWithAnyBarber = false;
              } else {
                final int _tmp_8;
                _tmp_8 = _cursor.getInt(_cursorIndexOfBookedWithAnyBarber);
                _tmpBookedWithAnyBarber = _tmp_8 != 0;
              }
              final AppointmentClient _tmpClient;
              // The client is built when at least one of its four columns is present and non-NULL.
              // Absent columns count the same as NULL ones, and the barber check below follows the
              // same rule.
              if ((((( (_cursorIndexOfClientId == -1 || _cursor.isNull(_cursorIndexOfClientId)) && ( (_cursorIndexOfClientFirstName == -1 || _cursor.isNull(_cursorIndexOfClientFirstName)) &&  ((_cursorIndexOfClientLastName == -1 || _cursor.isNull(_cursorIndexOfClientLastName)) && (_cursorIndexOfClientNotes == -1 || _cursor.isNull(_cursorIndexOfClientNotes))))))))) {
                _tmpClient = null;
              } else {
                final String _tmpId_1;
                if (_cursorIndexOfClientId == -1 || _cursor.isNull(_cursorIndexOfClientId)) {
                  _tmpId_1 = null;
                } else {
                  _tmpId_1 = _cursor.getString(_cursorIndexOfClientId);
                }
                final String _tmpFirstName;
                if (_cursorIndexOfClientFirstName == -1 || _cursor.isNull(_cursorIndexOfClientFirstName)) {
                  _tmpFirstName = null;
                } else {
                  _tmpFirstName = _cursor.getString(_cursorIndexOfClientFirstName);
                }
                final String _tmpLastName;
                if (_cursorIndexOfClientLastName == -1 || _cursor.isNull(_cursorIndexOfClientLastName)) {
                  _tmpLastName = null;
                } else {
                  _tmpLastName = _cursor.getString(_cursorIndexOfClientLastName);
                }
                final String _tmpNotes;
                if (_cursorIndexOfClientNotes == -1 || _cursor.isNull(_cursorIndexOfClientNotes)) {
                  _tmpNotes = null;
                } else {
                  _tmpNotes = _cursor.getString(_cursorIndexOfClientNotes);
                }
                _tmpClient = new AppointmentClient(_tmpId_1,_tmpFirstName,_tmpLastName,_tmpNotes);
              }
              final AppointmentBarber _tmpBarber;
              if ((( (_cursorIndexOfBarberId == -1 || _cursor.isNull(_cursorIndexOfBarberId)) && ( (_cursorIndexOfBarberFirstName == -1 || _cursor.isNull(_cursorIndexOfBarberFirstName)) && (_cursorIndexOfBarberLastName == -1 || _cursor.isNull(_cursorIndexOfBarberLastName)))))) {
                _tmpBarber = null;
              } else {
                final String _tmpId_2;
                if (_cursorIndexOfBarberId == -1 || _cursor.isNull(_cursorIndexOfBarberId)) {
                  _tmpId_2 = null;
                } else {
                  _tmpId_2 = _cursor.getString(_cursorIndexOfBarberId);
                }
                final String _tmpFirstName_1;
                if (_cursorIndexOfBarberFirstName == -1 || _cursor.isNull(_cursorIndexOfBarberFirstName)) {
                  _tmpFirstName_1 = null;
                } else {
                  _tmpFirstName_1 = _cursor.getString(_cursorIndexOfBarberFirstName);
                }
                final String _tmpLastName_1;
                if (_cursorIndexOfBarberLastName == -1 || _cursor.isNull(_cursorIndexOfBarberLastName)) {
                  _tmpLastName_1 = null;
                } else {
                  _tmpLastName_1 = _cursor.getString(_cursorIndexOfBarberLastName);
                }
                _tmpBarber = new AppointmentBarber(_tmpId_2,_tmpFirstName_1,_tmpLastName_1);
              }
              _item = new AppointmentEntity(_tmpId,_tmpClient,_tmpBarber,_tmpShopId,_tmpDateTime,_tmpEndTime,_tmpIsRecurring,_tmpStatus,_tmpRecurringPeriod,_tmpCustomerNotes,_tmpBarberNotes,_tmpShopNotes,_tmpDuration,_tmpConfirmationCode,_tmpPaymentStatus,_tmpSaleId,_tmpPaymentTypes,_tmpWaiver,_tmpNoShow,_tmpBookedWithAnyBarber);
            } else {
              _item = null;
            }
            final ArrayList<AppointmentServiceEntity> _tmpServicesCollection_1;
            final String _tmpKey_1;
            _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
            _tmpServicesCollection_1 = _collectionServices.get(_tmpKey_1);
            final AppointmentAggregated _item_1;
            _item_1 = new AppointmentAggregated(_item,_tmpServicesCollection_1 != null ? _tmpServicesCollection_1 : new ArrayList<AppointmentServiceEntity>());
            _result.add(_item_1);
          }
          // No setTransactionSuccessful is needed, because this method opened no transaction. Only
          // the cursor is closed.
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }, continuation);
  }

  // Returns an empty list, so the database provides no converter instances to this class. The
  // three converters are created as fields above.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Maps a Status to its stored text, which is the constant's name. Null passes through as null. A
  // constant outside the three cases reaches default and throws.
  private String __Status_enumToString(final Appointment.Status _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case Initial: return "Initial";
      case Cancelled: return "Cancelled";
      case Arrived: return "Arrived";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // The same mapping for PaymentStatus over its six constants. The stored text must stay equal to
  // the names the reading helper below accepts, or rows already written can no longer be read.
  private String __PaymentStatus_enumToString(final Appointment.PaymentStatus _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case Unpaid: return "Unpaid";
      case Refunded: return "Refunded";
      case PartiallyRefunded: return "PartiallyRefunded";
      case Reserved: return "Reserved";
      case Failed: return "Failed";
      case Paid: return "Paid";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Inverse of the Status writer. Matching is exact and case-sensitive, so text such as "initial"
  // throws IllegalArgumentException and fails the surrounding query.
  private Appointment.Status __Status_stringToEnum(final String _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case "Initial": return Appointment.Status.Initial;
      case "Cancelled": return Appointment.Status.Cancelled;
      case "Arrived": return Appointment.Status.Arrived;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // Inverse of the PaymentStatus writer, with the same exact-match rule. A NULL column arrives as
  // null and yields null.
  private Appointment.PaymentStatus __PaymentStatus_stringToEnum(final String _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case "Unpaid": return Appointment.PaymentStatus.Unpaid;
      case "Refunded": return Appointment.PaymentStatus.Refunded;
      case "PartiallyRefunded": return Appointment.PaymentStatus.PartiallyRefunded;
      case "Reserved": return Appointment.PaymentStatus.Reserved;
      case "Failed": return Appointment.PaymentStatus.Failed;
      case "Paid": return Appointment.PaymentStatus.Paid;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // Adds to each list in _map the appointments_services rows whose appointmentId equals that
  // list's key. Results go into the existing lists rather than a new map, and the list queries
  // then hand those lists out inside AppointmentAggregated.
  private void __fetchRelationshipappointmentsServicesAscomPrivovikCommanderDataFeaturesAppointmentsStorageAppointmentServiceEntity(
      @NonNull final ArrayMap<String, ArrayList<AppointmentServiceEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // No keys means no appointment rows were read, so no query is run.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Fetch in batches so a single query stays within SQLite's bind-parameter limit.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Example: if the limit is 999 and there are 2,100 keys, the loop calls this method with 999
      // keys, then 999 more, and the trailing call handles the remaining 102.
      ArrayMap<String, ArrayList<AppointmentServiceEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<AppointmentServiceEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      final int _mapSize = _map.size();
      int _mapIndex = 0;
      int _tmpIndex = 0;
      while (_mapIndex < _mapSize) {
        // The inner map holds the same list objects as the outer one, so rows added during the
        // recursive call land in _map's lists without any copying back.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipappointmentsServicesAscomPrivovikCommanderDataFeaturesAppointmentsStorageAppointmentServiceEntity(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<AppointmentServiceEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the last partial batch. When the key count is an exact multiple of the limit,
      // _tmpIndex is 0 here and no empty query runs.
      if (_tmpIndex > 0) {
        __fetchRelationshipappointmentsServicesAscomPrivovikCommanderDataFeaturesAppointmentsStorageAppointmentServiceEntity(_tmpInnerMap);
      }
      // Returns so that the unbatched query below does not run again over all the keys.
      return;
    }
    // The query is built on each call because the length of the IN list follows the key count.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`appointmentId`,`originalId`,`name`,`cost`,`duration`,`description` FROM `appointments_services` WHERE `appointmentId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One argument per key and no others, so a single batch never exceeds the limit checked above.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The query runs inside whatever transaction the caller holds, if any; it opens none of its
    // own.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // The grouping column is looked up by name. If it were not found, the method would return
      // with every list still empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "appointmentId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed indices work because the SELECT above names the seven columns in exactly this order.
      // Changing that column list means changing these numbers too.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfAppointmentId = 1;
      final int _cursorIndexOfOriginalId = 2;
      final int _cursorIndexOfName = 3;
      final int _cursorIndexOfCost = 4;
      final int _cursorIndexOfDuration = 5;
      final int _cursorIndexOfDescription = 6;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        // A row whose appointmentId is not a key in the map gets no list and is skipped.
        final ArrayList<AppointmentServiceEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final AppointmentServiceEntity _item_1;
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId);
          }
          final String _tmpAppointmentId;
          if (_cursor.isNull(_cursorIndexOfAppointmentId)) {
            _tmpAppointmentId = null;
          } else {
            _tmpAppointmentId = _cursor.getString(_cursorIndexOfAppointmentId);
          }
          final String _tmpOriginalId;
          if (_cursor.isNull(_cursorIndexOfOriginalId)) {
            _tmpOriginalId = null;
          } else {
            _tmpOriginalId = _cursor.getString(_cursorIndexOfOriginalId);
          }
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final long _tmpCost;
          // cost is read as a primitive long, with no NULL check.
          _tmpCost = _cursor.getLong(_cursorIndexOfCost);
          final Duration _tmpDuration;
          final Long _tmp;
          if (_cursor.isNull(_cursorIndexOfDuration)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getLong(_cursorIndexOfDuration);
          }
          // The stored Long, or null for a NULL column, is turned back into a Duration by the same
          // converter that wrote it.
          _tmpDuration = __durationConverter.fromMinutes(_tmp);
          final String _tmpDescription;
          if (_cursor.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
          }
          _item_1 = new AppointmentServiceEntity(_tmpId,_tmpAppointmentId,_tmpOriginalId,_tmpName,_tmpCost,_tmpDuration,_tmpDescription);
          // Appending to the shared list is what attaches the service to its appointment. Within a
          // list, services follow the cursor's row order, which this query leaves unspecified
          // because it has no ORDER BY.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
