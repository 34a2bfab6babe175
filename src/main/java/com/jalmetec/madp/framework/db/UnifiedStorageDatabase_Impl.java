/*
 * Concrete database behind UnifiedStorageDatabase. It builds the SQLite open helper, whose
 * callback creates the schema for a new file, checks the table layout and runs registered
 * callbacks. It also owns the invalidation tracker and the lazily built DAO. Room calls
 * createOpenHelper and createInvalidationTracker while initializing, then createAllTables and
 * onCreate for a new file, and onOpen once the connection is ready. The CREATE TABLE statement,
 * the TableInfo in onValidateSchema and the UnifiedStorageConfig entity describe the same table,
 * so they must change together along with the identity hash.
 */
package com.jalmetec.madp.framework.db;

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

import com.jalmetec.madp.framework.db.dao.UnifiedStorageConfigDao;
import com.jalmetec.madp.framework.db.dao.UnifiedStorageConfigDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class UnifiedStorageDatabase_Impl extends UnifiedStorageDatabase {

    /**
     * volatile, so the double-checked creation in getUnifiedStorageConfigDao hands other threads a
     * fully built DAO.
     */
    private volatile UnifiedStorageConfigDao _unifiedStorageConfigDao;

    /**
     * Schema version 1: the unified_storage_config table. The identity hash is written to
     * room_master_table on creation and checked on every open.
     */
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate(1) carries the schema version and must match version = 1 on
        // UnifiedStorageDatabase.
        SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // storage_key is a NOT NULL primary key, so how a second row with the same key is
                // handled depends on the DAO's conflict strategy. storage_value may be NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `unified_storage_config` (`storage_key` TEXT NOT NULL, `storage_value` TEXT, PRIMARY KEY(`storage_key`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The fixed id combined with INSERT OR REPLACE keeps a single hash row, however
                // often this runs.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '57a978e966caee5fccd072f63d985dc0')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Drops only the data table. Callbacks are then told through
                // onDestructiveMigration, for example when the destructive fallback in
                // UnifiedStorageDBInstance recreates the schema.
                _db.execSQL("DROP TABLE IF EXISTS `unified_storage_config`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase and the invalidation tracker are set before user callbacks run, so a
                // callback that queries finds both ready.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                HashMap<String, TableInfo.Column> _columns = new HashMap<>(2);
                // Column arguments are name, type, not-null flag, position in the primary key (1
                // for the first key column, 0 for a column outside the key) and default value.
                // They must mirror the CREATE TABLE statement.
                _columns.put("storage_key", new TableInfo.Column("storage_key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("storage_value", new TableInfo.Column("storage_value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                TableInfo _info = new TableInfo("unified_storage_config", _columns, new HashSet<>(0), new HashSet<>(0));
                TableInfo _existing = TableInfo.read(_db, "unified_storage_config");
                // TableInfo.read reports what SQLite actually holds. Any difference, such as
                // storage_value declared NOT NULL on disk, fails validation with the Expected and
                // Found text.
                if (!_info.equals(_existing)) {
                    return new RoomOpenHelper.ValidationResult(false, "unified_storage_config(com.jalmetec.madp.framework.db.bean.UnifiedStorageConfig).\n Expected:\n" + _info + "\n Found:\n" + _existing);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "57a978e966caee5fccd072f63d985dc0", "57a978e966caee5fccd072f63d985dc0");
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Only unified_storage_config is observed; the empty maps mean there are no shadow tables
        // or views.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "unified_storage_config");
    }

    @Override
    public void clearAllTables() {
        // Rejects calls made on the main thread unless the builder allowed main-thread queries.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `unified_storage_config`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint runs after the transaction ends, so the deletions are copied from the
            // WAL into the main file before VACUUM.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction. If the caller holds an outer transaction,
            // the rows are still deleted but the file is not compacted.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        // Room uses this map to check that the converters the DAO needs were supplied to the
        // builder.
        _typeConvertersMap.put(UnifiedStorageConfigDao.class, UnifiedStorageConfigDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        // There are no auto-migrations, and the builder in UnifiedStorageDBInstance adds no manual
        // ones, so a version bump falls to destructive fallback.
        return Arrays.asList();
    }

    @Override
    public UnifiedStorageConfigDao getUnifiedStorageConfigDao() {
        // Returns without locking once the DAO exists; the re-check inside synchronized stops two
        // threads from each building one.
        if (_unifiedStorageConfigDao != null) {
            return _unifiedStorageConfigDao;
        } else {
            synchronized(this) {
                if(_unifiedStorageConfigDao == null) {
                    _unifiedStorageConfigDao = new UnifiedStorageConfigDao_Impl(this);
                }
                return _unifiedStorageConfigDao;
            }
        }
    }
}
