/*
 * A lazily built singleton that holds one greenDAO DaoSession over app.db. The first getInstance
 * or getDaoSession call opens the database on the calling thread, so AppContext must already hold
 * a context by then. getInstance is synchronized, so two threads cannot build two sessions.
 */
package app.client.core.base.model.db;

import com.quanovio.app.im.model.db.dao.AccountDao;
import com.quanovio.app.im.model.db.dao.DaoMaster;
import com.quanovio.app.im.model.db.dao.DaoSession;

import app.core.AppContext;

/**
 * Opens the app database once, on first use, with the application context from AppContext.
 */
public class DaoManager {
    public static final String DB_NAME = "app.db";
    public static DaoManager instance;
    public DaoSession daoSession;

    public DaoManager() {
        // greenDAO's DevOpenHelper drops and recreates all tables when the schema version changes,
        // so stored rows do not survive an upgrade.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(AppContext.getContext(), DB_NAME);
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public static synchronized DaoManager getInstance() {
        if (instance == null) {
            instance = new DaoManager();
        }
        return instance;
    }

    public static DaoSession getDaoSession() {
        return getInstance().daoSession;
    }

    public AccountDao getAccountDao() {
        return daoSession.getAccountDao();
    }
}
