package all.messenger.video.test;

import android.database.Cursor;

import b.r.f_2;
import b.r.i_2;
import b.r.j_2;

@SuppressWarnings("unchecked")
public final class PendingTransactionDaoImpl implements PendingTransactionDao {
  private final f_2 __db;

  private final b.r.c_2<PendingTransaction> __insertionAdapterOfPendingTransaction;

  public PendingTransactionDaoImpl(f_2 __db) {
    this.__db = __db;
    // INSERT OR REPLACE keyed on the primary key type makes insert overwrite an existing row for
    // that type as a whole.
    this.__insertionAdapterOfPendingTransaction = new b.r.c_2<PendingTransaction>(__db) {
      @Override
      public String c() {
        return "INSERT OR REPLACE INTO `pending_transactions`(`type`,`data`,`response`,`date`) VALUES (?,?,?,?)";
      }

      @Override
      public void a(b.s.a.f_2 stmt, PendingTransaction value) {
        // Indexes are 1-based and must follow the column order type, data, response, date in the
        // statement above.
        if (value.type == null) {
          stmt.a(1);
        } else {
          stmt.a(1, value.type);
        }
        stmt.b(2, value.data);
        if (value.response == null) {
          stmt.a(3);
        } else {
          stmt.a(3, value.response);
        }
        stmt.b(4, value.date);
      }
    };
    new b.r.b_2<PendingTransaction>(__db) {
      @Override
      public String c() {
        return "UPDATE OR ABORT `pending_transactions` SET `type` = ?,`data` = ?,`response` = ?,`date` = ? WHERE `type` = ?";
      }
    };
    new j_2(__db) {
      @Override
      public String c() {
        final String _query = "DELETE FROM pending_transactions WHERE type=?";
        return _query;
      }
    };
    new j_2(__db) {
      @Override
      public String c() {
        final String _query = "DELETE FROM pending_transactions";
        return _query;
      }
    };
  }

  @Override
  public void insert(PendingTransaction response) {
    // d() runs in finally, so it is reached even when the insert throws. j() is reached only when
    // the insert succeeds.
    __db.b();
    try {
      __insertionAdapterOfPendingTransaction.a(response);
      __db.j();
    } finally {
      __db.d();
    }
  }

  @Override
  public PendingTransaction findByType(String transactionType) {
    final String _sql = "SELECT *FROM pending_transactions WHERE type=?";
    final i_2 _statement = i_2.b(_sql, 1);
    int _argIndex = 1;
    // A null type binds NULL, and type = NULL is never true in SQL, so no row matches and null is
    // returned.
    if (transactionType == null) {
      _statement.a(_argIndex);
    } else {
      _statement.a(_argIndex, transactionType);
    }
    final Cursor _cursor = __db.a(_statement);
    try {
      // Columns are found by name, so the order of SELECT * does not matter. A missing column
      // throws.
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfData = _cursor.getColumnIndexOrThrow("data");
      final int _cursorIndexOfResponse = _cursor.getColumnIndexOrThrow("response");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final PendingTransaction _result;
      // Only the first row is read. type is the primary key, so there is at most one.
      if(_cursor.moveToFirst()) {
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final int _tmpData;
        _tmpData = _cursor.getInt(_cursorIndexOfData);
        final String _tmpResponse;
        _tmpResponse = _cursor.getString(_cursorIndexOfResponse);
        final long _tmpDate;
        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        _result = new PendingTransaction(_tmpType,_tmpData,_tmpDate,_tmpResponse);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Cursor and statement are released even when reading a column throws.
      _cursor.close();
      _statement.b();
    }
  }
}
