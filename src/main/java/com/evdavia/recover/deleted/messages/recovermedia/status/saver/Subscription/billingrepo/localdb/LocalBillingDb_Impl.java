/*
 * Builds the Room-generated database. createOpenHelper wraps a RoomOpenHelper delegate, which
 * creates, drops and validates five tables and stamps an identity hash into room_master_table, in
 * a SupportSQLiteOpenHelper made by the configured factory. When the database opens, onOpen stores
 * it in mDatabase and starts invalidation tracking over the tables listed in
 * createInvalidationTracker. The DAO getters each build one implementation per database instance
 * on first use, with double-checked locking over volatile fields.
 */
package com.evdavia.recover.deleted.messages.recovermedia.status.saver.Subscription.billingrepo.localdb;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.ads.billing.repository.dao.AugmentedSkuDetailsDao;
import app.ads.billing.repository.dao.AugmentedSkuDetailsDao_Impl;
import app.ads.billing.repository.dao.GasTankDao;
import app.ads.billing.repository.dao.GasTankDao_Impl;
import app.ads.billing.repository.dao.PurchaseDao;
import app.ads.billing.repository.dao.PurchaseDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Schema, open callbacks and DAO getters for five tables. Each table name must stay the same in
 * the create, drop, check and createInvalidationTracker() lists.
 */
public final class LocalBillingDb_Impl extends LocalBillingDb {
  /**
   * Each DAO field is written at most once, inside synchronized(this). It is volatile so that the
   * unlocked null check in its getter sees a fully constructed object.
   */
  public volatile AugmentedSkuDetailsDao _augmentedSkuDetailsDao;

  public volatile PurchaseDao _purchaseDao;

