/*
 * Declares the Room database at schema version 4 with the single H5APPConfig entity; H5DBInstance
 * opens it as h5_db.
 */
package com.jalmetec.madp.upgrade.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.jalmetec.madp.upgrade.db.bean.H5APPConfig;
import com.jalmetec.madp.upgrade.db.dao.H5AppConfigDao;

/**
 * 离线包配置数据库 (h5_db)
 */
@Database(entities = {H5APPConfig.class}, version = 4, exportSchema = false)
public abstract class H5Database extends RoomDatabase {

    public abstract H5AppConfigDao h5AppConfigDao();
}
