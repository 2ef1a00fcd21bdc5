/*
 * Room database implementation for the pending_transactions table. createOpenHelper() connects a
 * RoomOpenHelper delegate, which creates, drops and validates the table at schema version 2, to
 * the SQLite open helper factory from the configuration. When the database opens, onOpen() records
 * it and starts invalidation tracking before any registered callbacks run. clearAllTables()
 * empties the table inside a transaction, and getTransactionDao() lazily creates one shared DAO.
 */
package all.messenger.video.test;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public final class PendingTransactionDatabase_Impl extends PendingTransactionDatabase {
  /**
   * The field is volatile so that the unsynchronized first check in getTransactionDao() sees a DAO
   * fully published by another thread.
   */
  private volatile PendingTransactionDao _transactionDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 2 passed to the delegate is the schema version. A stored database at another version is
    // migrated, or, under the builder's destructive fallback, rebuilt through dropAllTables and
    // createAllTables.
    final RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // type is the NOT NULL primary key, so each type has at most one row. response is the only
        // nullable column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `pending_transactions` (`type` TEXT NOT NULL, `data` INTEGER NOT NULL, `response` TEXT, `date` INTEGER NOT NULL, PRIMARY KEY(`type`))");
        // room_master_table keeps the schema identity hash in a row with a fixed id.
        // RoomOpenHelper compares that stored hash, when the database opens, with the identity
        // hash passed to its constructor below.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"dfb9256b377a6d73e600efa230d29a90\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the entity table is dropped; room_master_table is left in place.
        _db.execSQL("DROP TABLE IF EXISTS `pending_transactions`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks may be null when no callbacks were registered. Otherwise each callback is
        // notified in list order.
        if (PendingTransactionDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = PendingTransactionDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            PendingTransactionDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The opened database is stored before internalInitInvalidationTracker(_db) and the
        // callbacks run, so they see it already set.
        PendingTransactionDatabase_Impl.this.mDatabase = _db;
        PendingTransactionDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (PendingTransactionDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = PendingTransactionDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            PendingTransactionDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Builds the expected shape of the table column by column: name, SQL type, NOT NULL flag
        // and primary key position. The position is 1 for type and 0 for every other column, and
        // there are no foreign keys or indices.
        final HashMap<String, TableInfo.Column> _columnsPendingTransactions = new HashMap<String, TableInfo.Column>(4);
        _columnsPendingTransactions.put("type", new TableInfo.Column("type", "TEXT", true, 1));
        _columnsPendingTransactions.put("data", new TableInfo.Column("data", "INTEGER", true, 0));
        _columnsPendingTransactions.put("response", new TableInfo.Column("response", "TEXT", false, 0));
        _columnsPendingTransactions.put("date", new TableInfo.Column("date", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPendingTransactions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPendingTransactions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPendingTransactions = new TableInfo("pending_transactions", _columnsPendingTransactions, _foreignKeysPendingTransactions, _indicesPendingTransactions);
        // Reads the table's actual shape from the database and compares it with the expected one.
        // Any difference throws IllegalStateException showing both shapes, so a migration that
        // leaves a column wrong fails when the database opens.
        final TableInfo _existingPendingTransactions = TableInfo.read(_db, "pending_transactions");
        if (! _infoPendingTransactions.equals(_existingPendingTransactions)) {
          throw new IllegalStateException("Migration didn't properly handle pending_transactions(all.messenger.video.test.PendingTransaction).\n"
                  + " Expected:\n" + _infoPendingTransactions + "\n"
                  + " Found:\n" + _existingPendingTransactions);
        }
      }
    }, "dfb9256b377a6d73e600efa230d29a90", "860407ce7d324e341ab849c980f6b117");
    // The Room open helper is registered as the SQLite callback, so SQLite's create, upgrade and
    // open events reach the delegate above.
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
    _sqliteConfigBuilder.name(configuration.name);
    _sqliteConfigBuilder.callback(openHelper);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only pending_transactions is tracked for change notifications.
    return new InvalidationTracker(this, "pending_transactions");
  }

  @Override
  public void clearAllTables() {
    // The writable database is fetched before the transaction begins. DELETE removes all rows but
    // keeps the table. If the delete throws, endTransaction() in the finally block runs without
    // setTransactionSuccessful(), so the transaction rolls back.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `pending_transactions`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public PendingTransactionDao getTransactionDao() {
    // Double-checked creation: the fast path needs no lock, and the check is repeated under the
    // lock so that only one PendingTransactionDaoImpl is ever built.
    if (_transactionDao != null) {
      return _transactionDao;
    } else {
      synchronized(this) {
        if(_transactionDao == null) {
          _transactionDao = new PendingTransactionDaoImpl(this);
        }
        return _transactionDao;
      }
    }
  }
}
