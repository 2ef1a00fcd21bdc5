/*
 * Stores and reads PendingTransaction rows in the pending_transactions table of a Room database,
 * with one row per type. The constructor prepares an insertion adapter, and insert() runs that
 * adapter inside a database transaction. findByType() binds the type into a query with one
 * argument and maps the first matching row back to a PendingTransaction, or returns null when no
 * row matches. Both methods work through the RoomDatabase passed to the constructor.
 */
package all.messenger.video.test;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings("unchecked")
public final class PendingTransactionDaoImpl implements PendingTransactionDao {
  /**
   * Database that every query and transaction of this DAO runs against.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PendingTransaction> __insertionAdapterOfPendingTransaction;

  public PendingTransactionDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE replaces a row whose type already exists, because type is the table's
    // primary key. For example, inserting type "x" with data 3 over a stored "x" row with data 2
    // leaves one "x" row with data 3.
    this.__insertionAdapterOfPendingTransaction = new EntityInsertionAdapter<PendingTransaction>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `pending_transactions`(`type`,`data`,`response`,`date`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PendingTransaction value) {
        if (value.type == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.type);
        }
        // data is an int, so binding it with bindLong widens it without loss.
        stmt.bindLong(2, value.data);
        if (value.response == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.response);
        }
        stmt.bindLong(4, value.date);
      }
    };
    new EntityDeletionOrUpdateAdapter<PendingTransaction>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `pending_transactions` SET `type` = ?,`data` = ?,`response` = ?,`date` = ? WHERE `type` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PendingTransaction value) {
        if (value.type == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.type);
        }
        stmt.bindLong(2, value.data);
        if (value.response == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.response);
        }
        stmt.bindLong(4, value.date);
        if (value.type == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.type);
        }
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM pending_transactions WHERE type=?";
        return _query;
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM pending_transactions";
        return _query;
      }
    };
  }

  @Override
  public void insert(PendingTransaction response) {
    // endTransaction() runs in finally, so it is reached even when the insert throws.
    // setTransactionSuccessful() is reached only when the insert succeeds.
    __db.beginTransaction();
    try {
      // The insert runs through the adapter's prepared statement inside the transaction begun
      // above.
      __insertionAdapterOfPendingTransaction.insert(response);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public PendingTransaction findByType(String transactionType) {
    final String _sql = "SELECT *FROM pending_transactions WHERE type=?";
    // The argument count of 1 matches the single ? placeholder. The query object comes from a pool
    // and goes back to it through release() in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null type is bound as NULL, and in SQL type=NULL never matches any row, so a null argument
    // always yields a null result.
    if (transactionType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, transactionType);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indices are looked up by name once, before any value is read. getColumnIndexOrThrow
      // throws if a column is missing from the result.
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfData = _cursor.getColumnIndexOrThrow("data");
      final int _cursorIndexOfResponse = _cursor.getColumnIndexOrThrow("response");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final PendingTransaction _result;
      // Only the first row is read, and since type is the primary key at most one row can match.
      // When no row matches, the method returns null.
      if(_cursor.moveToFirst()) {
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final int _tmpData;
        _tmpData = _cursor.getInt(_cursorIndexOfData);
        final String _tmpResponse;
        _tmpResponse = _cursor.getString(_cursorIndexOfResponse);
        final long _tmpDate;
        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        // The constructor takes date before response, which differs from the order the columns
        // were read in.
        _result = new PendingTransaction(_tmpType,_tmpData,_tmpDate,_tmpResponse);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released even when reading or mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}
