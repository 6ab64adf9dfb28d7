/*
 * Maps PayStatus objects to and from rows of the PAY_STATUS table through greenDAO's AbstractDao.
 * createTable and dropTable manage the schema, bindValues copies an entity's getters into an
 * insert or update statement, and readKey and the two readEntity methods rebuild entities from
 * cursor rows. Properties ordinals, CREATE TABLE columns, cursor offsets and bind indexes (ordinal
 * plus one) follow one order and must change together. The _UNIQUE column has a UNIQUE constraint
 * and is filled from PayStatus.get_unique, so each combination of order id and order type can
 * occupy at most one row.
 */
package com.talvetor.guahao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.Property;

/** 
 * DAO for table "PAY_STATUS".
*/
public class PayStatusDao extends AbstractDao<PayStatus, Long> {

    public static final String TABLENAME = "PAY_STATUS";

    /**
     * Properties of entity PayStatus.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinal is the cursor position after the offset, and the last argument is the SQL
         * column name used in queries.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property _orderId = new Property(1, String.class, "_orderId", false, "_ORDER_ID");
        public final static Property _orderType = new Property(2, String.class, "_orderType", false, "_ORDER_TYPE");
        public final static Property _orderStatue = new Property(3, Integer.class, "_orderStatue", false, "_ORDER_STATUE");
        public final static Property _expColumn = new Property(4, String.class, "_expColumn", false, "_EXP_COLUMN");
        public final static Property _expColumn2 = new Property(5, String.class, "_expColumn2", false, "_EXP_COLUMN2");
        public final static Property _unique = new Property(6, String.class, "_unique", false, "_UNIQUE");
    }


    public PayStatusDao(DaoConfig config) {
        super(config);
    }
    
    public PayStatusDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because _UNIQUE is UNIQUE, a second plain insert for the same order id and type fails on
        // the constraint, while INSERT OR REPLACE deletes the old row first.
        db.execSQL("CREATE TABLE " + constraint + "'PAY_STATUS' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'_ORDER_ID' TEXT," + // 1: _orderId
                "'_ORDER_TYPE' TEXT," + // 2: _orderType
                "'_ORDER_STATUE' INTEGER," + // 3: _orderStatue
                "'_EXP_COLUMN' TEXT," + // 4: _expColumn
                "'_EXP_COLUMN2' TEXT," + // 5: _expColumn2
                "'_UNIQUE' TEXT UNIQUE );"); // 6: _unique
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, execSQL throws if the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'PAY_STATUS'";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, PayStatus entity) {
        // Resets every slot, so fields skipped below because they are null bind SQL NULL instead
        // of the previous entity's values.
        stmt.clearBindings();
 
        // A null id leaves _id NULL, so SQLite assigns a new row id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String _orderId = entity.get_orderId();
        if (_orderId != null) {
            stmt.bindString(2, _orderId);
        }
 
        String _orderType = entity.get_orderType();
        if (_orderType != null) {
            stmt.bindString(3, _orderType);
        }
 
        Integer _orderStatue = entity.get_orderStatue();
        if (_orderStatue != null) {
            stmt.bindLong(4, _orderStatue);
        }
 
        String _expColumn = entity.get_expColumn();
        if (_expColumn != null) {
            stmt.bindString(5, _expColumn);
        }
 
        String _expColumn2 = entity.get_expColumn2();
        if (_expColumn2 != null) {
            stmt.bindString(6, _expColumn2);
        }
 
        // get_unique builds this value from order id and type and never returns null, so this
        // check always passes and the key is always written.
        String _unique = entity.get_unique();
        if (_unique != null) {
            stmt.bindString(7, _unique);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PayStatus readEntity(Cursor cursor, int offset) {
        // The constructor's argument order must match the column order; NULL columns become null
        // fields.
        PayStatus entity = new PayStatus( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // _orderId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // _orderType
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // _orderStatue
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // _expColumn
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // _expColumn2
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // _unique
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PayStatus entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.set_orderId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.set_orderType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // A NULL status column becomes a null Integer, which matches none of the PayStatus codes.
        entity.set_orderStatue(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.set_expColumn(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.set_expColumn2(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // The stored _UNIQUE text goes into the field, but get_unique still returns the value
        // rebuilt from order id and type.
        entity.set_unique(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(PayStatus entity, long rowId) {
        // Copies SQLite's row id into the entity, so later updates and deletes address this row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PayStatus entity) {
        // A null entity gives a null key.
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
