package all.messenger.video.room;

import b.r.h_2;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Schema for cat_table: one row per category, keyed by the category text, with its content text.
 */
public final class AppDatabase_Impl extends AppDatabase {
  private volatile CategoryDao _categoryDao;

  @Override
  protected b.s.a.c_2 a(b.r.a_2 config) {
    final h_2 _openCallback = new h_2(config, new h_2.a_2(1) {
      @Override
      public void a(b.s.a.b_2 _db) {
        _db.b("CREATE TABLE IF NOT EXISTS `cat_table` (`category` TEXT NOT NULL, `content` TEXT NOT NULL, PRIMARY KEY(`category`))");
        _db.b("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash is the same string passed as the first hash to the helper below, so the two
        // change together with the schema.
        _db.b("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"a4bce76a46a2c2ba353f9518f9b202d6\")");
      }

      @Override
      public void b(b.s.a.b_2 _db) {
        _db.b("DROP TABLE IF EXISTS `cat_table`");
      }

      @Override
      protected void c(b.s.a.b_2 _db) {
        if (AppDatabase_Impl.this.g != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.g.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.g.get(_i).a(_db);
          }
        }
      }

      @Override
      public void d(b.s.a.b_2 _db) {
        AppDatabase_Impl.this.a = _db;
        AppDatabase_Impl.this.a(_db);
        if (AppDatabase_Impl.this.g != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.g.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.g.get(_i).b(_db);
          }
        }
      }

      // Rejects an existing cat_table whose columns, keys or indices differ from the shape built
      // here. The exception message shows both shapes.
      @Override
      protected void e(b.s.a.b_2 _db) {
        final HashMap<String, b.r.l.a_2.a_3> _columnsCatTable = new HashMap<String, b.r.l.a_2.a_3>(2);
        // Mirrors the CREATE statement above: both columns are TEXT NOT NULL, and category is the
        // only primary-key column.
        _columnsCatTable.put("category", new b.r.l.a_2.a_3("category", "TEXT", true, 1));
        _columnsCatTable.put("content", new b.r.l.a_2.a_3("content", "TEXT", true, 0));
        final HashSet<b.r.l.a_2.b_2> _foreignKeysCatTable = new HashSet<b.r.l.a_2.b_2>(0);
        final HashSet<b.r.l.a_2.d_2> _indicesCatTable = new HashSet<b.r.l.a_2.d_2>(0);
        final b.r.l.a_2 _infoCatTable = new b.r.l.a_2("cat_table", _columnsCatTable, _foreignKeysCatTable, _indicesCatTable);
        final b.r.l.a_2 _existingCatTable = b.r.l.a_2.a(_db, "cat_table");
        if (! _infoCatTable.equals(_existingCatTable)) {
          throw new IllegalStateException("Migration didn't properly handle cat_table(all.messenger.video.room.CategoryEntity).\n"
                  + " Expected:\n" + _infoCatTable + "\n"
                  + " Found:\n" + _existingCatTable);
        }
      }
    }, "a4bce76a46a2c2ba353f9518f9b202d6", "9ad087eeb53b94a575f12eab5db213e9");
    final b.s.a.c_2.b_2.a_2 _sqliteConfigBuilder = b.s.a.c_2.b_2.a(config.b);
    _sqliteConfigBuilder.a(config.c);
    _sqliteConfigBuilder.a(_openCallback);
    final b.s.a.c_2.b_2 _sqliteConfig = _sqliteConfigBuilder.a();
    final b.s.a.c_2 _helper = config.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected b.r.d_2 c() {
    return new b.r.d_2(this, "cat_table");
  }

  /**
   * Creates the DAO once under this object's lock. The volatile field lets later calls return it
   * without taking the lock.
   */
  @Override
  public CategoryDao categoryDao() {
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
