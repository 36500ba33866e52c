/*
 * Wraps the cart table DAO from the shared DaoSession. It inserts, updates and deletes single
 * beans or lists, and it answers per-user cart queries. The InTx variants run each list inside one
 * transaction. getSum uses raw SQL to total the NUM column, while getNum counts rows.
 */
package com.quanovio.app.mall.db;

import android.database.Cursor;

import com.quanovio.app.im.model.db.dao.DaoSession;
import com.quanovio.app.im.model.db.dao.OfflineShopCarEntityDao;

import app.client.core.base.model.db.DaoManager;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class OfflineShopCarImpl {

    public OfflineShopCarEntityDao mDao;
    public DaoSession mDaoSession = DaoManager.getDaoSession();
    public QueryBuilder<OfflineShopCarEntity> qb;

    public OfflineShopCarImpl() {
        mDao = mDaoSession.getOfflineShopCarEntityDao();
        qb = mDao.queryBuilder();
    }

    public void insertProduct(OfflineShopCarEntity bean) {
        mDao.insert(bean);
    }

    /**
     * 批量插入数据。
     * @param list
     */
    public void insertList(List<OfflineShopCarEntity> list) {
        mDao.insertInTx(list);
    }

    /**
     * 更新一条数据
     * @param bean
     */
    public void updOne(OfflineShopCarEntity bean) {
        // greenDAO updates by primary key, so the bean must carry the id it was stored with.
        mDao.update(bean);
    }


    public void updList(List<OfflineShopCarEntity> list) {
        mDao.updateInTx(list);
    }

    /**
     * 删除一条数据。
     * @param bean
     */
    public void delOne(OfflineShopCarEntity bean) {
        mDao.delete(bean);
    }


    /**
     * Deletes each bean by its key inside one transaction.
     */
    public void delList(List<OfflineShopCarEntity> list) {
        mDao.deleteInTx(list);
    }

    //删除全部
    public void delAll() {
        mDao.deleteAll();
    }


    public List<OfflineShopCarEntity> queryBusiness(String shop_id, String userId) {
        QueryBuilder qb = mDao.queryBuilder();
        // Both conditions must hold. The extra builder from mDao.queryBuilder() is used only to
        // combine them.
        qb.where(mDao.queryBuilder().and(
                OfflineShopCarEntityDao.Properties.Shop_id.eq((Object) shop_id),
                OfflineShopCarEntityDao.Properties.User_id.eq((Object) userId)));
        return qb.build().forCurrentThread().list();
    }

    //查询 购物车中是否存在该商品
    public List<OfflineShopCarEntity> queryProductId(String bar_code, String userId) {
        // An empty result means this user has no cart line with that bar code. detachAll makes the
        // lookup read current rows instead of cached entities.
        mDao.detachAll();
        QueryBuilder qb = mDao.queryBuilder();
        qb.where(mDao.queryBuilder().and(
                OfflineShopCarEntityDao.Properties.Bar_code.eq((Object) bar_code),
                OfflineShopCarEntityDao.Properties.User_id.eq((Object) userId)));
        return qb.build().forCurrentThread().list();
    }

    //查询 购物车条目数量
    public long getNum(String userId) {
        mDao.detachAll();
        QueryBuilder qb = mDao.queryBuilder();
        qb.where(OfflineShopCarEntityDao.Properties.User_id.eq((Object) userId));
        // Counts rows, not quantities. Two lines with num 3 and 5 give 2 here, while getSum would
        // give 8.
        return qb.count();
    }

    public long getSum(String user_id, String shop_id) {

        // The bound values fill the placeholders in order: user_id first, then shop_id.
        Cursor cursor = mDaoSession.getDatabase().rawQuery("select sum(NUM) as sumvalue from OFFLINE_SHOP_CAR_ENTITY where USER_ID = ? and SHOP_ID= ? ",
                new String[]{user_id, shop_id});
        long value = 0;

        // SUM returns a single row. With no matching rows its value is SQL NULL, getString returns
        // null, and value stays 0. With rows num 3 and 5 it returns "8", which parses to 8.
        while (cursor.moveToNext()) {
            if (cursor.getString(0) != null) {
                value = Long.parseLong(cursor.getString(0));
            }

        }
        // Closed after the loop. An exception thrown by Long.parseLong would skip this line.
        cursor.close();
        return value;
    }

}
