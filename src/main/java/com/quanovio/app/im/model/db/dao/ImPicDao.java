/*
 * Maps ImPic objects to rows of the IM_PIC table through greenDAO. createTable and dropTable
 * manage the schema, the bindValues overloads copy an entity's four data fields and optional id
 * into a statement, and the readEntity overloads copy them back from a cursor row. Every data
 * column is NOT NULL, so only the id is ever skipped or read as null. Property ordinal n maps to
 * cursor column offset + n and to statement parameter n + 1, and updateKeyAfterInsert stores the
 * generated id after an insert.
 */
package com.quanovio.app.im.model.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.quanovio.app.im.model.entity.ImPic;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class ImPicDao extends AbstractDao<ImPic, Long> {

    public static final String TABLENAME = "IM_PIC";

    /**
     * Ordinals follow createTable's column order. RDate is a primitive long, matching its NOT NULL
     * INTEGER column.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Url = new Property(1, String.class, "url", false, "URL");
        public final static Property Owner = new Property(2, String.class, "owner", false, "OWNER");
        public final static Property RDate = new Property(3, long.class, "rDate", false, "R_DATE");
        public final static Property ChatId = new Property(4, String.class, "chatId", false, "CHAT_ID");
    }


    public ImPicDao(DaoConfig config) {
        super(config);
    }

    public ImPicDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists turns a second creation into a no-op instead of an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"IM_PIC\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"URL\" TEXT NOT NULL ," + // 1: url
                "\"OWNER\" TEXT NOT NULL ," + // 2: owner
                "\"R_DATE\" INTEGER NOT NULL ," + // 3: rDate
                "\"CHAT_ID\" TEXT NOT NULL );"); // 4: chatId
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IM_PIC\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, ImPic entity) {
        // Clears earlier bindings so a reused statement leaves _id NULL when this entity has no
        // id.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id stays unbound, so AUTOINCREMENT assigns the row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // URL, OWNER and CHAT_ID are NOT NULL, so the entity must hold all three before it is
        // written.
        stmt.bindString(2, entity.getUrl());
        stmt.bindString(3, entity.getOwner());
        // rDate is bound as an integer at parameter 4, which is ordinal 3 plus one.
        stmt.bindLong(4, entity.getRDate());
        stmt.bindString(5, entity.getChatId());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, ImPic entity) {
        // Must stay identical to the DatabaseStatement overload in every parameter position.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getUrl());
        stmt.bindString(3, entity.getOwner());
        stmt.bindLong(4, entity.getRDate());
        stmt.bindString(5, entity.getChatId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column offset + 0 is _id; NULL gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ImPic readEntity(Cursor cursor, int offset) {
        ImPic entity = new ImPic();
        // Uses the three-argument overload so one mapping serves both read paths.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ImPic entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // With offset 2, URL comes from cursor column 3 and CHAT_ID from column 6.
        entity.setUrl(cursor.getString(offset + 1));
        entity.setOwner(cursor.getString(offset + 2));
        entity.setRDate(cursor.getLong(offset + 3));
        entity.setChatId(cursor.getString(offset + 4));
    }

    @Override
    public final Long updateKeyAfterInsert(ImPic entity, long rowId) {
        // Copies the new row id into the entity, so later key lookups match the inserted row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ImPic entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ImPic entity) {
        // Requires a non-null entity; a null id means the picture row was never inserted or
        // loaded.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
