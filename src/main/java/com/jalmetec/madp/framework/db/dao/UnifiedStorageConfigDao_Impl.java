/*
 * Implements the storage-config DAO over a RoomDatabase with prepared SQL. The constructor builds
 * statement adapters whose bind methods copy the bean's key and value into numbered placeholders,
 * binding SQL NULL for null fields. insert and delete each run their adapter inside a transaction.
 * findByStorageKey acquires a pooled query, reads at most one row into a new bean, and releases
 * the cursor and statement in a finally block. All work runs on the calling thread.
 */
package com.jalmetec.madp.framework.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalmetec.madp.framework.db.bean.UnifiedStorageConfig;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UnifiedStorageConfigDao_Impl implements UnifiedStorageConfigDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<UnifiedStorageConfig> __insertionAdapterOfUnifiedStorageConfig;

  private final EntityDeletionOrUpdateAdapter<UnifiedStorageConfig> __deletionAdapterOfUnifiedStorageConfig;

  private final EntityDeletionOrUpdateAdapter<UnifiedStorageConfig> __updateAdapterOfUnifiedStorageConfig;

  public UnifiedStorageConfigDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Placeholder 1 is the key and 2 the value; INSERT OR REPLACE removes any row the new one
    // conflicts with before inserting it.
    this.__insertionAdapterOfUnifiedStorageConfig = new EntityInsertionAdapter<UnifiedStorageConfig>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `unified_storage_config` (`storage_key`,`storage_value`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UnifiedStorageConfig value) {
        if (value.getStoragekey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getStoragekey());
        }
        if (value.getStoragevalue() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStoragevalue());
        }
      }
    };
    // Only the key is bound, so the bean's value plays no part in which row is removed.
    this.__deletionAdapterOfUnifiedStorageConfig = new EntityDeletionOrUpdateAdapter<UnifiedStorageConfig>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `unified_storage_config` WHERE `storage_key` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UnifiedStorageConfig value) {
        if (value.getStoragekey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getStoragekey());
        }
      }
    };
    // The key is bound twice, into SET and into WHERE, so the matched row keeps its key and only
    // its value changes.
    this.__updateAdapterOfUnifiedStorageConfig = new EntityDeletionOrUpdateAdapter<UnifiedStorageConfig>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `unified_storage_config` SET `storage_key` = ?,`storage_value` = ? WHERE `storage_key` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UnifiedStorageConfig value) {
        if (value.getStoragekey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getStoragekey());
        }
        if (value.getStoragevalue() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStoragevalue());
        }
        if (value.getStoragekey() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStoragekey());
        }
      }
    };
  }

  @Override
  public void insert(final UnifiedStorageConfig unifiedStorageConfig) {
    // Throws if the thread is inside a suspending (coroutine) transaction; the insert then runs in
    // its own transaction, and endTransaction in finally rolls it back if the insert throws before
    // setTransactionSuccessful.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUnifiedStorageConfig.insert(unifiedStorageConfig);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final UnifiedStorageConfig unifiedStorageConfig) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of deleted rows from handle is dropped; a key with no row deletes nothing and
      // raises no error.
      __deletionAdapterOfUnifiedStorageConfig.handle(unifiedStorageConfig);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public UnifiedStorageConfig findByStorageKey(final String value) {
    final String _sql = "SELECT * FROM unified_storage_config WHERE storage_key LIKE ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key binds NULL, and LIKE NULL is never true, so the lookup then returns null.
    if (value == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, value);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Both columns must exist in the result, or an IllegalArgumentException is thrown before any
      // row is read.
      final int _cursorIndexOfStoragekey = CursorUtil.getColumnIndexOrThrow(_cursor, "storage_key");
      final int _cursorIndexOfStoragevalue = CursorUtil.getColumnIndexOrThrow(_cursor, "storage_value");
      final UnifiedStorageConfig _result;
      // Only the first row is read; an empty result yields null rather than an empty bean.
      if(_cursor.moveToFirst()) {
        _result = new UnifiedStorageConfig();
        final String _tmpStoragekey;
        if (_cursor.isNull(_cursorIndexOfStoragekey)) {
          _tmpStoragekey = null;
        } else {
          _tmpStoragekey = _cursor.getString(_cursorIndexOfStoragekey);
        }
        _result.setStoragekey(_tmpStoragekey);
        final String _tmpStoragevalue;
        if (_cursor.isNull(_cursorIndexOfStoragevalue)) {
          _tmpStoragevalue = null;
        } else {
          _tmpStoragevalue = _cursor.getString(_cursorIndexOfStoragevalue);
        }
        _result.setStoragevalue(_tmpStoragevalue);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // release hands the query object back to Room's pool, so it must not be used after this.
      _statement.release();
    }
  }

  // No type converters are needed, as both columns are plain strings.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
