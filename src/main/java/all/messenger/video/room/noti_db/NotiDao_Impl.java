package all.messenger.video.room.noti_db;

import android.database.Cursor;

import b.r.f_2;
import b.r.i_2;
import b.r.j_2;

import java.util.ArrayList;
import java.util.List;

public final class NotiDao_Impl implements NotiDao {
  private final f_2 __db;

  private final b.r.c_2<NotificationEntity> __insertionAdapterOfNotificationEntity;

  private final j_2 __preparedStmtOfDeleteAll;

  public NotiDao_Impl(f_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotificationEntity = new b.r.c_2<NotificationEntity>(__db) {
      @Override
      public String c() {
        // OR REPLACE means a notification with an existing title overwrites the stored one, so
        // titles stay unique.
        return "INSERT OR REPLACE INTO `noti_db`(`title`,`descrption`,`ty`,`imageUrl`,`deeplink`,`date`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void a(b.s.a.f_2 stmt, NotificationEntity value) {
        // A null title or type binds NULL and makes the insert fail, since both columns are NOT
        // NULL. The other text fields may be null.
        if (value.getTitle() == null) {
          stmt.a(1);
        } else {
          stmt.a(1, value.getTitle());
        }
        if (value.getDescription() == null) {
          stmt.a(2);
        } else {
          stmt.a(2, value.getDescription());
        }
        if (value.getType() == null) {
          stmt.a(3);
        } else {
          stmt.a(3, value.getType());
        }
        if (value.getImageUrl() == null) {
          stmt.a(4);
        } else {
          stmt.a(4, value.getImageUrl());
        }
        if (value.getDeeplink() == null) {
          stmt.a(5);
        } else {
          stmt.a(5, value.getDeeplink());
        }
        // date is a primitive long, so it is always bound and never NULL.
        stmt.b(6, value.getDate());
      }
    };
    new b.r.b_2<NotificationEntity>(__db) {
      @Override
      public String c() {
        return "DELETE FROM `noti_db` WHERE `title` = ?";
      }
    };
    new b.r.b_2<NotificationEntity>(__db) {
      @Override
      public String c() {
        return "UPDATE OR ABORT `noti_db` SET `title` = ?,`descrption` = ?,`ty` = ?,`imageUrl` = ?,`deeplink` = ?,`date` = ? WHERE `title` = ?";
      }
    };
    this.__preparedStmtOfDeleteAll = new j_2(__db) {
      @Override
      public String c() {
        final String _query = "DELETE FROM noti_db";
        return _query;
      }
    };
  }

  @Override
  public void insert(NotificationEntity category) {
    // The call in finally runs whether or not the insert throws, so it always pairs with the call
    // before try.
    __db.b();
    try {
      __insertionAdapterOfNotificationEntity.a(category);
      __db.j();
    } finally {
      __db.d();
    }
  }

  @Override
  public void deleteAll() {
    final b.s.a.f_2 _stmt = __preparedStmtOfDeleteAll.a();
    __db.b();
    // Both calls in finally run even if the delete throws. The statement obtained above is passed
    // back last.
    try {
      _stmt.n();
      __db.j();
    } finally {
      __db.d();
      __preparedStmtOfDeleteAll.a(_stmt);
    }
  }

  @Override
  public List<NotificationEntity> getAll() {
    // Rows with equal dates come back in no fixed order.
    final String _sql = "SELECT * FROM noti_db order by date asc";
    final int _argCount = 0;
    final i_2 _statement = i_2.b(_sql, _argCount);
    final Cursor _cursor = __db.a(_statement);
    try {
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("descrption");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("ty");
      final int _cursorIndexOfImageUrl = _cursor.getColumnIndexOrThrow("imageUrl");
      final int _cursorIndexOfDeeplink = _cursor.getColumnIndexOrThrow("deeplink");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      // Sized from the row count up front. An empty table yields an empty list, never null.
      final List<NotificationEntity> _result = new ArrayList<NotificationEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NotificationEntity _item;
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        // descrption, imageUrl and deeplink may read back as null; the constructor takes them as
        // they are.
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final String _tmpImageUrl;
        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        final String _tmpDeeplink;
        _tmpDeeplink = _cursor.getString(_cursorIndexOfDeeplink);
        final long _tmpDate;
        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        _item = new NotificationEntity(_tmpTitle,_tmpDescription,_tmpType,_tmpImageUrl,_tmpDeeplink,_tmpDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.b();
    }
  }

  @Override
  public int getCount() {
    final String _sql = "SELECT count(*) from noti_db";
    final int _argCount = 0;
    final i_2 _statement = i_2.b(_sql, _argCount);
    final Cursor _cursor = __db.a(_statement);
    try {
      final int _result;
      // count(*) always yields one row, so the 0 branch only covers a cursor with no rows.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.b();
    }
  }
}
