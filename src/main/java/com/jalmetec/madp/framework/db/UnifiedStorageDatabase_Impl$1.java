package com.jalmetec.madp.framework.db;

import androidx.room.RoomOpenHelper;

/**
 * Adds nothing beyond calling the Delegate constructor.
 */
class UnifiedStorageDatabase_Impl$1 extends RoomOpenHelper.Delegate {
    protected UnifiedStorageDatabase_Impl$1() {
        super(0);
    }

}
