/*
 * Maps Account objects to rows of the ACCOUNT table for greenDAO. Writes go through bindValues,
 * which fills a prepared statement's 1-based parameters, and reads go through readEntity, which
 * reads 0-based cursor columns from an offset the caller gives. The 23 text fields move as one
 * array: out through Account.strings() and back in through setStrings. Their order in that array,
 * the Properties ordinals and the CREATE TABLE column list must therefore agree. SQLite assigns
 * the row id on insert, and updateKeyAfterInsert writes it back to the entity so that getKey and
 * hasKey report it afterwards.
 */
package com.quanovio.app.im.model.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.quanovio.app.lg4e.entity.Account;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO DAO for the ACCOUNT table, written by hand in the form the generator gives. Column
 * order: _id, the 23 text columns in Account.strings() order, then STATUS, CURRENT,
 * CREATE_TIME, IS_WEAK_PWD.
 */
public class AccountDao extends AbstractDao<Account, Long> {

    public static final String TABLENAME = "ACCOUNT";

    /**
     * Each Property's ordinal is its column's 0-based position in the row, so it must equal the
     * cursor offset readEntity uses for that field; only Id is flagged as the primary key.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property InnerAccount = new Property(1, String.class, "innerAccount", false, "INNER_ACCOUNT");
        public final static Property Account = new Property(2, String.class, "account", false, "ACCOUNT");
        public final static Property LoginUser = new Property(3, String.class, "loginUser", false, "LOGIN_USER");
        public final static Property UserName = new Property(4, String.class, "userName", false, "USER_NAME");
        public final static Property NickName = new Property(5, String.class, "nickName", false, "NICK_NAME");
        public final static Property Name = new Property(6, String.class, "name", false, "NAME");
        public final static Property Email = new Property(7, String.class, "email", false, "EMAIL");
        public final static Property Ico = new Property(8, String.class, "ico", false, "ICO");
        public final static Property Gender = new Property(9, String.class, "gender", false, "GENDER");
        public final static Property Birthday = new Property(10, String.class, "birthday", false, "BIRTHDAY");
        public final static Property AccessToken = new Property(11, String.class, "accessToken", false, "ACCESS_TOKEN");
        public final static Property Type = new Property(12, String.class, "type", false, "TYPE");
        public final static Property Openid = new Property(13, String.class, "openid", false, "OPENID");
        public final static Property Unionid = new Property(14, String.class, "unionid", false, "UNIONID");
        public final static Property Province = new Property(15, String.class, "province", false, "PROVINCE");
        public final static Property Province_code = new Property(16, String.class, "province_code", false, "PROVINCE_CODE");
        public final static Property City = new Property(17, String.class, "city", false, "CITY");
        public final static Property City_code = new Property(18, String.class, "city_code", false, "CITY_CODE");
        public final static Property County = new Property(19, String.class, "county", false, "COUNTY");
        public final static Property County_code = new Property(20, String.class, "county_code", false, "COUNTY_CODE");
        public final static Property Town = new Property(21, String.class, "town", false, "TOWN");
        public final static Property Town_code = new Property(22, String.class, "town_code", false, "TOWN_CODE");
        public final static Property Address = new Property(23, String.class, "address", false, "ADDRESS");
        /**
         * Status, Current and Is_weak_pwd are primitive ints backed by NOT NULL columns, while
         * CreateTime is a boxed Long whose column allows NULL.
         */
        public final static Property Status = new Property(24, int.class, "status", false, "STATUS");
        public final static Property Current = new Property(25, int.class, "current", false, "CURRENT");
        public final static Property CreateTime = new Property(26, Long.class, "createTime", false, "CREATE_TIME");
        public final static Property Is_weak_pwd = new Property(27, int.class, "is_weak_pwd", false, "IS_WEAK_PWD");
    }

    /**
     * Number of text columns between _id and STATUS. With it, binding positions run 2..24 for
     * text, then 25, 26, 27 and 28 for the four trailing columns. Cursor columns run
     * offset+1..offset+23, then offset+24..offset+27.
     */
    private static final int STRINGS = 23;

    public AccountDao(DaoConfig config) {
        super(config);
    }

    public AccountDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true an existing ACCOUNT table is kept and no error is raised; with
        // false, creating over an existing table fails.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"ACCOUNT\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"INNER_ACCOUNT\" TEXT," +
                "\"ACCOUNT\" TEXT," +
                "\"LOGIN_USER\" TEXT," +
                "\"USER_NAME\" TEXT," +
                "\"NICK_NAME\" TEXT," +
                "\"NAME\" TEXT," +
                "\"EMAIL\" TEXT," +
                "\"ICO\" TEXT," +
                "\"GENDER\" TEXT," +
                "\"BIRTHDAY\" TEXT," +
                "\"ACCESS_TOKEN\" TEXT," +
                "\"TYPE\" TEXT," +
                "\"OPENID\" TEXT," +
                "\"UNIONID\" TEXT," +
                "\"PROVINCE\" TEXT," +
                "\"PROVINCE_CODE\" TEXT," +
                "\"CITY\" TEXT," +
                "\"CITY_CODE\" TEXT," +
                "\"COUNTY\" TEXT," +
                "\"COUNTY_CODE\" TEXT," +
                "\"TOWN\" TEXT," +
                "\"TOWN_CODE\" TEXT," +
                "\"ADDRESS\" TEXT," +
                "\"STATUS\" INTEGER NOT NULL ," +
                "\"CURRENT\" INTEGER NOT NULL ," +
                "\"CREATE_TIME\" INTEGER," +
                "\"IS_WEAK_PWD\" INTEGER NOT NULL );");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ACCOUNT\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Account entity) {
        // Cleared first because null fields below are skipped rather than bound. Without this, a
        // skipped parameter on a statement that was used before would keep the previous entity's
        // value instead of becoming NULL.
        stmt.clearBindings();
        // A null id leaves parameter 1 as NULL, so SQLite assigns the next AUTOINCREMENT value for
        // the row.
        if (entity.id != null) {
            stmt.bindLong(1, entity.id);
        }
        // Array index i binds at parameter i+2: values[0] goes to 2 and values[22] to 24. An array
        // shorter than 23 throws ArrayIndexOutOfBoundsException inside the loop.
        String[] values = entity.strings();
        for (int i = 0; i < STRINGS; i++) {
            if (values[i] != null) {
                stmt.bindString(i + 2, values[i]);
            }
        }
        // Status and current are primitives, so they are always bound, which keeps the NOT NULL
        // columns satisfied.
        stmt.bindLong(STRINGS + 2, entity.status);
        stmt.bindLong(STRINGS + 3, entity.current);
        // A null createTime leaves parameter 27 unbound, and the row stores NULL.
        if (entity.createTime != null) {
            stmt.bindLong(STRINGS + 4, entity.createTime);
        }
        stmt.bindLong(STRINGS + 5, entity.is_weak_pwd);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Account entity) {
        stmt.clearBindings();
        if (entity.id != null) {
            stmt.bindLong(1, entity.id);
        }
        String[] values = entity.strings();
        for (int i = 0; i < STRINGS; i++) {
            if (values[i] != null) {
                stmt.bindString(i + 2, values[i]);
            }
        }
        stmt.bindLong(STRINGS + 2, entity.status);
        stmt.bindLong(STRINGS + 3, entity.current);
        if (entity.createTime != null) {
            stmt.bindLong(STRINGS + 4, entity.createTime);
        }
        stmt.bindLong(STRINGS + 5, entity.is_weak_pwd);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when _id is NULL, so a row without an id yields no key rather than 0.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public Account readEntity(Cursor cursor, int offset) {
        Account entity = new Account();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Account entity, int offset) {
        // Columns are read relative to offset so the entity can be parsed out of a wider cursor.
        // At offset 0: _id is 0, text is 1..23, STATUS 24, CURRENT 25, CREATE_TIME 26 and
        // IS_WEAK_PWD 27.
        entity.id = cursor.isNull(offset) ? null : cursor.getLong(offset);
        String[] values = new String[STRINGS];
        for (int i = 0; i < STRINGS; i++) {
            // A NULL text column becomes a null element, matching how bindValues leaves null
            // strings unbound.
            values[i] = cursor.isNull(offset + 1 + i) ? null : cursor.getString(offset + 1 + i);
        }
        entity.setStrings(values);
        // These int columns are NOT NULL, so they are read without a null check; CREATE_TIME is
        // nullable and is checked.
        entity.status = cursor.getInt(offset + STRINGS + 1);
        entity.current = cursor.getInt(offset + STRINGS + 2);
        entity.createTime = cursor.isNull(offset + STRINGS + 3) ? null : cursor.getLong(offset + STRINGS + 3);
        entity.is_weak_pwd = cursor.getInt(offset + STRINGS + 4);
    }

    @Override
    protected final Long updateKeyAfterInsert(Account entity, long rowId) {
        // Stores the SQLite-assigned row id on the entity, so a later update or delete of the same
        // object finds its row.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(Account entity) {
        // Accepts a null entity and returns null; otherwise returns the id, which stays null until
        // one is set or assigned by insert.
        return entity != null ? entity.id : null;
    }

    @Override
    public boolean hasKey(Account entity) {
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
