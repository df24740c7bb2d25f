package com.dalsalor.common.db.manager;

import com.dalsalor.common.db.AbstractDatabaseManager;
import com.dalsalor.common.db.entity.SubPackage;

import org.greenrobot.greendao.AbstractDao;

public class SubPackageManager extends AbstractDatabaseManager<SubPackage, Long> {

    /**
     * Supplies the greenDAO DAO for SubPackage rows keyed by Long, used by the base manager.
     */
    @Override
    protected AbstractDao<SubPackage, Long> getAbstractDao() {
        return daoSession.getSubPackageDao();
    }

}
