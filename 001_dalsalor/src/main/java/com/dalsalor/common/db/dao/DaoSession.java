/*
 * Gives one database connection its three DAOs, each with its own cache of loaded entities. The
 * constructor clones each table's shared DaoConfig from the master's map before giving it an
 * identity scope, so sessions do not share caches. It then builds the DAOs and registers them by
 * entity class, which lets the base class's generic insert, load and delete calls find the right
 * DAO. clear empties the three caches without touching stored rows.
 */
package com.dalsalor.common.db.dao;

import com.dalsalor.common.db.entity.DownloadTask;
import com.dalsalor.common.db.entity.Platform;
import com.dalsalor.common.db.entity.SubPackage;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * {@inheritDoc}
 * Written by hand in the form the greenDAO 3.2.2 generator gives it.
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig downloadTaskDaoConfig;
    private final DaoConfig platformDaoConfig;
    private final DaoConfig subPackageDaoConfig;

    private final DownloadTaskDao downloadTaskDao;
    private final PlatformDao platformDao;
    private final SubPackageDao subPackageDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // daoConfigMap.get gives null for a DAO class the master did not register, and clone would
        // then throw, so the three registrations in DaoMaster must match these lookups.
        downloadTaskDaoConfig = daoConfigMap.get(DownloadTaskDao.class).clone();
        downloadTaskDaoConfig.initIdentityScope(type);

        platformDaoConfig = daoConfigMap.get(PlatformDao.class).clone();
        platformDaoConfig.initIdentityScope(type);

        subPackageDaoConfig = daoConfigMap.get(SubPackageDao.class).clone();
        subPackageDaoConfig.initIdentityScope(type);

        downloadTaskDao = new DownloadTaskDao(downloadTaskDaoConfig, this);
        platformDao = new PlatformDao(platformDaoConfig, this);
        subPackageDao = new SubPackageDao(subPackageDaoConfig, this);

        registerDao(DownloadTask.class, downloadTaskDao);
        registerDao(Platform.class, platformDao);
        registerDao(SubPackage.class, subPackageDao);
    }

    public void clear() {
        // After clear, the next load of a row builds a new object instead of returning the cached
        // one.
        downloadTaskDaoConfig.clearIdentityScope();
        platformDaoConfig.clearIdentityScope();
        subPackageDaoConfig.clearIdentityScope();
    }

    public DownloadTaskDao getDownloadTaskDao() {
        return downloadTaskDao;
    }

    public PlatformDao getPlatformDao() {
        return platformDao;
    }

    public SubPackageDao getSubPackageDao() {
        return subPackageDao;
    }

}
