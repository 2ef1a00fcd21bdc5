package all.messenger.video.test;

import b.r.f_2;
import b.r.h_2;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public final class PendingTransactionDatabase_Impl extends PendingTransactionDatabase {
  private volatile PendingTransactionDao _transactionDao;

  @Override
  protected b.s.a.c_2 a(b.r.a_2 configuration) {
    // Schema version 2. The first hash passed below is the same string written into
    // room_master_table.
    final h_2 openHelper = new h_2(configuration, new h_2.a_2(2) {
      @Override
      public void a(b.s.a.b_2 _db) {
        // Because type is the primary key, inserting the same type again conflicts with the
        // existing row. response is the only nullable column.
        _db.b("CREATE TABLE IF NOT EXISTS `pending_transactions` (`type` TEXT NOT NULL, `data` INTEGER NOT NULL, `response` TEXT, `date` INTEGER NOT NULL, PRIMARY KEY(`type`))");
        _db.b("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id 42 with INSERT OR REPLACE keeps a single row holding the identity hash.
        _db.b("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"dfb9256b377a6d73e600efa230d29a90\")");
      }

      @Override
      public void b(b.s.a.b_2 _db) {
        // Drops pending_transactions and all its rows. room_master_table is left in place.
        _db.b("DROP TABLE IF EXISTS `pending_transactions`");
      }

      @Override
      protected void c(b.s.a.b_2 _db) {
        // g may be null when no callbacks were registered. Otherwise each callback is notified in
        // list order.
        if (PendingTransactionDatabase_Impl.this.g != null) {
          for (int _i = 0, _size = PendingTransactionDatabase_Impl.this.g.size(); _i < _size; _i++) {
            ((f_2.b_2) PendingTransactionDatabase_Impl.this.g.get(_i)).a(_db);
          }
        }
      }

      @Override
      public void d(b.s.a.b_2 _db) {
        // The opened database is stored before a(_db) and the callbacks run, so they see it
        // already set.
        PendingTransactionDatabase_Impl.this.a = _db;
        PendingTransactionDatabase_Impl.this.a(_db);
        if (PendingTransactionDatabase_Impl.this.g != null) {
          for (int _i = 0, _size = PendingTransactionDatabase_Impl.this.g.size(); _i < _size; _i++) {
            ((f_2.b_2) PendingTransactionDatabase_Impl.this.g.get(_i)).b(_db);
          }
        }
      }

      @Override
      protected void e(b.s.a.b_2 _db) {
        // The expected layout must equal the table on disk exactly. That covers type, nullability
        // and primary key position, which is 1 for type and 0 for the rest.
        final HashMap<String, b.r.l.a_2.a_3> _columnsPendingTransactions = new HashMap<String, b.r.l.a_2.a_3>(4);
        _columnsPendingTransactions.put("type", new b.r.l.a_2.a_3("type", "TEXT", true, 1));
        _columnsPendingTransactions.put("data", new b.r.l.a_2.a_3("data", "INTEGER", true, 0));
        _columnsPendingTransactions.put("response", new b.r.l.a_2.a_3("response", "TEXT", false, 0));
        _columnsPendingTransactions.put("date", new b.r.l.a_2.a_3("date", "INTEGER", true, 0));
        final HashSet<b.r.l.a_2.b_2> _foreignKeysPendingTransactions = new HashSet<b.r.l.a_2.b_2>(0);
        final HashSet<b.r.l.a_2.d_2> _indicesPendingTransactions = new HashSet<b.r.l.a_2.d_2>(0);
        final b.r.l.a_2 _infoPendingTransactions = new b.r.l.a_2("pending_transactions", _columnsPendingTransactions, _foreignKeysPendingTransactions, _indicesPendingTransactions);
        final b.r.l.a_2 _existingPendingTransactions = b.r.l.a_2.a(_db, "pending_transactions");
        // Any difference fails at open, for example a column added without a migration, rather
        // than later when columns are read.
        if (! _infoPendingTransactions.equals(_existingPendingTransactions)) {
          throw new IllegalStateException("Migration didn't properly handle pending_transactions(all.messenger.video.test.PendingTransaction).\n"
                  + " Expected:\n" + _infoPendingTransactions + "\n"
                  + " Found:\n" + _existingPendingTransactions);
        }
      }
    }, "dfb9256b377a6d73e600efa230d29a90", "860407ce7d324e341ab849c980f6b117");
    final b.s.a.c_2.b_2.a_2 _sqliteConfigBuilder = b.s.a.c_2.b_2.a(configuration.b);
    _sqliteConfigBuilder.a(configuration.c);
    _sqliteConfigBuilder.a(openHelper);
    final b.s.a.c_2.b_2 _sqliteConfig = _sqliteConfigBuilder.a();
    final b.s.a.c_2 _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected b.r.d_2 c() {
    return new b.r.d_2(this, "pending_transactions");
  }

  /**
   * The volatile field with the check inside synchronized means at most one DAO is created, and
   * other threads see it fully built.
   */
  @Override
  public PendingTransactionDao getTransactionDao() {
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
