package com.jalmetec.madp.framework.db;

import com.jalmetec.madp.framework.db.dao.UnifiedStorageConfigDao;
import com.jalmetec.madp.framework.db.dao.UnifiedStorageConfigDao_Impl;

/**
 * The config DAO is created at most once per database instance and then reused.
 */
public final class UnifiedStorageDatabase_Impl extends UnifiedStorageDatabase {

    private volatile UnifiedStorageConfigDao _unifiedStorageConfigDao;
    @Override
    public UnifiedStorageConfigDao getConfigDao() {
        // The volatile read lets later calls skip the lock. The second null check inside the lock
        // stops two threads from each building a DAO.
        if (_unifiedStorageConfigDao != null) {
            return _unifiedStorageConfigDao;
        } else {
            synchronized(this) {
                if(_unifiedStorageConfigDao == null) {
                    _unifiedStorageConfigDao = new UnifiedStorageConfigDao_Impl(this);
                }
                return _unifiedStorageConfigDao;
            }
        }
    }
}
