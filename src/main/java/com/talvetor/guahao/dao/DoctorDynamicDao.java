/*
 * Maps DoctorDynamic objects to the DOCTOR_DYNAMIC SQLite table for the greenDAO base class.
 * Column positions are the one shared rule: Properties ordinals 0 to 10, the CREATE TABLE column
 * order, the bind indexes 1 to 11 and the cursor offsets 0 to 10 all name the same eleven fields.
 * Inserts go through bindValues and updateKeyAfterInsert. Loads go through readKey and readEntity,
 * and the base class calls these hooks in that order. A new field must be added at the same
 * position in all four places.
 */
package com.talvetor.guahao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.Property;

/** 
 * DAO for table "DOCTOR_DYNAMIC".
*/
public class DoctorDynamicDao extends AbstractDao<DoctorDynamic, Long> {

    /**
     * Must equal the table name quoted in createTable and dropTable.
     */
    public static final String TABLENAME = "DOCTOR_DYNAMIC";

    /**
     * Properties of entity DoctorDynamic.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true,
                "_id");
        public static final Property PublishId = new Property(1, Long.class,
                "publishId", false, "PUBLISH_ID");
        public static final Property ExpertId = new Property(2, String.class,
                "expertId", false, "EXPERT_ID");
        public static final Property Source = new Property(3, String.class,
                "source", false, "SOURCE");
        public static final Property Content = new Property(4, String.class,
                "content", false, "CONTENT");
        public static final Property ImagePathList = new Property(5, String.class,
                "imagePathList", false, "IMAGE_PATH_LIST");
        public static final Property GmtModified = new Property(6, String.class,
                "gmtModified", false, "GMT_MODIFIED");
        public static final Property _state = new Property(7, Integer.class,
                "_state", false, "_STATE");
        public static final Property HeadUrl = new Property(8, String.class,
                "headUrl", false, "HEAD_URL");
        public static final Property H5Url = new Property(9, String.class, "h5Url",
                false, "H5_URL");
        public static final Property _title = new Property(10, String.class,
                "_title", false, "_TITLE");
    }

    public DoctorDynamicDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Used by DaoSession; the session link lets the base class reach the other registered DAOs.
     */
    public DoctorDynamicDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The trailing space in the clause keeps it apart from the quoted table name, so
        // ifNotExists true yields CREATE TABLE IF NOT EXISTS 'DOCTOR_DYNAMIC' and a second call
        // does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // '_id' INTEGER PRIMARY KEY becomes the SQLite row id, so inserting with a null id lets
        // SQLite choose the key. PUBLISH_ID is UNIQUE, so a plain insert of a second row with the
        // same publishId is rejected. SQLite still allows many rows whose PUBLISH_ID is NULL.
        db.execSQL("CREATE TABLE " + constraint + "'DOCTOR_DYNAMIC' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'PUBLISH_ID' INTEGER UNIQUE ," + // 1: publishId
                "'EXPERT_ID' TEXT," + // 2: expertId
                "'SOURCE' TEXT," + // 3: source
                "'CONTENT' TEXT," + // 4: content
                "'IMAGE_PATH_LIST' TEXT," + // 5: imagePathList
                "'GMT_MODIFIED' TEXT," + // 6: gmtModified
                "'_STATE' INTEGER," + // 7: _state
                "'HEAD_URL' TEXT," + // 8: headUrl
                "'H5_URL' TEXT," + // 9: h5Url
                "'_TITLE' TEXT);"); // 10: _title
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table throws from execSQL.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DOCTOR_DYNAMIC'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DoctorDynamic entity) {
        // A compiled statement is reused across entities, so bindings are cleared first; a field
        // skipped below because it is null is then bound as NULL instead of keeping the previous
        // entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // SQLite bind indexes start at 1, so each field binds at its Property ordinal plus
            // one: id at 1 and _title at 11.
            stmt.bindLong(1, id);
        }
 
        Long publishId = entity.getPublishId();
        if (publishId != null) {
            stmt.bindLong(2, publishId);
        }
 
        String expertId = entity.getExpertId();
        if (expertId != null) {
            stmt.bindString(3, expertId);
        }
 
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(4, source);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }
 
        String imagePathList = entity.getImagePathList();
        if (imagePathList != null) {
            stmt.bindString(6, imagePathList);
        }
 
        String gmtModified = entity.getGmtModified();
        if (gmtModified != null) {
            stmt.bindString(7, gmtModified);
        }
 
        Integer _state = entity.get_state();
        if (_state != null) {
            // The Integer widens to long for bindLong; readEntity reads it back with getInt.
            stmt.bindLong(8, _state);
        }
 
        String headUrl = entity.getHeadUrl();
        if (headUrl != null) {
            stmt.bindString(9, headUrl);
        }
 
        String h5Url = entity.getH5Url();
        if (h5Url != null) {
            stmt.bindString(10, h5Url);
        }
 
        String _title = entity.get_title();
        if (_title != null) {
            stmt.bindString(11, _title);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in the first column of this entity's block, so offset alone locates it.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DoctorDynamic readEntity(Cursor cursor, int offset) {
        // The offset is where this entity's columns begin within the cursor row, which lets its
        // columns follow other tables' columns in one row; with offset 5, id is read from column 5
        // and _title from column 15. Each isNull check keeps a NULL column as null instead of 0 or
        // an empty value.
        DoctorDynamic entity = new DoctorDynamic( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // publishId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // expertId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // source
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // content
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // imagePathList
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // gmtModified
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // _state
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // headUrl
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // h5Url
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // _title
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DoctorDynamic entity, int offset) {
        // Overwrites every field of an existing object in place, setting fields to null where the
        // column is NULL, so stale values never survive a reload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPublishId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setExpertId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSource(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setImagePathList(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setGmtModified(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.set_state(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setHeadUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setH5Url(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.set_title(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DoctorDynamic entity, long rowId) {
        // Called after an insert with the id SQLite assigned, so the caller's object carries its
        // new key; the same value is returned as the key for the base class.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DoctorDynamic entity) {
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
        // True tells the base class that this entity can be changed after creation, which
        // updateKeyAfterInsert needs in order to set the id.
        return true;
    }
    
}
