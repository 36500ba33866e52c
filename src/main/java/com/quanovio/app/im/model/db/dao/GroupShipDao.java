/*
 * Maps GroupShip objects to rows of the GROUP_SHIP table through greenDAO. createTable and
 * dropTable manage the schema, the two bindValues overloads copy an entity into an insert or
 * update statement, and the readEntity overloads copy a cursor row back into an entity. All of
 * these rely on one position rule: the property with ordinal n is read from cursor column offset +
 * n and bound to statement parameter n + 1. After an insert, updateKeyAfterInsert writes the
 * generated row id into the entity, which is what getKey and hasKey later report.
 */
package com.quanovio.app.im.model.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.quanovio.app.im.model.entity.GroupShip;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class GroupShipDao extends AbstractDao<GroupShip, Long> {

    public static final String TABLENAME = "GROUP_SHIP";

    /**
     * Ordinals follow the column order in createTable. A new column needs the next ordinal and
     * matching positions in both bindValues overloads and in readEntity.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GroupId = new Property(1, String.class, "groupId", false, "GROUP_ID");
        public final static Property FriendsId = new Property(2, String.class, "friendsId", false, "FRIENDS_ID");
    }


    public GroupShipDao(DaoConfig config) {
        super(config);
    }

    public GroupShipDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, running this on an existing table does nothing instead of
        // raising an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"GROUP_SHIP\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"GROUP_ID\" TEXT NOT NULL ," + // 1: groupId
                "\"FRIENDS_ID\" TEXT NOT NULL );"); // 2: friendsId
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GROUP_SHIP\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, GroupShip entity) {
        // Resets every parameter to NULL. If the statement is used again, an id slot skipped below
        // would otherwise keep the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves _id as NULL, so INTEGER PRIMARY KEY AUTOINCREMENT assigns the next row
        // id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Both data columns are NOT NULL, so groupId and friendsId must be set before an insert or
        // update.
        stmt.bindString(2, entity.getGroupId());
        stmt.bindString(3, entity.getFriendsId());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, GroupShip entity) {
        // Must stay position-for-position identical to the DatabaseStatement overload above;
        // change both together.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getGroupId());
        stmt.bindString(3, entity.getFriendsId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column offset + 0 is _id; SQL NULL there yields a null key, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public GroupShip readEntity(Cursor cursor, int offset) {
        GroupShip entity = new GroupShip();
        // Filling through the three-argument overload keeps a single column mapping for both read
        // paths.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GroupShip entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGroupId(cursor.getString(offset + 1));
        entity.setFriendsId(cursor.getString(offset + 2));
    }

    @Override
    public final Long updateKeyAfterInsert(GroupShip entity, long rowId) {
        // Stores the row id SQLite assigned, so later updates and deletes by key find this row.
        // For example, rowId 42 makes getId() return 42.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(GroupShip entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GroupShip entity) {
        // Unlike getKey, this dereferences entity, so callers must not pass null.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
