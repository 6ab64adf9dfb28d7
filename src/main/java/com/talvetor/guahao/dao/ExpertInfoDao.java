/*
 * Maps ExpertInfo objects to the EXPERT_INFO SQLite table for the greenDAO base class. It has the
 * same structure as the other DAOs, with five columns. Property ordinals 0 to 4, the CREATE TABLE
 * order, bind indexes 1 to 5 and cursor offsets 0 to 4 must all line up. The base class calls
 * bindValues and updateKeyAfterInsert on insert, and readKey and readEntity when it loads rows.
 */
package com.talvetor.guahao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.Property;

/** 
 * DAO for table "EXPERT_INFO".
*/
public class ExpertInfoDao extends AbstractDao<ExpertInfo, Long> {

    public static final String TABLENAME = "EXPERT_INFO";

    /**
     * Properties of entity ExpertInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals here are column positions; the id is the key column, stored as '_id'.
         */
        public static final Property Id = new Property(0, Long.class, "id", true,
                "_id");
        public static final Property ExpertId = new Property(1, String.class,
                "expertId", false, "EXPERT_ID");
        public static final Property DoctorName = new Property(2, String.class,
                "doctorName", false, "DOCTOR_NAME");
        public static final Property DoctorPhoto = new Property(3, String.class,
                "doctorPhoto", false, "DOCTOR_PHOTO");
        public static final Property _state = new Property(4, Integer.class,
                "_state", false, "_STATE");
    }

    public ExpertInfoDao(DaoConfig config) {
        super(config);
    }
    
    public ExpertInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // EXPERT_ID is TEXT UNIQUE, so a plain insert of a second row with an expertId already
        // stored is rejected by SQLite, while rows with a NULL expertId do not conflict. '_id' is
        // the row id, which SQLite assigns when it is left NULL.
        db.execSQL("CREATE TABLE " + constraint + "'EXPERT_INFO' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'EXPERT_ID' TEXT UNIQUE ," + // 1: expertId
                "'DOCTOR_NAME' TEXT," + // 2: doctorName
                "'DOCTOR_PHOTO' TEXT," + // 3: doctorPhoto
                "'_STATE' INTEGER);"); // 4: _state
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'EXPERT_INFO'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ExpertInfo entity) {
        // Clearing first makes each null field below bind as NULL instead of reusing the previous
        // entity's value on the shared statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String expertId = entity.getExpertId();
        if (expertId != null) {
            stmt.bindString(2, expertId);
        }
 
        String doctorName = entity.getDoctorName();
        if (doctorName != null) {
            stmt.bindString(3, doctorName);
        }
 
        String doctorPhoto = entity.getDoctorPhoto();
        if (doctorPhoto != null) {
            stmt.bindString(4, doctorPhoto);
        }
 
        Integer _state = entity.get_state();
        if (_state != null) {
            stmt.bindLong(5, _state);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block in the cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ExpertInfo readEntity(Cursor cursor, int offset) {
        // Columns are read from offset onward in Property order; with offset 0, expertId comes
        // from column 1 and _state from column 4, and a NULL column becomes a null field.
        ExpertInfo entity = new ExpertInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // expertId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // doctorName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // doctorPhoto
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4) // _state
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ExpertInfo entity, int offset) {
        // Refreshes an existing object from the row, setting null wherever the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setExpertId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDoctorName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDoctorPhoto(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.set_state(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ExpertInfo entity, long rowId) {
        // Writes the row id chosen by SQLite into the entity, so an object inserted with a null id
        // has its key afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ExpertInfo entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // True lets the base class set the key on existing ExpertInfo objects after insert.
        return true;
    }
    
}
