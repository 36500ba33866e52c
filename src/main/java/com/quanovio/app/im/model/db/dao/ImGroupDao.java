/*
 * Maps ImGroup objects to rows of the nineteen-column IM_GROUP table through greenDAO. createTable
 * and dropTable manage the schema, the two bindValues overloads fill an insert or update
 * statement, and the readEntity overloads rebuild an entity from a cursor row. Apart from _id, six
 * columns accept NULL: GROUP_LOGO, GROUP_DESC, M_AVATAR_ORIGIN, NICK_NAME, BACKGROUND and
 * AUTH_SEE. Values for these are bound only when non-null and are read back as null when the cell
 * is NULL; every other column is written and read unconditionally. Property ordinal n always maps
 * to cursor column offset + n and to statement parameter n + 1.
 */
package com.quanovio.app.im.model.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.quanovio.app.im.model.entity.ImGroup;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class ImGroupDao extends AbstractDao<ImGroup, Long> {

    public static final String TABLENAME = "IM_GROUP";

    /**
     * Ordinals 0 to 18 follow the column order in createTable. Auth_see is the only Integer
     * property, which matches its nullable INTEGER column; the other int-valued properties map to
     * NOT NULL columns.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GroupId = new Property(1, String.class, "groupId", false, "GROUP_ID");
        public final static Property GroupName = new Property(2, String.class, "groupName", false, "GROUP_NAME");
        public final static Property GType = new Property(3, String.class, "gType", false, "G_TYPE");
        public final static Property Auth = new Property(4, int.class, "auth", false, "AUTH");
        public final static Property Allowinvites = new Property(5, int.class, "allowinvites", false, "ALLOWINVITES");
        public final static Property Invite_need_confirm = new Property(6, int.class, "invite_need_confirm", false, "INVITE_NEED_CONFIRM");
        public final static Property GroupLogo = new Property(7, String.class, "groupLogo", false, "GROUP_LOGO");
        public final static Property GroupDesc = new Property(8, String.class, "groupDesc", false, "GROUP_DESC");
        public final static Property GroupOwner = new Property(9, String.class, "groupOwner", false, "GROUP_OWNER");
        /**
         * CREATE_TIME is NOT NULL and bindValues passes getCreateTime() straight to bindLong, so
         * the entity must carry a value before it is written.
         */
        public final static Property CreateTime = new Property(10, Long.class, "createTime", false, "CREATE_TIME");
        public final static Property IsShield = new Property(11, int.class, "isShield", false, "IS_SHIELD");
        public final static Property IsBother = new Property(12, int.class, "isBother", false, "IS_BOTHER");
        public final static Property MMemberCount = new Property(13, int.class, "mMemberCount", false, "M_MEMBER_COUNT");
        public final static Property RowOwner = new Property(14, String.class, "rowOwner", false, "ROW_OWNER");
        public final static Property MAvatarOrigin = new Property(15, String.class, "mAvatarOrigin", false, "M_AVATAR_ORIGIN");
        public final static Property NickName = new Property(16, String.class, "nickName", false, "NICK_NAME");
        public final static Property Background = new Property(17, String.class, "background", false, "BACKGROUND");
        public final static Property Auth_see = new Property(18, Integer.class, "auth_see", false, "AUTH_SEE");
    }


    public ImGroupDao(DaoConfig config) {
        super(config);
    }

    public ImGroupDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // A column declared without NOT NULL below is one that bindValues binds conditionally and
        // readEntity guards with isNull. Adding a nullable column means adding both of those
        // checks.
        db.execSQL("CREATE TABLE " + constraint + "\"IM_GROUP\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"GROUP_ID\" TEXT NOT NULL ," + // 1: groupId
                "\"GROUP_NAME\" TEXT NOT NULL ," + // 2: groupName
                "\"G_TYPE\" TEXT NOT NULL ," + // 3: gType
                "\"AUTH\" INTEGER NOT NULL ," + // 4: auth
                "\"ALLOWINVITES\" INTEGER NOT NULL ," + // 5: allowinvites
                "\"INVITE_NEED_CONFIRM\" INTEGER NOT NULL ," + // 6: invite_need_confirm
                "\"GROUP_LOGO\" TEXT," + // 7: groupLogo
                "\"GROUP_DESC\" TEXT," + // 8: groupDesc
                "\"GROUP_OWNER\" TEXT NOT NULL ," + // 9: groupOwner
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 10: createTime
                "\"IS_SHIELD\" INTEGER NOT NULL ," + // 11: isShield
                "\"IS_BOTHER\" INTEGER NOT NULL ," + // 12: isBother
                "\"M_MEMBER_COUNT\" INTEGER NOT NULL ," + // 13: mMemberCount
                "\"ROW_OWNER\" TEXT NOT NULL ," + // 14: rowOwner
                "\"M_AVATAR_ORIGIN\" TEXT," + // 15: mAvatarOrigin
                "\"NICK_NAME\" TEXT," + // 16: nickName
                "\"BACKGROUND\" TEXT," + // 17: background
                "\"AUTH_SEE\" INTEGER);"); // 18: auth_see
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists avoids an SQL error when the table is absent. Dropping the table discards every
        // stored group row.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IM_GROUP\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, ImGroup entity) {
        // Resets every parameter to NULL before binding. For example, if the statement is reused
        // after an entity whose groupLogo was set, a null groupLogo now would otherwise leave the
        // old logo in parameter 8.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Parameters 2 to 7 are NOT NULL columns and are bound unconditionally. The int values go
        // through bindLong, widened to long.
        stmt.bindString(2, entity.getGroupId());
        stmt.bindString(3, entity.getGroupName());
        stmt.bindString(4, entity.getGType());
        stmt.bindLong(5, entity.getAuth());
        stmt.bindLong(6, entity.getAllowinvites());
        stmt.bindLong(7, entity.getInvite_need_confirm());

        // Nullable values are bound only when present; a skipped slot stays NULL because of
        // clearBindings.
        String groupLogo = entity.getGroupLogo();
        if (groupLogo != null) {
            stmt.bindString(8, groupLogo);
        }

        String groupDesc = entity.getGroupDesc();
        if (groupDesc != null) {
            stmt.bindString(9, groupDesc);
        }
        // The parameter index is always the ordinal plus one: GROUP_OWNER has ordinal 9, so it
        // binds at 10.
        stmt.bindString(10, entity.getGroupOwner());
        stmt.bindLong(11, entity.getCreateTime());
        stmt.bindLong(12, entity.getIsShield());
        stmt.bindLong(13, entity.getIsBother());
        stmt.bindLong(14, entity.getMMemberCount());
        stmt.bindString(15, entity.getRowOwner());

        String mAvatarOrigin = entity.getMAvatarOrigin();
        if (mAvatarOrigin != null) {
            stmt.bindString(16, mAvatarOrigin);
        }

        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(17, nickName);
        }

        String background = entity.getBackground();
        if (background != null) {
            stmt.bindString(18, background);
        }

        // auth_see is boxed, so it is unboxed into bindLong only after the null check; a null
        // value is stored as NULL rather than 0.
        Integer auth_see = entity.getAuth_see();
        if (auth_see != null) {
            stmt.bindLong(19, auth_see);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, ImGroup entity) {
        // Must mirror the DatabaseStatement overload position for position; a change to one
        // overload needs the same change in the other.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getGroupId());
        stmt.bindString(3, entity.getGroupName());
        stmt.bindString(4, entity.getGType());
        stmt.bindLong(5, entity.getAuth());
        stmt.bindLong(6, entity.getAllowinvites());
        stmt.bindLong(7, entity.getInvite_need_confirm());

        String groupLogo = entity.getGroupLogo();
        if (groupLogo != null) {
            stmt.bindString(8, groupLogo);
        }

        String groupDesc = entity.getGroupDesc();
        if (groupDesc != null) {
            stmt.bindString(9, groupDesc);
        }
        stmt.bindString(10, entity.getGroupOwner());
        stmt.bindLong(11, entity.getCreateTime());
        stmt.bindLong(12, entity.getIsShield());
        stmt.bindLong(13, entity.getIsBother());
        stmt.bindLong(14, entity.getMMemberCount());
        stmt.bindString(15, entity.getRowOwner());

        String mAvatarOrigin = entity.getMAvatarOrigin();
        if (mAvatarOrigin != null) {
            stmt.bindString(16, mAvatarOrigin);
        }

        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(17, nickName);
        }

        String background = entity.getBackground();
        if (background != null) {
            stmt.bindString(18, background);
        }

        Integer auth_see = entity.getAuth_see();
        if (auth_see != null) {
            stmt.bindLong(19, auth_see);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column offset + 0 holds _id; a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ImGroup readEntity(Cursor cursor, int offset) {
        // Delegates to the three-argument overload, so a new instance and an existing one are
        // filled by the same mapping.
        ImGroup entity = new ImGroup();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ImGroup entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // The offset shifts every column. With offset 5, GROUP_ID is read from cursor column 6 and
        // AUTH_SEE from column 23.
        entity.setGroupId(cursor.getString(offset + 1));
        entity.setGroupName(cursor.getString(offset + 2));
        entity.setGType(cursor.getString(offset + 3));
        // Integer columns holding int values are read with getInt; CREATE_TIME, mapped to Long, is
        // read with getLong below.
        entity.setAuth(cursor.getInt(offset + 4));
        entity.setAllowinvites(cursor.getInt(offset + 5));
        entity.setInvite_need_confirm(cursor.getInt(offset + 6));
        // The isNull guard makes a NULL cell arrive as null, whatever getString would do for NULL
        // on this cursor.
        entity.setGroupLogo(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setGroupDesc(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setGroupOwner(cursor.getString(offset + 9));
        entity.setCreateTime(cursor.getLong(offset + 10));
        entity.setIsShield(cursor.getInt(offset + 11));
        entity.setIsBother(cursor.getInt(offset + 12));
        entity.setMMemberCount(cursor.getInt(offset + 13));
        entity.setRowOwner(cursor.getString(offset + 14));
        entity.setMAvatarOrigin(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setNickName(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setBackground(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        // Without the isNull check a NULL AUTH_SEE could come back as 0; the guard keeps "unset"
        // distinct from a stored 0.
        entity.setAuth_see(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
    }

    @Override
    public final Long updateKeyAfterInsert(ImGroup entity, long rowId) {
        // Writes the assigned row id into the entity so key-based updates and deletes target the
        // inserted row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ImGroup entity) {
        // Null-tolerant: a null entity gives a null key instead of an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ImGroup entity) {
        // Dereferences entity directly, so entity must be non-null; a null id means the row has
        // not been inserted or loaded yet.
        return entity.getId() != null;
    }

    /**
     * Reporting true lets greenDAO fill an existing ImGroup instance in place through
     * readEntity(cursor, entity, offset).
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
