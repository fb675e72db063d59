/*
 * Reads and writes a barber's clients through Room. Single-row and list writes each run in their
 * own transaction. The upsert and refresh methods run the base ClientsDao bodies inside
 * withTransaction, so their combined writes commit or roll back together. bindClient is the single
 * mapping from a ClientEntity to the ten clients columns and serves both insert and update.
 * getBarberClients reads the clients, then fills per-client card and notification lists with
 * batched IN queries, splitting the id set into chunks when it exceeds Room's bind-parameter
 * limit.
 */
package com.privovik.commander.screens.clients.storage;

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
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.privovik.commander.data.Name;
import com.privovik.commander.screens.clients.data.Client;
import com.privovik.commander.screens.notifications.data.DeliveryMethodSetConverter;
import com.privovik.commander.screens.notifications.entity.Notification;
import com.privovik.common.data.payment.cards.PaymentCard;
import com.privovik.common.data.storage.converters.LocalDateConverter;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Room implementation of ClientsDao over the clients table that SquireDatabase_Impl creates. The
 * name is flattened into firstName and lastName; payment cards and notifications are attached from
 * payment_cards and clients_notifications by clientId.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ClientsDao_Impl extends ClientsDao {
  private final RoomDatabase __db;

  private final LocalDateConverter __localDateConverter = new LocalDateConverter();

  private final DeliveryMethodSetConverter __deliveryMethodSetConverter = new DeliveryMethodSetConverter();

  private final EntityInsertionAdapter<ClientEntity> __insertionAdapterOfClientEntity;

  private final EntityInsertionAdapter<ClientNotificationEntity> __insertionAdapterOfClientNotificationEntity;

  private final EntityDeletionOrUpdateAdapter<ClientEntity> __updateAdapterOfClientEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteClientById;

  public ClientsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfClientEntity = new EntityInsertionAdapter<ClientEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR IGNORE means a row that conflicts with an existing one is skipped and the stored row
        // stays as it was. Changing an existing client therefore has to go through the update
        // adapter.
        return "INSERT OR IGNORE INTO `clients` (`id`,`barberId`,`birthDate`,`isSquireClient`,`isPrepaidOnly`,`email`,`phone`,`notes`,`firstName`,`lastName`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ClientEntity entity) {
        bindClient(statement, entity);
      }
    };
    this.__insertionAdapterOfClientNotificationEntity = new EntityInsertionAdapter<ClientNotificationEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE means a notification row that conflicts with a stored one replaces it instead
        // of failing the insert.
        return "INSERT OR REPLACE INTO `clients_notifications` (`clientId`,`type`,`availableDeliveryMethods`,`deliveryMethods`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ClientNotificationEntity entity) {
        statement.bindString(1, entity.getClientId());
        // The type is stored by enum constant name and read back with valueOf, so renaming a
        // Notification.Type constant makes the rows already stored unreadable.
        statement.bindString(2, entity.getType().name());
        statement.bindString(3, __deliveryMethodSetConverter.toString(entity.getAvailableDeliveryMethods()));
        statement.bindString(4, __deliveryMethodSetConverter.toString(entity.getDeliveryMethods()));
      }
    };
    this.__updateAdapterOfClientEntity = new EntityDeletionOrUpdateAdapter<ClientEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // id is also set to its own value, because the WHERE clause binds the same id as parameter
        // 11. An entity whose id has no row changes nothing.
        return "UPDATE OR ABORT `clients` SET `id` = ?,`barberId` = ?,`birthDate` = ?,`isSquireClient` = ?,`isPrepaidOnly` = ?,`email` = ?,`phone` = ?,`notes` = ?,`firstName` = ?,`lastName` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ClientEntity entity) {
        bindClient(statement, entity);
        // Parameters 1 to 10 come from bindClient in the SET order above; parameter 11 is the id
        // in the WHERE clause.
        statement.bindString(11, entity.getId());
      }
    };
    // The DELETE is compiled once and reused; deleteClientById acquires and releases it around
    // each use.
    this.__preparedStmtOfDeleteClientById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM clients WHERE id = ?";
      }
    };
  }

  // Used by both the insert and update adapters. Their column lists both begin id, barberId,
  // birthDate, isSquireClient, isPrepaidOnly, email, phone, notes, firstName, lastName, matching
  // indexes 1 to 10 here.
  private void bindClient(final SupportSQLiteStatement statement, final ClientEntity entity) {
    statement.bindString(1, entity.getId());
    statement.bindString(2, entity.getBarberId());
    final Long _tmp = __localDateConverter.toTimestamp(entity.getBirthDate());
    // A null timestamp is bound as SQL NULL. getBarberClients turns NULL back into a null argument
    // for fromTimestamp.
    if (_tmp == null) {
      statement.bindNull(3);
    } else {
      statement.bindLong(3, _tmp);
    }
    // Booleans are stored as 1 or 0 and read back as true for any non-zero value.
    statement.bindLong(4, entity.isSquireClient() ? 1 : 0);
    statement.bindLong(5, entity.isPrepaidOnly() ? 1 : 0);
    bindNullableString(statement, 6, entity.getEmail());
    bindNullableString(statement, 7, entity.getPhone());
    bindNullableString(statement, 8, entity.getNotes());
    // getName() is dereferenced, so every ClientEntity must carry a Name. Either part of the Name
    // may be null, and a null part is stored as NULL.
    final Name _tmpName = entity.getName();
    bindNullableString(statement, 9, _tmpName.getFirstName());
    bindNullableString(statement, 10, _tmpName.getLastName());
  }

  // bindString takes only non-null text, so a null value goes through bindNull instead.
  private static void bindNullableString(final SupportSQLiteStatement statement, final int index,
      final String value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }

  @Override
  public long insert(final ClientEntity entity) {
    // This blocking call must not run inside a suspending Room transaction; Room checks that here
    // and throws if it does.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfClientEntity.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object insert(final List<? extends ClientEntity> entities,
      final Continuation<? super List<Long>> continuation) {
    // The true flag asks for a transaction, and the caller is suspended until the callable
    // returns. The result holds one row id per entity, in input order.
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          final List<Long> _result = __insertionAdapterOfClientEntity.insertAndReturnIdsList(entities);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public void insertClientsNotifications(final List<ClientNotificationEntity> notifications) {
    // All notifications are written in one transaction, so a failure part way through leaves none
    // of them written.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfClientNotificationEntity.insert(notifications);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object update(final List<? extends ClientEntity> entities,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple runs the UPDATE once per entity. The list commits as a whole, or not at
          // all if any update aborts and throws.
          __updateAdapterOfClientEntity.handleMultiple(entities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final ClientEntity entity, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // An entity whose id matches no row leaves the table unchanged and raises no error.
          __updateAdapterOfClientEntity.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object upsert(final ClientEntity entity, @NonNull final Continuation<? super Unit> $completion) {
    // withTransaction runs the base ClientsDao upsert in one suspending transaction, so all of its
    // database work commits or rolls back together.
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        // ClientsDao_Impl.super calls the ClientsDao body rather than this override, which would
        // otherwise call itself without end.
        return ClientsDao_Impl.super.upsert(entity, __cont);
      }
    }, $completion);
  }

  @Override
  public Object upsert(final List<? extends ClientEntity> entities,
      @NonNull final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        return ClientsDao_Impl.super.upsert(entities, __cont);
      }
    }, $completion);
  }

  @Override
  public Object refreshBarberClients(final List<Client> oldClients, final List<Client> newClients,
      final String barberId, @NonNull final Continuation<? super Unit> $completion) {
    // The base refresh, given the old and new client lists, commits as one unit. A failure
    // therefore leaves the database as it was before the call.
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        return ClientsDao_Impl.super.refreshBarberClients(oldClients, newClients, barberId, __cont);
      }
    }, $completion);
  }

  @Override
  public Object upsertClient(final Client client, final String barberId,
      @NonNull final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        return ClientsDao_Impl.super.upsertClient(client, barberId, __cont);
      }
    }, $completion);
  }

  @Override
  public Object upsertClients(final List<Client> clients, final String barberId,
      @NonNull final Continuation<? super Unit> $completion) {
    // Same pattern: the base body writes all the clients for barberId inside a single transaction.
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        return ClientsDao_Impl.super.upsertClients(clients, barberId, __cont);
      }
    }, $completion);
  }

  @Override
  public Object deleteClientById(final String id, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The shared statement is acquired and bound before the transaction starts. It is released
        // in finally even when the delete fails, so the next delete can reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteClientById.acquire();
        _stmt.bindString(1, id);
        __db.beginTransaction();
        try {
          // Deleting an id that has no row affects nothing and is not an error.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteClientById.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getBarberClients(final String barberId,
      final Continuation<? super List<ClientAggregated>> continuation) {
    // The query is acquired and bound here on the calling thread, while the callable runs later.
    // It is released in the callable's finally, after the cursor closes.
    final String _sql = "SELECT * FROM clients WHERE clients.barberId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, barberId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<ClientAggregated>>() {
      @Override
      @NonNull
      public List<ClientAggregated> call() throws Exception {
        // The clients, their cards and their notifications are read in one transaction.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // Column indexes are looked up by name once, so the reads below do not depend on the
            // table's column order. A missing column throws here.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfBarberId = CursorUtil.getColumnIndexOrThrow(_cursor, "barberId");
            final int _cursorIndexOfBirthDate = CursorUtil.getColumnIndexOrThrow(_cursor, "birthDate");
            final int _cursorIndexOfIsSquireClient = CursorUtil.getColumnIndexOrThrow(_cursor, "isSquireClient");
            final int _cursorIndexOfIsPrepaidOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrepaidOnly");
            final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
            final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
            final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
            final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
            final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
            final ArrayMap<String, ArrayList<PaymentCardEntity>> _collectionPaymentCards = new ArrayMap<String, ArrayList<PaymentCardEntity>>();
            final ArrayMap<String, ArrayList<ClientNotificationEntity>> _collectionNotifications = new ArrayMap<String, ArrayList<ClientNotificationEntity>>();
            // The first pass puts an empty list in both maps for each client id, so every client
            // ends up with lists even when it has no cards or notifications. For clients A and B
            // where only A has two cards, A maps to those two cards and B to an empty list.
            while (_cursor.moveToNext()) {
              final String _tmpKey = _cursor.getString(_cursorIndexOfId);
              if (!_collectionPaymentCards.containsKey(_tmpKey)) {
                _collectionPaymentCards.put(_tmpKey, new ArrayList<PaymentCardEntity>());
              }
              if (!_collectionNotifications.containsKey(_tmpKey)) {
                _collectionNotifications.put(_tmpKey, new ArrayList<ClientNotificationEntity>());
              }
            }
            // Rewinds to before the first row, so the second loop's moveToNext starts again at row
            // one.
            _cursor.moveToPosition(-1);
            // Both relation fetches fill these lists in place and use the map keys as the IN list.
            __fetchRelationshippaymentCards(_collectionPaymentCards);
            __fetchRelationshipclientsNotifications(_collectionNotifications);
            // The second pass builds each ClientEntity from its row and pairs it with the lists
            // filled above for the same id.
            final List<ClientAggregated> _result = new ArrayList<ClientAggregated>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final String _tmpId = _cursor.getString(_cursorIndexOfId);
              final String _tmpBarberId = _cursor.getString(_cursorIndexOfBarberId);
              // A NULL birthDate is passed to fromTimestamp as null rather than as 0.
              final LocalDate _tmpBirthDate = __localDateConverter.fromTimestamp(
                  _cursor.isNull(_cursorIndexOfBirthDate) ? null : _cursor.getLong(_cursorIndexOfBirthDate));
              final boolean _tmpIsSquireClient = _cursor.getInt(_cursorIndexOfIsSquireClient) != 0;
              final boolean _tmpIsPrepaidOnly = _cursor.getInt(_cursorIndexOfIsPrepaidOnly) != 0;
              final String _tmpEmail = _cursor.isNull(_cursorIndexOfEmail) ? null : _cursor.getString(_cursorIndexOfEmail);
              final String _tmpPhone = _cursor.isNull(_cursorIndexOfPhone) ? null : _cursor.getString(_cursorIndexOfPhone);
              final String _tmpNotes = _cursor.isNull(_cursorIndexOfNotes) ? null : _cursor.getString(_cursorIndexOfNotes);
              // The Name is rebuilt from the two flattened columns; each part is null when its
              // column is NULL.
              final Name _tmpName = new Name(
                  _cursor.isNull(_cursorIndexOfFirstName) ? null : _cursor.getString(_cursorIndexOfFirstName),
                  _cursor.isNull(_cursorIndexOfLastName) ? null : _cursor.getString(_cursorIndexOfLastName));
              final ClientEntity _tmpClient = new ClientEntity(_tmpId, _tmpName, _tmpBarberId,
                  _tmpBirthDate, _tmpIsSquireClient, _tmpIsPrepaidOnly, _tmpEmail, _tmpPhone, _tmpNotes);
              _result.add(new ClientAggregated(_tmpClient, _collectionPaymentCards.get(_tmpId),
                  _collectionNotifications.get(_tmpId)));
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

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Returns an empty list: both converters this class uses are created as its own fields.
    return Collections.emptyList();
  }

  // Appends one ? per key and a closing bracket to the select, then binds the keys in the set's
  // iteration order. For example, three keys give IN (?,?,?) with the keys bound at 1, 2 and 3.
  private RoomSQLiteQuery __relationQuery(final String _select, final Set<String> _keys) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append(_select);
    StringUtil.appendPlaceholders(_stringBuilder, _keys.size());
    _stringBuilder.append(")");
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _keys.size());
    int _argIndex = 1;
    for (String _item : _keys) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    return _stmt;
  }

  // Splits the map into consecutive maps of at most MAX_BIND_PARAMETER_CNT entries, starting a new
  // chunk whenever the index is a multiple of the limit. With a limit of 999, 2500 keys give
  // chunks of 999, 999 and 502. The values are the same list objects, so filling a chunk fills the
  // caller's lists.
  private static <V> List<ArrayMap<String, V>> __chunks(final ArrayMap<String, V> _map) {
    final List<ArrayMap<String, V>> _chunks = new ArrayList<ArrayMap<String, V>>();
    ArrayMap<String, V> _chunk = null;
    for (int _i = 0; _i < _map.size(); _i++) {
      if (_i % RoomDatabase.MAX_BIND_PARAMETER_CNT == 0) {
        _chunk = new ArrayMap<String, V>();
        _chunks.add(_chunk);
      }
      _chunk.put(_map.keyAt(_i), _map.valueAt(_i));
    }
    return _chunks;
  }

  // Adds each client's payment cards to that client's list in the map; an empty map runs no query.
  private void __fetchRelationshippaymentCards(
      @NonNull final ArrayMap<String, ArrayList<PaymentCardEntity>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Too many ids for one IN list, so each chunk is fetched on its own. No chunk exceeds the
    // limit, so the recursion ends one level down.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      for (ArrayMap<String, ArrayList<PaymentCardEntity>> _chunk : __chunks(_map)) {
        __fetchRelationshippaymentCards(_chunk);
      }
      return;
    }
    // The cursor reads below use the positions of this SELECT list, so reordering its columns
    // breaks the mapping.
    final RoomSQLiteQuery _stmt = __relationQuery("SELECT `id`,`clientId`,`brand`,`isDefault`,`last4`,`expirationMonth`,`expirationYear` FROM `payment_cards` WHERE `clientId` IN (", _map.keySet());
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      while (_cursor.moveToNext()) {
        // Column 1 holds clientId. Rows whose id is not in the map are skipped.
        final ArrayList<PaymentCardEntity> _tmpRelation = _map.get(_cursor.getString(1));
        if (_tmpRelation != null) {
          // Brand is stored by enum name. valueOf throws IllegalArgumentException for a name no
          // constant has, and that exception fails the whole getBarberClients read.
          _tmpRelation.add(new PaymentCardEntity(_cursor.getString(0), _cursor.getString(1),
              PaymentCard.Brand.valueOf(_cursor.getString(2)), _cursor.getInt(3) != 0,
              _cursor.getString(4), _cursor.getInt(5), _cursor.getInt(6)));
        }
      }
    } finally {
      _cursor.close();
      _stmt.release();
    }
  }

  // Uses the same batching as the card fetch to fill each client's notification list from
  // clients_notifications.
  private void __fetchRelationshipclientsNotifications(
      @NonNull final ArrayMap<String, ArrayList<ClientNotificationEntity>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      for (ArrayMap<String, ArrayList<ClientNotificationEntity>> _chunk : __chunks(_map)) {
        __fetchRelationshipclientsNotifications(_chunk);
      }
      return;
    }
    final RoomSQLiteQuery _stmt = __relationQuery("SELECT `clientId`,`type`,`availableDeliveryMethods`,`deliveryMethods` FROM `clients_notifications` WHERE `clientId` IN (", _map.keySet());
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      while (_cursor.moveToNext()) {
        // Column 0 holds clientId here, unlike the card query, where it is column 1.
        final ArrayList<ClientNotificationEntity> _tmpRelation = _map.get(_cursor.getString(0));
        if (_tmpRelation != null) {
          // Both delivery-method columns are parsed back into sets by the same converter that
          // wrote them.
          _tmpRelation.add(new ClientNotificationEntity(_cursor.getString(0),
              Notification.Type.valueOf(_cursor.getString(1)),
              __deliveryMethodSetConverter.fromString(_cursor.getString(2)),
              __deliveryMethodSetConverter.fromString(_cursor.getString(3))));
        }
      }
    } finally {
      _cursor.close();
      _stmt.release();
    }
  }
}
