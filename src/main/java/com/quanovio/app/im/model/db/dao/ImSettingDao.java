/*
 * Maps ImSetting objects to rows of the thirteen-column IM_SETTING table through greenDAO.
 * createTable and dropTable manage the schema, the bindValues overloads write an entity into a
 * statement, and the readEntity overloads read one back from a cursor row. Eleven columns are NOT
 * NULL numbers bound unconditionally: nine int values plus the long BEGIN_TIME and END_TIME. OWNER
 * is the only nullable data column. Property ordinal n maps to cursor column offset + n and to
 * parameter n + 1, and updateKeyAfterInsert records the generated id so later updates target the
 * same row.
 */
package com.quanovio.app.im.model.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.quanovio.app.im.model.entity.ImSetting;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class ImSettingDao extends AbstractDao<ImSetting, Long> {

    public static final String TABLENAME = "IM_SETTING";

    /**
     * Ordinals 0 to 12 follow createTable's column order. BeginTime and EndTime are long, and
     * every other numeric property is int.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RNotice = new Property(1, int.class, "rNotice", false, "R_NOTICE");
        public final static Property SNotice = new Property(2, int.class, "sNotice", false, "S_NOTICE");
        public final static Property VoiceAvailable = new Property(3, int.class, "voiceAvailable", false, "VOICE_AVAILABLE");
        public final static Property VibrateAvailable = new Property(4, int.class, "vibrateAvailable", false, "VIBRATE_AVAILABLE");
        public final static Property DisturbPattern = new Property(5, int.class, "disturbPattern", false, "DISTURB_PATTERN");
        public final static Property BeginTime = new Property(6, long.class, "beginTime", false, "BEGIN_TIME");
        public final static Property EndTime = new Property(7, long.class, "endTime", false, "END_TIME");
        public final static Property Receiver2Voice = new Property(8, int.class, "receiver2Voice", false, "RECEIVER2_VOICE");
        public final static Property Enter4SendMsg = new Property(9, int.class, "enter4SendMsg", false, "ENTER4_SEND_MSG");
        public final static Property CanTalkStrange = new Property(10, int.class, "canTalkStrange", false, "CAN_TALK_STRANGE");
        public final static Property AutoTransfer = new Property(11, int.class, "autoTransfer", false, "AUTO_TRANSFER");
        public final static Property Owner = new Property(12, String.class, "owner", false, "OWNER");
    }


    public ImSettingDao(DaoConfig config) {
        super(config);
    }

    public ImSettingDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing IM_SETTING table is left as is instead of raising an
        // SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"IM_SETTING\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"R_NOTICE\" INTEGER NOT NULL ," + // 1: rNotice
                "\"S_NOTICE\" INTEGER NOT NULL ," + // 2: sNotice
                "\"VOICE_AVAILABLE\" INTEGER NOT NULL ," + // 3: voiceAvailable
                "\"VIBRATE_AVAILABLE\" INTEGER NOT NULL ," + // 4: vibrateAvailable
                "\"DISTURB_PATTERN\" INTEGER NOT NULL ," + // 5: disturbPattern
                "\"BEGIN_TIME\" INTEGER NOT NULL ," + // 6: beginTime
                "\"END_TIME\" INTEGER NOT NULL ," + // 7: endTime
                "\"RECEIVER2_VOICE\" INTEGER NOT NULL ," + // 8: receiver2Voice
                "\"ENTER4_SEND_MSG\" INTEGER NOT NULL ," + // 9: enter4SendMsg
                "\"CAN_TALK_STRANGE\" INTEGER NOT NULL ," + // 10: canTalkStrange
                "\"AUTO_TRANSFER\" INTEGER NOT NULL ," + // 11: autoTransfer
                "\"OWNER\" TEXT);"); // 12: owner
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists avoids an error when the table is missing. Dropping removes every stored
        // settings row.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IM_SETTING\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, ImSetting entity) {
        // Resets every parameter to NULL. For example, if a reused statement last carried an
        // owner, a null owner now would otherwise keep that old value at parameter 13.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves _id NULL so AUTOINCREMENT picks the row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Parameters 2 to 12 map NOT NULL columns and are bound unconditionally; int values widen
        // to long for bindLong.
        stmt.bindLong(2, entity.getRNotice());
        stmt.bindLong(3, entity.getSNotice());
        stmt.bindLong(4, entity.getVoiceAvailable());
        stmt.bindLong(5, entity.getVibrateAvailable());
        stmt.bindLong(6, entity.getDisturbPattern());
        // BEGIN_TIME and END_TIME pass long values through bindLong at full width. For example,
        // endTime has ordinal 7 and binds at parameter 8.
        stmt.bindLong(7, entity.getBeginTime());
        stmt.bindLong(8, entity.getEndTime());
        stmt.bindLong(9, entity.getReceiver2Voice());
        stmt.bindLong(10, entity.getEnter4SendMsg());
        stmt.bindLong(11, entity.getCanTalkStrange());
        stmt.bindLong(12, entity.getAutoTransfer());

        // OWNER accepts NULL, so it is bound only when present.
        String owner = entity.getOwner();
        if (owner != null) {
            stmt.bindString(13, owner);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, ImSetting entity) {
        // Must match the DatabaseStatement overload position for position; change both overloads
        // together.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getRNotice());
        stmt.bindLong(3, entity.getSNotice());
        stmt.bindLong(4, entity.getVoiceAvailable());
        stmt.bindLong(5, entity.getVibrateAvailable());
        stmt.bindLong(6, entity.getDisturbPattern());
        stmt.bindLong(7, entity.getBeginTime());
        stmt.bindLong(8, entity.getEndTime());
        stmt.bindLong(9, entity.getReceiver2Voice());
        stmt.bindLong(10, entity.getEnter4SendMsg());
        stmt.bindLong(11, entity.getCanTalkStrange());
        stmt.bindLong(12, entity.getAutoTransfer());

        String owner = entity.getOwner();
        if (owner != null) {
            stmt.bindString(13, owner);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column offset + 0 is _id; NULL gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ImSetting readEntity(Cursor cursor, int offset) {
        ImSetting entity = new ImSetting();
        // Delegates to the three-argument overload so new and reused instances share one column
        // mapping.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ImSetting entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // With offset 0, R_NOTICE is cursor column 1 and AUTO_TRANSFER is column 11.
        entity.setRNotice(cursor.getInt(offset + 1));
        entity.setSNotice(cursor.getInt(offset + 2));
        entity.setVoiceAvailable(cursor.getInt(offset + 3));
        entity.setVibrateAvailable(cursor.getInt(offset + 4));
        entity.setDisturbPattern(cursor.getInt(offset + 5));
        // The two time columns are read with getLong rather than getInt, so values outside the int
        // range come back intact.
        entity.setBeginTime(cursor.getLong(offset + 6));
        entity.setEndTime(cursor.getLong(offset + 7));
        entity.setReceiver2Voice(cursor.getInt(offset + 8));
        entity.setEnter4SendMsg(cursor.getInt(offset + 9));
        entity.setCanTalkStrange(cursor.getInt(offset + 10));
        entity.setAutoTransfer(cursor.getInt(offset + 11));
        // The isNull guard maps a NULL OWNER to null whatever getString returns for NULL on this
        // cursor.
        entity.setOwner(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
    }

    @Override
    public final Long updateKeyAfterInsert(ImSetting entity, long rowId) {
        // Saves the row id SQLite assigned, so the entity can be updated or deleted by key
        // afterward.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ImSetting entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ImSetting entity) {
        // Needs a non-null entity; a null id means the settings row has not been stored yet.
        return entity.getId() != null;
    }

    /**
     * True lets greenDAO refill an existing ImSetting in place through readEntity(cursor, entity,
     * offset).
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
