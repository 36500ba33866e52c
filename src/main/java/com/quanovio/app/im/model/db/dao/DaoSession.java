/*
 * Holds one DAO per table for a single session. The constructor copies each registered config and
 * gives the copy its own identity scope. It then builds the DAO on that copy and registers it by
 * entity class, so the session's generic methods route an Account, City or OfflineShopCarEntity to
 * the right DAO. clear empties those scopes.
 */
package com.quanovio.app.im.model.db.dao;

import com.quanovio.app.lg4e.entity.Account;
import com.quanovio.app.mall.db.City;
import com.quanovio.app.mall.db.OfflineShopCarEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * greenDAO session over the app database, written by hand in the form the generator gives.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig accountDaoConfig;
    private final DaoConfig cityDaoConfig;
    private final DaoConfig offlineShopCarEntityDaoConfig;
    private final AccountDao accountDao;
    private final CityDao cityDao;
    private final OfflineShopCarEntityDao offlineShopCarEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloned so the identity scope set up next belongs to this session, not to DaoMaster's
        // shared config. The map must hold this class, or get returns null and clone throws.
        accountDaoConfig = daoConfigMap.get(AccountDao.class).clone();
        accountDaoConfig.initIdentityScope(type);

        cityDaoConfig = daoConfigMap.get(CityDao.class).clone();
        cityDaoConfig.initIdentityScope(type);

        offlineShopCarEntityDaoConfig = daoConfigMap.get(OfflineShopCarEntityDao.class).clone();
        offlineShopCarEntityDaoConfig.initIdentityScope(type);

        // Built only after their configs are prepared above, because each DAO takes its config at
        // construction.
        accountDao = new AccountDao(accountDaoConfig, this);
        cityDao = new CityDao(cityDaoConfig, this);
        offlineShopCarEntityDao = new OfflineShopCarEntityDao(offlineShopCarEntityDaoConfig, this);

        // Maps each entity class to its DAO, so the session's entity-typed calls know which DAO
        // handles which object.
        registerDao(Account.class, accountDao);
        registerDao(City.class, cityDao);
        registerDao(OfflineShopCarEntity.class, offlineShopCarEntityDao);
    }

    /**
     * Drops cached entity instances in all three scopes; rows in the database are untouched.
     */
    public void clear() {
        accountDaoConfig.clearIdentityScope();
        cityDaoConfig.clearIdentityScope();
        offlineShopCarEntityDaoConfig.clearIdentityScope();
    }

    public AccountDao getAccountDao() {
        return accountDao;
    }

    public CityDao getCityDao() {
        return cityDao;
    }

    public OfflineShopCarEntityDao getOfflineShopCarEntityDao() {
        return offlineShopCarEntityDao;
    }
}
