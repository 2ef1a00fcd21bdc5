/*
 * Carries out NotiDao on table noti_db. insert stores or replaces a notification keyed by title,
 * getAll reads every row in ascending date order, getCount returns the number of rows, and
 * deleteAll empties the table. Writes run inside a transaction on the shared RoomDatabase. Reads
 * use pooled RoomSQLiteQuery objects that are released together with their cursors. deleteAll
 * reuses a prepared statement held in a field.
 */
package all.messenger.video.room.noti_db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class NotiDao_Impl implements NotiDao {
  private final RoomDatabase __db;

  /**
   * Binds the six entity fields in column order: title, descrption, ty, imageUrl, deeplink, date.
   * The parameter positions must stay in step with the column list in the INSERT.
   */
  private final EntityInsertionAdapter<NotificationEntity> __insertionAdapterOfNotificationEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public NotiDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotificationEntity = new EntityInsertionAdapter<NotificationEntity>(__db) {
      @Override
      public String createQuery() {
        // title is the primary key, so inserting a title that already exists replaces that whole
        // row, date included.
        return "INSERT OR REPLACE INTO `noti_db`(`title`,`descrption`,`ty`,`imageUrl`,`deeplink`,`date`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotificationEntity value) {
        // A null string becomes SQL NULL. title and ty are declared NOT NULL with no default, so a
        // null in either makes the insert fail. A null description, imageUrl or deeplink is stored
        // as NULL.
        if (value.getTitle() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTitle());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDescription());
        }
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getType());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImageUrl());
        }
        if (value.getDeeplink() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDeeplink());
        }
        // date is a primitive long, so it is always bound as a number and never as NULL.
        stmt.bindLong(6, value.getDate());
      }
    };
    new EntityDeletionOrUpdateAdapter<NotificationEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `noti_db` WHERE `title` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotificationEntity value) {
        if (value.getTitle() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTitle());
        }
      }
    };
    new EntityDeletionOrUpdateAdapter<NotificationEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `noti_db` SET `title` = ?,`descrption` = ?,`ty` = ?,`imageUrl` = ?,`deeplink` = ?,`date` = ? WHERE `title` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotificationEntity value) {
        if (value.getTitle() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTitle());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDescription());
        }
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getType());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImageUrl());
        }
        if (value.getDeeplink() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDeeplink());
        }
        stmt.bindLong(6, value.getDate());
        // The seventh parameter is the WHERE key and is bound from the title again, so the update
        // finds the row by the entity's own title.
        if (value.getTitle() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTitle());
        }
      }
    };
    // The shared statement compiles DELETE FROM noti_db once and lends it out through acquire and
    // release, so calls that do not overlap reuse it.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM noti_db";
        return _query;
      }
    };
  }

  @Override
  public void insert(NotificationEntity category) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfNotificationEntity.insert(category);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction and released in the finally block after the
    // transaction ends, so it goes back even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<NotificationEntity> getAll() {
    // The smallest date comes first. SQLite leaves the order of rows with equal dates unspecified.
    final String _sql = "SELECT * FROM noti_db order by date asc";
    final int _argCount = 0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // IllegalArgumentException if a name is absent from the result.
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("descrption");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("ty");
      final int _cursorIndexOfImageUrl = _cursor.getColumnIndexOrThrow("imageUrl");
      final int _cursorIndexOfDeeplink = _cursor.getColumnIndexOrThrow("deeplink");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      // The list is sized to the cursor's row count. An empty table yields an empty list, never
      // null.
      final List<NotificationEntity> _result = new ArrayList<NotificationEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NotificationEntity _item;
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final String _tmpImageUrl;
        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        final String _tmpDeeplink;
        _tmpDeeplink = _cursor.getString(_cursorIndexOfDeeplink);
        final long _tmpDate;
        // The date is read with getLong, so values beyond int range keep all 64 bits.
        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        _item = new NotificationEntity(_tmpTitle,_tmpDescription,_tmpType,_tmpImageUrl,_tmpDeeplink,_tmpDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getCount() {
    final String _sql = "SELECT count(*) from noti_db";
    final int _argCount = 0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // count(*) always produces one row, so the branch giving 0 only covers a cursor that
      // unexpectedly has no rows.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
