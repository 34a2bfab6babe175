/*
 * Stores and reads mini-program records, per-user favorites, recently used entries and search
 * history in four SQLite tables through Room, all over one shared RoomDatabase handle. Writes
 * either hand an entity to an insertion, update or deletion adapter, or bind arguments to a shared
 * statement. Each write runs inside its own transaction that commits only when the statement
 * returned without throwing. Reads bind their arguments to a pooled RoomSQLiteQuery, resolve
 * column indexes by name, copy each cursor row into a new entity with SQL NULL kept as Java null,
 * and close the cursor and release the query in a finally block. Every public method first checks
 * that no suspending Room transaction is in progress.
 */
package com.belnetro.sdk.mp.storage.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.belnetro.sdk.mp.component.search.RecentUsedInfo;
import com.belnetro.sdk.mp.component.search.SearchListoryInfo;
import com.belnetro.sdk.mp.component.search.UserFavoriteInfo;
import com.belnetro.sdk.mp.net.alone.bean.MiniProgramAnoleInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements MiniProgramAnoleDao over a single RoomDatabase. Each adapter and shared statement
 * below is created once in the constructor and reused by every call, so the class keeps no
 * per-call state of its own.
 */
public final class MiniProgramAnoleDao_Impl implements MiniProgramAnoleDao {
  /**
   * Database that every adapter, statement and query runs against; the write methods also begin,
   * mark and end their transactions on it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MiniProgramAnoleInfo> __insertionAdapterOfMiniProgramAnoleInfo;

  /**
   * Adapter behind insertMiniProgram. INSERT OR REPLACE removes any existing row that clashes on a
   * unique or primary key and then writes the new one, so saving a record whose key already exists
   * overwrites it instead of failing.
   */
  private final EntityInsertionAdapter<MiniProgramAnoleInfo> __insertionAdapterOfMiniProgramAnoleInfo_1;

  /**
   * Adds a recently used row. With OR ABORT, a key conflict throws, and the surrounding
   * transaction in insertRecentUsed then rolls back.
   */
  private final EntityInsertionAdapter<RecentUsedInfo> __insertionAdapterOfRecentUsedInfo;

  /**
   * Adds one search-history row for insertSearchHistory, following the same generated-key and
   * abort-on-conflict rules as the recently used adapter.
   */
  private final EntityInsertionAdapter<SearchListoryInfo> __insertionAdapterOfSearchListoryInfo;

  /**
   * Adds favorite rows for both insertFavorite and insertFavorites; the list form reuses this one
   * adapter for every element.
   */
  private final EntityInsertionAdapter<UserFavoriteInfo> __insertionAdapterOfUserFavoriteInfo;

  private final EntityDeletionOrUpdateAdapter<MiniProgramAnoleInfo> __deletionAdapterOfMiniProgramAnoleInfo;

  /**
   * Deletes a search-history row matched only on its id column; used by deleteSearchHistory.
   */
  private final EntityDeletionOrUpdateAdapter<SearchListoryInfo> __deletionAdapterOfSearchListoryInfo;

  /**
   * Rewrites every column of an app record, located by its appId, for updateMiniProgram.
   */
  private final EntityDeletionOrUpdateAdapter<MiniProgramAnoleInfo> __updateAdapterOfMiniProgramAnoleInfo;

  /**
   * Rewrites every column of a recently used row, located by its id, for updateRecentUsed.
   */
  private final EntityDeletionOrUpdateAdapter<RecentUsedInfo> __updateAdapterOfRecentUsedInfo;

