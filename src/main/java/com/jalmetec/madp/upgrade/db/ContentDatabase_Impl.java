/*
 * Implements ContentDatabase for Room: createOpenHelper builds a RoomOpenHelper whose delegate
 * creates, checks and drops the single tabbar_config_content table, and tabbarConfigDao lazily
 * hands out one DAO. Each open compares the hash stored in room_master_table with IDENTITY_HASH,
 * so the table SQL, onValidateSchema and the hash must change together. clearAllTables empties the
 * table and then compacts the file.
 */
package com.jalmetec.madp.upgrade.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.jalmetec.madp.upgrade.db.dao.TabbarConfigDao;
import com.jalmetec.madp.upgrade.db.dao.TabbarConfigDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room implementation of ContentDatabase at schema version 1 (table tabbar_config_content), in the
 * style of H5Database_Impl.
 */
public final class ContentDatabase_Impl extends ContentDatabase {
    /**
     * Written to room_master_table when the tables are created, and passed to RoomOpenHelper as
     * both the identity and the legacy hash; an existing file whose stored hash matches neither is
     * refused on open.
     */
    private static final String IDENTITY_HASH = "6c2b0d8e1f7a4b3c9d5e0f1a2b3c4d5e";

    /**
     * Volatile so that the unlocked read in tabbarConfigDao sees a fully built DAO once another
     * thread has published it.
     */
    private volatile TabbarConfigDao _tabbarConfigDao;

    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 1 given to the delegate is the schema version and has to equal the version on
        // ContentDatabase's @Database annotation.
        SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            public void createAllTables(SupportSQLiteDatabase _db) {
                // These columns must match what onValidateSchema expects: id as a non-null integer
                // primary key and six nullable text columns.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `tabbar_config_content` (`id` INTEGER NOT NULL, `baseUrl` TEXT, `textSelectColor` TEXT, `textSize` TEXT, `tabHeight` TEXT, `textUnselectColor` TEXT, `tabPages` TEXT, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single master row, so creating the tables again after
                // a destructive migration overwrites the hash instead of adding a second row.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            // Only the data table is dropped; on a destructive migration RoomOpenHelper then runs
            // createAllTables, which rebuilds the table and rewrites the master row.
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `tabbar_config_content`");
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback callback : mCallbacks) callback.onDestructiveMigration(_db);
                }
            }

            protected void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback callback : mCallbacks) callback.onCreate(_db);
                }
            }

            public void onOpen(SupportSQLiteDatabase _db) {
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback callback : mCallbacks) callback.onOpen(_db);
                }
            }

            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Describes the expected table: id is non-null and first in the primary key, and
                // the other six columns are nullable and outside it; the two empty sets mean no
                // foreign keys and no indices.
                HashMap<String, TableInfo.Column> _columns = new HashMap<>(7);
                _columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                for (String name : new String[]{"baseUrl", "textSelectColor", "textSize", "tabHeight", "textUnselectColor", "tabPages"}) {
                    _columns.put(name, new TableInfo.Column(name, "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                }
                TableInfo _info = new TableInfo("tabbar_config_content", _columns, new HashSet<>(0), new HashSet<>(0));
                TableInfo _existing = TableInfo.read(_db, "tabbar_config_content");
                // A mismatch is returned with the expected and found shapes in its message;
                // RoomOpenHelper then fails the open or the migration with that text.
                if (_info.equals(_existing)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "tabbar_config_content(com.jalmetec.madp.upgrade.db.bean.TabbarConfig).\n Expected:\n" + _info + "\n Found:\n" + _existing);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        return new ArrayList<>();
    }

    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(TabbarConfigDao.class, TabbarConfigDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    public TabbarConfigDao tabbarConfigDao() {
        // Double-checked locking: the common path returns without locking, and the second check
        // inside the lock keeps two threads from each creating a DAO.
        if (_tabbarConfigDao != null) return _tabbarConfigDao;
        synchronized (this) {
            if (_tabbarConfigDao == null) _tabbarConfigDao = new TabbarConfigDao_Impl(this);
            return _tabbarConfigDao;
        }
    }

    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "tabbar_config_content");
    }

    public void clearAllTables() {
        assertNotMainThread();
        SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
        try {
            // The delete runs in a transaction; endTransaction in finally commits it only if
            // setTransactionSuccessful was reached and otherwise rolls it back.
            beginTransaction();
            _db.execSQL("DELETE FROM `tabbar_config_content`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
            // The checkpoint moves write-ahead log pages into the main file before VACUUM rebuilds
            // it; VACUUM cannot run inside a transaction, so it is skipped while an outer
            // transaction is still open.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) _db.execSQL("VACUUM");
        }
    }
}
