package com.dalsalor.common.db.manager;

import com.dalsalor.common.db.AbstractDatabaseManager;
import com.dalsalor.common.db.entity.DownloadTask;

import org.greenrobot.greendao.AbstractDao;

public class DownloadTaskManager extends AbstractDatabaseManager<DownloadTask, Long> {

    /**
     * Supplies the greenDAO DAO for DownloadTask rows keyed by Long, used by the base manager.
     */
    @Override
    protected AbstractDao<DownloadTask, Long> getAbstractDao() {
        return daoSession.getDownloadTaskDao();
    }

}
