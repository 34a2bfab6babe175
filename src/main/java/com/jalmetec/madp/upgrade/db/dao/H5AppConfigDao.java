/*
 * Room DAO over h5_app_config offering plain inserts, replacing inserts, update, delete and two
 * reads.
 */
package com.jalmetec.madp.upgrade.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.jalmetec.madp.upgrade.db.bean.H5APPConfig;

import java.util.List;

/**
 * 离线包配置
 */
@Dao
public interface H5AppConfigDao {

    /**
     * Plain inserts use Room's ABORT strategy: a row whose primary key already exists makes the
     * call throw.
     */
    @Insert
    void insertAll(H5APPConfig... h5AppConfig);

    @Insert
    void insertAll(List<H5APPConfig> h5AppList);

    /**
     * REPLACE removes any conflicting row and inserts the given one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOrUpdate(H5APPConfig h5AppConfig);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOrUpdate(List<H5APPConfig> list);

    @Delete
    void delete(H5APPConfig h5AppConfig);

    @Update
    void update(H5APPConfig h5AppConfig);

    /**
     * Returns every row with the given appId, or an empty list when none match.
     */
    @Query("SELECT * FROM h5_app_config WHERE app_id = :appId")
    List<H5APPConfig> getH5APPConfig(String appId);

    @Query("SELECT * FROM h5_app_config")
    List<H5APPConfig> getAll();
}
