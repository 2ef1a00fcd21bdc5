package all.messenger.video.room;

import android.database.Cursor;

import b.r.f_2;
import b.r.i_2;

public final class CategoryDao_Impl implements CategoryDao {
  private final f_2 __db;

  private final b.r.c_2<CategoryEntity> __insertionAdapterOfCategoryEntity;

  public CategoryDao_Impl(f_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfCategoryEntity = new b.r.c_2<CategoryEntity>(__db) {
      @Override
      public String c() {
        // OR REPLACE means inserting an existing category overwrites its content instead of
        // failing.
        return "INSERT OR REPLACE INTO `cat_table`(`category`,`content`) VALUES (?,?)";
      }

      @Override
      public void a(b.s.a.f_2 stmt, CategoryEntity value) {
        // A null field binds SQL NULL, and both columns are NOT NULL with no default, so such an
        // insert fails.
        if (value.getCategory() == null) {
          stmt.a(1);
        } else {
          stmt.a(1, value.getCategory());
        }
        if (value.getContent() == null) {
          stmt.a(2);
        } else {
          stmt.a(2, value.getContent());
        }
      }
    };
    new b.r.b_2<CategoryEntity>(__db) {
      @Override
      public String c() {
        return "DELETE FROM `cat_table` WHERE `category` = ?";
      }
    };
    new b.r.b_2<CategoryEntity>(__db) {
      @Override
      public String c() {
        return "UPDATE OR ABORT `cat_table` SET `category` = ?,`content` = ? WHERE `category` = ?";
      }
    };
  }

  @Override
  public void insert(CategoryEntity category) {
    __db.b();
    // The call in finally runs whether or not the insert throws, so it always pairs with the call
    // before try.
    try {
      __insertionAdapterOfCategoryEntity.a(category);
      __db.j();
    } finally {
      __db.d();
    }
  }

  @Override
  public CategoryEntity findByCategory(String category) {
    // LIKE ignores ASCII case and treats % and _ in the argument as wildcards, so "news" also
    // finds "NEWS".
    final String _sql = "SELECT * FROM cat_table WHERE category LIKE ?";
    final int _argCount = 1;
    final i_2 _statement = i_2.b(_sql, _argCount);
    int _argIndex = 1;
    // A null argument binds NULL, and LIKE NULL matches no row, so the result is null.
    if (category == null) {
      _statement.a(_argIndex);
    } else {
      _statement.a(_argIndex, category);
    }
    final Cursor _cursor = __db.a(_statement);
    try {
      final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final CategoryEntity _result;
      // Only the first row is read, although a pattern may match several rows.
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
      _cursor.close();
      _statement.b();
    }
  }
}
