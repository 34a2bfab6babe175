/*
 * Holds the one MiniProgramDatabase for the process, built lazily on the first getDatabase call,
 * so every MiniProgramDBClient call shares the same Room instance.
 */
package com.belnetro.sdk.mp.storage.database;

import android.content.Context;

import androidx.room.Room;

public class MiniProgramDBInstance {

    private static MiniProgramDatabase instance;

    public static MiniProgramDatabase getDatabase(Context context) {
        if (instance == null) {
            // 使用线程安全的单例模式确保只创建一个数据库实例
            synchronized (MiniProgramDatabase.class) {
                if (instance == null) {
                    // With fallbackToDestructiveMigration, a schema version change that has no
                    // migration drops and recreates all tables, which loses cached apps and user
                    // data.
                    instance = Room.databaseBuilder(context,
                                    MiniProgramDatabase.class, "miniprogram_db")
                            .allowMainThreadQueries() // 允许在主线程执行查询
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return instance;
    }
}
