package com.evdavia.recover.deleted.messages.recovermedia.status.saver.Subscription.billingrepo.localdb;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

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
 * the create, drop, check and d() lists.
 */
public final class LocalBillingDb_Impl extends LocalBillingDb {
  /**
   * Volatile, so the double-checked getters below never hand out an instance another thread has
   * not finished publishing.
   */
  public volatile AugmentedSkuDetailsDao _augmentedSkuDetailsDao;

  public volatile PurchaseDao _purchaseDao;

  public volatile GasTankDao _gasTankDao;

  @Override
  public SupportSQLiteOpenHelper a(DatabaseConfiguration configuration) {
    // The first hash passed here is the same literal that the create step writes into
    // room_master_table, so change the two together.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.a(1) {
      // Every table uses IF NOT EXISTS, so running this on a file that already holds some tables
      // does not fail. INSERT OR REPLACE keeps a single row with id 42, so repeated runs overwrite
      // it instead of adding rows.
      @Override
      public void a(SupportSQLiteDatabase _db) {
        ((FrameworkSQLiteDatabase) _db).f.execSQL("CREATE TABLE IF NOT EXISTS `AugmentedSkuDetails` (`canPurchase` INTEGER NOT NULL, `sku` TEXT NOT NULL, `type` TEXT, `price` TEXT, `title` TEXT, `description` TEXT, `originalJson` TEXT, PRIMARY KEY(`sku`))");
        ((FrameworkSQLiteDatabase) _db).f.execSQL("CREATE TABLE IF NOT EXISTS `purchase_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `data` TEXT NOT NULL)");
        ((FrameworkSQLiteDatabase) _db).f.execSQL("CREATE TABLE IF NOT EXISTS `gas_tank` (`level` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        ((FrameworkSQLiteDatabase) _db).f.execSQL("CREATE TABLE IF NOT EXISTS `gold_status` (`entitled` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        ((FrameworkSQLiteDatabase) _db).f.execSQL("CREATE TABLE IF NOT EXISTS `premium_car` (`entitled` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        ((FrameworkSQLiteDatabase) _db).f.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        ((FrameworkSQLiteDatabase) _db).f.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"db377e5a6a95f39c83a951e10ec21c5d\")");
      }

      // Drops the five data tables but leaves room_master_table. Its row is overwritten on the
      // next create pass.
      @Override
      public void b(SupportSQLiteDatabase _db) {
        ((FrameworkSQLiteDatabase) _db).f.execSQL("DROP TABLE IF EXISTS `AugmentedSkuDetails`");
        ((FrameworkSQLiteDatabase) _db).f.execSQL("DROP TABLE IF EXISTS `purchase_table`");
        ((FrameworkSQLiteDatabase) _db).f.execSQL("DROP TABLE IF EXISTS `gas_tank`");
        ((FrameworkSQLiteDatabase) _db).f.execSQL("DROP TABLE IF EXISTS `gold_status`");
        ((FrameworkSQLiteDatabase) _db).f.execSQL("DROP TABLE IF EXISTS `premium_car`");
      }

      // Calls each h_4 entry in list order, and a null list runs nothing. The size is read once,
      // so entries added during the loop are skipped.
      @Override
      public void c(SupportSQLiteDatabase _db) {
        if (LocalBillingDb_Impl.this.h_4 != null) {
          for (int _i = 0, _size = LocalBillingDb_Impl.this.h_4.size(); _i < _size; _i++) {
            LocalBillingDb_Impl.this.h_4.get(_i).a();
          }
        }
      }

      // a_4 is assigned before a(_db) and the h_4 loop, so both already see this database through
      // the field.
      @Override
      public void d(SupportSQLiteDatabase _db) {
        LocalBillingDb_Impl.this.a_4 = _db;
        LocalBillingDb_Impl.this.a(_db);
        if (LocalBillingDb_Impl.this.h_4 != null) {
          for (int _i = 0, _size = LocalBillingDb_Impl.this.h_4.size(); _i < _size; _i++) {
            LocalBillingDb_Impl.this.h_4.get(_i).a(_db);
          }
        }
      }

      @Override
      public void e(SupportSQLiteDatabase _db) {
      }

      @Override
      public void f(SupportSQLiteDatabase _db) {
        DBUtil.a(_db);
      }

      // Compares each table on disk with the expected columns. The first mismatch throws
      // IllegalStateException with both descriptions, and later tables are not checked.
      @Override
      public void g(SupportSQLiteDatabase _db) {
        // Capacity 7 equals the number of columns put below.
        final HashMap<String, TableInfo.a> _columnsAugmentedSkuDetails = new HashMap<String, TableInfo.a>(7);
        // The boolean mirrors NOT NULL, and the last argument is 1 only on the PRIMARY KEY column.
        // For example, sku is a NOT NULL key, so it gets true and 1, while type is nullable, so it
        // gets false and 0. Edit these together with the CREATE statement, or this check throws.
        _columnsAugmentedSkuDetails.put("canPurchase", new TableInfo.a("canPurchase", "INTEGER", true, 0));
        _columnsAugmentedSkuDetails.put("sku", new TableInfo.a("sku", "TEXT", true, 1));
        _columnsAugmentedSkuDetails.put("type", new TableInfo.a("type", "TEXT", false, 0));
        _columnsAugmentedSkuDetails.put("price", new TableInfo.a("price", "TEXT", false, 0));
        _columnsAugmentedSkuDetails.put("title", new TableInfo.a("title", "TEXT", false, 0));
        _columnsAugmentedSkuDetails.put("description", new TableInfo.a("description", "TEXT", false, 0));
        _columnsAugmentedSkuDetails.put("originalJson", new TableInfo.a("originalJson", "TEXT", false, 0));
        // Both sets are empty because the CREATE statement declares no foreign keys or indices.
        // Adding either there means adding it here as well.
        final HashSet<TableInfo.b_3> _foreignKeysAugmentedSkuDetails = new HashSet<TableInfo.b_3>(0);
        final HashSet<TableInfo.d_2> _indicesAugmentedSkuDetails = new HashSet<TableInfo.d_2>(0);
        final TableInfo _infoAugmentedSkuDetails = new TableInfo("AugmentedSkuDetails", _columnsAugmentedSkuDetails, _foreignKeysAugmentedSkuDetails, _indicesAugmentedSkuDetails);
        final TableInfo _existingAugmentedSkuDetails = TableInfo.a(_db, "AugmentedSkuDetails");
        if (! _infoAugmentedSkuDetails.equals(_existingAugmentedSkuDetails)) {
          throw new IllegalStateException("Migration didn't properly handle AugmentedSkuDetails(com.evdavia.recover.deleted.messages.recovermedia.status.saver.Subscription.billingrepo.localdb.AugmentedSkuDetails).\n"
                  + " Expected:\n" + _infoAugmentedSkuDetails + "\n"
                  + " Found:\n" + _existingAugmentedSkuDetails);
        }
        final HashMap<String, TableInfo.a> _columnsPurchaseTable = new HashMap<String, TableInfo.a>(2);
        // id is expected as a NOT NULL key column, matching its CREATE clause, even though
        // AUTOINCREMENT fills it.
        _columnsPurchaseTable.put("id", new TableInfo.a("id", "INTEGER", true, 1));
        _columnsPurchaseTable.put("data", new TableInfo.a("data", "TEXT", true, 0));
        final HashSet<TableInfo.b_3> _foreignKeysPurchaseTable = new HashSet<TableInfo.b_3>(0);
        final HashSet<TableInfo.d_2> _indicesPurchaseTable = new HashSet<TableInfo.d_2>(0);
        final TableInfo _infoPurchaseTable = new TableInfo("purchase_table", _columnsPurchaseTable, _foreignKeysPurchaseTable, _indicesPurchaseTable);
        final TableInfo _existingPurchaseTable = TableInfo.a(_db, "purchase_table");
        if (! _infoPurchaseTable.equals(_existingPurchaseTable)) {
          throw new IllegalStateException("Migration didn't properly handle purchase_table(com.evdavia.recover.deleted.messages.recovermedia.status.saver.Subscription.billingrepo.localdb.CachedPurchase).\n"
                  + " Expected:\n" + _infoPurchaseTable + "\n"
                  + " Found:\n" + _existingPurchaseTable);
        }
        final HashMap<String, TableInfo.a> _columnsGasTank = new HashMap<String, TableInfo.a>(2);
        _columnsGasTank.put("level", new TableInfo.a("level", "INTEGER", true, 0));
        _columnsGasTank.put("id", new TableInfo.a("id", "INTEGER", true, 1));
        final HashSet<TableInfo.b_3> _foreignKeysGasTank = new HashSet<TableInfo.b_3>(0);
        final HashSet<TableInfo.d_2> _indicesGasTank = new HashSet<TableInfo.d_2>(0);
        final TableInfo _infoGasTank = new TableInfo("gas_tank", _columnsGasTank, _foreignKeysGasTank, _indicesGasTank);
        final TableInfo _existingGasTank = TableInfo.a(_db, "gas_tank");
        if (! _infoGasTank.equals(_existingGasTank)) {
          throw new IllegalStateException("Migration didn't properly handle gas_tank(com.evdavia.recover.deleted.messages.recovermedia.status.saver.Subscription.billingrepo.localdb.GasTank).\n"
                  + " Expected:\n" + _infoGasTank + "\n"
                  + " Found:\n" + _existingGasTank);
        }
        final HashMap<String, TableInfo.a> _columnsGoldStatus = new HashMap<String, TableInfo.a>(2);
        _columnsGoldStatus.put("entitled", new TableInfo.a("entitled", "INTEGER", true, 0));
        _columnsGoldStatus.put("id", new TableInfo.a("id", "INTEGER", true, 1));
        final HashSet<TableInfo.b_3> _foreignKeysGoldStatus = new HashSet<TableInfo.b_3>(0);
        final HashSet<TableInfo.d_2> _indicesGoldStatus = new HashSet<TableInfo.d_2>(0);
        final TableInfo _infoGoldStatus = new TableInfo("gold_status", _columnsGoldStatus, _foreignKeysGoldStatus, _indicesGoldStatus);
        final TableInfo _existingGoldStatus = TableInfo.a(_db, "gold_status");
        if (! _infoGoldStatus.equals(_existingGoldStatus)) {
          throw new IllegalStateException("Migration didn't properly handle gold_status(com.evdavia.recover.deleted.messages.recovermedia.status.saver.Subscription.billingrepo.localdb.GoldStatus).\n"
                  + " Expected:\n" + _infoGoldStatus + "\n"
                  + " Found:\n" + _existingGoldStatus);
        }
        final HashMap<String, TableInfo.a> _columnsPremiumCar = new HashMap<String, TableInfo.a>(2);
        _columnsPremiumCar.put("entitled", new TableInfo.a("entitled", "INTEGER", true, 0));
        _columnsPremiumCar.put("id", new TableInfo.a("id", "INTEGER", true, 1));
        final HashSet<TableInfo.b_3> _foreignKeysPremiumCar = new HashSet<TableInfo.b_3>(0);
        final HashSet<TableInfo.d_2> _indicesPremiumCar = new HashSet<TableInfo.d_2>(0);
        final TableInfo _infoPremiumCar = new TableInfo("premium_car", _columnsPremiumCar, _foreignKeysPremiumCar, _indicesPremiumCar);
        final TableInfo _existingPremiumCar = TableInfo.a(_db, "premium_car");
        if (! _infoPremiumCar.equals(_existingPremiumCar)) {
          throw new IllegalStateException("Migration didn't properly handle premium_car(com.evdavia.recover.deleted.messages.recovermedia.status.saver.Subscription.billingrepo.localdb.PremiumCar).\n"
                  + " Expected:\n" + _infoPremiumCar + "\n"
                  + " Found:\n" + _existingPremiumCar);
        }
      }
    }, "db377e5a6a95f39c83a951e10ec21c5d", "a3cf49c175eed2aab56302e3a73bc1f3");
    final Context _context = configuration.b;
    final String _name = configuration.c;
    // Only the context is checked here, and _name is passed on unchanged, null or not.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final SupportSQLiteOpenHelper.b_2 _sqliteConfig = new SupportSQLiteOpenHelper.b_2(_context, _name, _openCallback);
    // configuration.a must be a FrameworkSQLiteOpenHelperFactory, or this cast throws ClassCastException.
    final SupportSQLiteOpenHelper _helper = ((FrameworkSQLiteOpenHelperFactory) configuration.a).a(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker d() {
    // Both maps are empty because this schema declares no shadow tables or views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names must be the same set as the tables created in the open callback.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "AugmentedSkuDetails","purchase_table","gas_tank","gold_status","premium_car");
  }

  /**
   * Builds at most one PurchaseDao_Impl per database object. The lock is taken only while the
   * field reads null, and the inner check stops two racing threads from each building one.
   */
  @Override
  public PurchaseDao purchaseDao() {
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

  /**
   * Same double-checked pattern as purchaseDao().
   */
  @Override
  public AugmentedSkuDetailsDao augmentedSkuDetailsDao() {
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

  /**
   * Same double-checked pattern as purchaseDao().
   */
  @Override
  public GasTankDao gasTankDao() {
    if (_gasTankDao != null) {
      return _gasTankDao;
    } else {
      synchronized(this) {
        if(_gasTankDao == null) {
          _gasTankDao = new GasTankDao_Impl(this);
        }
        return _gasTankDao;
      }
    }
  }
}
