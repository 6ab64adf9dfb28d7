/*
 * Maps ConsultAlert objects to the CONSULT_ALERT SQLite table through greenDAO's AbstractDao,
 * using a Long primary key. createTable and dropTable manage the schema. bindValues copies an
 * entity's getters into a prepared statement for writes. readKey and the two readEntity methods
 * turn a cursor row back into an entity, and updateKeyAfterInsert stores the new row id in it. The
 * column order in Properties, the CREATE TABLE text, the bind indexes (one higher) and the cursor
 * offsets all describe the same fifteen columns, so a column must be added or moved in all four
 * places at once.
 */
package com.talvetor.guahao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.Property;

/**
 * DAO for table "CONSULT_ALERT".
 */
public class ConsultAlertDao extends AbstractDao<ConsultAlert, Long> {

    /**
     * Public name of the table. createTable and dropTable repeat it as a literal, so renaming the
     * table means changing all three places.
     */
    public static final String TABLENAME = "CONSULT_ALERT";

    /** 
     * Properties of entity {@link ConsultAlert}.
     */
    public static class Properties {
	
        /** 主键 */ 
            public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    
        /** id */ 
            public final static Property _alertId = new Property(1, String.class, "_alertId", false, "_ALERT_ID");
    
        /** isDowloaded */ 
            public final static Property _isDowloaded = new Property(2, Boolean.class, "_isDowloaded", false, "_IS_DOWLOADED");
    
        /** context */ 
            public final static Property _context = new Property(3, String.class, "_context", false, "_CONTEXT");
    
        /** time */ 
            public final static Property _time = new Property(4, String.class, "_time", false, "_TIME");
    
        /** depertment */ 
            public final static Property _depertment = new Property(5, String.class, "_depertment", false, "_DEPERTMENT");
    
        /** doctor */ 
            public final static Property _doctor = new Property(6, String.class, "_doctor", false, "_DOCTOR");
    
        /** headImageUrl */ 
            public final static Property _headImageUrl = new Property(7, String.class, "_headImageUrl", false, "_HEAD_IMAGE_URL");
    
        /** _consultDate */ 
            public final static Property _consultDate = new Property(8, String.class, "_consultDate", false, "_CONSULT_DATE");
    
        /** _consultType */ 
            public final static Property _consultType = new Property(9, Integer.class, "_consultType", false, "_CONSULT_TYPE");
    
        /** _consultState */ 
            public final static Property _consultState = new Property(10, Integer.class, "_consultState", false, "_CONSULT_STATE");
    
        /** _consultId */ 
            public final static Property _consultId = new Property(11, String.class, "_consultId", false, "_CONSULT_ID");
    
        /** _orderId */ 
            public final static Property _orderId = new Property(12, Long.class, "_orderId", false, "_ORDER_ID");
    
        /** _consultPrice */ 
            public final static Property _consultPrice = new Property(13, String.class, "_consultPrice", false, "_CONSULT_PRICE");
    
        /** _consultName */ 
            public final static Property _consultName = new Property(14, String.class, "_consultName", false, "_CONSULT_NAME");
    
    };

    /**
     * Both constructors only forward to AbstractDao. greenDAO's DaoConfig builds its column list
     * by reflection over the nested Properties class, so the Property ordinals there set the
     * column order the base class expects.
     */
    public ConsultAlertDao(DaoConfig config) {
        super(config);
    }
    
    public ConsultAlertDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS ..., so running it
        // on a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // This column order fixes the positions that readKey and readEntity read by offset.
        // Declaring _id as INTEGER PRIMARY KEY makes it SQLite's rowid alias, which is why
        // updateKeyAfterInsert can copy the row id straight into the entity. No other column is
        // NOT NULL, so every field may be stored as NULL.
        db.execSQL("CREATE TABLE " + constraint + "'CONSULT_ALERT' (" +
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'_ALERT_ID' TEXT," + // 1: _alertId
                "'_IS_DOWLOADED' INTEGER," + // 2: _isDowloaded
                "'_CONTEXT' TEXT," + // 3: _context
                "'_TIME' TEXT," + // 4: _time
                "'_DEPERTMENT' TEXT," + // 5: _depertment
                "'_DOCTOR' TEXT," + // 6: _doctor
                "'_HEAD_IMAGE_URL' TEXT," + // 7: _headImageUrl
                "'_CONSULT_DATE' TEXT," + // 8: _consultDate
                "'_CONSULT_TYPE' INTEGER," + // 9: _consultType
                "'_CONSULT_STATE' INTEGER," + // 10: _consultState
                "'_CONSULT_ID' TEXT," + // 11: _consultId
                "'_ORDER_ID' INTEGER," + // 12: _orderId
                "'_CONSULT_PRICE' TEXT," + // 13: _consultPrice
                "'_CONSULT_NAME' TEXT);"); // 14: _consultName
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, execSQL throws an SQLException when the table is missing; with true
        // the statement does nothing in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CONSULT_ALERT'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ConsultAlert entity) {
        // The statement may be reused between entities, so old bindings are cleared first. Any
        // field that is null below is then left unbound, which SQLite stores as NULL.
        stmt.clearBindings();
 
