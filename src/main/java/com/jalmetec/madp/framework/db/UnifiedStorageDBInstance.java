/*
 * Holds one process-wide Room database named unified_storage_db, built on first request using
 * double-checked locking. The context passed on that first call is the one used; later contexts
 * are ignored.
 */
package com.jalmetec.madp.framework.db;

import android.content.Context;

import androidx.room.Room;

public class UnifiedStorageDBInstance {

    private static UnifiedStorageDatabase database;

    public static UnifiedStorageDatabase getDatabase(Context context) {
        if (database == null) {
            synchronized (UnifiedStorageDBInstance.class) {
                if (database == null) {
                    // With destructive fallback, a schema version change that has no migration
                    // drops and recreates the table, and the stored rows are lost.
                    database = Room.databaseBuilder(context, UnifiedStorageDatabase.class, "unified_storage_db")
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return database;
    }

}
