/*
 * Carries out CategoryDao against cat_table through the RoomDatabase passed in. insert binds an
 * entity into a prepared INSERT OR REPLACE and runs it inside a transaction. findByCategory runs a
 * one-argument SELECT and maps the first row back to a CategoryEntity. The constructor also builds
 * delete and update statements keyed on category.
 */
package all.messenger.video.room;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class CategoryDao_Impl implements CategoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CategoryEntity> __insertionAdapterOfCategoryEntity;

  public CategoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCategoryEntity = new EntityInsertionAdapter<CategoryEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE removes any row that already has the same category before inserting, so
        // insert also serves as an update.
        return "INSERT OR REPLACE INTO `cat_table`(`category`,`content`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CategoryEntity value) {
        // A null field is bound as SQL NULL. Both columns are declared NOT NULL with no default,
        // so SQLite rejects such a row.
        if (value.getCategory() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCategory());
        }
        if (value.getContent() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getContent());
        }
      }
    };
    new EntityDeletionOrUpdateAdapter<CategoryEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `cat_table` WHERE `category` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CategoryEntity value) {
        if (value.getCategory() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCategory());
        }
      }
    };
    new EntityDeletionOrUpdateAdapter<CategoryEntity>(__db) {
      @Override
      public String createQuery() {
        // Parameter 3 is the WHERE key and is bound from category again, so the update finds the
        // row by the entity's own category.
        return "UPDATE OR ABORT `cat_table` SET `category` = ?,`content` = ? WHERE `category` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CategoryEntity value) {
        if (value.getCategory() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCategory());
        }
        if (value.getContent() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getContent());
        }
        if (value.getCategory() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCategory());
        }
      }
    };
  }

  @Override
  public void insert(CategoryEntity category) {
    // The transaction commits only if the insert returns normally. Otherwise endTransaction in the
    // finally block rolls it back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCategoryEntity.insert(category);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public CategoryEntity findByCategory(String category) {
    // LIKE matches ASCII letters case-insensitively and treats % and _ in the argument as
    // wildcards, so more than one row can match and only the first row from the cursor is used.
    // For example, "news" also finds a row stored as "News".
    final String _sql = "SELECT * FROM cat_table WHERE category LIKE ?";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null argument binds NULL. Since LIKE NULL matches no row, the method then returns null.
    if (category == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, category);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final CategoryEntity _result;
      if(_cursor.moveToFirst()) {
        final String _tmpCategory;
        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _result = new CategoryEntity(_tmpCategory,_tmpContent);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query is released on every path, including when a
      // column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }
}
