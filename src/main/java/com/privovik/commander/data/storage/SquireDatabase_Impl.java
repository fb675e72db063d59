/*
 * Defines the Room database behind SquireDatabase: it builds, checks, clears and drops eleven
 * SQLite tables, and it gives out one lazily built DAO for each data area. Room calls
 * createOpenHelper first. The RoomOpenHelper delegate inside it creates the schema on a new file
 * and validates an existing file against the expected table descriptions. On every open it also
 * turns on foreign keys and starts the invalidation tracker, which watches the tables listed in
 * createInvalidationTracker. clearAllTables empties all eleven tables in one transaction. The ten
 * DAO getters pass this instance to each DAO constructor and guard their cached fields with
 * double-checked locking on the same monitor.
 */
package com.privovik.commander.data.storage;

import android.database.sqlite.SQLiteDatabase;
import android.os.Build;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.privovik.commander.data.features.appointments.storage.AppointmentsDao;
import com.privovik.commander.data.features.appointments.storage.AppointmentsDao_Impl;
import com.privovik.commander.data.features.timesheet.storage.BlockedTimesDao;
import com.privovik.commander.data.features.timesheet.storage.BlockedTimesDao_Impl;
import com.privovik.commander.data.features.timesheet.storage.CalendarDayDao;
import com.privovik.commander.data.features.timesheet.storage.CalendarDayDao_Impl;
import com.privovik.commander.data.features.timesheet.storage.DayOffDao;
import com.privovik.commander.data.features.timesheet.storage.DayOffDao_Impl;
import com.privovik.commander.data.features.timesheet.storage.WorkdayDao;
import com.privovik.commander.data.features.timesheet.storage.WorkdayDao_Impl;
import com.privovik.commander.screens.clients.storage.ClientsDao;
import com.privovik.commander.screens.clients.storage.ClientsDao_Impl;
import com.privovik.commander.screens.clients.storage.ClientsNotificationsDao;
import com.privovik.commander.screens.clients.storage.ClientsNotificationsDao_Impl;
import com.privovik.commander.screens.clients.storage.PaymentCardsDao;
import com.privovik.commander.screens.clients.storage.PaymentCardsDao_Impl;
import com.privovik.common.data.service.storage.ServicesDao;
import com.privovik.common.data.service.storage.ServicesDao_Impl;
import com.privovik.common.data.service.storage.ServicesTaxesDao;
import com.privovik.common.data.service.storage.ServicesTaxesDao_Impl;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database that Room instantiates in place of the abstract SquireDatabase. The schema
 * appears three times: as SQL in createAllTables, as TableInfo literals in onValidateSchema and as
 * the table list for the tracker. The three must describe the same tables, or opening or observing
 * the database breaks.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SquireDatabase_Impl extends SquireDatabase {
  // Cached appointments DAO, null until appointmentsDao first runs. It is volatile so that a
  // reference written inside the synchronized block is seen fully built by threads that read it on
  // the unlocked fast path. Every DAO field below follows the same rule, and none is reset once
  // set.
  private volatile AppointmentsDao _appointmentsDao;

  private volatile BlockedTimesDao _blockedTimesDao;

  private volatile ClientsDao _clientsDao;

  private volatile ClientsNotificationsDao _clientsNotificationsDao;

  // Filled by dayOffsDao, whose name differs from this field's.
  private volatile DayOffDao _dayOffDao;

  private volatile PaymentCardsDao _paymentCardsDao;

  private volatile ServicesDao _servicesDao;

  private volatile ServicesTaxesDao _servicesTaxesDao;

  // Filled by workdaysDao.
  private volatile WorkdayDao _workdayDao;

  // Filled by calendarDaysDao; this DAO is also the last entry in getRequiredTypeConverters.
  private volatile CalendarDayDao _calendarDayDao;

  // Builds the open helper that Room uses for its connections: a RoomOpenHelper wrapping the
  // anonymous delegate below, placed inside a SupportSQLiteOpenHelper made by the configured
  // factory. Nothing reads the file here. The delegate methods run later, when a readable or
  // writable database is first requested, and a new, outdated or current file takes a different
  // path through them.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate declares schema version 2. RoomOpenHelper also receives the two hash strings
    // that follow the delegate, and the first of them must equal the value that createAllTables
    // stores in room_master_table. On opening an existing file, RoomOpenHelper compares the stored
    // hash with these values. Tables changed without updating them make the open fail, and after
    // migrations onValidateSchema checks the actual table layout.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      // Runs on a brand-new file before onCreate, and again after dropAllTables when Room falls
      // back to rebuilding. It creates the eleven tables, the four foreign-key indices and the
      // master table, then records the identity hash. Every statement uses IF NOT EXISTS, so
      // running it over existing tables adds only what is missing and leaves current rows and
      // column definitions as they are.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Statements on a plain SQLiteDatabase are routed through New Relic's instrumentation.
        if ((Object) _db instanceof SQLiteDatabase) {
          // Both branches of each if/else carry the same SQL text, so a change to any statement
          // must be made twice or the two kinds of handle build different schemas. The
          // appointments table is keyed by the text id alone and declares no foreign key. Client
          // and barber names are held in its own nullable columns, with no reference to clients.
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `appointments` (`id` TEXT NOT NULL, `shopId` TEXT NOT NULL, `dateTime` TEXT NOT NULL, `endTime` TEXT NOT NULL, `isRecurring` INTEGER NOT NULL, `status` TEXT NOT NULL, `recurringPeriod` INTEGER, `customerNotes` TEXT, `barberNotes` TEXT, `shopNotes` TEXT, `duration` INTEGER NOT NULL, `confirmationCode` TEXT NOT NULL, `paymentStatus` TEXT NOT NULL, `saleId` TEXT, `paymentTypes` TEXT NOT NULL, `waiver` INTEGER NOT NULL, `noShow` INTEGER NOT NULL, `bookedWithAnyBarber` INTEGER NOT NULL, `clientId` TEXT, `clientFirstName` TEXT, `clientLastName` TEXT, `clientNotes` TEXT, `barberId` TEXT, `barberFirstName` TEXT, `barberLastName` TEXT, PRIMARY KEY(`id`))");
        } else {
          // Reached when the handle is not a framework SQLiteDatabase; the statement runs directly
          // on the support interface.
          _db.execSQL("CREATE TABLE IF NOT EXISTS `appointments` (`id` TEXT NOT NULL, `shopId` TEXT NOT NULL, `dateTime` TEXT NOT NULL, `endTime` TEXT NOT NULL, `isRecurring` INTEGER NOT NULL, `status` TEXT NOT NULL, `recurringPeriod` INTEGER, `customerNotes` TEXT, `barberNotes` TEXT, `shopNotes` TEXT, `duration` INTEGER NOT NULL, `confirmationCode` TEXT NOT NULL, `paymentStatus` TEXT NOT NULL, `saleId` TEXT, `paymentTypes` TEXT NOT NULL, `waiver` INTEGER NOT NULL, `noShow` INTEGER NOT NULL, `bookedWithAnyBarber` INTEGER NOT NULL, `clientId` TEXT, `clientFirstName` TEXT, `clientLastName` TEXT, `clientNotes` TEXT, `barberId` TEXT, `barberFirstName` TEXT, `barberLastName` TEXT, PRIMARY KEY(`id`))");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          // Each service row points at its appointment through appointmentId. With ON DELETE
          // CASCADE, deleting appointment A also deletes every appointments_services row whose
          // appointmentId is A. This holds only on connections where onOpen has turned foreign
          // keys on.
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `appointments_services` (`id` TEXT NOT NULL, `appointmentId` TEXT NOT NULL, `originalId` TEXT NOT NULL, `name` TEXT NOT NULL, `cost` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `description` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`appointmentId`) REFERENCES `appointments`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `appointments_services` (`id` TEXT NOT NULL, `appointmentId` TEXT NOT NULL, `originalId` TEXT NOT NULL, `name` TEXT NOT NULL, `cost` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `description` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`appointmentId`) REFERENCES `appointments`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          // Index on the child side of the foreign key, so looking up an appointment's services
          // and the cascade's search for children read the index instead of scanning the table.
          // Its name, non-unique flag and ascending order must match the TableInfo.Index that
          // onValidateSchema expects.
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_appointments_services_appointmentId` ON `appointments_services` (`appointmentId`)");
        } else {
          _db.execSQL("CREATE INDEX IF NOT EXISTS `index_appointments_services_appointmentId` ON `appointments_services` (`appointmentId`)");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          // Stand-alone table keyed by id, with no foreign key. start and end are TEXT, so any
          // comparison of them in SQL is a text comparison, not a numeric one.
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `blockedTimes` (`id` TEXT NOT NULL, `barberId` TEXT NOT NULL, `start` TEXT NOT NULL, `end` TEXT NOT NULL, `description` TEXT, `isRecurring` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `blockedTimes` (`id` TEXT NOT NULL, `barberId` TEXT NOT NULL, `start` TEXT NOT NULL, `end` TEXT NOT NULL, `description` TEXT, `isRecurring` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          // Composite primary key (barberId, day): at most one row per barber per day, so a second
          // insert for barber B on the same day conflicts with the first. from and to are SQL
          // keywords and need the backtick quoting used here in any query that names them.
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `calendarDays` (`barberId` TEXT NOT NULL, `day` INTEGER NOT NULL, `from` INTEGER NOT NULL, `to` INTEGER NOT NULL, PRIMARY KEY(`barberId`, `day`))");
        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `calendarDays` (`barberId` TEXT NOT NULL, `day` INTEGER NOT NULL, `from` INTEGER NOT NULL, `to` INTEGER NOT NULL, PRIMARY KEY(`barberId`, `day`))");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          // Clients carry barberId without a foreign key. This table is the parent of
          // clients_notifications and payment_cards, whose rows are removed with their client
          // through the cascade.
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `clients` (`id` TEXT NOT NULL, `barberId` TEXT NOT NULL, `birthDate` INTEGER, `isSquireClient` INTEGER NOT NULL, `isPrepaidOnly` INTEGER NOT NULL, `email` TEXT, `phone` TEXT, `notes` TEXT, `firstName` TEXT, `lastName` TEXT, PRIMARY KEY(`id`))");
        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `clients` (`id` TEXT NOT NULL, `barberId` TEXT NOT NULL, `birthDate` INTEGER, `isSquireClient` INTEGER NOT NULL, `isPrepaidOnly` INTEGER NOT NULL, `email` TEXT, `phone` TEXT, `notes` TEXT, `firstName` TEXT, `lastName` TEXT, PRIMARY KEY(`id`))");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          // Keyed by (clientId, type), so each client has at most one row per notification type.
          // Both delivery-method columns are non-null TEXT, so the DAO must store something there
          // even for an empty choice.
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `clients_notifications` (`clientId` TEXT NOT NULL, `type` TEXT NOT NULL, `availableDeliveryMethods` TEXT NOT NULL, `deliveryMethods` TEXT NOT NULL, PRIMARY KEY(`clientId`, `type`), FOREIGN KEY(`clientId`) REFERENCES `clients`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `clients_notifications` (`clientId` TEXT NOT NULL, `type` TEXT NOT NULL, `availableDeliveryMethods` TEXT NOT NULL, `deliveryMethods` TEXT NOT NULL, PRIMARY KEY(`clientId`, `type`), FOREIGN KEY(`clientId`) REFERENCES `clients`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          // Index on clientId for the foreign key; the TableInfo.Index in onValidateSchema must
          // match it.
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_clients_notifications_clientId` ON `clients_notifications` (`clientId`)");
        } else {
          _db.execSQL("CREATE INDEX IF NOT EXISTS `index_clients_notifications_clientId` ON `clients_notifications` (`clientId`)");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          // Holds only its two key columns: the presence of a (barberId, day) row is the whole
          // record.
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `dayOffs` (`barberId` TEXT NOT NULL, `day` INTEGER NOT NULL, PRIMARY KEY(`barberId`, `day`))");
        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `dayOffs` (`barberId` TEXT NOT NULL, `day` INTEGER NOT NULL, PRIMARY KEY(`barberId`, `day`))");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          // Cards belong to a client through clientId, with cascade delete. last4 is TEXT, which
          // keeps leading zeros: a value such as 0042 would come back as 42 from an INTEGER
          // column.
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `payment_cards` (`id` TEXT NOT NULL, `clientId` TEXT NOT NULL, `brand` TEXT NOT NULL, `isDefault` INTEGER NOT NULL, `last4` TEXT NOT NULL, `expirationMonth` INTEGER NOT NULL, `expirationYear` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`clientId`) REFERENCES `clients`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `payment_cards` (`id` TEXT NOT NULL, `clientId` TEXT NOT NULL, `brand` TEXT NOT NULL, `isDefault` INTEGER NOT NULL, `last4` TEXT NOT NULL, `expirationMonth` INTEGER NOT NULL, `expirationYear` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`clientId`) REFERENCES `clients`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          // Index on payment_cards.clientId, which serves lookups of a client's cards and the
          // cascade from clients.
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_payment_cards_clientId` ON `payment_cards` (`clientId`)");
        } else {
          _db.execSQL("CREATE INDEX IF NOT EXISTS `index_payment_cards_clientId` ON `payment_cards` (`clientId`)");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          // order is backtick-quoted because it is an SQL keyword. The price is split into an
          // integer cents amount and a currency text, which avoids floating-point amounts. This
          // table is the parent of services_taxes.
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `services` (`id` TEXT NOT NULL, `barberId` TEXT NOT NULL, `name` TEXT NOT NULL, `duration` INTEGER NOT NULL, `description` TEXT, `order` INTEGER NOT NULL, `isShopService` INTEGER NOT NULL, `isEnabled` INTEGER NOT NULL, `isKioskMode` INTEGER NOT NULL, `isPrepaidOnly` INTEGER NOT NULL, `cents` INTEGER NOT NULL, `currency` TEXT NOT NULL, `categoryId` TEXT, `categoryName` TEXT, PRIMARY KEY(`id`))");
        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `services` (`id` TEXT NOT NULL, `barberId` TEXT NOT NULL, `name` TEXT NOT NULL, `duration` INTEGER NOT NULL, `description` TEXT, `order` INTEGER NOT NULL, `isShopService` INTEGER NOT NULL, `isEnabled` INTEGER NOT NULL, `isKioskMode` INTEGER NOT NULL, `isPrepaidOnly` INTEGER NOT NULL, `cents` INTEGER NOT NULL, `currency` TEXT NOT NULL, `categoryId` TEXT, `categoryName` TEXT, PRIMARY KEY(`id`))");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          // percentage is REAL, the only floating-point column in the schema. Each tax row is
          // deleted with its service through the cascade.
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `services_taxes` (`id` TEXT NOT NULL, `serviceId` TEXT NOT NULL, `name` TEXT NOT NULL, `percentage` REAL NOT NULL, `shouldAddToPrice` INTEGER NOT NULL, `useForExternalOrdersOnly` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`serviceId`) REFERENCES `services`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `services_taxes` (`id` TEXT NOT NULL, `serviceId` TEXT NOT NULL, `name` TEXT NOT NULL, `percentage` REAL NOT NULL, `shouldAddToPrice` INTEGER NOT NULL, `useForExternalOrdersOnly` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`serviceId`) REFERENCES `services`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          // Index on serviceId, the child column of the services_taxes foreign key.
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_services_taxes_serviceId` ON `services_taxes` (`serviceId`)");
        } else {
          _db.execSQL("CREATE INDEX IF NOT EXISTS `index_services_taxes_serviceId` ON `services_taxes` (`serviceId`)");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          // Same shape as calendarDays, including the composite (barberId, day) key and the quoted
          // from and to columns. The two tables are separate, so a row in one implies nothing
          // about the other.
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `workdays` (`barberId` TEXT NOT NULL, `day` INTEGER NOT NULL, `from` INTEGER NOT NULL, `to` INTEGER NOT NULL, PRIMARY KEY(`barberId`, `day`))");
        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `workdays` (`barberId` TEXT NOT NULL, `day` INTEGER NOT NULL, `from` INTEGER NOT NULL, `to` INTEGER NOT NULL, PRIMARY KEY(`barberId`, `day`))");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          // Bookkeeping table that RoomOpenHelper reads on later opens. It is not an entity, so it
          // is absent from the tracker list, clearAllTables and dropAllTables.
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          // INSERT OR REPLACE overwrites the row with this id instead of failing on the duplicate
          // key, so rerunning creation still leaves a single stored hash. The string must be the
          // same as the first hash passed to RoomOpenHelper, or the next open of this file is
          // refused.
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6527079949b3c4174078ec5afa4b1b17')");
        } else {
          _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6527079949b3c4174078ec5afa4b1b17')");
        }
      }

      // Used when Room rebuilds instead of migrating. Each of the eleven entity tables is dropped
      // with IF EXISTS, so a partly built file does not make this fail, and each table's indices
      // go with it. room_master_table is kept, and the createAllTables that follows replaces its
      // hash row.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `appointments`");
        } else {
          _db.execSQL("DROP TABLE IF EXISTS `appointments`");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `appointments_services`");
        } else {
          _db.execSQL("DROP TABLE IF EXISTS `appointments_services`");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `blockedTimes`");
        } else {
          _db.execSQL("DROP TABLE IF EXISTS `blockedTimes`");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `calendarDays`");
        } else {
          _db.execSQL("DROP TABLE IF EXISTS `calendarDays`");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `clients`");
        } else {
          _db.execSQL("DROP TABLE IF EXISTS `clients`");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `clients_notifications`");
        } else {
          _db.execSQL("DROP TABLE IF EXISTS `clients_notifications`");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `dayOffs`");
        } else {
          _db.execSQL("DROP TABLE IF EXISTS `dayOffs`");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `payment_cards`");
        } else {
          _db.execSQL("DROP TABLE IF EXISTS `payment_cards`");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `services`");
        } else {
          _db.execSQL("DROP TABLE IF EXISTS `services`");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `services_taxes`");
        } else {
          _db.execSQL("DROP TABLE IF EXISTS `services_taxes`");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `workdays`");
        } else {
          _db.execSQL("DROP TABLE IF EXISTS `workdays`");
        }
        // Builder-registered callbacks are told about the drop once every entity table is gone, in
        // registration order. The null check covers a database built without callbacks.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables on a new file and only forwards to registered callbacks, so any
      // data they insert lands in fully built, empty tables.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after any creation or migration has finished and, where it applies,
      // the schema check has passed.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the live handle in the RoomDatabase field behind its query and transaction
        // helpers. It is set first, so callbacks below that go through the database object already
        // find it.
        mDatabase = _db;
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "PRAGMA foreign_keys = ON");
        } else {
          _db.execSQL("PRAGMA foreign_keys = ON");
        }
        // Sets up invalidation tracking on this connection, so observers of the tables named in
        // createInvalidationTracker learn about writes made through it.
        internalInitInvalidationTracker(_db);
        // User callbacks run last, once foreign keys and tracking are already in place.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Before migrations run, removes the triggers Room keeps in sync with full-text tables. The
      // shadow-table map in createInvalidationTracker is empty, so there are none here to remove.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Compares each table on disk with the layout the entities expect, in the same order as
      // createAllTables. It returns at the first mismatch with a message naming the table, its
      // entity class, and the expected and found descriptions. RoomOpenHelper treats a false
      // result as a failed migration and stops the open.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected appointments columns, 25 in all, which is also the map's initial size. Each
        // TableInfo.Column takes the name, declared type, not-null flag, primary-key position (0
        // when not part of the key), default value and origin. Here only id has position 1,
        // matching PRIMARY KEY(`id`).
        final HashMap<String, TableInfo.Column> _columnsAppointments = new HashMap<String, TableInfo.Column>(25);
        _columnsAppointments.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointments.put("shopId", new TableInfo.Column("shopId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointments.put("dateTime", new TableInfo.Column("dateTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointments.put("endTime", new TableInfo.Column("endTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointments.put("isRecurring", new TableInfo.Column("isRecurring", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointments.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointments.put("recurringPeriod", new TableInfo.Column("recurringPeriod", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointments.put("customerNotes", new TableInfo.Column("customerNotes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointments.put("barberNotes", new TableInfo.Column("barberNotes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointments.put("shopNotes", new TableInfo.Column("shopNotes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointments.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointments.put("confirmationCode", new TableInfo.Column("confirmationCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointments.put("paymentStatus", new TableInfo.Column("paymentStatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointments.put("saleId", new TableInfo.Column("saleId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointments.put("paymentTypes", new TableInfo.Column("paymentTypes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointments.put("waiver", new TableInfo.Column("waiver", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointments.put("noShow", new TableInfo.Column("noShow", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointments.put("bookedWithAnyBarber", new TableInfo.Column("bookedWithAnyBarber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointments.put("clientId", new TableInfo.Column("clientId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointments.put("clientFirstName", new TableInfo.Column("clientFirstName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointments.put("clientLastName", new TableInfo.Column("clientLastName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointments.put("clientNotes", new TableInfo.Column("clientNotes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointments.put("barberId", new TableInfo.Column("barberId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointments.put("barberFirstName", new TableInfo.Column("barberFirstName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointments.put("barberLastName", new TableInfo.Column("barberLastName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets are expectations too: an extra foreign key or index found on the live
        // appointments table makes the comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppointments = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppointments = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAppointments = new TableInfo("appointments", _columnsAppointments, _foreignKeysAppointments, _indicesAppointments);
        // Reads the live column, foreign-key and index definitions of the table from the open
        // database.
        final TableInfo _existingAppointments = TableInfo.read(_db, "appointments");
        // Any difference in a column's type, nullability or key position, or in the key or index
        // sets, ends validation here, and the tables after this one are not checked.
        if (!_infoAppointments.equals(_existingAppointments)) {
          return new RoomOpenHelper.ValidationResult(false, "appointments(com.privovik.commander.data.features.appointments.storage.AppointmentEntity).\n"
                  + " Expected:\n" + _infoAppointments + "\n"
                  + " Found:\n" + _existingAppointments);
        }
        // Seven expected columns; id alone is the key, and only description may be null.
        final HashMap<String, TableInfo.Column> _columnsAppointmentsServices = new HashMap<String, TableInfo.Column>(7);
        _columnsAppointmentsServices.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointmentsServices.put("appointmentId", new TableInfo.Column("appointmentId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointmentsServices.put("originalId", new TableInfo.Column("originalId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointmentsServices.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointmentsServices.put("cost", new TableInfo.Column("cost", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointmentsServices.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointmentsServices.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppointmentsServices = new HashSet<TableInfo.ForeignKey>(1);
        // ForeignKey arguments are the referenced table, the on-delete action, the on-update
        // action, the local columns and the referenced columns. This one therefore reads
        // appointmentId to appointments.id, with CASCADE on delete and NO ACTION on update,
        // mirroring the CREATE TABLE clause.
        _foreignKeysAppointmentsServices.add(new TableInfo.ForeignKey("appointments", "CASCADE", "NO ACTION", Arrays.asList("appointmentId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesAppointmentsServices = new HashSet<TableInfo.Index>(1);
        // Index arguments are the name, the unique flag, the columns and their sort orders:
        // non-unique, on appointmentId, ascending.
        _indicesAppointmentsServices.add(new TableInfo.Index("index_appointments_services_appointmentId", false, Arrays.asList("appointmentId"), Arrays.asList("ASC")));
        final TableInfo _infoAppointmentsServices = new TableInfo("appointments_services", _columnsAppointmentsServices, _foreignKeysAppointmentsServices, _indicesAppointmentsServices);
        final TableInfo _existingAppointmentsServices = TableInfo.read(_db, "appointments_services");
        if (!_infoAppointmentsServices.equals(_existingAppointmentsServices)) {
          return new RoomOpenHelper.ValidationResult(false, "appointments_services(com.privovik.commander.data.features.appointments.storage.AppointmentServiceEntity).\n"
                  + " Expected:\n" + _infoAppointmentsServices + "\n"
                  + " Found:\n" + _existingAppointmentsServices);
        }
        // Six expected columns, with no foreign keys or indices, matching the blockedTimes CREATE
        // statement.
        final HashMap<String, TableInfo.Column> _columnsBlockedTimes = new HashMap<String, TableInfo.Column>(6);
        _columnsBlockedTimes.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlockedTimes.put("barberId", new TableInfo.Column("barberId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlockedTimes.put("start", new TableInfo.Column("start", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlockedTimes.put("end", new TableInfo.Column("end", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlockedTimes.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlockedTimes.put("isRecurring", new TableInfo.Column("isRecurring", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBlockedTimes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBlockedTimes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBlockedTimes = new TableInfo("blockedTimes", _columnsBlockedTimes, _foreignKeysBlockedTimes, _indicesBlockedTimes);
        final TableInfo _existingBlockedTimes = TableInfo.read(_db, "blockedTimes");
        if (!_infoBlockedTimes.equals(_existingBlockedTimes)) {
          return new RoomOpenHelper.ValidationResult(false, "blockedTimes(com.privovik.commander.data.features.timesheet.storage.BlockedTimeEntity).\n"
                  + " Expected:\n" + _infoBlockedTimes + "\n"
                  + " Found:\n" + _existingBlockedTimes);
        }
        // Primary-key positions 1 and 2 encode the order of the composite key, barberId then day.
        // A table declared with PRIMARY KEY(`day`, `barberId`) would report positions 2 and 1 and
        // fail this check.
        final HashMap<String, TableInfo.Column> _columnsCalendarDays = new HashMap<String, TableInfo.Column>(4);
        _columnsCalendarDays.put("barberId", new TableInfo.Column("barberId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarDays.put("day", new TableInfo.Column("day", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarDays.put("from", new TableInfo.Column("from", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarDays.put("to", new TableInfo.Column("to", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCalendarDays = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCalendarDays = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCalendarDays = new TableInfo("calendarDays", _columnsCalendarDays, _foreignKeysCalendarDays, _indicesCalendarDays);
        final TableInfo _existingCalendarDays = TableInfo.read(_db, "calendarDays");
        if (!_infoCalendarDays.equals(_existingCalendarDays)) {
          return new RoomOpenHelper.ValidationResult(false, "calendarDays(com.privovik.commander.data.features.timesheet.storage.CalendarDayEntity).\n"
                  + " Expected:\n" + _infoCalendarDays + "\n"
                  + " Found:\n" + _existingCalendarDays);
        }
        // Ten columns; apart from id, only barberId and the two flags are NOT NULL, and birthDate
        // is a nullable INTEGER.
        final HashMap<String, TableInfo.Column> _columnsClients = new HashMap<String, TableInfo.Column>(10);
        _columnsClients.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClients.put("barberId", new TableInfo.Column("barberId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClients.put("birthDate", new TableInfo.Column("birthDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClients.put("isSquireClient", new TableInfo.Column("isSquireClient", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClients.put("isPrepaidOnly", new TableInfo.Column("isPrepaidOnly", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClients.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClients.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClients.put("notes", new TableInfo.Column("notes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClients.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClients.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysClients = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesClients = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoClients = new TableInfo("clients", _columnsClients, _foreignKeysClients, _indicesClients);
        final TableInfo _existingClients = TableInfo.read(_db, "clients");
        if (!_infoClients.equals(_existingClients)) {
          return new RoomOpenHelper.ValidationResult(false, "clients(com.privovik.commander.screens.clients.storage.ClientEntity).\n"
                  + " Expected:\n" + _infoClients + "\n"
                  + " Found:\n" + _existingClients);
        }
        // clientId and type carry key positions 1 and 2, matching PRIMARY KEY(`clientId`, `type`).
        final HashMap<String, TableInfo.Column> _columnsClientsNotifications = new HashMap<String, TableInfo.Column>(4);
        _columnsClientsNotifications.put("clientId", new TableInfo.Column("clientId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClientsNotifications.put("type", new TableInfo.Column("type", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClientsNotifications.put("availableDeliveryMethods", new TableInfo.Column("availableDeliveryMethods", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClientsNotifications.put("deliveryMethods", new TableInfo.Column("deliveryMethods", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysClientsNotifications = new HashSet<TableInfo.ForeignKey>(1);
        // The cascade from clients is expected here, so a table created without it fails
        // validation even if its columns match.
        _foreignKeysClientsNotifications.add(new TableInfo.ForeignKey("clients", "CASCADE", "NO ACTION", Arrays.asList("clientId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesClientsNotifications = new HashSet<TableInfo.Index>(1);
        _indicesClientsNotifications.add(new TableInfo.Index("index_clients_notifications_clientId", false, Arrays.asList("clientId"), Arrays.asList("ASC")));
        final TableInfo _infoClientsNotifications = new TableInfo("clients_notifications", _columnsClientsNotifications, _foreignKeysClientsNotifications, _indicesClientsNotifications);
        final TableInfo _existingClientsNotifications = TableInfo.read(_db, "clients_notifications");
        if (!_infoClientsNotifications.equals(_existingClientsNotifications)) {
          return new RoomOpenHelper.ValidationResult(false, "clients_notifications(com.privovik.commander.screens.clients.storage.ClientNotificationEntity).\n"
                  + " Expected:\n" + _infoClientsNotifications + "\n"
                  + " Found:\n" + _existingClientsNotifications);
        }
        // Two columns, both in the key, at positions 1 and 2.
        final HashMap<String, TableInfo.Column> _columnsDayOffs = new HashMap<String, TableInfo.Column>(2);
        _columnsDayOffs.put("barberId", new TableInfo.Column("barberId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDayOffs.put("day", new TableInfo.Column("day", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDayOffs = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDayOffs = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDayOffs = new TableInfo("dayOffs", _columnsDayOffs, _foreignKeysDayOffs, _indicesDayOffs);
        final TableInfo _existingDayOffs = TableInfo.read(_db, "dayOffs");
        if (!_infoDayOffs.equals(_existingDayOffs)) {
          return new RoomOpenHelper.ValidationResult(false, "dayOffs(com.privovik.commander.data.features.timesheet.storage.DayOffEntity).\n"
                  + " Expected:\n" + _infoDayOffs + "\n"
                  + " Found:\n" + _existingDayOffs);
        }
        // Seven columns; expirationMonth and expirationYear are INTEGER, and last4 must stay TEXT
        // to match.
        final HashMap<String, TableInfo.Column> _columnsPaymentCards = new HashMap<String, TableInfo.Column>(7);
        _columnsPaymentCards.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentCards.put("clientId", new TableInfo.Column("clientId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentCards.put("brand", new TableInfo.Column("brand", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentCards.put("isDefault", new TableInfo.Column("isDefault", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentCards.put("last4", new TableInfo.Column("last4", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentCards.put("expirationMonth", new TableInfo.Column("expirationMonth", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentCards.put("expirationYear", new TableInfo.Column("expirationYear", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPaymentCards = new HashSet<TableInfo.ForeignKey>(1);
        // Expects the clientId to clients.id link with CASCADE on delete, the same rule as
        // clients_notifications.
        _foreignKeysPaymentCards.add(new TableInfo.ForeignKey("clients", "CASCADE", "NO ACTION", Arrays.asList("clientId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesPaymentCards = new HashSet<TableInfo.Index>(1);
        _indicesPaymentCards.add(new TableInfo.Index("index_payment_cards_clientId", false, Arrays.asList("clientId"), Arrays.asList("ASC")));
        final TableInfo _infoPaymentCards = new TableInfo("payment_cards", _columnsPaymentCards, _foreignKeysPaymentCards, _indicesPaymentCards);
        final TableInfo _existingPaymentCards = TableInfo.read(_db, "payment_cards");
        if (!_infoPaymentCards.equals(_existingPaymentCards)) {
          return new RoomOpenHelper.ValidationResult(false, "payment_cards(com.privovik.commander.screens.clients.storage.PaymentCardEntity).\n"
                  + " Expected:\n" + _infoPaymentCards + "\n"
                  + " Found:\n" + _existingPaymentCards);
        }
        // Fourteen expected columns. The map is keyed by bare column name, so order appears
        // unquoted here even though SQL needs it quoted.
        final HashMap<String, TableInfo.Column> _columnsServices = new HashMap<String, TableInfo.Column>(14);
        _columnsServices.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServices.put("barberId", new TableInfo.Column("barberId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServices.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServices.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServices.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServices.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServices.put("isShopService", new TableInfo.Column("isShopService", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServices.put("isEnabled", new TableInfo.Column("isEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServices.put("isKioskMode", new TableInfo.Column("isKioskMode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServices.put("isPrepaidOnly", new TableInfo.Column("isPrepaidOnly", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServices.put("cents", new TableInfo.Column("cents", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServices.put("currency", new TableInfo.Column("currency", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServices.put("categoryId", new TableInfo.Column("categoryId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServices.put("categoryName", new TableInfo.Column("categoryName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysServices = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesServices = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoServices = new TableInfo("services", _columnsServices, _foreignKeysServices, _indicesServices);
        final TableInfo _existingServices = TableInfo.read(_db, "services");
        if (!_infoServices.equals(_existingServices)) {
          return new RoomOpenHelper.ValidationResult(false, "services(com.privovik.common.data.service.storage.ServiceEntity).\n"
                  + " Expected:\n" + _infoServices + "\n"
                  + " Found:\n" + _existingServices);
        }
        // percentage is expected as REAL, so a live column declared INTEGER would fail this check.
        final HashMap<String, TableInfo.Column> _columnsServicesTaxes = new HashMap<String, TableInfo.Column>(6);
        _columnsServicesTaxes.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServicesTaxes.put("serviceId", new TableInfo.Column("serviceId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServicesTaxes.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServicesTaxes.put("percentage", new TableInfo.Column("percentage", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServicesTaxes.put("shouldAddToPrice", new TableInfo.Column("shouldAddToPrice", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServicesTaxes.put("useForExternalOrdersOnly", new TableInfo.Column("useForExternalOrdersOnly", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysServicesTaxes = new HashSet<TableInfo.ForeignKey>(1);
        // serviceId to services.id with cascade delete; the matching index follows.
        _foreignKeysServicesTaxes.add(new TableInfo.ForeignKey("services", "CASCADE", "NO ACTION", Arrays.asList("serviceId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesServicesTaxes = new HashSet<TableInfo.Index>(1);
        _indicesServicesTaxes.add(new TableInfo.Index("index_services_taxes_serviceId", false, Arrays.asList("serviceId"), Arrays.asList("ASC")));
        final TableInfo _infoServicesTaxes = new TableInfo("services_taxes", _columnsServicesTaxes, _foreignKeysServicesTaxes, _indicesServicesTaxes);
        final TableInfo _existingServicesTaxes = TableInfo.read(_db, "services_taxes");
        if (!_infoServicesTaxes.equals(_existingServicesTaxes)) {
          return new RoomOpenHelper.ValidationResult(false, "services_taxes(com.privovik.common.data.service.storage.TaxEntity).\n"
                  + " Expected:\n" + _infoServicesTaxes + "\n"
                  + " Found:\n" + _existingServicesTaxes);
        }
        // Same expectations as calendarDays: a (barberId, day) key at positions 1 and 2, plus
        // non-null from and to.
        final HashMap<String, TableInfo.Column> _columnsWorkdays = new HashMap<String, TableInfo.Column>(4);
        _columnsWorkdays.put("barberId", new TableInfo.Column("barberId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkdays.put("day", new TableInfo.Column("day", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkdays.put("from", new TableInfo.Column("from", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkdays.put("to", new TableInfo.Column("to", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWorkdays = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWorkdays = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWorkdays = new TableInfo("workdays", _columnsWorkdays, _foreignKeysWorkdays, _indicesWorkdays);
        final TableInfo _existingWorkdays = TableInfo.read(_db, "workdays");
        if (!_infoWorkdays.equals(_existingWorkdays)) {
          return new RoomOpenHelper.ValidationResult(false, "workdays(com.privovik.commander.data.features.timesheet.storage.WorkdayEntity).\n"
                  + " Expected:\n" + _infoWorkdays + "\n"
                  + " Found:\n" + _existingWorkdays);
        }
        // All eleven tables matched, so the open continues.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "6527079949b3c4174078ec5afa4b1b17", "b6f1287dc653581f175b0a4473cfd397");
    // Passes the context, the file name and the RoomOpenHelper callback. The factory taken from
    // the configuration decides which concrete helper class handles them.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The helper is returned unopened; the file is first touched when Room asks it for a database.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Names the tables whose writes the tracker reports to observers. A table added to the schema
  // but left off this list has its changes go unreported.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No full-text shadow tables exist, so this map is empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // No database views are declared, so no view-to-table links are needed.
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Lists the same eleven entity names as createAllTables and clearAllTables.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "appointments","appointments_services","blockedTimes","calendarDays","clients","clients_notifications","dayOffs","payment_cards","services","services_taxes","workdays");
  }

  // Deletes all rows from the eleven entity tables in one transaction but keeps the tables, then
  // checkpoints and compacts the file.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    // Opens or reuses the writable connection, which can itself run the creation or migration path
    // above.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // API 21 and later can defer foreign-key checks to commit. Older versions turn checking off
    // for the connection instead. For example, on API 19 foreign_keys is set FALSE before the
    // transaction and back to TRUE in the finally block.
    final boolean _supportsDeferForeignKeys = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "PRAGMA foreign_keys = FALSE");
        } else {
          _db.execSQL("PRAGMA foreign_keys = FALSE");
        }
      }
      // All of the DELETEs below share this transaction: either every table is emptied, or, if one
      // statement throws, none are.
      super.beginTransaction();
      // defer_foreign_keys moves constraint checks to commit and resets when the transaction ends,
      // so deleting parents such as appointments before their child tables does not fail partway
      // through.
      if (_supportsDeferForeignKeys) {
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "PRAGMA defer_foreign_keys = TRUE");
        } else {
          _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
        }
      }
      // Parents come before their children here. With foreign keys on, the cascades already remove
      // child rows, and each later child DELETE clears whatever remains.
      if ((Object) _db instanceof SQLiteDatabase) {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `appointments`");
      } else {
        _db.execSQL("DELETE FROM `appointments`");
      }
      if ((Object) _db instanceof SQLiteDatabase) {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `appointments_services`");
      } else {
        _db.execSQL("DELETE FROM `appointments_services`");
      }
      if ((Object) _db instanceof SQLiteDatabase) {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `blockedTimes`");
      } else {
        _db.execSQL("DELETE FROM `blockedTimes`");
      }
      if ((Object) _db instanceof SQLiteDatabase) {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `calendarDays`");
      } else {
        _db.execSQL("DELETE FROM `calendarDays`");
      }
      if ((Object) _db instanceof SQLiteDatabase) {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `clients`");
      } else {
        _db.execSQL("DELETE FROM `clients`");
      }
      if ((Object) _db instanceof SQLiteDatabase) {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `clients_notifications`");
      } else {
        _db.execSQL("DELETE FROM `clients_notifications`");
      }
      if ((Object) _db instanceof SQLiteDatabase) {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `dayOffs`");
      } else {
        _db.execSQL("DELETE FROM `dayOffs`");
      }
      if ((Object) _db instanceof SQLiteDatabase) {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `payment_cards`");
      } else {
        _db.execSQL("DELETE FROM `payment_cards`");
      }
      if ((Object) _db instanceof SQLiteDatabase) {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `services`");
      } else {
        _db.execSQL("DELETE FROM `services`");
      }
      if ((Object) _db instanceof SQLiteDatabase) {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `services_taxes`");
      } else {
        _db.execSQL("DELETE FROM `services_taxes`");
      }
      if ((Object) _db instanceof SQLiteDatabase) {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `workdays`");
      } else {
        _db.execSQL("DELETE FROM `workdays`");
      }
      // Only marks the transaction as successful; the commit happens in endTransaction, and
      // without this mark the whole batch rolls back.
      super.setTransactionSuccessful();
    } finally {
      // Ends the transaction whether the deletes succeeded or threw.
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "PRAGMA foreign_keys = TRUE");
        } else {
          _db.execSQL("PRAGMA foreign_keys = TRUE");
        }
      }
      // A full WAL checkpoint copies the logged changes into the main file. The returned cursor is
      // closed at once, since only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. It is skipped when the caller already holds one,
      // for example when clearAllTables runs inside runInTransaction, and the file then stays
      // uncompacted.
      if (!_db.inTransaction()) {
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "VACUUM");
        } else {
          _db.execSQL("VACUUM");
        }
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation reports needing.
  // RoomDatabase uses this at setup to check that the builder supplied each listed converter.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(AppointmentsDao.class, AppointmentsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BlockedTimesDao.class, BlockedTimesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ClientsDao.class, ClientsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ClientsNotificationsDao.class, ClientsNotificationsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DayOffDao.class, DayOffDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PaymentCardsDao.class, PaymentCardsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ServicesDao.class, ServicesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ServicesTaxesDao.class, ServicesTaxesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WorkdayDao.class, WorkdayDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CalendarDayDao.class, CalendarDayDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // No auto-migration specs are declared, so an empty set is returned.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Returns an empty list because no automatic migrations exist. Reaching version 2 from an older
  // file depends on migrations or fallback settings given to the builder.
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  // Returns the shared appointments DAO and builds it on first use. The unlocked check serves the
  // common case. The second check inside synchronized(this) stops two threads that both saw null
  // from creating two instances. The lock is the database object itself, shared by all ten DAO
  // getters.
  @Override
  public AppointmentsDao appointmentsDao() {
    if (_appointmentsDao != null) {
      return _appointmentsDao;
    } else {
      synchronized(this) {
        if(_appointmentsDao == null) {
          // Constructed with this database instance, so every caller gets the same DAO bound to
          // the same database.
          _appointmentsDao = new AppointmentsDao_Impl(this);
        }
        return _appointmentsDao;
      }
    }
  }

  // Same double-checked pattern for the blocked-times DAO, held in _blockedTimesDao.
  @Override
  public BlockedTimesDao blockedTimesDao() {
    if (_blockedTimesDao != null) {
      return _blockedTimesDao;
    } else {
      synchronized(this) {
        if(_blockedTimesDao == null) {
          _blockedTimesDao = new BlockedTimesDao_Impl(this);
        }
        return _blockedTimesDao;
      }
    }
  }

  // Same double-checked pattern for the clients DAO.
  @Override
  public ClientsDao clientsDao() {
    if (_clientsDao != null) {
      return _clientsDao;
    } else {
      synchronized(this) {
        if(_clientsDao == null) {
          _clientsDao = new ClientsDao_Impl(this);
        }
        return _clientsDao;
      }
    }
  }

  // Same double-checked pattern for the client-notifications DAO.
  @Override
  public ClientsNotificationsDao clientsNotificationsDao() {
    if (_clientsNotificationsDao != null) {
      return _clientsNotificationsDao;
    } else {
      synchronized(this) {
        if(_clientsNotificationsDao == null) {
          _clientsNotificationsDao = new ClientsNotificationsDao_Impl(this);
        }
        return _clientsNotificationsDao;
      }
    }
  }

  // The getter name dayOffsDao differs from the _dayOffDao field it fills; otherwise the pattern
  // is the same.
  @Override
  public DayOffDao dayOffsDao() {
    if (_dayOffDao != null) {
      return _dayOffDao;
    } else {
      synchronized(this) {
        if(_dayOffDao == null) {
          _dayOffDao = new DayOffDao_Impl(this);
        }
        return _dayOffDao;
      }
    }
  }

  // Same double-checked pattern for the payment-cards DAO.
  @Override
  public PaymentCardsDao paymentCardsDao() {
    if (_paymentCardsDao != null) {
      return _paymentCardsDao;
    } else {
      synchronized(this) {
        if(_paymentCardsDao == null) {
          _paymentCardsDao = new PaymentCardsDao_Impl(this);
        }
        return _paymentCardsDao;
      }
    }
  }

  // Same double-checked pattern for the services DAO.
  @Override
  public ServicesDao servicesDao() {
    if (_servicesDao != null) {
      return _servicesDao;
    } else {
      synchronized(this) {
        if(_servicesDao == null) {
          _servicesDao = new ServicesDao_Impl(this);
        }
        return _servicesDao;
      }
    }
  }

  // Same double-checked pattern for the service-taxes DAO.
  @Override
  public ServicesTaxesDao servicesTaxesDao() {
    if (_servicesTaxesDao != null) {
      return _servicesTaxesDao;
    } else {
      synchronized(this) {
        if(_servicesTaxesDao == null) {
          _servicesTaxesDao = new ServicesTaxesDao_Impl(this);
        }
        return _servicesTaxesDao;
      }
    }
  }

  // workdaysDao fills _workdayDao with the same double-checked pattern.
  @Override
  public WorkdayDao workdaysDao() {
    if (_workdayDao != null) {
      return _workdayDao;
    } else {
      synchronized(this) {
        if(_workdayDao == null) {
          _workdayDao = new WorkdayDao_Impl(this);
        }
        return _workdayDao;
      }
    }
  }

  // calendarDaysDao fills _calendarDayDao with the same double-checked pattern; it is the last DAO
  // getter and, like the others, locks on this instance.
  @Override
  public CalendarDayDao calendarDaysDao() {
    if (_calendarDayDao != null) {
      return _calendarDayDao;
    } else {
      synchronized(this) {
        if(_calendarDayDao == null) {
          _calendarDayDao = new CalendarDayDao_Impl(this);
        }
        return _calendarDayDao;
      }
    }
  }
}
