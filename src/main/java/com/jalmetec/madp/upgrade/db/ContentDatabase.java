/*
 * Declares the Room database that stores only the TabbarConfig entity at schema version 1, with no
 * schema export; ContentDatabase_Impl supplies its open helper and DAO.
 */
package com.jalmetec.madp.upgrade.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.jalmetec.madp.upgrade.db.bean.TabbarConfig;
import com.jalmetec.madp.upgrade.db.dao.TabbarConfigDao;

/**
 * 内容管理数据库：底部导航栏配置
 */
@Database(entities = {TabbarConfig.class}, version = 1, exportSchema = false)
public abstract class ContentDatabase extends RoomDatabase {

    public abstract TabbarConfigDao tabbarConfigDao();
}
