/*
 * Builds and opens the greenDAO schema for twelve entity DAOs. Static helpers create or drop every
 * table, OpenHelper creates them when SQLite first makes the database file, and DevOpenHelper
 * rebuilds them when the version changes. A DaoMaster wraps an open SQLiteDatabase and registers
 * each DAO class, which fills daoConfigMap. It then hands out DaoSession objects that share that
 * database and map. SQLiteOpenHelper compares SCHEMA_VERSION with the version stored in the file
 * to choose between onCreate and onUpgrade.
 */
package com.talvetor.guahao.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to SQLiteOpenHelper and to the AbstractDaoMaster base. Raising it sends an
     * existing database through onUpgrade, which in DevOpenHelper wipes all data.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true this can run on a database that already holds some of these
        // tables. onCreate passes false because the file is new.
        BaseMessageDao.createTable(db, ifNotExists);
        ConsultMessageDao.createTable(db, ifNotExists);
        ConsultHistoryMessageDao.createTable(db, ifNotExists);
        DoctorDynamicDao.createTable(db, ifNotExists);
        ExpertInfoDao.createTable(db, ifNotExists);
        BeforeConsultHistoryMessageDao.createTable(db, ifNotExists);
        GuahaoAlertDao.createTable(db, ifNotExists);
        CaseAlertDao.createTable(db, ifNotExists);
        ConsultAlertDao.createTable(db, ifNotExists);
        AfterConsultAlertDao.createTable(db, ifNotExists);
        PayStatusDao.createTable(db, ifNotExists);
        WeiYiMessageDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        // Lists the same twelve DAOs as createAllTables. A DAO added to one list and not the other
        // leaves a table behind or missing after a rebuild.
        BaseMessageDao.dropTable(db, ifExists);
        ConsultMessageDao.dropTable(db, ifExists);
        ConsultHistoryMessageDao.dropTable(db, ifExists);
        DoctorDynamicDao.dropTable(db, ifExists);
        ExpertInfoDao.dropTable(db, ifExists);
        BeforeConsultHistoryMessageDao.dropTable(db, ifExists);
        GuahaoAlertDao.dropTable(db, ifExists);
        CaseAlertDao.dropTable(db, ifExists);
        ConsultAlertDao.dropTable(db, ifExists);
        AfterConsultAlertDao.dropTable(db, ifExists);
        PayStatusDao.dropTable(db, ifExists);
        WeiYiMessageDao.dropTable(db, ifExists);
    }

    /**
     * Does not implement onUpgrade, which SQLiteOpenHelper declares abstract, so each subclass
     * must decide how to move from an older schema version.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passes false because SQLite calls onCreate only for a brand-new database, so none of
            // the tables can exist yet.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Uses ifExists true because an older schema may lack some current tables. onCreate
            // then builds the current set, so every stored row is lost.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    /**
     * Registers every DAO class here, because sessions are built from daoConfigMap and
     * registerDaoClass is what fills it.
     */
    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(BaseMessageDao.class);
        registerDaoClass(ConsultMessageDao.class);
        registerDaoClass(ConsultHistoryMessageDao.class);
        registerDaoClass(DoctorDynamicDao.class);
        registerDaoClass(ExpertInfoDao.class);
        registerDaoClass(BeforeConsultHistoryMessageDao.class);
        registerDaoClass(GuahaoAlertDao.class);
        registerDaoClass(CaseAlertDao.class);
        registerDaoClass(ConsultAlertDao.class);
        registerDaoClass(AfterConsultAlertDao.class);
        registerDaoClass(PayStatusDao.class);
        registerDaoClass(WeiYiMessageDao.class);
    }

    /**
     * Uses the Session identity scope, so loading the same row twice within one session returns
     * the same cached entity object.
     */
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    /**
     * Passing IdentityScopeType.None gives a session that keeps no entity cache.
     */
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

}
