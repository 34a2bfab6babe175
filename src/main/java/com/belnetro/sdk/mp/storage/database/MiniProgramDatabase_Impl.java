/*
 * Implements MiniProgramDatabase for Room. createOpenHelper installs an OpenDelegate that creates
 * the four tables and Room's master table when the database is first created, drops them on
 * destructive migration, and wires the opened database and invalidation tracker on each open. The
 * tracker watches all four tables, and clearAllTables empties them in one transaction.
 * getMiniProgramDao hands every caller the same lazily created DAO.
 */
package com.belnetro.sdk.mp.storage.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MiniProgramDatabase_Impl extends MiniProgramDatabase {

    // volatile lets a DAO that one thread publishes under the lock be seen fully by other threads
    // on the unlocked fast path.
    private volatile MiniProgramAnoleDao _miniProgramAnoleDao;

    /**
     * Schema version 1: the app table, the user's recently used apps, search history and
     * favourites.
     */
    private final class OpenDelegate extends RoomOpenHelper.Delegate {

        OpenDelegate() {
            // This value must match the version in the @Database annotation. RoomOpenHelper
            // compares it with the stored version to choose between creating, migrating or the
            // destructive fallback.
            super(1);
        }

        @Override
        protected void createAllTables(SupportSQLiteDatabase _db) {
            // appId is the primary key, so there is one row per app; isTamper is the only other
            // NOT NULL column.
            _db.execSQL("CREATE TABLE IF NOT EXISTS `miniprogram_app_info` (`appId` TEXT NOT NULL, `configPath` TEXT, `appAvatar` TEXT, `appTitle` TEXT, `appDescription` TEXT, `appVersionDescription` TEXT, `isGrayVersion` TEXT, `groupId` TEXT, `groupName` TEXT, `diffUrl` TEXT, `packageUrl` TEXT, `packageMD5` TEXT, `version` TEXT, `diffMD5` TEXT, `isTamper` INTEGER NOT NULL, PRIMARY KEY(`appId`))");
            // The three user tables key on an autoincrement id rather than on userId or appId, so
            // the schema allows several rows per user and app. Keeping one row per pair is left to
            // callers such as saveRecentUsed.
            _db.execSQL("CREATE TABLE IF NOT EXISTS `miniprogram_user_recent_used` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT, `appId` TEXT, `appAvatar` TEXT, `appTitle` TEXT, `appDescription` TEXT, `groupId` TEXT, `groupName` TEXT)");
            _db.execSQL("CREATE TABLE IF NOT EXISTS `miniprogram_user_search_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT, `keyword` TEXT)");
            _db.execSQL("CREATE TABLE IF NOT EXISTS `miniprogram_user_favorite` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT, `appId` TEXT, `appAvatar` TEXT, `appTitle` TEXT, `appDescription` TEXT, `groupId` TEXT, `groupName` TEXT)");
            // room_master_table holds the schema identity hash, which Room checks against the
            // expected hash on later opens.
            _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8c0d3d2a51b2f1e6c1a4e5b6d7f80912')");
        }

        @Override
        protected void dropAllTables(SupportSQLiteDatabase _db) {
            _db.execSQL("DROP TABLE IF EXISTS `miniprogram_app_info`");
            _db.execSQL("DROP TABLE IF EXISTS `miniprogram_user_recent_used`");
            _db.execSQL("DROP TABLE IF EXISTS `miniprogram_user_search_history`");
            _db.execSQL("DROP TABLE IF EXISTS `miniprogram_user_favorite`");
            // Registered callbacks are told about the drop afterwards; the loop is skipped when
            // mCallbacks is null.
            if (mCallbacks != null) {
                for (RoomDatabase.Callback callback : mCallbacks) {
                    callback.onDestructiveMigration(_db);
                }
            }
        }

        @Override
        protected void onCreate(SupportSQLiteDatabase _db) {
            if (mCallbacks != null) {
                for (RoomDatabase.Callback callback : mCallbacks) {
                    callback.onCreate(_db);
                }
            }
        }

        @Override
        protected void onOpen(SupportSQLiteDatabase _db) {
            // The open connection and the invalidation tracker are set up before user callbacks
            // run, so callbacks see a fully wired database.
            mDatabase = _db;
            internalInitInvalidationTracker(_db);
            if (mCallbacks != null) {
                for (RoomDatabase.Callback callback : mCallbacks) {
                    callback.onOpen(_db);
                }
            }
        }

        @Override
        protected void onPreMigrate(SupportSQLiteDatabase _db) {
            // Room clears its FTS sync triggers before any migration, although none of these
            // tables is declared as FTS.
            DBUtil.dropFtsSyncTriggers(_db);
        }

        @Override
        protected void onPostMigrate(SupportSQLiteDatabase _db) {
        }

        @Override
        protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
            // Returns a valid result without inspecting the tables.
            return new RoomOpenHelper.ValidationResult(true, null);
        }
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The same identity hash is passed as both the current and the legacy hash, and it must
        // equal the value written into room_master_table or opening fails.
        SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new OpenDelegate(),
                "8c0d3d2a51b2f1e6c1a4e5b6d7f80912", "8c0d3d2a51b2f1e6c1a4e5b6d7f80912");
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name).callback(_openCallback).build();
        // The factory in the configuration picks the SQLite implementation, and the name is the
        // one given to the builder, here miniprogram_db.
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The shadow-table and view maps are empty; the trailing names are the tables whose writes
        // notify observers.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "miniprogram_app_info", "miniprogram_user_recent_used", "miniprogram_user_search_history", "miniprogram_user_favorite");
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All four DELETEs share one transaction, so either every table is emptied or, on
            // failure, none is.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `miniprogram_app_info`");
            _db.execSQL("DELETE FROM `miniprogram_user_recent_used`");
            _db.execSQL("DELETE FROM `miniprogram_user_search_history`");
            _db.execSQL("DELETE FROM `miniprogram_user_favorite`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, a full WAL checkpoint moves the deletions into the main
            // file. VACUUM, which SQLite rejects inside a transaction, runs only when no outer
            // transaction is still open.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        // The DAO needs no type converters, so its entry is an empty list.
        _typeConvertersMap.put(MiniProgramAnoleDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        // No auto-migrations are declared, which matches the single schema version.
        return Arrays.asList();
    }

    @Override
    public MiniProgramAnoleDao getMiniProgramDao() {
        // The unlocked read returns the cached DAO cheaply, and the second check under the lock
        // stops two threads from each building one.
        if (_miniProgramAnoleDao != null) {
            return _miniProgramAnoleDao;
        } else {
            synchronized (this) {
                if (_miniProgramAnoleDao == null) {
                    _miniProgramAnoleDao = new MiniProgramAnoleDao_Impl(this);
                }
                return _miniProgramAnoleDao;
            }
        }
    }

}
