/*
 * Supplies the concrete Room database behind NotiDatabase, at schema version 1 with the single
 * table noti_db. createOpenHelper gives a RoomOpenHelper a delegate that creates, drops and
 * validates the table. On open, the delegate keeps the handle, starts invalidation tracking on
 * noti_db and then runs the registered callbacks. clearAllTables empties the table in one
 * transaction. notiDao lazily builds one NotiDao_Impl that all callers share.
 */
package all.messenger.video.room.noti_db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

public final class NotiDatabase_Impl extends NotiDatabase {
  private volatile NotiDao _notiDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The 1 passed to the delegate is the schema version. The two strings after the delegate are
    // identity hashes, which RoomOpenHelper compares with the row in room_master_table when the
    // file opens.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The column names descrption and ty are spelled the same way in the check in
        // validateMigration, the insert and the queries. Keep them matching.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `noti_db` (`title` TEXT NOT NULL, `descrption` TEXT, `ty` TEXT NOT NULL, `imageUrl` TEXT, `deeplink` TEXT, `date` INTEGER NOT NULL, PRIMARY KEY(`title`))");
        // room_master_table holds a single row, id 42. Its identity hash must equal the first hash
        // passed to RoomOpenHelper, or opening the file throws.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"bd2be80f56c98e29d00329912163757e\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `noti_db`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (NotiDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = NotiDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            NotiDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open handle in the base class first, then starts invalidation tracking, and
        // only then runs the callbacks.
        NotiDatabase_Impl.this.mDatabase = _db;
        NotiDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (NotiDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = NotiDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            NotiDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Expected shape: title TEXT NOT NULL at primary-key position 1, nullable TEXT for
        // descrption, imageUrl and deeplink, ty TEXT NOT NULL, and date INTEGER NOT NULL, with no
        // foreign keys or indices.
        final HashMap<String, TableInfo.Column> _columnsNotiDb = new HashMap<String, TableInfo.Column>(6);
        _columnsNotiDb.put("title", new TableInfo.Column("title", "TEXT", true, 1));
        _columnsNotiDb.put("descrption", new TableInfo.Column("descrption", "TEXT", false, 0));
        _columnsNotiDb.put("ty", new TableInfo.Column("ty", "TEXT", true, 0));
        _columnsNotiDb.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0));
        _columnsNotiDb.put("deeplink", new TableInfo.Column("deeplink", "TEXT", false, 0));
        _columnsNotiDb.put("date", new TableInfo.Column("date", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotiDb = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotiDb = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotiDb = new TableInfo("noti_db", _columnsNotiDb, _foreignKeysNotiDb, _indicesNotiDb);
        final TableInfo _existingNotiDb = TableInfo.read(_db, "noti_db");
        // Any difference from the table actually in the file throws, with both shapes in the
        // message, rather than opening a table that NotiDao_Impl may not read correctly.
        if (! _infoNotiDb.equals(_existingNotiDb)) {
          throw new IllegalStateException("Migration didn't properly handle noti_db(all.messenger.video.room.noti_db.NotificationEntity).\n"
                  + " Expected:\n" + _infoNotiDb + "\n"
                  + " Found:\n" + _existingNotiDb);
        }
      }
    }, "bd2be80f56c98e29d00329912163757e", "0505d2ca12f9e23c31ae451f185af69d");
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
    _sqliteConfigBuilder.name(config.name);
    _sqliteConfigBuilder.callback(_openCallback);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "noti_db");
  }

  @Override
  public void clearAllTables() {
    // The writable database is opened before the transaction starts. If the delete throws, the
    // finally block ends the transaction without marking it successful, so the rows remain.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `noti_db`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public NotiDao notiDao() {
    // Double-checked creation: the volatile read skips the lock once a DAO exists. The second null
    // check under synchronized(this) stops two threads from each creating one.
    if (_notiDao != null) {
      return _notiDao;
    } else {
      synchronized(this) {
        if(_notiDao == null) {
          _notiDao = new NotiDao_Impl(this);
        }
        return _notiDao;
      }
    }
  }
}
