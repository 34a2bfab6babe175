/*
 * Implements the tab-bar configuration data access interface on a RoomDatabase, using one
 * statement adapter for each kind of write: a plain insert, a replacing insert, a delete by id and
 * an update by id. Each write method wraps its adapter call in a transaction that commits only if
 * that call returns normally. The three whole-row adapters bind the same seven columns in the same
 * order and turn the tab page list into one string through a shared converter. The two read
 * methods reverse that mapping from a cursor.
 */
package com.jalmetec.madp.upgrade.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalmetec.madp.upgrade.db.bean.TabPageConfig;
import com.jalmetec.madp.upgrade.db.bean.TabPageConfigConverters;
import com.jalmetec.madp.upgrade.db.bean.TabbarConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TabbarConfigDao_Impl implements TabbarConfigDao {
  private final RoomDatabase __db;

  // Backs insertAll. INSERT OR ABORT makes a row whose id is already stored fail with a constraint
  // error instead of overwriting the existing row.
  private final EntityInsertionAdapter<TabbarConfig> __insertionAdapterOfTabbarConfig;

  // Backs both insertOrUpdate overloads. INSERT OR REPLACE removes any stored row with the same id
  // before writing, so the call acts as an upsert keyed on id.
  private final EntityInsertionAdapter<TabbarConfig> __insertionAdapterOfTabbarConfig_1;

  // Matches on id alone, so a TabbarConfig with only its id set is enough to remove a row.
  private final EntityDeletionOrUpdateAdapter<TabbarConfig> __deletionAdapterOfTabbarConfig;

  private final EntityDeletionOrUpdateAdapter<TabbarConfig> __updateAdapterOfTabbarConfig;

  // Shared by all three binders and both readers, so the string that objectToString writes must be
  // one that stringToObject can read back.
  private final TabPageConfigConverters __tabPageConfigConverters = new TabPageConfigConverters();

  public TabbarConfigDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTabbarConfig = new EntityInsertionAdapter<TabbarConfig>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `tabbar_config_content` (`id`,`baseUrl`,`textSelectColor`,`textSize`,`tabHeight`,`textUnselectColor`,`tabPages`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TabbarConfig value) {
        // Placeholders are 1-based and follow the column list in createQuery. The id is bound
        // without a null check, while each String field becomes SQL NULL when absent, because
        // bindString rejects null.
        stmt.bindLong(1, value.getId());
        if (value.getBaseUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBaseUrl());
        }
        if (value.getTextSelectColor() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTextSelectColor());
        }
        if (value.getTextSize() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTextSize());
        }
        if (value.getTabHeight() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTabHeight());
        }
        if (value.getTextUnselectColor() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTextUnselectColor());
        }
        final String _tmp;
        // When the converter returns null, column 7 is stored as NULL, and stringToObject later
        // receives null for that row.
        _tmp = __tabPageConfigConverters.objectToString(value.getTabPages());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
      }
    };
    this.__insertionAdapterOfTabbarConfig_1 = new EntityInsertionAdapter<TabbarConfig>(__db) {
      @Override
      public String createQuery() {
        // Uses the same seven columns and binding as the plain insert and differs only in the
        // conflict clause, so a change to one binder must be repeated here and in the update
        // binder.
        return "INSERT OR REPLACE INTO `tabbar_config_content` (`id`,`baseUrl`,`textSelectColor`,`textSize`,`tabHeight`,`textUnselectColor`,`tabPages`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TabbarConfig value) {
        stmt.bindLong(1, value.getId());
        if (value.getBaseUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBaseUrl());
        }
        if (value.getTextSelectColor() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTextSelectColor());
        }
        if (value.getTextSize() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTextSize());
        }
        if (value.getTabHeight() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTabHeight());
        }
        if (value.getTextUnselectColor() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTextUnselectColor());
        }
        final String _tmp;
        _tmp = __tabPageConfigConverters.objectToString(value.getTabPages());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
      }
    };
    this.__deletionAdapterOfTabbarConfig = new EntityDeletionOrUpdateAdapter<TabbarConfig>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `tabbar_config_content` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TabbarConfig value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfTabbarConfig = new EntityDeletionOrUpdateAdapter<TabbarConfig>(__db) {
      @Override
      public String createQuery() {
        // The id is both set and matched. Placeholder 1 writes it and placeholder 8 selects the
        // row, both from the same getter, so the key never changes through this statement. If no
        // row has that id, nothing is written and no error is raised.
        return "UPDATE OR ABORT `tabbar_config_content` SET `id` = ?,`baseUrl` = ?,`textSelectColor` = ?,`textSize` = ?,`tabHeight` = ?,`textUnselectColor` = ?,`tabPages` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TabbarConfig value) {
        stmt.bindLong(1, value.getId());
        if (value.getBaseUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBaseUrl());
        }
        if (value.getTextSelectColor() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTextSelectColor());
        }
        if (value.getTextSize() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTextSize());
        }
        if (value.getTabHeight() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTabHeight());
        }
        if (value.getTextUnselectColor() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTextUnselectColor());
        }
        final String _tmp;
        _tmp = __tabPageConfigConverters.objectToString(value.getTabPages());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
        stmt.bindLong(8, value.getId());
      }
    };
  }

  @Override
  public void insertAll(TabbarConfig... tabbarConfig) {
    __db.assertNotSuspendingTransaction();
    // All given rows go into one transaction. If any insert aborts on a duplicate id, the
    // exception skips setTransactionSuccessful, and endTransaction rolls back the rows this call
    // already wrote. For example, inserting ids 1 and 2 when 2 is already stored adds neither row.
    __db.beginTransaction();
    try {
      __insertionAdapterOfTabbarConfig.insert(tabbarConfig);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(List<TabbarConfig> tabbarConfig) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Follows the same all-or-nothing rule as the array form. An empty list runs no insert
      // statement.
      __insertionAdapterOfTabbarConfig.insert(tabbarConfig);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrUpdate(TabbarConfig tabbarConfig) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A stored row with the same id is replaced as a whole, so fields left null in the new
      // object clear the values that were stored before.
      __insertionAdapterOfTabbarConfig_1.insert(tabbarConfig);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrUpdate(List<TabbarConfig> tabbarConfig) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element replaces or adds a row by id within one transaction. If the list holds two
      // objects with the same id, the later one is what remains.
      __insertionAdapterOfTabbarConfig_1.insert(tabbarConfig);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(TabbarConfig tabbarConfig) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The row count returned by handle is dropped, so deleting an id that is not stored finishes
      // without any error.
      __deletionAdapterOfTabbarConfig.handle(tabbarConfig);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(TabbarConfig tabbarConfig) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every column is overwritten, so a null field in the argument clears the stored value. An
      // unknown id changes nothing, and the count returned by handle is ignored.
      __updateAdapterOfTabbarConfig.handle(tabbarConfig);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<TabbarConfig> getAll() {
    final String _sql = "SELECT * FROM tabbar_config_content";
    // A pooled query with zero bind arguments. It goes back to the pool through release in the
    // finally block, after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. A missing column throws here
      // instead of partway through reading a row.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBaseUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "baseUrl");
      final int _cursorIndexOfTextSelectColor = CursorUtil.getColumnIndexOrThrow(_cursor, "textSelectColor");
      final int _cursorIndexOfTextSize = CursorUtil.getColumnIndexOrThrow(_cursor, "textSize");
      final int _cursorIndexOfTabHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "tabHeight");
      final int _cursorIndexOfTextUnselectColor = CursorUtil.getColumnIndexOrThrow(_cursor, "textUnselectColor");
      final int _cursorIndexOfTabPages = CursorUtil.getColumnIndexOrThrow(_cursor, "tabPages");
      // Sized to the row count. An empty table yields an empty list, never null.
      final List<TabbarConfig> _result = new ArrayList<TabbarConfig>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TabbarConfig _item;
        _item = new TabbarConfig();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpBaseUrl;
        // Each text column is checked with isNull first, so SQL NULL maps back to a null field,
        // matching how the binders stored absent values.
        if (_cursor.isNull(_cursorIndexOfBaseUrl)) {
          _tmpBaseUrl = null;
        } else {
          _tmpBaseUrl = _cursor.getString(_cursorIndexOfBaseUrl);
        }
        _item.setBaseUrl(_tmpBaseUrl);
        final String _tmpTextSelectColor;
        if (_cursor.isNull(_cursorIndexOfTextSelectColor)) {
          _tmpTextSelectColor = null;
        } else {
          _tmpTextSelectColor = _cursor.getString(_cursorIndexOfTextSelectColor);
        }
        _item.setTextSelectColor(_tmpTextSelectColor);
        final String _tmpTextSize;
        if (_cursor.isNull(_cursorIndexOfTextSize)) {
          _tmpTextSize = null;
        } else {
          _tmpTextSize = _cursor.getString(_cursorIndexOfTextSize);
        }
        _item.setTextSize(_tmpTextSize);
        final String _tmpTabHeight;
        if (_cursor.isNull(_cursorIndexOfTabHeight)) {
          _tmpTabHeight = null;
        } else {
          _tmpTabHeight = _cursor.getString(_cursorIndexOfTabHeight);
        }
        _item.setTabHeight(_tmpTabHeight);
        final String _tmpTextUnselectColor;
        if (_cursor.isNull(_cursorIndexOfTextUnselectColor)) {
          _tmpTextUnselectColor = null;
        } else {
          _tmpTextUnselectColor = _cursor.getString(_cursorIndexOfTextUnselectColor);
        }
        _item.setTextUnselectColor(_tmpTextUnselectColor);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfTabPages)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfTabPages);
        }
        final List<TabPageConfig> _tmpTabPages;
        // The converter gets the raw column text, or null for a NULL column, and its result is set
        // as-is. Whether tabPages ends up null or empty therefore depends on stringToObject.
        _tmpTabPages = __tabPageConfigConverters.stringToObject(_tmp);
        _item.setTabPages(_tmpTabPages);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public TabbarConfig getTabbarConfig() {
    // Reads only the row with id 1, whatever else the table holds, which matches the fixed filter
    // in the interface query.
    final String _sql = "SELECT * FROM tabbar_config_content WHERE id = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBaseUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "baseUrl");
      final int _cursorIndexOfTextSelectColor = CursorUtil.getColumnIndexOrThrow(_cursor, "textSelectColor");
      final int _cursorIndexOfTextSize = CursorUtil.getColumnIndexOrThrow(_cursor, "textSize");
      final int _cursorIndexOfTabHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "tabHeight");
      final int _cursorIndexOfTextUnselectColor = CursorUtil.getColumnIndexOrThrow(_cursor, "textUnselectColor");
      final int _cursorIndexOfTabPages = CursorUtil.getColumnIndexOrThrow(_cursor, "tabPages");
      final TabbarConfig _result;
      // Only the first matching row is mapped. When no row has id 1, the method returns null
      // instead of throwing, so callers must check for null.
      if(_cursor.moveToFirst()) {
        _result = new TabbarConfig();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpBaseUrl;
        if (_cursor.isNull(_cursorIndexOfBaseUrl)) {
          _tmpBaseUrl = null;
        } else {
          _tmpBaseUrl = _cursor.getString(_cursorIndexOfBaseUrl);
        }
        _result.setBaseUrl(_tmpBaseUrl);
        final String _tmpTextSelectColor;
        if (_cursor.isNull(_cursorIndexOfTextSelectColor)) {
          _tmpTextSelectColor = null;
        } else {
          _tmpTextSelectColor = _cursor.getString(_cursorIndexOfTextSelectColor);
        }
        _result.setTextSelectColor(_tmpTextSelectColor);
        final String _tmpTextSize;
        if (_cursor.isNull(_cursorIndexOfTextSize)) {
          _tmpTextSize = null;
        } else {
          _tmpTextSize = _cursor.getString(_cursorIndexOfTextSize);
        }
        _result.setTextSize(_tmpTextSize);
        final String _tmpTabHeight;
        if (_cursor.isNull(_cursorIndexOfTabHeight)) {
          _tmpTabHeight = null;
        } else {
          _tmpTabHeight = _cursor.getString(_cursorIndexOfTabHeight);
        }
        _result.setTabHeight(_tmpTabHeight);
        final String _tmpTextUnselectColor;
        if (_cursor.isNull(_cursorIndexOfTextUnselectColor)) {
          _tmpTextUnselectColor = null;
        } else {
          _tmpTextUnselectColor = _cursor.getString(_cursorIndexOfTextUnselectColor);
        }
        _result.setTextUnselectColor(_tmpTextUnselectColor);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfTabPages)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfTabPages);
        }
        final List<TabPageConfig> _tmpTabPages;
        _tmpTabPages = __tabPageConfigConverters.stringToObject(_tmp);
        _result.setTabPages(_tmpTabPages);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled statement is released, both on return and when an
      // exception is thrown.
      _cursor.close();
      _statement.release();
    }
  }

  // Reports no converters that the database must supply, because TabPageConfigConverters is
  // created directly in the field above.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
