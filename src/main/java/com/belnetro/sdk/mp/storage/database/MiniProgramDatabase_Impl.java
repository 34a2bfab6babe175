package com.belnetro.sdk.mp.storage.database;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MiniProgramDatabase_Impl extends MiniProgramDatabase {

    private volatile MiniProgramAnoleDao _miniProgramAnoleDao;

    // Creates the DAO once per database. The volatile field and the locked re-check make every
    // thread get the same instance.
    @Override
    public MiniProgramAnoleDao getMiniProgramDao() {
        if (_miniProgramAnoleDao != null) {
            return _miniProgramAnoleDao;
        } else {
            synchronized (this) {
                if (_miniProgramAnoleDao == null) {
                    _miniProgramAnoleDao = new MiniProgramAnoleDao_Impl(this);
                }
                return _miniProgramAnoleDao;
            }
        }
    }

}
