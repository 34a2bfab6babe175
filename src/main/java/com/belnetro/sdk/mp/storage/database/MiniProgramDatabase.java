/*
 * Declares the Room database over the four entity classes at schema version 1 and exposes the
 * single DAO through which MiniProgramDBClient reaches every table.
 */
package com.belnetro.sdk.mp.storage.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.belnetro.sdk.mp.component.search.RecentUsedInfo;
import com.belnetro.sdk.mp.component.search.SearchListoryInfo;
import com.belnetro.sdk.mp.component.search.UserFavoriteInfo;
import com.belnetro.sdk.mp.net.alone.bean.MiniProgramAnoleInfo;

/**
 * Raising this version without adding a migration triggers the destructive fallback configured in
 * MiniProgramDBInstance.
 */
@Database(entities = {MiniProgramAnoleInfo.class, RecentUsedInfo.class, SearchListoryInfo.class, UserFavoriteInfo.class}, version = 1, exportSchema = false)
public abstract class MiniProgramDatabase extends RoomDatabase {
    public abstract MiniProgramAnoleDao getMiniProgramDao();
}