  /**
   * Holds a DELETE on miniprogram_app_info keyed on appId. Its only caller in this class is
   * deleteAppInfo, so it removes app records.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteUserFavoritesByUserId;

  /**
   * Holds the delete of recently used rows whose appId matches, used by deleteRecentUsedByAppId.
   * It filters on appId alone, so rows belonging to every user for that app are removed.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteRecentUsedByUserId;

  /**
   * Unconditional delete of the whole favorites table, across all users, used by
   * deleteAllFavorites.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllUserFavorites;

  /**
   * Deletes every search-history row for one userId; used by deleteSearchHistoryByUser.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteSearchHistoryByUserId;

  /**
   * Unconditional delete of the whole recently used table; used by deleteAllRecentUsed.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllRecentUsed;

  /**
   * Deletes favorites matching both userId and appId, which deleteFavorite binds in that order as
   * arguments 1 and 2.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteUserFavoriteByUserAndApp;

  private final SharedSQLiteStatement __preparedStmtOfSpare;

  /**
   * Builds every adapter and shared statement against the given database. Nothing here touches the
   * database yet: each object supplies its SQL through createQuery and compiles it the first time
   * it is acquired.
   */
  public MiniProgramAnoleDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMiniProgramAnoleInfo = new EntityInsertionAdapter<MiniProgramAnoleInfo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `miniprogram_app_info` (`appId`,`configPath`,`appAvatar`,`appTitle`,`appDescription`,`appVersionDescription`,`isGrayVersion`,`groupId`,`groupName`,`diffUrl`,`packageUrl`,`packageMD5`,`version`,`diffMD5`,`isTamper`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MiniProgramAnoleInfo value) {
        if (value.getAppId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAppId());
        }
        if (value.getConfigPath() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getConfigPath());
        }
        if (value.getAppAvatar() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAppAvatar());
        }
        if (value.getAppTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAppTitle());
        }
        if (value.getAppDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAppDescription());
        }
        if (value.getAppVersionDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAppVersionDescription());
        }
        if (value.getIsGrayVersion() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getIsGrayVersion());
        }
        if (value.getGroupId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getGroupId());
        }
        if (value.getGroupName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getGroupName());
        }
        if (value.getDiffUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDiffUrl());
        }
        if (value.getPackageUrl() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPackageUrl());
        }
        if (value.getPackageMD5() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPackageMD5());
        }
        if (value.getVersion() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getVersion());
        }
        if (value.getDiffMD5() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getDiffMD5());
        }
        final int _tmp;
        _tmp = value.isTamper() ? 1 : 0;
        stmt.bindLong(15, _tmp);
      }
    };
    this.__insertionAdapterOfMiniProgramAnoleInfo_1 = new EntityInsertionAdapter<MiniProgramAnoleInfo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `miniprogram_app_info` (`appId`,`configPath`,`appAvatar`,`appTitle`,`appDescription`,`appVersionDescription`,`isGrayVersion`,`groupId`,`groupName`,`diffUrl`,`packageUrl`,`packageMD5`,`version`,`diffMD5`,`isTamper`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MiniProgramAnoleInfo value) {
        // Parameter index n binds the n-th column listed in createQuery, so adding or reordering a
        // column means changing the SQL and this method together. Each nullable string is written
        // as SQL NULL.
        if (value.getAppId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAppId());
        }
        if (value.getConfigPath() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getConfigPath());
        }
        if (value.getAppAvatar() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAppAvatar());
        }
        if (value.getAppTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAppTitle());
        }
        if (value.getAppDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAppDescription());
        }
        if (value.getAppVersionDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAppVersionDescription());
        }
        if (value.getIsGrayVersion() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getIsGrayVersion());
        }
        if (value.getGroupId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getGroupId());
        }
        if (value.getGroupName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getGroupName());
        }
        if (value.getDiffUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDiffUrl());
        }
        if (value.getPackageUrl() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPackageUrl());
        }
        if (value.getPackageMD5() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPackageMD5());
        }
        if (value.getVersion() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getVersion());
        }
        if (value.getDiffMD5() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getDiffMD5());
        }
        // The boolean is stored as the integer 1 for true and 0 for false; getAppInfo turns any
        // non-zero value back into true.
        final int _tmp;
        _tmp = value.isTamper() ? 1 : 0;
        stmt.bindLong(15, _tmp);
      }
    };
    // Records a recently used entry. In the SQL, nullif(?, 0) turns an id of 0 into NULL, which
    // lets SQLite assign the key, while any other id is written as given. For example, a new
    // RecentUsedInfo with id 0 is stored under a key SQLite picks. One carrying id 12 is stored as
    // 12, and if 12 already exists, OR ABORT raises a constraint error instead of overwriting it.
    this.__insertionAdapterOfRecentUsedInfo = new EntityInsertionAdapter<RecentUsedInfo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `miniprogram_user_recent_used` (`id`,`userId`,`appId`,`appAvatar`,`appTitle`,`appDescription`,`groupId`,`groupName`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecentUsedInfo value) {
        stmt.bindLong(1, value.getId());
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        if (value.getAppId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAppId());
        }
        if (value.getAppAvatar() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAppAvatar());
        }
        if (value.getAppTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAppTitle());
        }
        if (value.getAppDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAppDescription());
        }
        if (value.getGroupId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getGroupId());
        }
        if (value.getGroupName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getGroupName());
        }
      }
    };
    // Uses the same zero-to-NULL key rule as the recently used insert, but over just id, userId
    // and keyword. An entity left at id 0 gets a key from SQLite; one with an explicit id that
    // already exists aborts.
    this.__insertionAdapterOfSearchListoryInfo = new EntityInsertionAdapter<SearchListoryInfo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `miniprogram_user_search_history` (`id`,`userId`,`keyword`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchListoryInfo value) {
        stmt.bindLong(1, value.getId());
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        if (value.getKeyword() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getKeyword());
        }
      }
    };
    // Favorites use the same eight columns and the same zero-to-NULL key rule as recently used
    // rows. A favorite built with id 0 is stored under a key SQLite assigns, and an explicit id
    // that is already taken aborts the insert.
    this.__insertionAdapterOfUserFavoriteInfo = new EntityInsertionAdapter<UserFavoriteInfo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `miniprogram_user_favorite` (`id`,`userId`,`appId`,`appAvatar`,`appTitle`,`appDescription`,`groupId`,`groupName`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserFavoriteInfo value) {
        stmt.bindLong(1, value.getId());
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        if (value.getAppId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAppId());
        }
        if (value.getAppAvatar() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAppAvatar());
        }
        if (value.getAppTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAppTitle());
        }
        if (value.getAppDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAppDescription());
        }
        if (value.getGroupId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getGroupId());
        }
        if (value.getGroupName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getGroupName());
        }
      }
    };
    this.__deletionAdapterOfMiniProgramAnoleInfo = new EntityDeletionOrUpdateAdapter<MiniProgramAnoleInfo>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `miniprogram_app_info` WHERE `appId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MiniProgramAnoleInfo value) {
        if (value.getAppId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAppId());
        }
      }
    };
    // Only the id is bound, so any SearchListoryInfo carrying the right id deletes that row,
    // whatever its userId or keyword hold. An id that no row has deletes nothing.
    this.__deletionAdapterOfSearchListoryInfo = new EntityDeletionOrUpdateAdapter<SearchListoryInfo>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `miniprogram_user_search_history` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchListoryInfo value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // Updates an app record in place. Parameters 1 to 15 are the SET values in column order, and
    // parameter 16 is the appId for the WHERE clause. Both come from the same getAppId value, so
    // the key itself never changes through this path. If no row has that appId, the statement
    // changes nothing and inserts nothing.
    this.__updateAdapterOfMiniProgramAnoleInfo = new EntityDeletionOrUpdateAdapter<MiniProgramAnoleInfo>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `miniprogram_app_info` SET `appId` = ?,`configPath` = ?,`appAvatar` = ?,`appTitle` = ?,`appDescription` = ?,`appVersionDescription` = ?,`isGrayVersion` = ?,`groupId` = ?,`groupName` = ?,`diffUrl` = ?,`packageUrl` = ?,`packageMD5` = ?,`version` = ?,`diffMD5` = ?,`isTamper` = ? WHERE `appId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MiniProgramAnoleInfo value) {
        if (value.getAppId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAppId());
        }
        if (value.getConfigPath() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getConfigPath());
        }
        if (value.getAppAvatar() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAppAvatar());
        }
        if (value.getAppTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAppTitle());
        }
        if (value.getAppDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAppDescription());
        }
        if (value.getAppVersionDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAppVersionDescription());
        }
        if (value.getIsGrayVersion() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getIsGrayVersion());
        }
        if (value.getGroupId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getGroupId());
        }
        if (value.getGroupName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getGroupName());
        }
        if (value.getDiffUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDiffUrl());
        }
        if (value.getPackageUrl() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPackageUrl());
        }
        if (value.getPackageMD5() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPackageMD5());
        }
        if (value.getVersion() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getVersion());
        }
        if (value.getDiffMD5() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getDiffMD5());
        }
        final int _tmp;
        _tmp = value.isTamper() ? 1 : 0;
        stmt.bindLong(15, _tmp);
        // Parameter 16 feeds WHERE appId = ?. A null appId binds NULL, and because an SQL
        // comparison with NULL is never true, no row is updated in that case.
        if (value.getAppId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getAppId());
        }
      }
    };
    // Updates a recently used row in place, matching on id. As with the app record update, the
    // same id is bound both in the SET list and in the WHERE clause, and an unknown id updates
    // nothing.
    this.__updateAdapterOfRecentUsedInfo = new EntityDeletionOrUpdateAdapter<RecentUsedInfo>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `miniprogram_user_recent_used` SET `id` = ?,`userId` = ?,`appId` = ?,`appAvatar` = ?,`appTitle` = ?,`appDescription` = ?,`groupId` = ?,`groupName` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecentUsedInfo value) {
        stmt.bindLong(1, value.getId());
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        if (value.getAppId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAppId());
        }
        if (value.getAppAvatar() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAppAvatar());
        }
        if (value.getAppTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAppTitle());
        }
        if (value.getAppDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAppDescription());
        }
        if (value.getGroupId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getGroupId());
        }
        if (value.getGroupName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getGroupName());
        }
        // Parameter 9 is the WHERE id value; it has to stay last to match the final placeholder in
        // createQuery.
        stmt.bindLong(9, value.getId());
      }
    };
    this.__preparedStmtOfDeleteUserFavoritesByUserId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM miniprogram_app_info WHERE appId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteRecentUsedByUserId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM miniprogram_user_recent_used WHERE appId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllUserFavorites = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM miniprogram_user_favorite";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSearchHistoryByUserId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM miniprogram_user_search_history WHERE userId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllRecentUsed = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM miniprogram_user_recent_used";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteUserFavoriteByUserAndApp = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM miniprogram_user_favorite WHERE userId = ? AND appId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSpare = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "select * from miniprogram_app_info";
        return _query;
      }
    };
  }

  /**
   * Saves an app record through the INSERT OR REPLACE adapter, so saving twice for an existing key
   * leaves one row holding the second call's values. If SQLite throws, the transaction is never
   * marked successful, and endTransaction rolls it back.
   */
  @Override
  public void insertMiniProgram(final MiniProgramAnoleInfo config) {
    // Fails fast if a suspending Room transaction is in progress; every public method in this
    // class starts with this check.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMiniProgramAnoleInfo_1.insert(config);
      // Reached only when the insert returned normally; without this call, endTransaction below
      // would roll the insert back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on both success and exception. It commits if the transaction was marked successful
      // and rolls back otherwise, so the transaction is closed on both paths.
      __db.endTransaction();
    }
  }

  /**
   * Adds one favorite. A key conflict aborts with a constraint error, which reaches the caller
   * after the rollback. No lookup by userId and appId happens first, so whether a second favorite
   * for the same pair is accepted depends on the table's constraints.
   */
  @Override
  public void insertFavorite(final UserFavoriteInfo favorite) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserFavoriteInfo.insert(favorite);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Adds all favorites inside one transaction; the adapter loops over the list with one compiled
   * statement. If any element fails, the exception skips setTransactionSuccessful, so none of the
   * list is kept. An empty list commits without writing anything.
   */
  @Override
  public void insertFavorites(final List<UserFavoriteInfo> favorites) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserFavoriteInfo.insert(favorites);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Adds one recently used row with abort-on-conflict behaviour. It neither looks for nor replaces
   * an earlier entry for the same userId and appId, so repeated calls with id 0 add further rows.
   */
  @Override
  public void insertRecentUsed(final RecentUsedInfo item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRecentUsedInfo.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Adds one search-history row. A repeated keyword for the same user is stored as a separate row,
   * each with its own generated key when id is 0.
   */
  @Override
  public void insertSearchHistory(final SearchListoryInfo item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSearchListoryInfo.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes the row whose id matches the item's id, inside a transaction. An id with no matching
   * row deletes nothing and throws nothing.
   */
  @Override
  public void deleteSearchHistory(final SearchListoryInfo item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfSearchListoryInfo.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes all fields of config over the row with the same appId. Unlike insertMiniProgram, no row
   * is created when none matches.
   */
  @Override
  public void updateMiniProgram(final MiniProgramAnoleInfo config) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMiniProgramAnoleInfo.handle(config);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes all fields of item over the recently used row with the same id; an id with no matching
   * row changes nothing.
   */
  @Override
  public void updateRecentUsed(final RecentUsedInfo item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfRecentUsedInfo.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes app records by appId. The argument is bound before the transaction starts, and the
   * shared statement is held from acquire until release in the finally block. A null appId binds
   * NULL, which matches no row because equality with NULL is never true.
   */
  @Override
  public void deleteAppInfo(final String appId) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement, or a separate one if the shared statement
    // is already in use; either way it has to be returned through release.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUserFavoritesByUserId.acquire();
    int _argIndex = 1;
    if (appId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, appId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction, even when the delete threw, so the shared statement is free
      // again for the next caller.
      __preparedStmtOfDeleteUserFavoritesByUserId.release(_stmt);
    }
  }

  /**
   * Deletes recently used rows for appId across every user, in its own transaction. The statement
   * is acquired and bound before the transaction begins and released after it ends.
   */
  @Override
  public void deleteRecentUsedByAppId(final String appId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRecentUsedByUserId.acquire();
    int _argIndex = 1;
    if (appId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, appId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteRecentUsedByUserId.release(_stmt);
    }
  }

  /**
   * Empties the favorites table for all users. There are no arguments to bind, so the acquired
   * statement runs as is.
   */
  @Override
  public void deleteAllFavorites() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllUserFavorites.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllUserFavorites.release(_stmt);
    }
  }

  /**
   * Empties the recently used table for all users in one transaction, following the same acquire,
   * execute and release order as the other shared-statement deletes.
   */
  @Override
  public void deleteAllRecentUsed() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllRecentUsed.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllRecentUsed.release(_stmt);
    }
  }

  /**
   * Deletes every search-history row of userId, leaving other users' rows untouched. A null userId
   * deletes nothing.
   */
  @Override
  public void deleteSearchHistoryByUser(final String userId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSearchHistoryByUserId.acquire();
    int _argIndex = 1;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSearchHistoryByUserId.release(_stmt);
    }
  }

  /**
   * Deletes the favorite rows where both userId and appId match. If either argument is null, the
   * WHERE clause matches no row. All matching rows are removed together, so duplicates for the
   * same pair go in one call.
   */
  @Override
  public void deleteFavorite(final String userId, final String appId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUserFavoriteByUserAndApp.acquire();
    int _argIndex = 1;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    // The second placeholder takes appId; the index order follows the SQL, with userId first.
    _argIndex = 2;
    if (appId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, appId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteUserFavoriteByUserAndApp.release(_stmt);
    }
  }

  /**
   * Loads one app record by appId, or returns null. The query runs without an explicit
   * transaction. Column positions are resolved by name first, so a missing column throws
   * IllegalArgumentException before any row is read.
   */
  @Override
  public MiniProgramAnoleInfo getAppInfo(final String appId) {
    final String _sql = "SELECT * FROM miniprogram_app_info WHERE appId = ?";
    // Takes a query object from Room's pool with room for one argument; the finally block below
    // hands it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (appId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, appId);
    }
    __db.assertNotSuspendingTransaction();
    // false skips copying the cursor into memory, and null passes no cancellation signal, so the
    // cursor returned is the database's own.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
      final int _cursorIndexOfConfigPath = CursorUtil.getColumnIndexOrThrow(_cursor, "configPath");
      final int _cursorIndexOfAppAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "appAvatar");
      final int _cursorIndexOfAppTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "appTitle");
      final int _cursorIndexOfAppDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "appDescription");
      final int _cursorIndexOfAppVersionDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersionDescription");
      final int _cursorIndexOfIsGrayVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "isGrayVersion");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
      final int _cursorIndexOfDiffUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "diffUrl");
      final int _cursorIndexOfPackageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "packageUrl");
      final int _cursorIndexOfPackageMD5 = CursorUtil.getColumnIndexOrThrow(_cursor, "packageMD5");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfDiffMD5 = CursorUtil.getColumnIndexOrThrow(_cursor, "diffMD5");
      final int _cursorIndexOfIsTamper = CursorUtil.getColumnIndexOrThrow(_cursor, "isTamper");
      final MiniProgramAnoleInfo _result;
      // moveToFirst is false on an empty result, which is how an unknown or null appId becomes a
      // null return instead of an exception. When several rows match, only the first is mapped.
      if(_cursor.moveToFirst()) {
        _result = new MiniProgramAnoleInfo();
        final String _tmpAppId;
        if (_cursor.isNull(_cursorIndexOfAppId)) {
          _tmpAppId = null;
        } else {
          _tmpAppId = _cursor.getString(_cursorIndexOfAppId);
        }
        _result.setAppId(_tmpAppId);
        final String _tmpConfigPath;
        if (_cursor.isNull(_cursorIndexOfConfigPath)) {
          _tmpConfigPath = null;
        } else {
          _tmpConfigPath = _cursor.getString(_cursorIndexOfConfigPath);
        }
        _result.setConfigPath(_tmpConfigPath);
        final String _tmpAppAvatar;
        if (_cursor.isNull(_cursorIndexOfAppAvatar)) {
          _tmpAppAvatar = null;
        } else {
          _tmpAppAvatar = _cursor.getString(_cursorIndexOfAppAvatar);
        }
        _result.setAppAvatar(_tmpAppAvatar);
        final String _tmpAppTitle;
        if (_cursor.isNull(_cursorIndexOfAppTitle)) {
          _tmpAppTitle = null;
        } else {
          _tmpAppTitle = _cursor.getString(_cursorIndexOfAppTitle);
        }
        _result.setAppTitle(_tmpAppTitle);
        final String _tmpAppDescription;
        if (_cursor.isNull(_cursorIndexOfAppDescription)) {
          _tmpAppDescription = null;
        } else {
          _tmpAppDescription = _cursor.getString(_cursorIndexOfAppDescription);
        }
        _result.setAppDescription(_tmpAppDescription);
        final String _tmpAppVersionDescription;
        if (_cursor.isNull(_cursorIndexOfAppVersionDescription)) {
          _tmpAppVersionDescription = null;
        } else {
          _tmpAppVersionDescription = _cursor.getString(_cursorIndexOfAppVersionDescription);
        }
        _result.setAppVersionDescription(_tmpAppVersionDescription);
        final String _tmpIsGrayVersion;
        if (_cursor.isNull(_cursorIndexOfIsGrayVersion)) {
          _tmpIsGrayVersion = null;
        } else {
          _tmpIsGrayVersion = _cursor.getString(_cursorIndexOfIsGrayVersion);
        }
        _result.setIsGrayVersion(_tmpIsGrayVersion);
        final String _tmpGroupId;
        if (_cursor.isNull(_cursorIndexOfGroupId)) {
          _tmpGroupId = null;
        } else {
          _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
        }
        _result.setGroupId(_tmpGroupId);
        final String _tmpGroupName;
        if (_cursor.isNull(_cursorIndexOfGroupName)) {
          _tmpGroupName = null;
        } else {
          _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
        }
        _result.setGroupName(_tmpGroupName);
        final String _tmpDiffUrl;
        if (_cursor.isNull(_cursorIndexOfDiffUrl)) {
          _tmpDiffUrl = null;
        } else {
          _tmpDiffUrl = _cursor.getString(_cursorIndexOfDiffUrl);
        }
        _result.setDiffUrl(_tmpDiffUrl);
        final String _tmpPackageUrl;
        if (_cursor.isNull(_cursorIndexOfPackageUrl)) {
          _tmpPackageUrl = null;
        } else {
          _tmpPackageUrl = _cursor.getString(_cursorIndexOfPackageUrl);
        }
        _result.setPackageUrl(_tmpPackageUrl);
        final String _tmpPackageMD5;
        if (_cursor.isNull(_cursorIndexOfPackageMD5)) {
          _tmpPackageMD5 = null;
        } else {
          _tmpPackageMD5 = _cursor.getString(_cursorIndexOfPackageMD5);
        }
        _result.setPackageMD5(_tmpPackageMD5);
        final String _tmpVersion;
        if (_cursor.isNull(_cursorIndexOfVersion)) {
          _tmpVersion = null;
        } else {
          _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
        }
        _result.setVersion(_tmpVersion);
        final String _tmpDiffMD5;
        if (_cursor.isNull(_cursorIndexOfDiffMD5)) {
          _tmpDiffMD5 = null;
        } else {
          _tmpDiffMD5 = _cursor.getString(_cursorIndexOfDiffMD5);
        }
        _result.setDiffMD5(_tmpDiffMD5);
        final boolean _tmpIsTamper;
        final int _tmp;
        // Maps the stored integer back to a boolean, mirroring the adapters' encoding: a stored 1
        // becomes true and 0 becomes false.
        _tmp = _cursor.getInt(_cursorIndexOfIsTamper);
        _tmpIsTamper = _tmp != 0;
        _result.setTamper(_tmpIsTamper);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every favorite of userId as a new list, which is empty rather than null when there are
   * none or userId is null. The SQL has no ORDER BY, so the list follows whatever order SQLite
   * produces.
   */
  @Override
  public List<UserFavoriteInfo> getFavoritesByUser(final String userId) {
    final String _sql = "SELECT * FROM miniprogram_user_favorite WHERE userId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
      final int _cursorIndexOfAppAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "appAvatar");
      final int _cursorIndexOfAppTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "appTitle");
      final int _cursorIndexOfAppDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "appDescription");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
      // getCount sizes the list up front. The loop then appends one entity per row as moveToNext
      // advances from before the first row, and it stops at once on an empty cursor.
      final List<UserFavoriteInfo> _result = new ArrayList<UserFavoriteInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserFavoriteInfo _item;
        _item = new UserFavoriteInfo();
        final int _tmpId;
        // id is read as an int and set directly. Each string column below is checked with isNull
        // first, so NULL becomes Java null.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _item.setUserId(_tmpUserId);
        final String _tmpAppId;
        if (_cursor.isNull(_cursorIndexOfAppId)) {
          _tmpAppId = null;
        } else {
          _tmpAppId = _cursor.getString(_cursorIndexOfAppId);
        }
        _item.setAppId(_tmpAppId);
        final String _tmpAppAvatar;
        if (_cursor.isNull(_cursorIndexOfAppAvatar)) {
          _tmpAppAvatar = null;
        } else {
          _tmpAppAvatar = _cursor.getString(_cursorIndexOfAppAvatar);
        }
        _item.setAppAvatar(_tmpAppAvatar);
        final String _tmpAppTitle;
        if (_cursor.isNull(_cursorIndexOfAppTitle)) {
          _tmpAppTitle = null;
        } else {
          _tmpAppTitle = _cursor.getString(_cursorIndexOfAppTitle);
        }
        _item.setAppTitle(_tmpAppTitle);
        final String _tmpAppDescription;
        if (_cursor.isNull(_cursorIndexOfAppDescription)) {
          _tmpAppDescription = null;
        } else {
          _tmpAppDescription = _cursor.getString(_cursorIndexOfAppDescription);
        }
        _item.setAppDescription(_tmpAppDescription);
        final String _tmpGroupId;
        if (_cursor.isNull(_cursorIndexOfGroupId)) {
          _tmpGroupId = null;
        } else {
          _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
        }
        _item.setGroupId(_tmpGroupId);
        final String _tmpGroupName;
        if (_cursor.isNull(_cursorIndexOfGroupName)) {
          _tmpGroupName = null;
        } else {
          _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
        }
        _item.setGroupName(_tmpGroupName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns userId's search history sorted by id descending, so rows with higher ids come first:
   * stored ids 3, 7 and 5 come back as 7, 5, 3. An unknown or null userId gives an empty list.
   */
  @Override
  public List<SearchListoryInfo> getSearchHistoryByUser(final String userId) {
    final String _sql = "SELECT * FROM miniprogram_user_search_history WHERE userId = ? order by id desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfKeyword = CursorUtil.getColumnIndexOrThrow(_cursor, "keyword");
      final List<SearchListoryInfo> _result = new ArrayList<SearchListoryInfo>(_cursor.getCount());
      // Each row becomes a fresh SearchListoryInfo holding its id, userId and keyword; the
      // entities share nothing with the cursor once it is closed.
      while(_cursor.moveToNext()) {
        final SearchListoryInfo _item;
        _item = new SearchListoryInfo();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _item.setUserId(_tmpUserId);
        final String _tmpKeyword;
        if (_cursor.isNull(_cursorIndexOfKeyword)) {
          _tmpKeyword = null;
        } else {
          _tmpKeyword = _cursor.getString(_cursorIndexOfKeyword);
        }
        _item.setKeyword(_tmpKeyword);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every recently used row of userId in whatever order SQLite produces, since the SQL has
   * no ORDER BY. An empty list means no rows.
   */
  @Override
  public List<RecentUsedInfo> getRecentUsedByUser(final String userId) {
    final String _sql = "SELECT * FROM miniprogram_user_recent_used WHERE userId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
      final int _cursorIndexOfAppAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "appAvatar");
      final int _cursorIndexOfAppTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "appTitle");
      final int _cursorIndexOfAppDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "appDescription");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
      final List<RecentUsedInfo> _result = new ArrayList<RecentUsedInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RecentUsedInfo _item;
        _item = new RecentUsedInfo();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _item.setUserId(_tmpUserId);
        final String _tmpAppId;
        if (_cursor.isNull(_cursorIndexOfAppId)) {
          _tmpAppId = null;
        } else {
          _tmpAppId = _cursor.getString(_cursorIndexOfAppId);
        }
        _item.setAppId(_tmpAppId);
        final String _tmpAppAvatar;
        if (_cursor.isNull(_cursorIndexOfAppAvatar)) {
          _tmpAppAvatar = null;
        } else {
          _tmpAppAvatar = _cursor.getString(_cursorIndexOfAppAvatar);
        }
        _item.setAppAvatar(_tmpAppAvatar);
        final String _tmpAppTitle;
        if (_cursor.isNull(_cursorIndexOfAppTitle)) {
          _tmpAppTitle = null;
        } else {
          _tmpAppTitle = _cursor.getString(_cursorIndexOfAppTitle);
        }
        _item.setAppTitle(_tmpAppTitle);
        final String _tmpAppDescription;
        if (_cursor.isNull(_cursorIndexOfAppDescription)) {
          _tmpAppDescription = null;
        } else {
          _tmpAppDescription = _cursor.getString(_cursorIndexOfAppDescription);
        }
        _item.setAppDescription(_tmpAppDescription);
        final String _tmpGroupId;
        if (_cursor.isNull(_cursorIndexOfGroupId)) {
          _tmpGroupId = null;
        } else {
          _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
        }
        _item.setGroupId(_tmpGroupId);
        final String _tmpGroupName;
        if (_cursor.isNull(_cursorIndexOfGroupName)) {
          _tmpGroupName = null;
        } else {
          _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
        }
        _item.setGroupName(_tmpGroupName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up recently used rows for one userId and appId pair. It returns every match as a list
   * rather than a single row, and the list is empty when nothing matches. The arguments are bound
   * in SQL order, userId as 1 and appId as 2.
   */
  @Override
  public List<RecentUsedInfo> getRecentUsed(final String userId, final String appId) {
    final String _sql = "SELECT * FROM miniprogram_user_recent_used WHERE userId = ? and appId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (appId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, appId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
      final int _cursorIndexOfAppAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "appAvatar");
      final int _cursorIndexOfAppTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "appTitle");
      final int _cursorIndexOfAppDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "appDescription");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
      // The mapping below matches getRecentUsedByUser column for column; only the WHERE clause
      // differs.
      final List<RecentUsedInfo> _result = new ArrayList<RecentUsedInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RecentUsedInfo _item;
        _item = new RecentUsedInfo();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _item.setUserId(_tmpUserId);
        final String _tmpAppId;
        if (_cursor.isNull(_cursorIndexOfAppId)) {
          _tmpAppId = null;
        } else {
          _tmpAppId = _cursor.getString(_cursorIndexOfAppId);
        }
        _item.setAppId(_tmpAppId);
        final String _tmpAppAvatar;
        if (_cursor.isNull(_cursorIndexOfAppAvatar)) {
          _tmpAppAvatar = null;
        } else {
          _tmpAppAvatar = _cursor.getString(_cursorIndexOfAppAvatar);
        }
        _item.setAppAvatar(_tmpAppAvatar);
        final String _tmpAppTitle;
        if (_cursor.isNull(_cursorIndexOfAppTitle)) {
          _tmpAppTitle = null;
        } else {
          _tmpAppTitle = _cursor.getString(_cursorIndexOfAppTitle);
        }
        _item.setAppTitle(_tmpAppTitle);
        final String _tmpAppDescription;
        if (_cursor.isNull(_cursorIndexOfAppDescription)) {
          _tmpAppDescription = null;
        } else {
          _tmpAppDescription = _cursor.getString(_cursorIndexOfAppDescription);
        }
        _item.setAppDescription(_tmpAppDescription);
        final String _tmpGroupId;
        if (_cursor.isNull(_cursorIndexOfGroupId)) {
          _tmpGroupId = null;
        } else {
          _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
        }
        _item.setGroupId(_tmpGroupId);
        final String _tmpGroupName;
        if (_cursor.isNull(_cursorIndexOfGroupName)) {
          _tmpGroupName = null;
        } else {
          _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
        }
        _item.setGroupName(_tmpGroupName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the first favorite matching both userId and appId, or null when none does. A null
   * argument makes the WHERE clause match nothing, so the result is null in that case too.
   */
  @Override
  public UserFavoriteInfo getFavorite(final String userId, final String appId) {
    final String _sql = "SELECT * FROM miniprogram_user_favorite WHERE userId = ? and appId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (appId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, appId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
      final int _cursorIndexOfAppAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "appAvatar");
      final int _cursorIndexOfAppTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "appTitle");
      final int _cursorIndexOfAppDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "appDescription");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
      final UserFavoriteInfo _result;
      // Only the first row is mapped; any further rows for the same pair are ignored.
      if(_cursor.moveToFirst()) {
        _result = new UserFavoriteInfo();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _result.setUserId(_tmpUserId);
        final String _tmpAppId;
        if (_cursor.isNull(_cursorIndexOfAppId)) {
          _tmpAppId = null;
        } else {
          _tmpAppId = _cursor.getString(_cursorIndexOfAppId);
        }
        _result.setAppId(_tmpAppId);
        final String _tmpAppAvatar;
        if (_cursor.isNull(_cursorIndexOfAppAvatar)) {
          _tmpAppAvatar = null;
        } else {
          _tmpAppAvatar = _cursor.getString(_cursorIndexOfAppAvatar);
        }
        _result.setAppAvatar(_tmpAppAvatar);
        final String _tmpAppTitle;
        if (_cursor.isNull(_cursorIndexOfAppTitle)) {
          _tmpAppTitle = null;
        } else {
          _tmpAppTitle = _cursor.getString(_cursorIndexOfAppTitle);
        }
        _result.setAppTitle(_tmpAppTitle);
        final String _tmpAppDescription;
        if (_cursor.isNull(_cursorIndexOfAppDescription)) {
          _tmpAppDescription = null;
        } else {
          _tmpAppDescription = _cursor.getString(_cursorIndexOfAppDescription);
        }
        _result.setAppDescription(_tmpAppDescription);
        final String _tmpGroupId;
        if (_cursor.isNull(_cursorIndexOfGroupId)) {
          _tmpGroupId = null;
        } else {
          _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
        }
        _result.setGroupId(_tmpGroupId);
        final String _tmpGroupName;
        if (_cursor.isNull(_cursorIndexOfGroupName)) {
          _tmpGroupName = null;
        } else {
          _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
        }
        _result.setGroupName(_tmpGroupName);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
