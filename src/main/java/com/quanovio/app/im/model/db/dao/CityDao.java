/*
 * Maps City objects to rows of the CITY table for greenDAO. bindValues writes the five fields to
 * parameters 1..5, and readEntity reads them back from cursor columns offset..offset+4 in the same
 * order. The table has no primary key, so the key type is Void and every key hook returns null or
 * false. Rows are matched through query conditions on the Properties columns rather than by key.
 */
package com.quanovio.app.im.model.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.quanovio.app.mall.db.City;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO DAO for the CITY table (areas by level: code, name, sort letter, type, parent code),
 * written by hand in the form the generator gives for an entity without a key.
 */
public class CityDao extends AbstractDao<City, Void> {

    public static final String TABLENAME = "CITY";

    /**
     * Ordinal is the 0-based column position (CODE 0 through PCODE 4), matching the offsets
     * readEntity adds; none is flagged as the primary key.
     */
    public static class Properties {
        public final static Property Code = new Property(0, int.class, "code", false, "CODE");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property SortLetters = new Property(2, String.class, "sortLetters", false, "SORT_LETTERS");
        public final static Property Type = new Property(3, String.class, "type", false, "TYPE");
        public final static Property Pcode = new Property(4, int.class, "pcode", false, "PCODE");
    }

    public CityDao(DaoConfig config) {
        super(config);
    }

    public CityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The table has no UNIQUE or key constraint, so inserting the same code twice stores two
        // rows.
        db.execSQL("CREATE TABLE " + constraint + "\"CITY\" (" +
                "\"CODE\" INTEGER NOT NULL ," +
                "\"NAME\" TEXT," +
                "\"SORT_LETTERS\" TEXT," +
                "\"TYPE\" TEXT," +
                "\"PCODE\" INTEGER NOT NULL );");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CITY\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, City entity) {
        // Cleared first because null text fields below are skipped. A skipped parameter must
        // become NULL instead of keeping a value bound earlier on the same statement.
        stmt.clearBindings();
        // code and pcode are primitive ints, so they are always bound and satisfy their NOT NULL
        // columns; 0 is stored if they were never set.
        stmt.bindLong(1, entity.code);
        if (entity.name != null) {
            stmt.bindString(2, entity.name);
        }
        if (entity.sortLetters != null) {
            stmt.bindString(3, entity.sortLetters);
        }
        if (entity.type != null) {
            stmt.bindString(4, entity.type);
        }
        stmt.bindLong(5, entity.pcode);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, City entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.code);
        if (entity.name != null) {
            stmt.bindString(2, entity.name);
        }
        if (entity.sortLetters != null) {
            stmt.bindString(3, entity.sortLetters);
        }
        if (entity.type != null) {
            stmt.bindString(4, entity.type);
        }
        stmt.bindLong(5, entity.pcode);
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // Always null: there is no key column to read.
        return null;
    }

    @Override
    public City readEntity(Cursor cursor, int offset) {
        City entity = new City();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, City entity, int offset) {
        // CODE and PCODE are NOT NULL, so they are read with getInt and no null check; the three
        // text columns map NULL to null.
        entity.code = cursor.getInt(offset);
        entity.name = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.sortLetters = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.type = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.pcode = cursor.getInt(offset + 4);
    }

    @Override
    protected final Void updateKeyAfterInsert(City entity, long rowId) {
        // The rowid SQLite produces on insert is dropped, so the entity gains no identity after
        // insert.
        return null;
    }

    @Override
    public Void getKey(City entity) {
        return null;
    }

    @Override
    public boolean hasKey(City entity) {
        // Always false, since City carries no key field.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
