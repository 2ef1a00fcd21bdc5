package all.messenger.video.room.noti_db;

import b.r.h_2;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Schema for noti_db: one row per notification title. description, imageUrl and deeplink are
 * optional; ty and date are required.
 */
public final class NotiDatabase_Impl extends NotiDatabase {
  private volatile NotiDao _notiDao;

  @Override
  protected b.s.a.c_2 a(b.r.a_2 config) {
    final h_2 _openCallback = new h_2(config, new h_2.a_2(1) {
      @Override
      public void a(b.s.a.b_2 _db) {
        // The column names descrption and ty are spelled the same way in the check in e, the
        // insert and the queries. Keep them matching.
        _db.b("CREATE TABLE IF NOT EXISTS `noti_db` (`title` TEXT NOT NULL, `descrption` TEXT, `ty` TEXT NOT NULL, `imageUrl` TEXT, `deeplink` TEXT, `date` INTEGER NOT NULL, PRIMARY KEY(`title`))");
        _db.b("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash is the same string passed as the first hash to the helper below, so the two
        // change together with the schema.
        _db.b("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"bd2be80f56c98e29d00329912163757e\")");
      }

      @Override
      public void b(b.s.a.b_2 _db) {
        _db.b("DROP TABLE IF EXISTS `noti_db`");
      }

      @Override
      protected void c(b.s.a.b_2 _db) {
        if (NotiDatabase_Impl.this.g != null) {
          for (int _i = 0, _size = NotiDatabase_Impl.this.g.size(); _i < _size; _i++) {
            NotiDatabase_Impl.this.g.get(_i).a(_db);
          }
        }
      }

      @Override
      public void d(b.s.a.b_2 _db) {
        NotiDatabase_Impl.this.a = _db;
        NotiDatabase_Impl.this.a(_db);
        if (NotiDatabase_Impl.this.g != null) {
          for (int _i = 0, _size = NotiDatabase_Impl.this.g.size(); _i < _size; _i++) {
            NotiDatabase_Impl.this.g.get(_i).b(_db);
          }
        }
      }

      @Override
      protected void e(b.s.a.b_2 _db) {
        // Matches the CREATE statement: title is the only key, descrption, imageUrl and deeplink
        // may be null, and ty and date may not.
        final HashMap<String, b.r.l.a_2.a_3> _columnsNotiDb = new HashMap<String, b.r.l.a_2.a_3>(6);
        _columnsNotiDb.put("title", new b.r.l.a_2.a_3("title", "TEXT", true, 1));
        _columnsNotiDb.put("descrption", new b.r.l.a_2.a_3("descrption", "TEXT", false, 0));
        _columnsNotiDb.put("ty", new b.r.l.a_2.a_3("ty", "TEXT", true, 0));
        _columnsNotiDb.put("imageUrl", new b.r.l.a_2.a_3("imageUrl", "TEXT", false, 0));
        _columnsNotiDb.put("deeplink", new b.r.l.a_2.a_3("deeplink", "TEXT", false, 0));
        _columnsNotiDb.put("date", new b.r.l.a_2.a_3("date", "INTEGER", true, 0));
        final HashSet<b.r.l.a_2.b_2> _foreignKeysNotiDb = new HashSet<b.r.l.a_2.b_2>(0);
        final HashSet<b.r.l.a_2.d_2> _indicesNotiDb = new HashSet<b.r.l.a_2.d_2>(0);
        final b.r.l.a_2 _infoNotiDb = new b.r.l.a_2("noti_db", _columnsNotiDb, _foreignKeysNotiDb, _indicesNotiDb);
        final b.r.l.a_2 _existingNotiDb = b.r.l.a_2.a(_db, "noti_db");
        // Any difference from the table found on disk makes opening fail, with both shapes in the
        // message.
        if (! _infoNotiDb.equals(_existingNotiDb)) {
          throw new IllegalStateException("Migration didn't properly handle noti_db(all.messenger.video.room.noti_db.NotificationEntity).\n"
                  + " Expected:\n" + _infoNotiDb + "\n"
                  + " Found:\n" + _existingNotiDb);
        }
      }
    }, "bd2be80f56c98e29d00329912163757e", "0505d2ca12f9e23c31ae451f185af69d");
    final b.s.a.c_2.b_2.a_2 _sqliteConfigBuilder = b.s.a.c_2.b_2.a(config.b);
    _sqliteConfigBuilder.a(config.c);
    _sqliteConfigBuilder.a(_openCallback);
    final b.s.a.c_2.b_2 _sqliteConfig = _sqliteConfigBuilder.a();
    final b.s.a.c_2 _helper = config.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected b.r.d_2 c() {
    return new b.r.d_2(this, "noti_db");
  }

  /**
   * Created once under this object's lock. The volatile field lets later calls skip the lock.
   */
  @Override
  public NotiDao notiDao() {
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
