/*
 * Lazily builds one Room database named content_db and hands every caller the same instance. The
 * null check, lock and second null check let only the first caller build it.
 */
package com.jalmetec.madp.upgrade.db;

import android.content.Context;

import androidx.room.Room;

/**
 * 内容管理数据库 content_db 的单例
 */
public class ContentDBInstance {

    private static ContentDatabase database;

    public static ContentDatabase getInstance(Context context) {
        if (database == null) {
            synchronized (ContentDBInstance.class) {
                if (database == null) {
                    // Only the application context is kept. fallbackToDestructiveMigration drops
                    // and recreates the tables when no migration exists, which loses stored
                    // content.
                    database = Room.databaseBuilder(context.getApplicationContext(), ContentDatabase.class, "content_db")
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return database;
    }
}
