/*
 * Builds the h5_db database lazily on the first call and returns the same instance afterwards,
 * holding only the application context.
 */
package com.jalmetec.madp.upgrade.db;

import android.content.Context;

import androidx.room.Room;

/**
 * 离线包配置数据库 h5_db 的单例
 */
public class H5DBInstance {

    private static H5Database database;

    public static H5Database getInstance(Context context) {
        if (database == null) {
            synchronized (H5DBInstance.class) {
                if (database == null) {
                    // No migrations are given, so a version change drops and recreates the tables,
                    // and the stored offline-package configs are lost.
                    database = Room.databaseBuilder(context.getApplicationContext(), H5Database.class, "h5_db")
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return database;
    }
}
