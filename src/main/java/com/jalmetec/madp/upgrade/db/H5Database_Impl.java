/*
 * Room database implementation for schema version 4, holding the single table h5_app_config keyed
 * by app_id. createOpenHelper wires a RoomOpenHelper delegate that creates, drops, opens and
 * validates that table, then passes the delegate to the configured SQLite helper factory. On open,
 * the delegate stores the database handle and starts the invalidation tracker before the
 * registered callbacks run. Callers reach the data through one lazily built H5AppConfigDao shared
 * by every thread. clearAllTables empties the table in a transaction, then checkpoints the WAL and
 * vacuums the file.
 */
package com.jalmetec.madp.upgrade.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.jalmetec.madp.upgrade.db.dao.H5AppConfigDao;
import com.jalmetec.madp.upgrade.db.dao.H5AppConfigDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class H5Database_Impl extends H5Database {
    /**
     * Cached DAO; volatile so the unlocked null check in h5AppConfigDao sees an instance fully
     * built by another thread.
     */
    private volatile H5AppConfigDao _h5AppConfigDao;

    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 4 given to Delegate is the schema version; the two strings after the delegate are
        // the identity hashes RoomOpenHelper checks against the one stored in room_master_table
        // when an existing file is opened.
        SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Columns, types and NOT NULL flags must match both H5APPConfig and
                // onValidateSchema; app_id and offline_status are the only NOT NULL columns.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `h5_app_config` (`app_id` TEXT NOT NULL, `app_desc` TEXT, `type` TEXT, `auto_install` TEXT, `fallback_base_url` TEXT, `icon_url` TEXT, `install_type` TEXT, `main_url` TEXT, `online` TEXT, `package_url` TEXT, `package_md5` TEXT, `sub_url` TEXT, `version` TEXT, `vhost` TEXT, `package_type` TEXT, `offline_status` INTEGER NOT NULL, `diff_url` TEXT, `diff_md5` TEXT, PRIMARY KEY(`app_id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The stored hash must equal the first hash passed to RoomOpenHelper, or later
                // opens fail the identity check.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5f512ec24045d96b7693e867b3b41a82')");
            }

            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Only h5_app_config is dropped; each registered callback is then told of the
                // destructive migration, in list order.
                _db.execSQL("DROP TABLE IF EXISTS `h5_app_config`");
                if (H5Database_Impl.this.mCallbacks != null) {
                    int _size = H5Database_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        H5Database_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            // Runs after createAllTables on a brand-new file and forwards the event to each
            // registered callback.
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (H5Database_Impl.this.mCallbacks != null) {
                    int _size = H5Database_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        H5Database_Impl.this.mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            public void onOpen(SupportSQLiteDatabase _db) {
                // The handle is stored and the tracker initialised before callbacks run, so code
                // in a callback can already query through this instance.
                H5Database_Impl.this.mDatabase = _db;
                H5Database_Impl.this.internalInitInvalidationTracker(_db);
                if (H5Database_Impl.this.mCallbacks != null) {
                    int _size = H5Database_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        H5Database_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Runs before any migration step; it clears full-text-search sync triggers so they
                // are not left in place while the schema changes.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            // Builds the expected shape of h5_app_config and compares it with what TableInfo.read
            // finds in the file; columns, foreign keys (none) and indices (none) all count in
            // equals. In each Column, true means NOT NULL and the number is the position in the
            // primary key: 1 for app_id, 0 for every other column.
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                HashMap<String, TableInfo.Column> _columnsH5AppConfig = new HashMap<>(18);
                _columnsH5AppConfig.put("app_id", new TableInfo.Column("app_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsH5AppConfig.put("app_desc", new TableInfo.Column("app_desc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsH5AppConfig.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsH5AppConfig.put("auto_install", new TableInfo.Column("auto_install", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsH5AppConfig.put("fallback_base_url", new TableInfo.Column("fallback_base_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsH5AppConfig.put("icon_url", new TableInfo.Column("icon_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsH5AppConfig.put("install_type", new TableInfo.Column("install_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsH5AppConfig.put("main_url", new TableInfo.Column("main_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsH5AppConfig.put("online", new TableInfo.Column("online", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsH5AppConfig.put("package_url", new TableInfo.Column("package_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsH5AppConfig.put("package_md5", new TableInfo.Column("package_md5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsH5AppConfig.put("sub_url", new TableInfo.Column("sub_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsH5AppConfig.put("version", new TableInfo.Column("version", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsH5AppConfig.put("vhost", new TableInfo.Column("vhost", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsH5AppConfig.put("package_type", new TableInfo.Column("package_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // INTEGER NOT NULL because the entity field is a primitive int.
                _columnsH5AppConfig.put("offline_status", new TableInfo.Column("offline_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsH5AppConfig.put("diff_url", new TableInfo.Column("diff_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsH5AppConfig.put("diff_md5", new TableInfo.Column("diff_md5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                HashSet<TableInfo.ForeignKey> _foreignKeysH5AppConfig = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesH5AppConfig = new HashSet<>(0);
                TableInfo _infoH5AppConfig = new TableInfo("h5_app_config", _columnsH5AppConfig, _foreignKeysH5AppConfig, _indicesH5AppConfig);
                TableInfo _existingH5AppConfig = TableInfo.read(_db, "h5_app_config");
                if (_infoH5AppConfig.equals(_existingH5AppConfig)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                // Both descriptions go into the message so the differing column can be found;
                // RoomOpenHelper throws with this text and the open fails.
                return new RoomOpenHelper.ValidationResult(false, "h5_app_config(com.jalmetec.madp.upgrade.db.bean.H5APPConfig).\n Expected:\n" + _infoH5AppConfig + "\n Found:\n" + _existingH5AppConfig);
            }
        }, "5f512ec24045d96b7693e867b3b41a82", "f11bd1fecb9fd7b3a2cf4d77725f311e");
        // The configured name becomes the SQLite file name; a null name gives an in-memory
        // database.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // No auto-migrations exist, so an empty list is returned and no specs are required below.
        return Arrays.asList(new Migration[0]);
    }

    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        // Lists the converters the DAO needs, so Room can check that they were supplied.
        _typeConvertersMap.put(H5AppConfigDao.class, H5AppConfigDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    /**
     * Double-checked locking: the fast path returns the cached DAO without a lock. Otherwise the
     * lock on this instance makes sure only one H5AppConfigDao_Impl is built when threads race.
     */
    public H5AppConfigDao h5AppConfigDao() {
        H5AppConfigDao h5AppConfigDao;
        if (this._h5AppConfigDao != null) {
            return this._h5AppConfigDao;
        }
        synchronized (this) {
            if (this._h5AppConfigDao == null) {
                this._h5AppConfigDao = new H5AppConfigDao_Impl(this);
            }
            h5AppConfigDao = this._h5AppConfigDao;
        }
        return h5AppConfigDao;
    }

    protected InvalidationTracker createInvalidationTracker() {
        // Only h5_app_config is watched for change notifications; the empty maps mean no shadow
        // tables and no views.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), new String[]{"h5_app_config"});
    }

    public void clearAllTables() {
        // Rejects calls on the main thread unless the builder allowed main-thread queries.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `h5_app_config`");
            super.setTransactionSuccessful();
        } finally {
            // Runs whether or not the delete succeeded. The checkpoint folds WAL pages into the
            // main file, and VACUUM is skipped while an outer transaction is still open, because
            // SQLite cannot vacuum inside one.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }
}
