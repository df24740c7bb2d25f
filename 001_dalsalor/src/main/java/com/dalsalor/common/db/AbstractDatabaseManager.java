package com.dalsalor.common.db;

import android.content.Context;

import com.dalsalor.common.db.dao.DaoMaster;
import com.dalsalor.common.db.dao.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

/**
 * CRUD over the greenDAO DAO a subclass supplies. All managers share one session on the module's
 * database, opened by initOpenHelper at application start (AppParamsUtils.init).
 */
public abstract class AbstractDatabaseManager<M, K> {

    private static final String DB_NAME = "dalsalor.db";

    protected static DaoSession daoSession;

    /**
     * Opens (creating the tables on first use) the module's database and its session.
     */
    public static void initOpenHelper(Context context) {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, DB_NAME);
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public List<M> loadAll() {
        return getAbstractDao().loadAll();
    }

    /**
     * Inserts the rows in one transaction; a row with an existing key replaces it.
     */
    public void insertList(List<M> list) {
        getAbstractDao().insertOrReplaceInTx(list);
    }

    public QueryBuilder<M> getQueryBuilder() {
        return getAbstractDao().queryBuilder();
    }

    public void insert(M m) {
        getAbstractDao().insert(m);
    }

    public void insertOrReplace(M m) {
        getAbstractDao().insertOrReplace(m);
    }

    public void delete(M m) {
        getAbstractDao().delete(m);
    }

    protected abstract AbstractDao<M, K> getAbstractDao();
}
