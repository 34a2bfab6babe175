/*
 * Room entity for one key/value row of unified_storage_config. storagekey maps to the non-null
 * primary-key column storage_key, and storagevalue to the nullable storage_value column.
 */
package com.jalmetec.madp.framework.db.bean;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "unified_storage_config")
public class UnifiedStorageConfig {
    @ColumnInfo(name = "storage_key")
    @PrimaryKey
    @NonNull
    private String storagekey;

    @ColumnInfo(name = "storage_value")
    private String storagevalue;

    @NonNull
    public String getStoragekey() {
        return storagekey;
    }
    public String getStoragevalue() {
        return storagevalue;
    }

    /**
     * The key must be set before the row is inserted, because the column rejects NULL.
     */
    public void setStoragekey(@NonNull String storagekey) {
        this.storagekey = storagekey;
    }
    public void setStoragevalue(String storagevalue) {
        this.storagevalue = storagevalue;
    }
}
