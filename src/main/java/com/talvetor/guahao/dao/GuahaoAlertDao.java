/*
 * Maps GuahaoAlert objects to and from rows of the GUAHAO_ALERT SQLite table through the greenDAO
 * AbstractDao base class. createTable and dropTable manage the schema. bindValues copies an entity
 * into a prepared statement for inserts and updates, and readKey and the two readEntity methods
 * rebuild entities from cursor rows. Properties ordinals, CREATE TABLE columns, cursor offsets and
 * bind indexes (ordinal plus one) all follow one column order, so adding or moving a column means
 * changing all four together. After an insert, the base class passes the new row id to
 * updateKeyAfterInsert, which writes it into the entity.
 */
package com.talvetor.guahao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.Property;

/** 
 * DAO for table "GUAHAO_ALERT".
*/
public class GuahaoAlertDao extends AbstractDao<GuahaoAlert, Long> {

    /**
     * The SQL strings below repeat this literal instead of using the constant, so a rename must
     * touch both.
     */
    public static final String TABLENAME = "GUAHAO_ALERT";

    /**
     * Properties of entity GuahaoAlert.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property holds the ordinal, Java type, field name, primary-key flag and column
         * name; the ordinal is the column's position after the cursor offset and is one less than
         * its bind index.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property _alertId = new Property(1, String.class, "_alertId", false, "_ALERT_ID");
        /**
         * Stored in an INTEGER column as 1 or 0, because SQLite has no boolean type.
         */
        public final static Property _isDowloaded = new Property(2, Boolean.class, "_isDowloaded", false, "_IS_DOWLOADED");
        public final static Property _type = new Property(3, Integer.class, "_type", false, "_TYPE");
        public final static Property _context = new Property(4, String.class, "_context", false, "_CONTEXT");
        public final static Property _time = new Property(5, String.class, "_time", false, "_TIME");
        public final static Property _hospital = new Property(6, String.class, "_hospital", false, "_HOSPITAL");
        public final static Property _depertment = new Property(7, String.class, "_depertment", false, "_DEPERTMENT");
        public final static Property _doctor = new Property(8, String.class, "_doctor", false, "_DOCTOR");
        public final static Property _doctorDate = new Property(9, String.class, "_doctorDate", false, "_DOCTOR_DATE");
        public final static Property _orderNo = new Property(10, String.class, "_orderNo", false, "_ORDER_NO");
        public final static Property _unique = new Property(11, String.class, "_unique", false, "_UNIQUE");
    }


    public GuahaoAlertDao(DaoConfig config) {
        super(config);
    }
    
    public GuahaoAlertDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With false, the statement is a plain CREATE TABLE, which fails if the table already
        // exists; true makes repeated calls harmless.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because _id is INTEGER PRIMARY KEY, it serves as the SQLite rowid, so a row inserted
        // with a NULL id is given a new one. Here _UNIQUE has no UNIQUE constraint, so duplicate
        // values are accepted.
        db.execSQL("CREATE TABLE " + constraint + "'GUAHAO_ALERT' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'_ALERT_ID' TEXT," + // 1: _alertId
                "'_IS_DOWLOADED' INTEGER," + // 2: _isDowloaded
                "'_TYPE' INTEGER," + // 3: _type
                "'_CONTEXT' TEXT," + // 4: _context
                "'_TIME' TEXT," + // 5: _time
                "'_HOSPITAL' TEXT," + // 6: _hospital
                "'_DEPERTMENT' TEXT," + // 7: _depertment
                "'_DOCTOR' TEXT," + // 8: _doctor
                "'_DOCTOR_DATE' TEXT," + // 9: _doctorDate
                "'_ORDER_NO' TEXT," + // 10: _orderNo
                "'_UNIQUE' TEXT);"); // 11: _unique
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is missing makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'GUAHAO_ALERT'";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, GuahaoAlert entity) {
        // The statement is reused, so clearing comes first: null fields are skipped below, and
        // without the reset their slots would keep the previous entity's values instead of binding
        // SQL NULL.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 as NULL, which lets SQLite assign the row id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String _alertId = entity.get_alertId();
        if (_alertId != null) {
            stmt.bindString(2, _alertId);
        }
 
        Boolean _isDowloaded = entity.get_isDowloaded();
        if (_isDowloaded != null) {
            // true binds 1 and false binds 0; a null Boolean stays NULL, so the column has three
            // possible states.
            stmt.bindLong(3, _isDowloaded ? 1L: 0L);
        }
 
        Integer _type = entity.get_type();
        if (_type != null) {
            stmt.bindLong(4, _type);
        }
 
        String _context = entity.get_context();
        if (_context != null) {
            stmt.bindString(5, _context);
        }
 
        String _time = entity.get_time();
        if (_time != null) {
            stmt.bindString(6, _time);
        }
 
        String _hospital = entity.get_hospital();
        if (_hospital != null) {
            stmt.bindString(7, _hospital);
        }
 
        String _depertment = entity.get_depertment();
        if (_depertment != null) {
            stmt.bindString(8, _depertment);
        }
 
        String _doctor = entity.get_doctor();
        if (_doctor != null) {
            stmt.bindString(9, _doctor);
        }
 
        String _doctorDate = entity.get_doctorDate();
        if (_doctorDate != null) {
            stmt.bindString(10, _doctorDate);
        }
 
        String _orderNo = entity.get_orderNo();
        if (_orderNo != null) {
            stmt.bindString(11, _orderNo);
        }
 
        String _unique = entity.get_unique();
        if (_unique != null) {
            stmt.bindString(12, _unique);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row, which lets the same code read
        // them when they follow other columns in a joined query.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public GuahaoAlert readEntity(Cursor cursor, int offset) {
        // Creates a new instance through the full constructor, whose argument order must match the
        // column order; every NULL column becomes a null field.
        GuahaoAlert entity = new GuahaoAlert( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // _alertId
            cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0, // _isDowloaded
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // _type
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // _context
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // _time
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // _hospital
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // _depertment
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // _doctor
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // _doctorDate
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // _orderNo
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // _unique
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GuahaoAlert entity, int offset) {
        // Fills an existing instance instead of creating one, overwriting every field, and setting
        // a field to null wherever the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.set_alertId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.set_isDowloaded(cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0);
        entity.set_type(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.set_context(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.set_time(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.set_hospital(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.set_depertment(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.set_doctor(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.set_doctorDate(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.set_orderNo(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.set_unique(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(GuahaoAlert entity, long rowId) {
        // rowId is the value SQLite assigned to _id; copying it into the entity lets later updates
        // or deletes of the same object find its row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(GuahaoAlert entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
