/*
 * Declares Room access to the unified_storage_config table: look up one row by key, insert with
 * replace on conflict, and delete.
 */
package com.jalmetec.madp.framework.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.jalmetec.madp.framework.db.bean.UnifiedStorageConfig;

@Dao
public interface UnifiedStorageConfigDao {

    /**
     * LIKE matches ASCII letters case-insensitively and treats % and _ in the key as wildcards.
     */
    @Query("SELECT * FROM unified_storage_config WHERE storage_key LIKE :key LIMIT 1")
    UnifiedStorageConfig findByStorageKey(String key);


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(UnifiedStorageConfig unifiedStorageConfig);

    @Delete
    void delete(UnifiedStorageConfig unifiedStorageConfig);
}
