/*
 * Wraps the greenDAO City table from the shared DaoSession to insert city trees and run filtered
 * queries. Each query builds a new QueryBuilder, and the qb field is used only to combine
 * conditions with and/or. Most queries call detachAll first to clear the DAO's identity scope, so
 * rows are read from the database rather than returned as cached instances.
 */
package com.quanovio.app.mall.db;

import com.quanovio.app.im.model.db.dao.CityDao;
import com.quanovio.app.im.model.db.dao.DaoSession;

import app.client.core.base.model.db.DaoManager;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class CityImpl {

    public CityDao mCityDao;
    public DaoSession mDaoSession = DaoManager.getDaoSession();
    public QueryBuilder<City> qb;

    public CityImpl() {
        mCityDao = mDaoSession.getCityDao();
        qb = mCityDao.queryBuilder();
    }

    /**
     * 把地市数据（含子级）插入数据库
     */
    public void insertCity(City city) {
        // Inserts the parent first and then recurses depth-first into its children. A province
        // with two cities, each having districts, is stored as province, city one, its districts,
        // city two, its districts. An insert failure stops the walk, and the rows already inserted
        // stay.
        mCityDao.insert(city);

        List<City> child = city.getChild();
        if (child != null && child.size() > 0) {
            for (int i = 0; i < child.size(); i++) {
                insertCity(child.get(i));
            }
        }
    }

    public void insertCityList(List<City> list) {
        // Runs as one transaction, but it does not descend into child lists, unlike insertCity.
        mCityDao.insertInTx(list);
    }

    /*
        查询全部城市
     */
    public List<City> queryCity() {
        mCityDao.detachAll();
        QueryBuilder<City> qb = mCityDao.queryBuilder();
        // Keeps only rows whose type column equals "city".
        qb.where(CityDao.Properties.Type.eq((Object) "city"));
        return qb.build().forCurrentThread().list();
    }

    public List<City> queryChild(String code) {
        QueryBuilder<City> qb = mCityDao.queryBuilder();
        // queryChild does not call detachAll, so it may return cached instances of rows loaded
        // earlier.
        qb.where(CityDao.Properties.Pcode.eq((Object) code));
        return qb.build().forCurrentThread().list();
    }

    //查询名字 , 通过姓名name 字符串模糊查询
    public List<City> queryCityId(String key) {
        mCityDao.detachAll();
        QueryBuilder qb = mCityDao.queryBuilder();
        // Wrapping the key in % matches any name that contains it. A % or _ inside the key also
        // acts as a SQL wildcard.
        qb.where(CityDao.Properties.Name.like("%" + key + "%"));
        return qb.build().forCurrentThread().list();
    }

    //查询关键字 , 通过 SortLetters 字符串
    public List<City> queryCityKey(String key) {
        mCityDao.detachAll();
        QueryBuilder<City> qb = mCityDao.queryBuilder();
        // this.qb only builds the combined condition. The query itself runs on the local builder.
        qb.where(this.qb.and(
                CityDao.Properties.SortLetters.eq((Object) key),
                CityDao.Properties.Type.eq((Object) "city")));
        return qb.build().forCurrentThread().list();
    }

    //查询关键字  , 通过 SortLetters 或者 name 字符串
    public List<City> queryCityKeyLike(String key) {
        mCityDao.detachAll();
        QueryBuilder qb = mCityDao.queryBuilder();
        // SortLetters.like(key) gets no % around it, so it matches the letter exactly unless the
        // key holds wildcards. The full filter is (sortLetters LIKE key OR name contains key) AND
        // type = "city".
        qb.where(this.qb.and(
                this.qb.or(
                        CityDao.Properties.SortLetters.like(key),
                        CityDao.Properties.Name.like("%" + key + "%")),
                CityDao.Properties.Type.eq((Object) "city")));
        return qb.build().forCurrentThread().list();
    }

    public void delAll() {
        mCityDao.deleteAll();
    }

}