  public volatile GasTankDao _gasTankDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) sets schema version 1. The first of the two hash strings passed at the end of
    // this call is the same text that createAllTables writes into room_master_table, so the two
    // must change together.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // sku is NOT NULL and the primary key, so a second row with the same sku conflicts.
        // canPurchase is stored as INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AugmentedSkuDetails` (`canPurchase` INTEGER NOT NULL, `sku` TEXT NOT NULL, `type` TEXT, `price` TEXT, `title` TEXT, `description` TEXT, `originalJson` TEXT, PRIMARY KEY(`sku`))");
        // With AUTOINCREMENT, SQLite hands out ids that only increase and never reuses those of
        // deleted rows. Only data has to be supplied on insert.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `purchase_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `data` TEXT NOT NULL)");
        // gas_tank, gold_status and premium_car are keyed by a plain INTEGER id that the caller
        // supplies; SQLite does not generate it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `gas_tank` (`level` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `gold_status` (`entitled` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `premium_car` (`entitled` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // room_master_table keeps a single row with id 42. INSERT OR REPLACE overwrites that row
        // on a rerun instead of adding a second one.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"db377e5a6a95f39c83a951e10ec21c5d\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the five data tables are dropped. room_master_table stays in place.
        _db.execSQL("DROP TABLE IF EXISTS `AugmentedSkuDetails`");
        _db.execSQL("DROP TABLE IF EXISTS `purchase_table`");
        _db.execSQL("DROP TABLE IF EXISTS `gas_tank`");
        _db.execSQL("DROP TABLE IF EXISTS `gold_status`");
        _db.execSQL("DROP TABLE IF EXISTS `premium_car`");
      }

      // Calls each mCallbacks entry in list order, and a null list runs nothing. The size is read
      // once, so entries added during the loop are skipped.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (LocalBillingDb_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = LocalBillingDb_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            LocalBillingDb_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // mDatabase is assigned before internalInitInvalidationTracker(_db) and the mCallbacks loop,
      // so both already see this database through the field.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        LocalBillingDb_Impl.this.mDatabase = _db;
        LocalBillingDb_Impl.this.internalInitInvalidationTracker(_db);
        if (LocalBillingDb_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = LocalBillingDb_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            LocalBillingDb_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // No work is needed after migrations here.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Any FTS sync triggers are removed before migration steps touch the tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void validateMigration(SupportSQLiteDatabase _db) {
        // Each block rebuilds the expected shape of one table and compares it with TableInfo.read
        // of the live database. The first mismatch throws IllegalStateException with the expected
        // and found shapes, so the tables after it are not checked. In each Column, the boolean is
        // the NOT NULL flag and the last int is the primary-key position: here sku gets 1 and
        // canPurchase 0.
        final HashMap<String, TableInfo.Column> _columnsAugmentedSkuDetails = new HashMap<String, TableInfo.Column>(7);
        _columnsAugmentedSkuDetails.put("canPurchase", new TableInfo.Column("canPurchase", "INTEGER", true, 0));
        _columnsAugmentedSkuDetails.put("sku", new TableInfo.Column("sku", "TEXT", true, 1));
        _columnsAugmentedSkuDetails.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        _columnsAugmentedSkuDetails.put("price", new TableInfo.Column("price", "TEXT", false, 0));
        _columnsAugmentedSkuDetails.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsAugmentedSkuDetails.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsAugmentedSkuDetails.put("originalJson", new TableInfo.Column("originalJson", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAugmentedSkuDetails = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAugmentedSkuDetails = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAugmentedSkuDetails = new TableInfo("AugmentedSkuDetails", _columnsAugmentedSkuDetails, _foreignKeysAugmentedSkuDetails, _indicesAugmentedSkuDetails);
        final TableInfo _existingAugmentedSkuDetails = TableInfo.read(_db, "AugmentedSkuDetails");
        if (! _infoAugmentedSkuDetails.equals(_existingAugmentedSkuDetails)) {
          throw new IllegalStateException("Migration didn't properly handle AugmentedSkuDetails(com.evdavia.recover.deleted.messages.recovermedia.status.saver.Subscription.billingrepo.localdb.AugmentedSkuDetails).\n"
                  + " Expected:\n" + _infoAugmentedSkuDetails + "\n"
                  + " Found:\n" + _existingAugmentedSkuDetails);
        }
        final HashMap<String, TableInfo.Column> _columnsPurchaseTable = new HashMap<String, TableInfo.Column>(2);
        // id gets notNull true and key position 1, which matches "INTEGER PRIMARY KEY
        // AUTOINCREMENT NOT NULL" in createAllTables.
        _columnsPurchaseTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsPurchaseTable.put("data", new TableInfo.Column("data", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPurchaseTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPurchaseTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPurchaseTable = new TableInfo("purchase_table", _columnsPurchaseTable, _foreignKeysPurchaseTable, _indicesPurchaseTable);
        final TableInfo _existingPurchaseTable = TableInfo.read(_db, "purchase_table");
        if (! _infoPurchaseTable.equals(_existingPurchaseTable)) {
          throw new IllegalStateException("Migration didn't properly handle purchase_table(com.evdavia.recover.deleted.messages.recovermedia.status.saver.Subscription.billingrepo.localdb.CachedPurchase).\n"
                  + " Expected:\n" + _infoPurchaseTable + "\n"
                  + " Found:\n" + _existingPurchaseTable);
        }
        final HashMap<String, TableInfo.Column> _columnsGasTank = new HashMap<String, TableInfo.Column>(2);
        // Entries go into a HashMap by name, so put order does not matter. Only the name, type,
        // notNull and key position have to match the CREATE statement.
        _columnsGasTank.put("level", new TableInfo.Column("level", "INTEGER", true, 0));
        _columnsGasTank.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGasTank = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGasTank = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGasTank = new TableInfo("gas_tank", _columnsGasTank, _foreignKeysGasTank, _indicesGasTank);
        final TableInfo _existingGasTank = TableInfo.read(_db, "gas_tank");
        if (! _infoGasTank.equals(_existingGasTank)) {
          throw new IllegalStateException("Migration didn't properly handle gas_tank(com.evdavia.recover.deleted.messages.recovermedia.status.saver.Subscription.billingrepo.localdb.GasTank).\n"
                  + " Expected:\n" + _infoGasTank + "\n"
                  + " Found:\n" + _existingGasTank);
        }
        final HashMap<String, TableInfo.Column> _columnsGoldStatus = new HashMap<String, TableInfo.Column>(2);
        _columnsGoldStatus.put("entitled", new TableInfo.Column("entitled", "INTEGER", true, 0));
        _columnsGoldStatus.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGoldStatus = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGoldStatus = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGoldStatus = new TableInfo("gold_status", _columnsGoldStatus, _foreignKeysGoldStatus, _indicesGoldStatus);
        final TableInfo _existingGoldStatus = TableInfo.read(_db, "gold_status");
        if (! _infoGoldStatus.equals(_existingGoldStatus)) {
          throw new IllegalStateException("Migration didn't properly handle gold_status(com.evdavia.recover.deleted.messages.recovermedia.status.saver.Subscription.billingrepo.localdb.GoldStatus).\n"
                  + " Expected:\n" + _infoGoldStatus + "\n"
                  + " Found:\n" + _existingGoldStatus);
        }
        final HashMap<String, TableInfo.Column> _columnsPremiumCar = new HashMap<String, TableInfo.Column>(2);
        _columnsPremiumCar.put("entitled", new TableInfo.Column("entitled", "INTEGER", true, 0));
        _columnsPremiumCar.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPremiumCar = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPremiumCar = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPremiumCar = new TableInfo("premium_car", _columnsPremiumCar, _foreignKeysPremiumCar, _indicesPremiumCar);
        final TableInfo _existingPremiumCar = TableInfo.read(_db, "premium_car");
        if (! _infoPremiumCar.equals(_existingPremiumCar)) {
          throw new IllegalStateException("Migration didn't properly handle premium_car(com.evdavia.recover.deleted.messages.recovermedia.status.saver.Subscription.billingrepo.localdb.PremiumCar).\n"
                  + " Expected:\n" + _infoPremiumCar + "\n"
                  + " Found:\n" + _existingPremiumCar);
        }
      }
    }, "db377e5a6a95f39c83a951e10ec21c5d", "a3cf49c175eed2aab56302e3a73bc1f3");
    // Only context is checked. name is passed on unchecked.
    final Context _context = configuration.context;
    final String _name = configuration.name;
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(_context, _name, _openCallback);
    // The factory only builds the helper. The delegate callbacks above run later, when that helper
    // actually opens the database.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty, so no FTS shadow tables or views are tracked. The table names passed
    // after them must match the names used in createAllTables, or changes to a table go
    // unreported.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "AugmentedSkuDetails","purchase_table","gas_tank","gold_status","premium_car");
  }

  @Override
  public PurchaseDao purchaseDao() {
    // Fast path without the lock. The second null check inside synchronized(this) stops two
    // threads that both saw null from creating two instances.
    if (_purchaseDao != null) {
      return _purchaseDao;
    } else {
      synchronized(this) {
        if(_purchaseDao == null) {
          _purchaseDao = new PurchaseDao_Impl(this);
        }
        return _purchaseDao;
      }
    }
  }

  @Override
  public AugmentedSkuDetailsDao augmentedSkuDetailsDao() {
    // Uses the same double-checked pattern as purchaseDao. Because all getters lock on this,
    // creating one DAO briefly blocks the first call to any of the others.
    if (_augmentedSkuDetailsDao != null) {
      return _augmentedSkuDetailsDao;
    } else {
      synchronized(this) {
        if(_augmentedSkuDetailsDao == null) {
          _augmentedSkuDetailsDao = new AugmentedSkuDetailsDao_Impl(this);
        }
        return _augmentedSkuDetailsDao;
      }
    }
  }

  @Override
  public GasTankDao gasTankDao() {
    if (_gasTankDao != null) {
      return _gasTankDao;
    } else {
      synchronized(this) {
        // The null check is repeated under the lock, because another thread may have set
        // _gasTankDao between the unlocked read and entering synchronized.
        if(_gasTankDao == null) {
          _gasTankDao = new GasTankDao_Impl(this);
        }
        return _gasTankDao;
      }
    }
  }
}
