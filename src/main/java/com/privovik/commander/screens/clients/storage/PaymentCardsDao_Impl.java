/*
 * Writes and removes rows of the payment_cards table for PaymentCardsDao on a Room database. The
 * constructor builds an insert adapter and a delete-by-id adapter once, and the two suspend
 * methods run them through CoroutinesRoom inside explicit transactions. Brands are stored as the
 * names of their enum constants by a private mapping used by the insert adapter.
 */
package com.privovik.commander.screens.clients.storage;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.privovik.common.data.payment.cards.PaymentCard;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PaymentCardsDao_Impl implements PaymentCardsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PaymentCardEntity> __insertionAdapterOfPaymentCardEntity;

  private final EntityDeletionOrUpdateAdapter<PaymentCardEntity> __deletionAdapterOfPaymentCardEntity;

  public PaymentCardsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE means a row that conflicts with an existing one replaces it instead of
    // raising a constraint error.
    this.__insertionAdapterOfPaymentCardEntity = new EntityInsertionAdapter<PaymentCardEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `payment_cards` (`id`,`clientId`,`brand`,`isDefault`,`last4`,`expirationMonth`,`expirationYear`) VALUES (?,?,?,?,?,?,?)";
      }

      // Positions 1 to 7 must follow the column list in the query, and null strings become SQL
      // NULL; a default MASTER_CARD card puts "MASTER_CARD" in slot 3 and 1 in slot 4.
      @Override
      public void bind(SupportSQLiteStatement stmt, PaymentCardEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getClientId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getClientId());
        }
        if (value.getBrand() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, __Brand_enumToString(value.getBrand()));
        }
        final int _tmp;
        // SQLite has no boolean type, so the flag is stored as 1 or 0.
        _tmp = value.isDefault() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        if (value.getLast4() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLast4());
        }
        // Month and year are bound as plain integers with no range check.
        stmt.bindLong(6, value.getExpirationMonth());
        stmt.bindLong(7, value.getExpirationYear());
      }
    };
    this.__deletionAdapterOfPaymentCardEntity = new EntityDeletionOrUpdateAdapter<PaymentCardEntity>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches on id alone; a card with no stored row removes nothing and raises no
        // error.
        return "DELETE FROM `payment_cards` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PaymentCardEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
  }

  @Override
  public Object insertPaymentCards(final List<PaymentCardEntity> cards,
      final Continuation<? super Unit> continuation) {
    // The true flag makes CoroutinesRoom run the block on Room's transaction executor and suspend
    // the caller through the continuation until it ends.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If any row fails, setTransactionSuccessful is skipped and endTransaction rolls back the
        // whole list.
        __db.beginTransaction();
        try {
          __insertionAdapterOfPaymentCardEntity.insert(cards);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deletePaymentCard(final PaymentCardEntity card,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfPaymentCardEntity.handle(card);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // No type converters are needed; the brand enum is mapped by hand below.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Returns each Brand constant's own name; null stays null, and an unlisted constant throws
  // IllegalArgumentException, which aborts the surrounding insert transaction.
  private String __Brand_enumToString(final PaymentCard.Brand _value) {
    if (_value == null) {
      return null;
    } else switch (_value) {
      case VISA: return "VISA";

      case MASTER_CARD: return "MASTER_CARD";

      case AMEX: return "AMEX";

      case AMERICAN_EXPRESS: return "AMERICAN_EXPRESS";

      case DISCOVER: return "DISCOVER";

      case UNION_PAY: return "UNION_PAY";

      case JCB: return "JCB";

      case DINERS_CLUB: return "DINERS_CLUB";

      case UNKNOWN: return "UNKNOWN";

      case GOOGLE_PAY: return "GOOGLE_PAY";

      case APPLE_PAY: return "APPLE_PAY";

      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }
}
