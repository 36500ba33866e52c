/*
 * Maps OfflineShopCarEntity objects to rows of the OFFLINE_SHOP_CAR_ENTITY table for greenDAO.
 * bindValues writes each field to parameter ordinal+1, and readEntity reads it back from cursor
 * column offset+ordinal, so the Properties list, the CREATE TABLE column order and both methods
 * must stay in step. The row id is AUTOINCREMENT: an entity inserted with a null id gets SQLite's
 * value back through updateKeyAfterInsert. num and choose are the only NOT NULL columns. choose is
 * kept as an integer 0 or 1.
 */
package com.quanovio.app.im.model.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.quanovio.app.mall.db.OfflineShopCarEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO DAO for the OFFLINE_SHOP_CAR_ENTITY table (the local offline-shop cart), written by
 * hand in the form the generator gives.
 */
public class OfflineShopCarEntityDao extends AbstractDao<OfflineShopCarEntity, Long> {

    public static final String TABLENAME = "OFFLINE_SHOP_CAR_ENTITY";

    /**
     * Ordinal is the 0-based column position: Id 0, Bar_code 1, Num 8, Choose 14. Adding a field
     * means inserting it at the same place here, in createTable, in both bindValues overloads and
     * in readEntity.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Bar_code = new Property(1, String.class, "bar_code", false, "BAR_CODE");
        public final static Property Shop_id = new Property(2, String.class, "shop_id", false, "SHOP_ID");
        public final static Property Shop_name = new Property(3, String.class, "shop_name", false, "SHOP_NAME");
        public final static Property User_id = new Property(4, String.class, "user_id", false, "USER_ID");
        public final static Property Product_id = new Property(5, String.class, "product_id", false, "PRODUCT_ID");
        public final static Property Ext_id = new Property(6, String.class, "ext_id", false, "EXT_ID");
        public final static Property Ext_name = new Property(7, String.class, "ext_name", false, "EXT_NAME");
        /**
         * Primitive int backed by a NOT NULL column, so an entity never set up stores 0 rather
         * than NULL.
         */
        public final static Property Num = new Property(8, int.class, "num", false, "NUM");
        public final static Property Product_name = new Property(9, String.class, "product_name", false, "PRODUCT_NAME");
        public final static Property Product_logo = new Property(10, String.class, "product_logo", false, "PRODUCT_LOGO");
        /**
         * Prices and score are TEXT, so SQLite compares and sorts them as strings, not numbers.
         * For example, "10" orders before "9".
         */
        public final static Property Product_sellprice = new Property(11, String.class, "product_sellprice", false, "PRODUCT_SELLPRICE");
        public final static Property Product_oldprice = new Property(12, String.class, "product_oldprice", false, "PRODUCT_OLDPRICE");
        public final static Property Product_score = new Property(13, String.class, "product_score", false, "PRODUCT_SCORE");
        /**
         * A Java boolean stored in an INTEGER NOT NULL column as 1 or 0.
         */
        public final static Property Choose = new Property(14, boolean.class, "choose", false, "CHOOSE");
    }

    public OfflineShopCarEntityDao(DaoConfig config) {
        super(config);
    }

    public OfflineShopCarEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true an existing table is kept without error; with false, creating over
        // it fails.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"OFFLINE_SHOP_CAR_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"BAR_CODE\" TEXT," +
                "\"SHOP_ID\" TEXT," +
                "\"SHOP_NAME\" TEXT," +
                "\"USER_ID\" TEXT," +
                "\"PRODUCT_ID\" TEXT," +
                "\"EXT_ID\" TEXT," +
                "\"EXT_NAME\" TEXT," +
                "\"NUM\" INTEGER NOT NULL ," +
                "\"PRODUCT_NAME\" TEXT," +
                "\"PRODUCT_LOGO\" TEXT," +
                "\"PRODUCT_SELLPRICE\" TEXT," +
                "\"PRODUCT_OLDPRICE\" TEXT," +
                "\"PRODUCT_SCORE\" TEXT," +
                "\"CHOOSE\" INTEGER NOT NULL );");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OFFLINE_SHOP_CAR_ENTITY\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OfflineShopCarEntity entity) {
        // Cleared first because null fields are skipped below. On a statement that was used
        // before, a skipped parameter would otherwise keep the previous entity's value instead of
        // becoming NULL.
        stmt.clearBindings();
        // A null id leaves parameter 1 NULL, so SQLite picks the next AUTOINCREMENT value.
        if (entity.id != null) {
            stmt.bindLong(1, entity.id);
        }
        // Each nullable text field binds at its ordinal plus one, for example bar_code (ordinal 1)
        // at parameter 2 and product_score (ordinal 13) at 14. A null field is left as NULL.
        if (entity.bar_code != null) {
            stmt.bindString(2, entity.bar_code);
        }
        if (entity.shop_id != null) {
            stmt.bindString(3, entity.shop_id);
        }
        if (entity.shop_name != null) {
            stmt.bindString(4, entity.shop_name);
        }
        if (entity.user_id != null) {
            stmt.bindString(5, entity.user_id);
        }
        if (entity.product_id != null) {
            stmt.bindString(6, entity.product_id);
        }
        if (entity.ext_id != null) {
            stmt.bindString(7, entity.ext_id);
        }
        if (entity.ext_name != null) {
            stmt.bindString(8, entity.ext_name);
        }
        // num is always bound since it is a primitive; this satisfies the NOT NULL column.
        stmt.bindLong(9, entity.num);
        if (entity.product_name != null) {
            stmt.bindString(10, entity.product_name);
        }
        if (entity.product_logo != null) {
            stmt.bindString(11, entity.product_logo);
        }
        if (entity.product_sellprice != null) {
            stmt.bindString(12, entity.product_sellprice);
        }
        if (entity.product_oldprice != null) {
            stmt.bindString(13, entity.product_oldprice);
        }
        if (entity.product_score != null) {
            stmt.bindString(14, entity.product_score);
        }
        // The boolean becomes 1 or 0 because SQLite has no boolean type; readEntity turns it back
        // with getShort.
        stmt.bindLong(15, entity.choose ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, OfflineShopCarEntity entity) {
        stmt.clearBindings();
        if (entity.id != null) {
            stmt.bindLong(1, entity.id);
        }
        if (entity.bar_code != null) {
            stmt.bindString(2, entity.bar_code);
        }
        if (entity.shop_id != null) {
            stmt.bindString(3, entity.shop_id);
        }
        if (entity.shop_name != null) {
            stmt.bindString(4, entity.shop_name);
        }
        if (entity.user_id != null) {
            stmt.bindString(5, entity.user_id);
        }
        if (entity.product_id != null) {
            stmt.bindString(6, entity.product_id);
        }
        if (entity.ext_id != null) {
            stmt.bindString(7, entity.ext_id);
        }
        if (entity.ext_name != null) {
            stmt.bindString(8, entity.ext_name);
        }
        stmt.bindLong(9, entity.num);
        if (entity.product_name != null) {
            stmt.bindString(10, entity.product_name);
        }
        if (entity.product_logo != null) {
            stmt.bindString(11, entity.product_logo);
        }
        if (entity.product_sellprice != null) {
            stmt.bindString(12, entity.product_sellprice);
        }
        if (entity.product_oldprice != null) {
            stmt.bindString(13, entity.product_oldprice);
        }
        if (entity.product_score != null) {
            stmt.bindString(14, entity.product_score);
        }
        stmt.bindLong(15, entity.choose ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when _id is NULL, so such a row has no key instead of key 0.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public OfflineShopCarEntity readEntity(Cursor cursor, int offset) {
        OfflineShopCarEntity entity = new OfflineShopCarEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, OfflineShopCarEntity entity, int offset) {
        // Column index is offset plus the field's ordinal. At offset 0, _id is column 0, shop_name
        // 3, num 8 and choose 14; a caller reading this entity after other columns passes their
        // count as offset.
        entity.id = cursor.isNull(offset) ? null : cursor.getLong(offset);
        entity.bar_code = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.shop_id = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.shop_name = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.user_id = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.product_id = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        entity.ext_id = cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
        entity.ext_name = cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7);
        // NOT NULL column, so read with getInt and no null check.
        entity.num = cursor.getInt(offset + 8);
        entity.product_name = cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9);
        entity.product_logo = cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10);
        entity.product_sellprice = cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11);
        entity.product_oldprice = cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12);
        entity.product_score = cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13);
        // Any nonzero stored value reads as true, so a row holding 2 loads as choose true and is
        // written back as 1.
        entity.choose = cursor.getShort(offset + 14) != 0;
    }

    @Override
    protected final Long updateKeyAfterInsert(OfflineShopCarEntity entity, long rowId) {
        // Stores the SQLite-assigned row id on the entity, so later updates and deletes of this
        // object reach the row just inserted.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(OfflineShopCarEntity entity) {
        // Accepts a null entity and returns null; the id itself is null until set by the caller or
        // by insert.
        return entity != null ? entity.id : null;
    }

    @Override
    public boolean hasKey(OfflineShopCarEntity entity) {
        // True once an id is present, whether the caller set it or insert assigned it.
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
