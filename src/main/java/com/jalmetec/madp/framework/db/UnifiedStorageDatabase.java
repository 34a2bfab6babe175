/*
 * Declares the Room database: one entity table, unified_storage_config, at schema version 1, with
 * the DAO exposed through an abstract getter that UnifiedStorageDatabase_Impl implements.
 */
package com.jalmetec.madp.framework.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.jalmetec.madp.framework.db.bean.UnifiedStorageConfig;
import com.jalmetec.madp.framework.db.dao.UnifiedStorageConfigDao;

@Database(entities = {UnifiedStorageConfig.class}, version = 1)
public abstract class UnifiedStorageDatabase extends RoomDatabase{

    public abstract UnifiedStorageConfigDao getUnifiedStorageConfigDao();

}
