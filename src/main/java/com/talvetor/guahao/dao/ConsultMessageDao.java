/*
 * Maps ConsultMessage to the CONSULT_MESSAGE SQLite table through greenDAO's AbstractDao with a
 * Long key. Properties fixes each field's ordinal and column name, and createTable and dropTable
 * issue the DDL. bindValues writes an entity into statement slots 1 to 14, and both readEntity
 * overloads read cursor columns offset to offset+13. The Properties ordinal, the createTable
 * column order, the bind index minus one and the cursor offset must all agree. Adding or moving a
 * field therefore means changing all four together.
 */
package com.talvetor.guahao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table CONSULT_MESSAGE.
 */
public class ConsultMessageDao extends AbstractDao<ConsultMessage, Long> {

    /**
     * Same name the DDL below uses in quotes.
     */
    public static final String TABLENAME = "CONSULT_MESSAGE";

    /**
     * Properties of entity ConsultMessage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, field name, primary-key flag and column name.
         * Only Id is the key, and it maps to column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Ordinals 1 to 13 follow the field order in ConsultMessage and the column order in
         * createTable.
         */
        public final static Property _doctorId = new Property(1, String.class, "_doctorId", false, "_DOCTOR_ID");
        public final static Property _userName = new Property(2, String.class, "_userName", false, "_USER_NAME");
        public final static Property _type = new Property(3, Integer.class, "_type", false, "_TYPE");
        public final static Property _photo = new Property(4, String.class, "_photo", false, "_PHOTO");
        public final static Property _content = new Property(5, String.class, "_content", false, "_CONTENT");
        public final static Property _patientId = new Property(6, String.class, "_patientId", false, "_PATIENT_ID");
        public final static Property _state = new Property(7, Integer.class, "_state", false, "_STATE");
        public final static Property _httpDate = new Property(8, String.class, "_httpDate", false, "_HTTP_DATE");
        public final static Property _date = new Property(9, String.class, "_date", false, "_DATE");
        public final static Property _expertId = new Property(10, String.class, "_expertId", false, "_EXPERT_ID");
        public final static Property _sessionId = new Property(11, String.class, "_sessionId", false, "_SESSION_ID");
        public final static Property _expColumn = new Property(12, String.class, "_expColumn", false, "_EXP_COLUMN");
        public final static Property _expColumn2 = new Property(13, String.class, "_expColumn2", false, "_EXP_COLUMN2");
    };

    public ConsultMessageDao(DaoConfig config) {
        super(config);
    }

    public ConsultMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false, creating an existing table makes execSQL throw an SQLException.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY, so SQLite assigns the row id when an insert binds it NULL.
        // _SESSION_ID is UNIQUE: a plain insert repeating a non-null session id fails with a
        // constraint error, while several NULL session ids are allowed.
        db.execSQL("CREATE TABLE " + constraint + "'CONSULT_MESSAGE' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'_DOCTOR_ID' TEXT," + // 1: _doctorId
                "'_USER_NAME' TEXT," + // 2: _userName
                "'_TYPE' INTEGER," + // 3: _type
                "'_PHOTO' TEXT," + // 4: _photo
                "'_CONTENT' TEXT," + // 5: _content
                "'_PATIENT_ID' TEXT," + // 6: _patientId
                "'_STATE' INTEGER," + // 7: _state
                "'_HTTP_DATE' TEXT," + // 8: _httpDate
                "'_DATE' TEXT," + // 9: _date
                "'_EXPERT_ID' TEXT," + // 10: _expertId
                "'_SESSION_ID' TEXT UNIQUE," + // 11: _sessionId
                "'_EXP_COLUMN' TEXT," + // 12: _expColumn
                "'_EXP_COLUMN2' TEXT);"); // 13: _expColumn2
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // ifExists keeps a missing table from raising an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CONSULT_MESSAGE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ConsultMessage entity) {
        // Cleared first so that a slot skipped below for a null field is bound NULL, instead of
        // keeping a value from an earlier entity, when the statement is reused.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves slot 1 NULL, so SQLite picks the row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String _doctorId = entity.get_doctorId();
        if (_doctorId != null) {
            // The bind index is the ordinal plus one: _doctorId has ordinal 1 and goes to slot 2.
            stmt.bindString(2, _doctorId);
        }
 
        String _userName = entity.get_userName();
        if (_userName != null) {
            stmt.bindString(3, _userName);
        }
 
        Integer _type = entity.get_type();
        if (_type != null) {
            // Integer fields go through bindLong into the INTEGER columns.
            stmt.bindLong(4, _type);
        }
 
        String _photo = entity.get_photo();
        if (_photo != null) {
            stmt.bindString(5, _photo);
        }
 
        String _content = entity.get_content();
        if (_content != null) {
            stmt.bindString(6, _content);
        }
 
        String _patientId = entity.get_patientId();
        if (_patientId != null) {
            stmt.bindString(7, _patientId);
        }
 
        Integer _state = entity.get_state();
        if (_state != null) {
            stmt.bindLong(8, _state);
        }
 
        String _httpDate = entity.get_httpDate();
        if (_httpDate != null) {
            stmt.bindString(9, _httpDate);
        }
 
        String _date = entity.get_date();
        if (_date != null) {
            stmt.bindString(10, _date);
        }
 
        String _expertId = entity.get_expertId();
        if (_expertId != null) {
            stmt.bindString(11, _expertId);
        }
 
        String _sessionId = entity.get_sessionId();
        if (_sessionId != null) {
            // Slot 12 feeds the UNIQUE _SESSION_ID column.
            stmt.bindString(12, _sessionId);
        }
 
        String _expColumn = entity.get_expColumn();
        if (_expColumn != null) {
            stmt.bindString(13, _expColumn);
        }
 
        String _expColumn2 = entity.get_expColumn2();
        if (_expColumn2 != null) {
            stmt.bindString(14, _expColumn2);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's range. NULL gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public ConsultMessage readEntity(Cursor cursor, int offset) {
        // Column offset + k feeds the k-th constructor argument. Each column is checked with
        // isNull first, because getLong, getInt and the other getters can't return null.
        ConsultMessage entity = new ConsultMessage( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // _doctorId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // _userName
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // _type
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // _photo
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // _content
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // _patientId
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // _state
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // _httpDate
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // _date
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // _expertId
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // _sessionId
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // _expColumn
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13) // _expColumn2
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ConsultMessage entity, int offset) {
        // Overwrites every field of an existing entity, setting a field to null wherever its
        // column is NULL, so no earlier value survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.set_doctorId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.set_userName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.set_type(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.set_photo(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.set_content(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.set_patientId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.set_state(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.set_httpDate(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.set_date(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.set_expertId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.set_sessionId(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.set_expColumn(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.set_expColumn2(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ConsultMessage entity, long rowId) {
        // Copies the new row id into the entity and returns it as the key, so getKey finds it for
        // later updates and deletes.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(ConsultMessage entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // true lets greenDAO run update calls on these entities.
        return true;
    }

}