        // Bind indexes start at 1 while Property ordinals start at 0, so ordinal n binds at n + 1:
        // id (ordinal 0) goes to index 1 and _consultName (ordinal 14) to index 15.
        Long id = entity.getId();
        // A null id leaves _id unbound, so on insert SQLite picks the next rowid itself.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String _alertId = entity.get_alertId();
        if (_alertId != null) {
            stmt.bindString(2, _alertId);
        }
 
        // The Boolean is stored as an INTEGER: true binds 1, false binds 0 and null stays NULL.
        // readEntity turns any nonzero value back into true.
        Boolean _isDowloaded = entity.get_isDowloaded();
        if (_isDowloaded != null) {
            stmt.bindLong(3, _isDowloaded ? 1L: 0L);
        }
 
        String _context = entity.get_context();
        if (_context != null) {
            stmt.bindString(4, _context);
        }
 
        String _time = entity.get_time();
        if (_time != null) {
            stmt.bindString(5, _time);
        }
 
        String _depertment = entity.get_depertment();
        if (_depertment != null) {
            stmt.bindString(6, _depertment);
        }
 
        String _doctor = entity.get_doctor();
        if (_doctor != null) {
            stmt.bindString(7, _doctor);
        }
 
        String _headImageUrl = entity.get_headImageUrl();
        if (_headImageUrl != null) {
            stmt.bindString(8, _headImageUrl);
        }
 
        String _consultDate = entity.get_consultDate();
        if (_consultDate != null) {
            stmt.bindString(9, _consultDate);
        }
 
        // Integer fields widen to long for bindLong, and readEntity reads them back with getInt.
        Integer _consultType = entity.get_consultType();
        if (_consultType != null) {
            stmt.bindLong(10, _consultType);
        }
 
        Integer _consultState = entity.get_consultState();
        if (_consultState != null) {
            stmt.bindLong(11, _consultState);
        }
 
        String _consultId = entity.get_consultId();
        if (_consultId != null) {
            stmt.bindString(12, _consultId);
        }
 
        Long _orderId = entity.get_orderId();
        if (_orderId != null) {
            stmt.bindLong(13, _orderId);
        }
 
        String _consultPrice = entity.get_consultPrice();
        if (_consultPrice != null) {
            stmt.bindString(14, _consultPrice);
        }
 
        String _consultName = entity.get_consultName();
        if (_consultName != null) {
            stmt.bindString(15, _consultName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the row, counted from offset. isNull is checked first
        // because getLong on a NULL column does not return null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ConsultAlert readEntity(Cursor cursor, int offset) {
        // Reads the fifteen columns in schema order starting at offset, so a query that joins
        // other tables can place this table's columns anywhere. For example, with offset 3, id
        // comes from column 3 and _consultName from column 17. Each column is tested with isNull
        // so that SQL NULL becomes Java null rather than 0 or false.
        ConsultAlert entity = new ConsultAlert(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // _alertId
            cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0, // _isDowloaded
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // _context
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // _time
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // _depertment
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // _doctor
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // _headImageUrl
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // _consultDate
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // _consultType
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // _consultState
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // _consultId
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // _orderId
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // _consultPrice
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // _consultName
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ConsultAlert entity, int offset) {
        // Fills an existing instance instead of creating one, with the same offsets and null
        // handling as the creating form. Every field is overwritten, including those whose column
        // is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.set_alertId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // getShort(...) != 0 turns the stored 1 or 0 back into true or false, and any other
        // nonzero value also reads as true.
        entity.set_isDowloaded(cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0);
        entity.set_context(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.set_time(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.set_depertment(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.set_doctor(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.set_headImageUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.set_consultDate(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.set_consultType(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.set_consultState(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.set_consultId(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.set_orderId(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.set_consultPrice(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.set_consultName(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
     }
    
    @Override
    protected Long updateKeyAfterInsert(ConsultAlert entity, long rowId) {
        // rowId is the row id SQLite reports for the insert. Since _id is the rowid alias, it is
        // this row's primary key: an insert with a null id into an empty table usually gets rowId
        // 1, and the entity's id becomes 1.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ConsultAlert entity) {
        // A null entity and an entity that was never inserted both give a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Returning true tells AbstractDao the entity can be changed, so it may write the
        // generated key back through updateKeyAfterInsert.
        return true;
    }
    
}
