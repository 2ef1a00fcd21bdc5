/*
 * Supplies the concrete Room database behind AppDatabase, at schema version 1 with the single
 * table cat_table. createOpenHelper gives a RoomOpenHelper a delegate that creates, drops and
 * validates that table. On open, the delegate keeps the handle, starts invalidation tracking and
 * then runs the registered callbacks. clearAllTables empties the table in one transaction.
 * categoryDao lazily creates one CategoryDao_Impl that all callers share.
 */
package all.messenger.video.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

public final class AppDatabase_Impl extends AppDatabase {
  private volatile CategoryDao _categoryDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The 1 passed to the delegate is the schema version. The two strings after the delegate are
    // identity hashes, which RoomOpenHelper compares with the row stored in room_master_table when
    // the file opens.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // category is the primary key, so at most one row exists per category value, and neither
        // column accepts NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `cat_table` (`category` TEXT NOT NULL, `content` TEXT NOT NULL, PRIMARY KEY(`category`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row id 42 holds the identity hash. It must equal the first hash passed to RoomOpenHelper
        // below, or opening the file throws.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"a4bce76a46a2c2ba353f9518f9b202d6\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `cat_table`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open handle in the base class before invalidation tracking starts and before
        // the registered callbacks run.
        AppDatabase_Impl.this.mDatabase = _db;
        AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Builds the expected shape of cat_table: category TEXT NOT NULL at primary-key position
        // 1, content TEXT NOT NULL, and no foreign keys or indices. It then compares that shape
        // with the table read from the file, and any difference throws instead of opening a
        // mismatched table.
        final HashMap<String, TableInfo.Column> _columnsCatTable = new HashMap<String, TableInfo.Column>(2);
        _columnsCatTable.put("category", new TableInfo.Column("category", "TEXT", true, 1));
        _columnsCatTable.put("content", new TableInfo.Column("content", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCatTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCatTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCatTable = new TableInfo("cat_table", _columnsCatTable, _foreignKeysCatTable, _indicesCatTable);
        final TableInfo _existingCatTable = TableInfo.read(_db, "cat_table");
        if (! _infoCatTable.equals(_existingCatTable)) {
          throw new IllegalStateException("Migration didn't properly handle cat_table(all.messenger.video.room.CategoryEntity).\n"
                  + " Expected:\n" + _infoCatTable + "\n"
                  + " Found:\n" + _existingCatTable);
        }
      }
    }, "a4bce76a46a2c2ba353f9518f9b202d6", "9ad087eeb53b94a575f12eab5db213e9");
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
    _sqliteConfigBuilder.name(config.name);
    _sqliteConfigBuilder.callback(_openCallback);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only cat_table is tracked, so observers hear about writes to that table alone.
    return new InvalidationTracker(this, "cat_table");
  }

  @Override
  public void clearAllTables() {
    // The writable database is opened before the transaction begins. If the delete throws, the
    // finally block ends the transaction without marking it successful, so the rows remain.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `cat_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public CategoryDao categoryDao() {
    // Double-checked creation: the volatile read skips the lock once a DAO exists. The second null
    // check under synchronized(this) stops two threads from each creating one.
    if (_categoryDao != null) {
      return _categoryDao;
    } else {
      synchronized(this) {
        if(_categoryDao == null) {
          _categoryDao = new CategoryDao_Impl(this);
        }
        return _categoryDao;
      }
    }
  }
}
