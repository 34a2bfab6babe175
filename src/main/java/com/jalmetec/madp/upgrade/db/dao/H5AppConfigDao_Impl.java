/*
 * Stores and reads H5APPConfig records in the `h5_app_config` table of a Room database. The
 * constructor builds four reusable statement adapters over one shared database handle: an insert
 * that aborts on conflict, an insert that replaces on conflict, a delete keyed by `app_id`, and an
 * update keyed by `app_id`. Each write method runs exactly one adapter inside its own transaction,
 * so a failure partway through a batch leaves the table unchanged. The two read methods run a
 * SELECT, look up each of the 18 column positions by name, and copy every cursor row into a new
 * object, releasing the cursor and statement in a `finally` block.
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

import com.jalmetec.madp.upgrade.db.bean.H5APPConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class H5AppConfigDao_Impl implements H5AppConfigDao {
  /**
   * Shared by every adapter and query below; all writes open and close their transactions on this
   * handle.
   */
  private final RoomDatabase __db;

  /**
   * Used by both `insertAll` overloads; its statement uses OR ABORT, so a row that breaks a table
   * constraint makes the insert throw instead of overwriting anything.
   */
  private final EntityInsertionAdapter<H5APPConfig> __insertAdapterOfH5APPConfig;

  /**
   * Used by both `insertOrUpdate` overloads; it has the same column list and bind order as the
   * adapter above, and only the conflict clause differs.
   */
  private final EntityInsertionAdapter<H5APPConfig> __insertAdapterOfH5APPConfig_1;

  /**
   * Deletes by `app_id` alone, so only that one field of the passed object matters.
   */
  private final EntityDeletionOrUpdateAdapter<H5APPConfig> __deleteAdapterOfH5APPConfig;

  /**
   * Rewrites all 18 columns of the row whose `app_id` equals the object's own id.
   */
  private final EntityDeletionOrUpdateAdapter<H5APPConfig> __updateAdapterOfH5APPConfig;

  public H5AppConfigDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Placeholders are numbered in the order of the column list in the SQL text; each bind index
    // below must match that order, or values land in the wrong columns.
    this.__insertAdapterOfH5APPConfig = new EntityInsertionAdapter<H5APPConfig>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `h5_app_config` (`app_id`,`app_desc`,`type`,`auto_install`,`fallback_base_url`,`icon_url`,`install_type`,`main_url`,`online`,`package_url`,`package_md5`,`sub_url`,`version`,`vhost`,`package_type`,`offline_status`,`diff_url`,`diff_md5`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, H5APPConfig value) {
        // Each getter may return null, so each string column is checked and written as SQL NULL
        // through `bindNull` rather than passed to `bindString`.
        if (value.getAppId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAppId());
        }
        if (value.getAppDesc() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAppDesc());
        }
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getType());
        }
        if (value.getAutoInstall() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAutoInstall());
        }
        if (value.getFallbackBaseUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFallbackBaseUrl());
        }
        if (value.getIconUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getIconUrl());
        }
        if (value.getInstallType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getInstallType());
        }
        if (value.getMainUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMainUrl());
        }
        if (value.getOnline() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getOnline());
        }
        if (value.getPackageUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPackageUrl());
        }
        if (value.getPackageMD5() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPackageMD5());
        }
        if (value.getSubUrl() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSubUrl());
        }
        if (value.getVersion() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getVersion());
        }
        if (value.getVhost() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getVhost());
        }
        if (value.getPackageType() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getPackageType());
        }
        // `offline_status` is the only column bound as a number, and it has no null branch; the
        // value goes in through `bindLong`.
        stmt.bindLong(16, value.getOfflineStatus());
        if (value.getDiffUrl() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getDiffUrl());
        }
        if (value.getDiffMD5() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getDiffMD5());
        }
      }
    };
    // OR REPLACE removes any existing row that conflicts with the new one and then inserts the new
    // row. Every column takes the new object's values, so a field left null on the object becomes
    // NULL in the table rather than keeping its old value.
    this.__insertAdapterOfH5APPConfig_1 = new EntityInsertionAdapter<H5APPConfig>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `h5_app_config` (`app_id`,`app_desc`,`type`,`auto_install`,`fallback_base_url`,`icon_url`,`install_type`,`main_url`,`online`,`package_url`,`package_md5`,`sub_url`,`version`,`vhost`,`package_type`,`offline_status`,`diff_url`,`diff_md5`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, H5APPConfig value) {
        // The bind sequence is identical to the abort-insert adapter because both statements list
        // the same 18 columns in the same order.
        if (value.getAppId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAppId());
        }
        if (value.getAppDesc() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAppDesc());
        }
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getType());
        }
        if (value.getAutoInstall() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAutoInstall());
        }
        if (value.getFallbackBaseUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFallbackBaseUrl());
        }
        if (value.getIconUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getIconUrl());
        }
        if (value.getInstallType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getInstallType());
        }
        if (value.getMainUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMainUrl());
        }
        if (value.getOnline() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getOnline());
        }
        if (value.getPackageUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPackageUrl());
        }
        if (value.getPackageMD5() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPackageMD5());
        }
        if (value.getSubUrl() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSubUrl());
        }
        if (value.getVersion() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getVersion());
        }
        if (value.getVhost() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getVhost());
        }
        if (value.getPackageType() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getPackageType());
        }
        stmt.bindLong(16, value.getOfflineStatus());
        if (value.getDiffUrl() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getDiffUrl());
        }
        if (value.getDiffMD5() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getDiffMD5());
        }
      }
    };
    // Only parameter 1 exists in this statement. An object whose `app_id` is null binds NULL, and
    // `app_id = NULL` is never true in SQL, so such a delete removes nothing.
    this.__deleteAdapterOfH5APPConfig = new EntityDeletionOrUpdateAdapter<H5APPConfig>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `h5_app_config` WHERE `app_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, H5APPConfig value) {
        if (value.getAppId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAppId());
        }
      }
    };
    this.__updateAdapterOfH5APPConfig = new EntityDeletionOrUpdateAdapter<H5APPConfig>(__db) {
      @Override
      public String createQuery() {
        // Parameters 1–18 fill the SET list and parameter 19 fills the WHERE clause, which makes
        // 19 bindings in total.
        return "UPDATE OR ABORT `h5_app_config` SET `app_id` = ?,`app_desc` = ?,`type` = ?,`auto_install` = ?,`fallback_base_url` = ?,`icon_url` = ?,`install_type` = ?,`main_url` = ?,`online` = ?,`package_url` = ?,`package_md5` = ?,`sub_url` = ?,`version` = ?,`vhost` = ?,`package_type` = ?,`offline_status` = ?,`diff_url` = ?,`diff_md5` = ? WHERE `app_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, H5APPConfig value) {
        // The SET value and the WHERE key (index 19 below) both come from the same `getAppId()`,
        // so this update can never move a row to a different `app_id`. It only rewrites the other
        // columns of the row that already has that id.
        if (value.getAppId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAppId());
        }
        if (value.getAppDesc() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAppDesc());
        }
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getType());
        }
        if (value.getAutoInstall() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAutoInstall());
        }
        if (value.getFallbackBaseUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFallbackBaseUrl());
        }
        if (value.getIconUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getIconUrl());
        }
        if (value.getInstallType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getInstallType());
        }
        if (value.getMainUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMainUrl());
        }
        if (value.getOnline() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getOnline());
        }
        if (value.getPackageUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPackageUrl());
        }
        if (value.getPackageMD5() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPackageMD5());
        }
        if (value.getSubUrl() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSubUrl());
        }
        if (value.getVersion() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getVersion());
        }
        if (value.getVhost() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getVhost());
        }
        if (value.getPackageType() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getPackageType());
        }
        stmt.bindLong(16, value.getOfflineStatus());
        if (value.getDiffUrl() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getDiffUrl());
        }
        if (value.getDiffMD5() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getDiffMD5());
        }
        // The WHERE key for the update. If no row has this id, the statement changes nothing and
        // raises no error.
        if (value.getAppId() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getAppId());
        }
      }
    };
  }

  /**
   * Returns an empty list because every mapped column is read and written as a plain string or
   * integer, so no type converters take part.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Inserts every element inside one transaction. Example: `insertAll(a, b)` where `b` conflicts.
   * `a` is inserted, then `b` throws under OR ABORT, so `setTransactionSuccessful` is skipped and
   * `endTransaction` rolls back `a` too. An empty array commits an empty transaction.
   */
  @Override
  public void insertAll(H5APPConfig... h5AppConfig) {
    // Guards against running this blocking write inside a coroutine-based transaction on the same
    // database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertAdapterOfH5APPConfig.insert(h5AppConfig);
      // Reached only if the insert returned normally; without this call, `endTransaction` discards
      // the work.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on both success and exception, so the transaction is always closed; it commits only
      // if it was marked successful above.
      __db.endTransaction();
    }
  }

  /**
   * Behaves like the varargs overload, with the same all-or-nothing rollback; an empty list
   * commits nothing.
   */
  @Override
  public void insertAll(List<H5APPConfig> h5AppList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertAdapterOfH5APPConfig.insert(h5AppList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes one row with replace-on-conflict semantics. An existing row that conflicts is replaced
   * in full, so callers wanting a partial change must first load the current row and fill in all
   * fields.
   */
  @Override
  public void insertOrUpdate(H5APPConfig h5AppConfig) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertAdapterOfH5APPConfig_1.insert(h5AppConfig);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Applies the replace insert to each list element in order within one transaction. If two
   * elements conflict with each other, the later one wins, because its insert replaces the earlier
   * one.
   */
  @Override
  public void insertOrUpdate(List<H5APPConfig> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertAdapterOfH5APPConfig_1.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes the row whose `app_id` matches the argument. `handle` returns the number of rows
   * affected, and that count is discarded here, so a delete of a missing id goes unnoticed.
   */
  @Override
  public void delete(H5APPConfig h5AppConfig) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deleteAdapterOfH5APPConfig.handle(h5AppConfig);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Full-row update keyed by `app_id`, done inside a transaction. A missing row is not inserted;
   * use `insertOrUpdate` for that.
   */
  @Override
  public void update(H5APPConfig h5AppConfig) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfH5APPConfig.handle(h5AppConfig);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns a list rather than a single object; the list is empty when nothing matches, and never
   * null.
   */
  @Override
  public List<H5APPConfig> getH5APPConfig(String appId) {
    final String _sql = "SELECT * FROM h5_app_config WHERE app_id = ?";
    // Acquires a statement with one argument slot from Room's shared pool; it must be handed back
    // through `release()` in the `finally` block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null `appId` binds SQL NULL; because `app_id = NULL` never matches, the method then
    // returns an empty list rather than rows with a null id.
    if (appId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, appId);
    }
    __db.assertNotSuspendingTransaction();
    // The `false` flag asks for the cursor as returned, without copying it into memory first, and
    // `null` means no cancellation signal. The cursor therefore stays open until the `finally`
    // block closes it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once by name before the loop, so the column order of `SELECT
      // *` does not matter. If the table lacks any of these 18 columns, `getColumnIndexOrThrow`
      // throws before any row is read.
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "app_id");
      final int _cursorIndexOfAppDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "app_desc");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfAutoInstall = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_install");
      final int _cursorIndexOfFallbackBaseUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fallback_base_url");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
      final int _cursorIndexOfInstallType = CursorUtil.getColumnIndexOrThrow(_cursor, "install_type");
      final int _cursorIndexOfMainUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "main_url");
      final int _cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "online");
      final int _cursorIndexOfPackageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "package_url");
      final int _cursorIndexOfPackageMD5 = CursorUtil.getColumnIndexOrThrow(_cursor, "package_md5");
      final int _cursorIndexOfSubUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_url");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfVhost = CursorUtil.getColumnIndexOrThrow(_cursor, "vhost");
      final int _cursorIndexOfPackageType = CursorUtil.getColumnIndexOrThrow(_cursor, "package_type");
      final int _cursorIndexOfOfflineStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "offline_status");
      final int _cursorIndexOfDiffUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "diff_url");
      final int _cursorIndexOfDiffMD5 = CursorUtil.getColumnIndexOrThrow(_cursor, "diff_md5");
      // Presizing the list with the cursor's row count avoids regrowth; a count of 0 gives an
      // empty list that is still returned.
      final List<H5APPConfig> _result = new ArrayList<H5APPConfig>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final H5APPConfig _item;
        // Each row gets a fresh object filled only through setters, so the entity class needs a
        // no-argument constructor.
        _item = new H5APPConfig();
        final String _tmpAppId;
        // A NULL cell is checked with `isNull` first and kept as Java null instead of being read
        // with `getString`; the same pattern repeats for every string column below.
        if (_cursor.isNull(_cursorIndexOfAppId)) {
          _tmpAppId = null;
        } else {
          _tmpAppId = _cursor.getString(_cursorIndexOfAppId);
        }
        _item.setAppId(_tmpAppId);
        final String _tmpAppDesc;
        if (_cursor.isNull(_cursorIndexOfAppDesc)) {
          _tmpAppDesc = null;
        } else {
          _tmpAppDesc = _cursor.getString(_cursorIndexOfAppDesc);
        }
        _item.setAppDesc(_tmpAppDesc);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _item.setType(_tmpType);
        final String _tmpAutoInstall;
        if (_cursor.isNull(_cursorIndexOfAutoInstall)) {
          _tmpAutoInstall = null;
        } else {
          _tmpAutoInstall = _cursor.getString(_cursorIndexOfAutoInstall);
        }
        _item.setAutoInstall(_tmpAutoInstall);
        final String _tmpFallbackBaseUrl;
        if (_cursor.isNull(_cursorIndexOfFallbackBaseUrl)) {
          _tmpFallbackBaseUrl = null;
        } else {
          _tmpFallbackBaseUrl = _cursor.getString(_cursorIndexOfFallbackBaseUrl);
        }
        _item.setFallbackBaseUrl(_tmpFallbackBaseUrl);
        final String _tmpIconUrl;
        if (_cursor.isNull(_cursorIndexOfIconUrl)) {
          _tmpIconUrl = null;
        } else {
          _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
        }
        _item.setIconUrl(_tmpIconUrl);
        final String _tmpInstallType;
        if (_cursor.isNull(_cursorIndexOfInstallType)) {
          _tmpInstallType = null;
        } else {
          _tmpInstallType = _cursor.getString(_cursorIndexOfInstallType);
        }
        _item.setInstallType(_tmpInstallType);
        final String _tmpMainUrl;
        if (_cursor.isNull(_cursorIndexOfMainUrl)) {
          _tmpMainUrl = null;
        } else {
          _tmpMainUrl = _cursor.getString(_cursorIndexOfMainUrl);
        }
        _item.setMainUrl(_tmpMainUrl);
        final String _tmpOnline;
        if (_cursor.isNull(_cursorIndexOfOnline)) {
          _tmpOnline = null;
        } else {
          _tmpOnline = _cursor.getString(_cursorIndexOfOnline);
        }
        _item.setOnline(_tmpOnline);
        final String _tmpPackageUrl;
        if (_cursor.isNull(_cursorIndexOfPackageUrl)) {
          _tmpPackageUrl = null;
        } else {
          _tmpPackageUrl = _cursor.getString(_cursorIndexOfPackageUrl);
        }
        _item.setPackageUrl(_tmpPackageUrl);
        final String _tmpPackageMD5;
        if (_cursor.isNull(_cursorIndexOfPackageMD5)) {
          _tmpPackageMD5 = null;
        } else {
          _tmpPackageMD5 = _cursor.getString(_cursorIndexOfPackageMD5);
        }
        _item.setPackageMD5(_tmpPackageMD5);
        final String _tmpSubUrl;
        if (_cursor.isNull(_cursorIndexOfSubUrl)) {
          _tmpSubUrl = null;
        } else {
          _tmpSubUrl = _cursor.getString(_cursorIndexOfSubUrl);
        }
        _item.setSubUrl(_tmpSubUrl);
        final String _tmpVersion;
        if (_cursor.isNull(_cursorIndexOfVersion)) {
          _tmpVersion = null;
        } else {
          _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
        }
        _item.setVersion(_tmpVersion);
        final String _tmpVhost;
        if (_cursor.isNull(_cursorIndexOfVhost)) {
          _tmpVhost = null;
        } else {
          _tmpVhost = _cursor.getString(_cursorIndexOfVhost);
        }
        _item.setVhost(_tmpVhost);
        final String _tmpPackageType;
        if (_cursor.isNull(_cursorIndexOfPackageType)) {
          _tmpPackageType = null;
        } else {
          _tmpPackageType = _cursor.getString(_cursorIndexOfPackageType);
        }
        _item.setPackageType(_tmpPackageType);
        // Read as an int with no null check, unlike the string columns; what a NULL cell yields
        // here depends on the Cursor implementation.
        _item.setOfflineStatus(_cursor.getInt(_cursorIndexOfOfflineStatus));
        final String _tmpDiffUrl;
        if (_cursor.isNull(_cursorIndexOfDiffUrl)) {
          _tmpDiffUrl = null;
        } else {
          _tmpDiffUrl = _cursor.getString(_cursorIndexOfDiffUrl);
        }
        _item.setDiffUrl(_tmpDiffUrl);
        final String _tmpDiffMD5;
        if (_cursor.isNull(_cursorIndexOfDiffMD5)) {
          _tmpDiffMD5 = null;
        } else {
          _tmpDiffMD5 = _cursor.getString(_cursorIndexOfDiffMD5);
        }
        _item.setDiffMD5(_tmpDiffMD5);
        // Rows are added in cursor order; the SQL has no ORDER BY, so callers should not rely on
        // any particular order.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled statement is released, and both steps run even if
      // mapping threw partway through.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Loads every row of the table into memory at once; an empty table yields an empty list, not
   * null.
   */
  @Override
  public List<H5APPConfig> getAll() {
    final String _sql = "SELECT * FROM h5_app_config";
    // The statement is acquired with zero argument slots because this query has no placeholders;
    // it is still released in the `finally` block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Same query path as `getH5APPConfig`: no cursor copy, no cancellation, and the cursor is
    // closed in the `finally` block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column lookups mirror `getH5APPConfig`; if any of the 18 expected columns is missing, the
      // call fails before any rows are mapped.
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "app_id");
      final int _cursorIndexOfAppDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "app_desc");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfAutoInstall = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_install");
      final int _cursorIndexOfFallbackBaseUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fallback_base_url");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
      final int _cursorIndexOfInstallType = CursorUtil.getColumnIndexOrThrow(_cursor, "install_type");
      final int _cursorIndexOfMainUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "main_url");
      final int _cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "online");
      final int _cursorIndexOfPackageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "package_url");
      final int _cursorIndexOfPackageMD5 = CursorUtil.getColumnIndexOrThrow(_cursor, "package_md5");
      final int _cursorIndexOfSubUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_url");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfVhost = CursorUtil.getColumnIndexOrThrow(_cursor, "vhost");
      final int _cursorIndexOfPackageType = CursorUtil.getColumnIndexOrThrow(_cursor, "package_type");
      final int _cursorIndexOfOfflineStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "offline_status");
      final int _cursorIndexOfDiffUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "diff_url");
      final int _cursorIndexOfDiffMD5 = CursorUtil.getColumnIndexOrThrow(_cursor, "diff_md5");
      // The capacity comes from the full row count, which for a large table means one big
      // allocation up front.
      final List<H5APPConfig> _result = new ArrayList<H5APPConfig>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final H5APPConfig _item;
        _item = new H5APPConfig();
        final String _tmpAppId;
        // A NULL `app_id` stays null on the object, so callers handling the result must allow for
        // a null id.
        if (_cursor.isNull(_cursorIndexOfAppId)) {
          _tmpAppId = null;
        } else {
          _tmpAppId = _cursor.getString(_cursorIndexOfAppId);
        }
        _item.setAppId(_tmpAppId);
        final String _tmpAppDesc;
        if (_cursor.isNull(_cursorIndexOfAppDesc)) {
          _tmpAppDesc = null;
        } else {
          _tmpAppDesc = _cursor.getString(_cursorIndexOfAppDesc);
        }
        _item.setAppDesc(_tmpAppDesc);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _item.setType(_tmpType);
        final String _tmpAutoInstall;
        if (_cursor.isNull(_cursorIndexOfAutoInstall)) {
          _tmpAutoInstall = null;
        } else {
          _tmpAutoInstall = _cursor.getString(_cursorIndexOfAutoInstall);
        }
        _item.setAutoInstall(_tmpAutoInstall);
        final String _tmpFallbackBaseUrl;
        if (_cursor.isNull(_cursorIndexOfFallbackBaseUrl)) {
          _tmpFallbackBaseUrl = null;
        } else {
          _tmpFallbackBaseUrl = _cursor.getString(_cursorIndexOfFallbackBaseUrl);
        }
        _item.setFallbackBaseUrl(_tmpFallbackBaseUrl);
        final String _tmpIconUrl;
        if (_cursor.isNull(_cursorIndexOfIconUrl)) {
          _tmpIconUrl = null;
        } else {
          _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
        }
        _item.setIconUrl(_tmpIconUrl);
        final String _tmpInstallType;
        if (_cursor.isNull(_cursorIndexOfInstallType)) {
          _tmpInstallType = null;
        } else {
          _tmpInstallType = _cursor.getString(_cursorIndexOfInstallType);
        }
        _item.setInstallType(_tmpInstallType);
        final String _tmpMainUrl;
        if (_cursor.isNull(_cursorIndexOfMainUrl)) {
          _tmpMainUrl = null;
        } else {
          _tmpMainUrl = _cursor.getString(_cursorIndexOfMainUrl);
        }
        _item.setMainUrl(_tmpMainUrl);
        final String _tmpOnline;
        if (_cursor.isNull(_cursorIndexOfOnline)) {
          _tmpOnline = null;
        } else {
          _tmpOnline = _cursor.getString(_cursorIndexOfOnline);
        }
        _item.setOnline(_tmpOnline);
        final String _tmpPackageUrl;
        if (_cursor.isNull(_cursorIndexOfPackageUrl)) {
          _tmpPackageUrl = null;
        } else {
          _tmpPackageUrl = _cursor.getString(_cursorIndexOfPackageUrl);
        }
        _item.setPackageUrl(_tmpPackageUrl);
        final String _tmpPackageMD5;
        if (_cursor.isNull(_cursorIndexOfPackageMD5)) {
          _tmpPackageMD5 = null;
        } else {
          _tmpPackageMD5 = _cursor.getString(_cursorIndexOfPackageMD5);
        }
        _item.setPackageMD5(_tmpPackageMD5);
        final String _tmpSubUrl;
        if (_cursor.isNull(_cursorIndexOfSubUrl)) {
          _tmpSubUrl = null;
        } else {
          _tmpSubUrl = _cursor.getString(_cursorIndexOfSubUrl);
        }
        _item.setSubUrl(_tmpSubUrl);
        final String _tmpVersion;
        if (_cursor.isNull(_cursorIndexOfVersion)) {
          _tmpVersion = null;
        } else {
          _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
        }
        _item.setVersion(_tmpVersion);
        final String _tmpVhost;
        if (_cursor.isNull(_cursorIndexOfVhost)) {
          _tmpVhost = null;
        } else {
          _tmpVhost = _cursor.getString(_cursorIndexOfVhost);
        }
        _item.setVhost(_tmpVhost);
        final String _tmpPackageType;
        if (_cursor.isNull(_cursorIndexOfPackageType)) {
          _tmpPackageType = null;
        } else {
          _tmpPackageType = _cursor.getString(_cursorIndexOfPackageType);
        }
        _item.setPackageType(_tmpPackageType);
        // `offline_status` goes through `getInt` with no null check, matching how `bindLong`
        // writes it as a plain number.
        _item.setOfflineStatus(_cursor.getInt(_cursorIndexOfOfflineStatus));
        final String _tmpDiffUrl;
        if (_cursor.isNull(_cursorIndexOfDiffUrl)) {
          _tmpDiffUrl = null;
        } else {
          _tmpDiffUrl = _cursor.getString(_cursorIndexOfDiffUrl);
        }
        _item.setDiffUrl(_tmpDiffUrl);
        final String _tmpDiffMD5;
        if (_cursor.isNull(_cursorIndexOfDiffMD5)) {
          _tmpDiffMD5 = null;
        } else {
          _tmpDiffMD5 = _cursor.getString(_cursorIndexOfDiffMD5);
        }
        _item.setDiffMD5(_tmpDiffMD5);
        // Every row becomes a separate object, so changes to a returned item affect the database
        // only after it is passed back to `update` or `insertOrUpdate`.
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor here frees its window even if mapping threw, and `release()` then
      // returns the statement to Room's pool for reuse.
      _cursor.close();
      _statement.release();
    }
  }
}
