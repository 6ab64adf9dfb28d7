/*
 * Maps BaseMessage entities to and from the SQLite table BASE_MESSAGE through greenDAO's
 * AbstractDao, keyed by a Long row id. Properties fixes each field's ordinal and column name, and
 * createTable declares the columns in that same order. bindValues fills insert parameters at
 * ordinal plus one, and both readEntity methods read cursor columns at offset plus ordinal. These
 * orderings must stay in step, so adding, removing or moving a column means changing Properties,
 * createTable, bindValues and both readers together. After an insert, updateKeyAfterInsert writes
 * the new row id into the entity, and getKey returns it from there.
 */
package com.talvetor.guahao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.Property;

/** 
 * DAO for table BASE_MESSAGE.
 */
public class BaseMessageDao extends AbstractDao<BaseMessage, Long> {

    /**
     * createTable and dropTable spell the table name out in their own SQL, so renaming the table
     * means changing those strings as well as this constant.
     */
    public static final String TABLENAME = "BASE_MESSAGE";

    /**
     * Properties of entity BaseMessage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property arguments are ordinal, Java type, field name, primary-key flag and column name;
         * Id is the only one flagged as primary key. The ordinal is also the column's position
         * after the cursor offset in readKey and readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * TransferType is the only property with a primitive type, which matches the NOT NULL
         * column; every other property uses a wrapper or String and may hold null.
         */
        public final static Property TransferType = new Property(1, int.class, "transferType", false, "TRANSFER_TYPE");
        public final static Property FormatType = new Property(2, Integer.class, "formatType", false, "FORMAT_TYPE");
        public final static Property Context = new Property(3, String.class, "context", false, "CONTEXT");
        public final static Property Username = new Property(4, String.class, "username", false, "USERNAME");
        public final static Property FromId = new Property(5, String.class, "fromId", false, "FROM_ID");
        public final static Property ToId = new Property(6, String.class, "toId", false, "TO_ID");
        public final static Property Date = new Property(7, String.class, "date", false, "DATE");
        public final static Property StateId = new Property(8, Integer.class, "stateId", false, "STATE_ID");
        public final static Property SessionId = new Property(9, String.class, "sessionId", false, "SESSION_ID");
        public final static Property HeadImageUrl = new Property(10, String.class, "headImageUrl", false, "HEAD_IMAGE_URL");
        public final static Property _audioState = new Property(11, Integer.class, "_audioState", false, "_AUDIO_STATE");
        public final static Property _num = new Property(12, Integer.class, "_num", false, "_NUM");
        public final static Property _caption = new Property(13, String.class, "_caption", false, "_CAPTION");
        /**
         * The _UNIQUE column carries a UNIQUE constraint, so inserting a second row with the same
         * non-null value fails.
         */
        public final static Property _unique = new Property(14, String.class, "_unique", false, "_UNIQUE");
        public final static Property _expColumn = new Property(15, String.class, "_expColumn", false, "_EXP_COLUMN");
        public final static Property _expColumn2 = new Property(16, String.class, "_expColumn2", false, "_EXP_COLUMN2");
    }


    public BaseMessageDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The DaoSession is handed to AbstractDao along with the config; the other constructor omits
     * it.
     */
    public BaseMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes "CREATE TABLE IF NOT EXISTS 'BASE_MESSAGE'
        // (...)" and does nothing on an existing table; with false, a second call fails in
        // execSQL.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // '_id' INTEGER PRIMARY KEY makes _id SQLite's rowid alias, so a row inserted with _id
        // left NULL gets a fresh id. SQLite allows several NULLs in the UNIQUE _UNIQUE column.
        db.execSQL("CREATE TABLE " + constraint + "'BASE_MESSAGE' (" +
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'TRANSFER_TYPE' INTEGER NOT NULL ," + // 1: transferType
                "'FORMAT_TYPE' INTEGER," + // 2: formatType
                "'CONTEXT' TEXT," + // 3: context
                "'USERNAME' TEXT," + // 4: username
                "'FROM_ID' TEXT," + // 5: fromId
                "'TO_ID' TEXT," + // 6: toId
                "'DATE' TEXT," + // 7: date
                "'STATE_ID' INTEGER," + // 8: stateId
                "'SESSION_ID' TEXT," + // 9: sessionId
                "'HEAD_IMAGE_URL' TEXT," + // 10: headImageUrl
                "'_AUDIO_STATE' INTEGER," + // 11: _audioState
                "'_NUM' INTEGER," + // 12: _num
                "'_CAPTION' TEXT," + // 13: _caption
                "'_UNIQUE' TEXT UNIQUE ," + // 14: _unique
                "'_EXP_COLUMN' TEXT," + // 15: _expColumn
                "'_EXP_COLUMN2' TEXT);"); // 16: _expColumn2
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table fails in execSQL instead of being skipped.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'BASE_MESSAGE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, BaseMessage entity) {
        // Null fields are skipped, not bound, so a reused statement would keep the previous
        // entity's value in those slots. Clearing first leaves every skipped parameter NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so SQLite assigns the row id, which
        // updateKeyAfterInsert then copies back into the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // transferType is always bound because it is a primitive int and its column is NOT NULL.
        stmt.bindLong(2, entity.getTransferType());
 
        Integer formatType = entity.getFormatType();
        if (formatType != null) {
            stmt.bindLong(3, formatType);
        }
 
        String context = entity.getContext();
        if (context != null) {
            stmt.bindString(4, context);
        }
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(5, username);
        }
 
        String fromId = entity.getFromId();
        if (fromId != null) {
            stmt.bindString(6, fromId);
        }
 
        String toId = entity.getToId();
        if (toId != null) {
            stmt.bindString(7, toId);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(8, date);
        }
 
        Integer stateId = entity.getStateId();
        if (stateId != null) {
            stmt.bindLong(9, stateId);
        }
 
        String sessionId = entity.getSessionId();
        if (sessionId != null) {
            stmt.bindString(10, sessionId);
        }
 
        String headImageUrl = entity.getHeadImageUrl();
        if (headImageUrl != null) {
            stmt.bindString(11, headImageUrl);
        }
 
        Integer _audioState = entity.get_audioState();
        if (_audioState != null) {
            stmt.bindLong(12, _audioState);
        }
 
        Integer _num = entity.get_num();
        if (_num != null) {
            stmt.bindLong(13, _num);
        }
 
        String _caption = entity.get_caption();
        if (_caption != null) {
            stmt.bindString(14, _caption);
        }
 
        // A null _unique is stored as NULL and never collides with other rows under the UNIQUE
        // constraint.
        String _unique = entity.get_unique();
        if (_unique != null) {
            stmt.bindString(15, _unique);
        }
 
        String _expColumn = entity.get_expColumn();
        if (_expColumn != null) {
            stmt.bindString(16, _expColumn);
        }
 
        String _expColumn2 = entity.get_expColumn2();
        if (_expColumn2 != null) {
            stmt.bindString(17, _expColumn2);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, e.g. 0 for a plain query on
        // this table; with offset 17, id is read from column 17 and _expColumn2 from column 33.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public BaseMessage readEntity(Cursor cursor, int offset) {
        // The arguments follow the BaseMessage constructor's parameter order. Each isNull check
        // turns SQL NULL into Java null instead of relying on what getInt or getString return for
        // NULL, which Cursor leaves to the implementation.
        BaseMessage entity = new BaseMessage(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // transferType
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // formatType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // context
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // username
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // fromId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // toId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // date
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // stateId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // sessionId
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // headImageUrl
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // _audioState
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // _num
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // _caption
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // _unique
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // _expColumn
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16) // _expColumn2
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BaseMessage entity, int offset) {
        // Overwrites every field of the given instance, id included, from the same columns and
        // offsets as the other readEntity, so the two readers must stay in the same order.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTransferType(cursor.getInt(offset + 1));
        entity.setFormatType(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setContext(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUsername(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFromId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setToId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDate(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setStateId(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setSessionId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setHeadImageUrl(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.set_audioState(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.set_num(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.set_caption(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.set_unique(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.set_expColumn(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.set_expColumn2(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(BaseMessage entity, long rowId) {
        // rowId is the id SQLite assigned to the inserted row; storing it makes getKey return the
        // same value as the one returned here.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(BaseMessage entity) {
        // A null entity yields a null key instead of a NullPointerException.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true declares that the DAO may write into BaseMessage instances, as
        // updateKeyAfterInsert and the in-place readEntity do.
        return true;
    }
    
}
