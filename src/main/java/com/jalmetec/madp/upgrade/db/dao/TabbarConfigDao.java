/*
 * Declares the Room operations on the tabbar_config_content table: read every row or only the row
 * with id 1, insert plainly or by replacing, update, and delete.
 */
package com.jalmetec.madp.upgrade.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.jalmetec.madp.upgrade.db.bean.TabbarConfig;

import java.util.List;

/**
 * 底部导航栏相关设置
 */
@Dao
public interface TabbarConfigDao {

    @Query("SELECT * FROM tabbar_config_content")
    List<TabbarConfig> getAll();

    /**
     * The id 1 filter is fixed in the query, so a configuration stored under any other id is never
     * returned by this method.
     */
    @Query("SELECT * FROM tabbar_config_content WHERE id = 1")
    TabbarConfig getTabbarConfig();

    @Insert
    void insertAll(TabbarConfig... tabbarConfig);

    @Insert
    void insertAll(List<TabbarConfig> tabbarConfig);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOrUpdate(TabbarConfig tabbarConfig);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOrUpdate(List<TabbarConfig> tabbarConfig);

    @Update
    void update(TabbarConfig tabbarConfig);

    @Delete
    void delete(TabbarConfig tabbarConfig);
}
