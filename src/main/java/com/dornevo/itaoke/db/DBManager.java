/*
 * Opens the greenDAO database lazily on first use and keeps a single session for the whole
 * process. Every DAO is handed out from that shared session.
 */
package com.dornevo.itaoke.db;

import com.dornevo.itaoke.App;
import com.itaoke.huatao.gen.DaoMaster;
import com.itaoke.huatao.gen.DaoSession;
import com.itaoke.huatao.gen.SearchItemDao;

/**
 * Opens the app's database once and hands out its DAOs.
 */
public class DBManager {

    private static final String DB_NAME = "itaoke.db";
    private static DBManager manager;
    private DaoSession daoSession;

    /**
     * Runs on the first getManager() call. App.onCreate must have run first so that App.getApp()
     * is not null. The database is opened for writing on the calling thread.
     */
    private DBManager() {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(App.getApp(), DB_NAME);
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    /**
     * synchronized so that two threads racing on first use cannot open two helpers and sessions.
     */
    public static synchronized DBManager getManager() {
        if (manager == null) {
            manager = new DBManager();
        }
        return manager;
    }

    public SearchItemDao getSearchItemDao() {
        return daoSession.getSearchItemDao();
    }
}
