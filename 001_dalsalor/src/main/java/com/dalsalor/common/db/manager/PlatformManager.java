/*
 * Ties the generic database manager to Platform entities keyed by Long by handing it the Platform
 * DAO from the shared daoSession.
 */
package com.dalsalor.common.db.manager;

import com.dalsalor.common.db.AbstractDatabaseManager;
import com.dalsalor.common.db.entity.Platform;

import org.greenrobot.greendao.AbstractDao;

public class PlatformManager extends AbstractDatabaseManager<Platform, Long> {

    @Override
    protected AbstractDao<Platform, Long> getAbstractDao() {
        return daoSession.getPlatformDao();
    }

}
