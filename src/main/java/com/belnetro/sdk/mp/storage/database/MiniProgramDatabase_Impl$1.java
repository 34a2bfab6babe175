package com.belnetro.sdk.mp.storage.database;

import androidx.room.RoomOpenHelper;

/**
 * Open-helper delegate; subclasses supply the callbacks Room runs when opening the database.
 */
abstract class MiniProgramDatabase_Impl$1 extends RoomOpenHelper.Delegate {

    protected MiniProgramDatabase_Impl$1() {
        super(0);
    }

}
