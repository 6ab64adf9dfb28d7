/*
 * Builds one database session that owns a fixed set of twelve DAOs over a single open
 * SQLiteDatabase. The constructor copies each DAO's config from a shared map and gives each copy
 * its own identity scope of the requested type. It then builds each DAO on its copy and registers
 * the DAO under its entity class. The base class can then route entity-generic calls to the right
 * DAO. clear() empties those per-session caches without touching stored rows, and the getters hand
 * out the same DAO instances for the whole life of the session.
 */
package com.talvetor.guahao.dao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * Master of DAO: knows all DAOs.
*/
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the configs taken from the constructor's map; each one holds the
     * identity scope that its DAO reads and writes, which is why clear() walks these fields.
     */
    private final DaoConfig baseMessageDaoConfig;
    private final DaoConfig consultMessageDaoConfig;
    private final DaoConfig consultHistoryMessageDaoConfig;
    private final DaoConfig doctorDynamicDaoConfig;
    private final DaoConfig expertInfoDaoConfig;
    private final DaoConfig beforeConsultHistoryMessageDaoConfig;
    private final DaoConfig guahaoAlertDaoConfig;
    private final DaoConfig caseAlertDaoConfig;
    private final DaoConfig consultAlertDaoConfig;
    private final DaoConfig afterConsultAlertDaoConfig;
    private final DaoConfig payStatusDaoConfig;
    private final DaoConfig weiYiMessageDaoConfig;

    /**
     * One DAO per entity type, each bound to the matching config above and to this session; all
     * are final and created once in the constructor.
     */
    private final BaseMessageDao baseMessageDao;
    private final ConsultMessageDao consultMessageDao;
    private final ConsultHistoryMessageDao consultHistoryMessageDao;
    private final DoctorDynamicDao doctorDynamicDao;
    private final ExpertInfoDao expertInfoDao;
    private final BeforeConsultHistoryMessageDao beforeConsultHistoryMessageDao;
    private final GuahaoAlertDao guahaoAlertDao;
    private final CaseAlertDao caseAlertDao;
    private final ConsultAlertDao consultAlertDao;
    private final AfterConsultAlertDao afterConsultAlertDao;
    private final PayStatusDao payStatusDao;
    private final WeiYiMessageDao weiYiMessageDao;

    /**
     * The map must hold an entry for each of the twelve DAO classes looked up below; a missing
     * entry makes get() return null and the clone() call throw, so the session cannot be built.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // Hands the database to the base class, which the DAOs and the session's generic methods
        // then share.
        super(db);

        // Each config is cloned before initIdentityScope so the scope set here lands on this
        // session's copy and not on the shared map entry; a second session built from the same map
        // then gets its own cache.
        baseMessageDaoConfig = daoConfigMap.get(BaseMessageDao.class).clone();
        baseMessageDaoConfig.initIdentityScope(type);

        consultMessageDaoConfig = daoConfigMap.get(ConsultMessageDao.class).clone();
        consultMessageDaoConfig.initIdentityScope(type);

        consultHistoryMessageDaoConfig = daoConfigMap.get(ConsultHistoryMessageDao.class).clone();
        consultHistoryMessageDaoConfig.initIdentityScope(type);

        doctorDynamicDaoConfig = daoConfigMap.get(DoctorDynamicDao.class).clone();
        doctorDynamicDaoConfig.initIdentityScope(type);

        expertInfoDaoConfig = daoConfigMap.get(ExpertInfoDao.class).clone();
        expertInfoDaoConfig.initIdentityScope(type);

        beforeConsultHistoryMessageDaoConfig = daoConfigMap.get(BeforeConsultHistoryMessageDao.class).clone();
        beforeConsultHistoryMessageDaoConfig.initIdentityScope(type);

        guahaoAlertDaoConfig = daoConfigMap.get(GuahaoAlertDao.class).clone();
        guahaoAlertDaoConfig.initIdentityScope(type);

        caseAlertDaoConfig = daoConfigMap.get(CaseAlertDao.class).clone();
        caseAlertDaoConfig.initIdentityScope(type);

        consultAlertDaoConfig = daoConfigMap.get(ConsultAlertDao.class).clone();
        consultAlertDaoConfig.initIdentityScope(type);

        afterConsultAlertDaoConfig = daoConfigMap.get(AfterConsultAlertDao.class).clone();
        afterConsultAlertDaoConfig.initIdentityScope(type);

        payStatusDaoConfig = daoConfigMap.get(PayStatusDao.class).clone();
        payStatusDaoConfig.initIdentityScope(type);

        weiYiMessageDaoConfig = daoConfigMap.get(WeiYiMessageDao.class).clone();
        weiYiMessageDaoConfig.initIdentityScope(type);

        // DAOs are created only after every config has its identity scope, because each DAO is
        // built on its config and its caching follows that config's scope.
        baseMessageDao = new BaseMessageDao(baseMessageDaoConfig, this);
        consultMessageDao = new ConsultMessageDao(consultMessageDaoConfig, this);
        consultHistoryMessageDao = new ConsultHistoryMessageDao(consultHistoryMessageDaoConfig, this);
        doctorDynamicDao = new DoctorDynamicDao(doctorDynamicDaoConfig, this);
        expertInfoDao = new ExpertInfoDao(expertInfoDaoConfig, this);
        beforeConsultHistoryMessageDao = new BeforeConsultHistoryMessageDao(beforeConsultHistoryMessageDaoConfig, this);
        guahaoAlertDao = new GuahaoAlertDao(guahaoAlertDaoConfig, this);
        caseAlertDao = new CaseAlertDao(caseAlertDaoConfig, this);
        consultAlertDao = new ConsultAlertDao(consultAlertDaoConfig, this);
        afterConsultAlertDao = new AfterConsultAlertDao(afterConsultAlertDaoConfig, this);
        payStatusDao = new PayStatusDao(payStatusDaoConfig, this);
        weiYiMessageDao = new WeiYiMessageDao(weiYiMessageDaoConfig, this);

        // Registering maps each entity class to its DAO in the base class, so a generic call such
        // as inserting a DoctorDynamic object is routed to doctorDynamicDao; an entity class left
        // out here cannot be handled through the session's generic methods.
        registerDao(BaseMessage.class, baseMessageDao);
        registerDao(ConsultMessage.class, consultMessageDao);
        registerDao(ConsultHistoryMessage.class, consultHistoryMessageDao);
        registerDao(DoctorDynamic.class, doctorDynamicDao);
        registerDao(ExpertInfo.class, expertInfoDao);
        registerDao(BeforeConsultHistoryMessage.class, beforeConsultHistoryMessageDao);
        registerDao(GuahaoAlert.class, guahaoAlertDao);
        registerDao(CaseAlert.class, caseAlertDao);
        registerDao(ConsultAlert.class, consultAlertDao);
        registerDao(AfterConsultAlert.class, afterConsultAlertDao);
        registerDao(PayStatus.class, payStatusDao);
        registerDao(WeiYiMessage.class, weiYiMessageDao);
    }
    
    /**
     * Empties the cached entities of all twelve DAOs; rows in SQLite are untouched, so a later
     * load builds fresh objects from the database instead of returning previously cached
     * instances.
     */
    public void clear() {
        baseMessageDaoConfig.getIdentityScope().clear();
        consultMessageDaoConfig.getIdentityScope().clear();
        consultHistoryMessageDaoConfig.getIdentityScope().clear();
        doctorDynamicDaoConfig.getIdentityScope().clear();
        expertInfoDaoConfig.getIdentityScope().clear();
        beforeConsultHistoryMessageDaoConfig.getIdentityScope().clear();
        guahaoAlertDaoConfig.getIdentityScope().clear();
        caseAlertDaoConfig.getIdentityScope().clear();
        consultAlertDaoConfig.getIdentityScope().clear();
        afterConsultAlertDaoConfig.getIdentityScope().clear();
        payStatusDaoConfig.getIdentityScope().clear();
        weiYiMessageDaoConfig.getIdentityScope().clear();
    }

    /**
     * The getters return the instances created in the constructor, so every caller of one session
     * shares the same DAO and its cache.
     */
    public BaseMessageDao getBaseMessageDao() {
        return baseMessageDao;
    }

    public ConsultMessageDao getConsultMessageDao() {
        return consultMessageDao;
    }

    public ConsultHistoryMessageDao getConsultHistoryMessageDao() {
        return consultHistoryMessageDao;
    }

    public DoctorDynamicDao getDoctorDynamicDao() {
        return doctorDynamicDao;
    }

    public ExpertInfoDao getExpertInfoDao() {
        return expertInfoDao;
    }

    public BeforeConsultHistoryMessageDao getBeforeConsultHistoryMessageDao() {
        return beforeConsultHistoryMessageDao;
    }

    public GuahaoAlertDao getGuahaoAlertDao() {
        return guahaoAlertDao;
    }

    public CaseAlertDao getCaseAlertDao() {
        return caseAlertDao;
    }

    public ConsultAlertDao getConsultAlertDao() {
        return consultAlertDao;
    }

    public AfterConsultAlertDao getAfterConsultAlertDao() {
        return afterConsultAlertDao;
    }

    public PayStatusDao getPayStatusDao() {
        return payStatusDao;
    }

    public WeiYiMessageDao getWeiYiMessageDao() {
        return weiYiMessageDao;
    }

}
