/*
 * Looks up the account record flagged as current in the local database. A lazily created shared
 * instance holds the data-access object, which it takes from the database session at construction.
 * Any lookup failure is reported as null.
 */
package app.core;

import com.quanovio.app.im.model.db.dao.AccountDao;
import com.quanovio.app.lg4e.entity.Account;

import org.greenrobot.greendao.query.QueryBuilder;

import app.client.core.base.model.db.DaoManager;

public class AccountManager {
    public static AccountManager instance;
    public AccountDao accountDao;


    /**
     * Synchronized, so concurrent first calls build one instance; construction needs the database
     * session to be available.
     */
    public static synchronized AccountManager getInstance() {
        if (instance != null) {
            return instance;
        }
        instance = new AccountManager();

        return instance;
    }

    public AccountManager() {
        accountDao = DaoManager.getDaoSession().getAccountDao();
    }

    public Account getCurrentAccount() {
        try {
            // the account flagged as current
            QueryBuilder<Account> builder = accountDao.queryBuilder();
            // The flag is compared as the string "1".
            builder.where(AccountDao.Properties.Current.eq("1"));

            // greenDAO's unique() gives null when no row matches and throws when several match;
            // the throw is swallowed below.
            return builder.build().forCurrentThread().unique();

        } catch (Exception ex) {

        }
        // Reached when no row matches or the query threw.
        return null;
    }

}
