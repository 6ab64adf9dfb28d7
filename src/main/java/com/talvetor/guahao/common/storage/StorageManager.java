/*
 * Keeps one SQLite database per signed-in user, opened through greenDAO, and offers typed reads,
 * writes, counts and paged queries over its message, alert, doctor-news, expert and payment
 * tables. Callers go through getInstance, which reads the user id from the application's user
 * data, opens a database named after it and binds each DAO field to a fresh session. All other
 * methods work through those DAO fields or through raw SQL on the shared database handle, so they
 * depend on getInstance having run first. Paged queries turn a 1-based page number and a page size
 * into LIMIT and OFFSET and hand the rows, with a total count, to PageResultBuilder. Several
 * single-row readers return an empty object or a default value when nothing matches.
 */
package com.talvetor.guahao.common.storage;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.talvetor.guahao.application.GuahaoApplication;
import com.talvetor.guahao.application.UserData;
import com.talvetor.guahao.common.base.PageResult;
import com.talvetor.guahao.common.utils.PageResultBuilder;
import com.talvetor.guahao.dao.AfterConsultAlert;
import com.talvetor.guahao.dao.AfterConsultAlertDao;
import com.talvetor.guahao.dao.BaseMessage;
import com.talvetor.guahao.dao.BaseMessageDao;
import com.talvetor.guahao.dao.BeforeConsultHistoryMessage;
import com.talvetor.guahao.dao.BeforeConsultHistoryMessageDao;
import com.talvetor.guahao.dao.CaseAlert;
import com.talvetor.guahao.dao.CaseAlertDao;
import com.talvetor.guahao.dao.ConsultAlert;
import com.talvetor.guahao.dao.ConsultAlertDao;
import com.talvetor.guahao.dao.ConsultHistoryMessage;
import com.talvetor.guahao.dao.ConsultHistoryMessageDao;
import com.talvetor.guahao.dao.ConsultMessage;
import com.talvetor.guahao.dao.ConsultMessageDao;
import com.talvetor.guahao.dao.DaoMaster;
import com.talvetor.guahao.dao.DaoSession;
import com.talvetor.guahao.dao.DoctorDynamic;
import com.talvetor.guahao.dao.DoctorDynamicDao;
import com.talvetor.guahao.dao.ExpertInfo;
import com.talvetor.guahao.dao.ExpertInfoDao;
import com.talvetor.guahao.dao.GuahaoAlert;
import com.talvetor.guahao.dao.GuahaoAlertDao;
import com.talvetor.guahao.dao.PayStatus;
import com.talvetor.guahao.dao.PayStatusDao;
import com.talvetor.guahao.dao.WeiYiMessage;
import com.talvetor.guahao.dao.WeiYiMessageDao;
import com.talvetor.guahao.doctor.home.DoctorTrendsEntity;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Instances are created only inside getInstance, because the constructor is private; the object is
 * rebuilt whenever the user key changes.
 */
public class StorageManager {
    /**
     * Holds the object for the current user; cleared by close so the next getInstance call reopens
     * the database.
     */
    private static StorageManager instance = null;
    /**
     * Static and overwritten each time getInstance rebuilds, so it always belongs to the most
     * recently opened database.
     */
    private static DaoMaster daoMaster;
    /**
     * The session every DAO field below was taken from; replaced together with daoMaster on each
     * rebuild.
     */
    private static DaoSession daoSession;
    /**
     * Shared handle used by all the raw-SQL methods; it is the same database the DAO session
     * wraps.
     */
    protected SQLiteDatabase database;

    /**
     * Each DAO field is set only inside getInstance and stays null on an instance built any other
     * way.
     */
    protected BaseMessageDao baseMessageDao;
    protected ConsultMessageDao consultMessageDao;
    protected ConsultHistoryMessageDao consultHistoryMessageDao;
    protected BeforeConsultHistoryMessageDao beforeConsultHistoryMessageDao;
    protected DoctorDynamicDao doctorDynamicDao;
    protected ExpertInfoDao expertInfoDao;
    protected GuahaoAlertDao guahaoAlertDao;
    protected CaseAlertDao caseAlertDao;
    protected ConsultAlertDao consultAlertDao;
    protected AfterConsultAlertDao afterConsultAlertDao;
    protected PayStatusDao payStatusDao;
    protected WeiYiMessageDao weiYiMessageDao;

    /**
     * User id the current instance was opened for; compared with the fresh id on every getInstance
     * call to decide whether to rebuild.
     */
    private static String currentUserKey = "";

    private StorageManager() {
    }

    // Opens a separate database per user and reopens it whenever the current user changes.
    public static synchronized StorageManager getInstance(Context context) {
        // Casting to GuahaoApplication means the given context's application must be that class,
        // or a ClassCastException is thrown.
        UserData userData = ((GuahaoApplication) context.getApplicationContext()).getUserData();
        String userKey = "";
        if (userData != null) {
            userKey = userData.getUserId();
        }
        // A rebuild happens when there is no instance yet, after close cleared it, or when the
        // user id differs from the stored key; otherwise the same object is returned and no
        // database is opened.
        if (instance == null
                || (currentUserKey == null)
                || (!currentUserKey.equals(userKey))) {
            currentUserKey = userKey;
            instance = new StorageManager();
            // The file name is the user id with a fixed suffix, so for a user id of 42 the
            // database file is 42_guahao and each user's data stays in its own file.
            String dbName = userKey + "_guahao";
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), dbName, null);
            instance.database = helper
                    .getWritableDatabase();
            // daoMaster and daoSession are static, so building them here replaces the ones used by
            // any earlier instance.
            daoMaster = new DaoMaster(instance.database);
            daoSession = daoMaster.newSession();

            instance.baseMessageDao = daoSession.getBaseMessageDao();
            instance.consultMessageDao = daoSession.getConsultMessageDao();
            instance.consultHistoryMessageDao = daoSession
                    .getConsultHistoryMessageDao();
            instance.doctorDynamicDao = daoSession.getDoctorDynamicDao();
            instance.expertInfoDao = daoSession.getExpertInfoDao();
            instance.beforeConsultHistoryMessageDao = daoSession
                    .getBeforeConsultHistoryMessageDao();
            instance.guahaoAlertDao = daoSession.getGuahaoAlertDao();
            instance.caseAlertDao = daoSession.getCaseAlertDao();
            instance.consultAlertDao = daoSession.getConsultAlertDao();
            instance.afterConsultAlertDao = daoSession.getAfterConsultAlertDao();
            instance.payStatusDao = daoSession.getPayStatusDao();
            instance.weiYiMessageDao = daoSession.getWeiYiMessageDao();
        }
        return instance;
    }

    /**
     * Sums the _num column over rows whose _unique is one of four fixed keys and reports whether
     * that sum is positive. With no matching rows SUM yields NULL, which the cursor reads as 0, so
     * the result is false.
     */
    public boolean hasPendingSpecialMessages() {
        String sql = "select sum(" + BaseMessageDao.Properties._num.columnName
                + ") from BASE_MESSAGE where "
                + BaseMessageDao.Properties._unique.columnName
                + " in (";
        // These four keys are the same set that getNormalBaseMessages and getTotalBaseMessageNum
        // exclude, so the three methods split BASE_MESSAGE into two disjoint groups; changing the
        // list here means changing it there too.
        sql += "'11_','8_','9_','14_'";
        sql += ")";
        Cursor cursor = database.rawQuery(sql, null);
        int num = 0;
        if (cursor.moveToFirst()) {
            num = cursor.getInt(0);
        }
        cursor.close();

        return num > 0;
    }

    /**
     * Returns every BASE_MESSAGE row outside the four special _unique keys, newest first by the
     * Date column, mapping each column by name into a new BaseMessage. An empty result gives an
     * empty list, never null.
     */
    public List<BaseMessage> getNormalBaseMessages() {
        String sql = "select * from " + baseMessageDao.getTablename()
                + " where "
                + BaseMessageDao.Properties._unique.columnName + " not in ("
                + "'11_','8_','9_','14_') order by "
                + BaseMessageDao.Properties.Date.columnName + " desc";
        List<BaseMessage> list = new ArrayList<BaseMessage>();
        Cursor cursor = database.rawQuery(sql, null);

        // moveToFirst returns false on an empty cursor, which skips the do-while so no row is read
        // from an invalid position.
        if (cursor.moveToFirst()) {
            do {
                BaseMessage baseMessage = new BaseMessage();
                baseMessage.setId(cursor.getLong(cursor.getColumnIndex(BaseMessageDao.Properties.Id.columnName)));
                baseMessage.setTransferType(cursor.getInt(cursor.getColumnIndex(BaseMessageDao.Properties.TransferType.columnName)));
                baseMessage.setFormatType(cursor.getInt(cursor.getColumnIndex(BaseMessageDao.Properties.FormatType.columnName)));
                baseMessage.setContext(cursor.getString(cursor.getColumnIndex(BaseMessageDao.Properties.Context.columnName)));
                baseMessage.setUsername(cursor.getString(cursor.getColumnIndex(BaseMessageDao.Properties.Username.columnName)));
                baseMessage.setFromId(cursor.getString(cursor.getColumnIndex(BaseMessageDao.Properties.FromId.columnName)));
                baseMessage.setToId(cursor.getString(cursor.getColumnIndex(BaseMessageDao.Properties.ToId.columnName)));
                baseMessage.setDate(cursor.getString(cursor.getColumnIndex(BaseMessageDao.Properties.Date.columnName)));
                baseMessage.setStateId(cursor.getInt(cursor.getColumnIndex(BaseMessageDao.Properties.StateId.columnName)));
                baseMessage.setSessionId(cursor.getString(cursor.getColumnIndex(BaseMessageDao.Properties.SessionId.columnName)));
                baseMessage.setHeadImageUrl(cursor.getString(cursor.getColumnIndex(BaseMessageDao.Properties.HeadImageUrl.columnName)));
                baseMessage.set_audioState(cursor.getInt(cursor.getColumnIndex(BaseMessageDao.Properties._audioState.columnName)));
                baseMessage.set_num(cursor.getInt(cursor.getColumnIndex(BaseMessageDao.Properties._num.columnName)));
                baseMessage.set_caption(cursor.getString(cursor.getColumnIndex(BaseMessageDao.Properties._caption.columnName)));
                baseMessage.set_expColumn(cursor.getString(cursor.getColumnIndex(BaseMessageDao.Properties._expColumn.columnName)));
                baseMessage.set_expColumn2(cursor.getString(cursor.getColumnIndex(BaseMessageDao.Properties._expColumn2.columnName)));

                list.add(baseMessage);
            } while (cursor.moveToNext());
        }
        // Closing here releases the cursor; an exception thrown while mapping would skip this
        // line, since there is no finally block.
        cursor.close();

        return list;
    }

    /**
     * Counts BASE_MESSAGE rows matching all the given greenDAO conditions, which are combined with
     * AND by the query builder.
     */
    public long countBaseMessages(WhereCondition cond, WhereCondition... condMore) {
        QueryBuilder<BaseMessage> queryBuilder = baseMessageDao.queryBuilder();
        return queryBuilder.where(cond, condMore).count();
    }

    /**
     * Picks the CONSULT_MESSAGE row whose httpDate equals the table maximum. When several rows
     * share that value, only the first row the cursor returns is used. On an empty table the
     * maximum is NULL, which no row equals, so a blank ConsultMessage is returned rather than
     * null.
     */
    public ConsultMessage getLatestConsultMessage() {
        String maxExpr = "(select max(" + ConsultColumns.httpDateProperty.columnName + ") from CONSULT_MESSAGE )";
        String sql = "select * from CONSULT_MESSAGE where "
                + ConsultColumns.httpDateProperty.columnName + " = " + maxExpr;
        Cursor cursor = database.rawQuery(sql, null);
        ConsultMessage msg = new ConsultMessage();
        if (cursor.moveToFirst()) {
            msg.set_content(cursor.getString(cursor.getColumnIndex(ConsultColumns.contentProperty.columnName)));
            msg.set_httpDate(cursor.getString((cursor.getColumnIndex(ConsultColumns.httpDateProperty.columnName))));
            msg.set_photo(cursor.getString(cursor.getColumnIndex(ConsultColumns.photoProperty.columnName)));
            msg.set_type(cursor.getInt(cursor.getColumnIndex(ConsultColumns.typeProperty.columnName)));
            msg.set_userName(cursor.getString(cursor.getColumnIndex(ConsultColumns.userNameProperty.columnName)));
            msg.set_doctorId(cursor.getString(cursor.getColumnIndex(ConsultColumns.doctorIdProperty.columnName)));
            msg.set_patientId(cursor.getString(cursor.getColumnIndex(ConsultColumns.patientIdProperty.columnName)));
            msg.set_state(cursor.getInt(cursor.getColumnIndex(ConsultColumns.stateProperty.columnName)));
            msg.set_expColumn(cursor.getString(cursor.getColumnIndex(ConsultColumns.expColumnProperty.columnName)));
            msg.set_date(cursor.getString(cursor.getColumnIndex(ConsultColumns.dateProperty.columnName)));
            msg.set_sessionId(cursor.getString(cursor.getColumnIndex(ConsultColumns.sessionIdProperty.columnName)));
        }
        cursor.close();
        return msg;
    }

    /**
     * Finds the row holding the largest messageId for the given session and copies its fields into
     * a new object. The session filter sits in the subquery; the outer select matches on messageId
     * alone. With no rows for the session, a blank ConsultHistoryMessage comes back instead of
     * null.
     */
    public ConsultHistoryMessage getLatestConsultHistoryMessage(String sessionId) {
        String subQuery = "(select max(" + ConsultHistoryColumns.messageIdProperty.columnName
                + ") from "
                + "CONSULT_HISTORY_MESSAGE" + " where "
                + ConsultHistoryColumns.sessionIdProperty.columnName
                + "=?" + ")";
        String sql = "select * from "
                + "CONSULT_HISTORY_MESSAGE"
                + " where "
                + ConsultHistoryColumns.messageIdProperty.columnName
                + "=" + subQuery;
        // String.valueOf turns a null sessionId into the text "null", so the query then looks for
        // that literal session string rather than SQL NULL.
        Cursor cursor = database.rawQuery(sql, new String[]{String.valueOf(sessionId)});
        ConsultHistoryMessage msg = new ConsultHistoryMessage();
        if (cursor.moveToFirst()) {
            msg.set_image(cursor.getString(cursor.getColumnIndex(ConsultHistoryColumns.imageProperty.columnName)));
            msg.set_audio(cursor.getString(cursor.getColumnIndex(ConsultHistoryColumns.audioProperty.columnName)));
            msg.set_text(cursor.getString(cursor.getColumnIndex(ConsultHistoryColumns.textProperty.columnName)));
            msg.set_date(cursor.getString(cursor.getColumnIndex(ConsultHistoryColumns.dateProperty.columnName)));
            msg.set_messageId(cursor.getLong(cursor.getColumnIndex(ConsultHistoryColumns.messageIdProperty.columnName)));
            msg.set_userType(cursor.getInt(cursor.getColumnIndex(ConsultHistoryColumns.userTypeProperty.columnName)));
            msg.set_userId(cursor.getString(cursor.getColumnIndex(ConsultHistoryColumns.userIdProperty.columnName)));
            msg.set_state(cursor.getInt(cursor.getColumnIndex(ConsultHistoryColumns.stateProperty.columnName)));
            msg.set_patientId(cursor.getString(cursor.getColumnIndex(ConsultHistoryColumns.patientIdProperty.columnName)));
            msg.set_patientSex(cursor.getString(cursor.getColumnIndex(ConsultHistoryColumns.patientSexProperty.columnName)));
            msg.set_patientAge(cursor.getString(cursor.getColumnIndex(ConsultHistoryColumns.patientAgeProperty.columnName)));
            msg.set_patientName(cursor.getString(cursor.getColumnIndex(ConsultHistoryColumns.patientNameProperty.columnName)));
        }
        cursor.close();
        return msg;
    }

    /**
     * Same pattern as getLatestConsultHistoryMessage on the BEFORE_CONSULT_HISTORY_MESSAGE table:
     * the subquery takes the maximum _messageId within the session and the outer query returns
     * that row. It copies fewer fields, with no patient sex, age or name, and returns a blank
     * object when nothing matches.
     */
    public BeforeConsultHistoryMessage getLatestBeforeConsultHistoryMessage(String sessionId) {
        String subQuery = "("
                + "select max(" + BeforeConsultHistoryMessageDao.Properties._messageId.columnName + ")"
                + " from " + "BEFORE_CONSULT_HISTORY_MESSAGE"
                + " where " + BeforeConsultHistoryMessageDao.Properties._sessionId.columnName + "=?"
                + ")";
        String sql = "select * from " + "BEFORE_CONSULT_HISTORY_MESSAGE"
                + " where " + BeforeConsultHistoryMessageDao.Properties._messageId.columnName + "="
                + subQuery;
        Cursor cursor = database.rawQuery(sql, new String[]{String.valueOf(sessionId)});
        BeforeConsultHistoryMessage msg = new BeforeConsultHistoryMessage();
        if (cursor.moveToFirst()) {
            // Column positions are looked up by the ConsultHistoryColumns names, so this mapping
            // relies on both tables using the same column names.
            msg.set_image(cursor.getString(cursor.getColumnIndex(ConsultHistoryColumns.imageProperty.columnName)));
            msg.set_audio(cursor.getString(cursor.getColumnIndex(ConsultHistoryColumns.audioProperty.columnName)));
            msg.set_text(cursor.getString(cursor.getColumnIndex(ConsultHistoryColumns.textProperty.columnName)));
            msg.set_date(cursor.getString(cursor.getColumnIndex(ConsultHistoryColumns.dateProperty.columnName)));
            msg.set_messageId(cursor.getLong(cursor.getColumnIndex(ConsultHistoryColumns.messageIdProperty.columnName)));
            msg.set_userType(cursor.getInt(cursor.getColumnIndex(ConsultHistoryColumns.userTypeProperty.columnName)));
            msg.set_userId(cursor.getString(cursor.getColumnIndex(ConsultHistoryColumns.userIdProperty.columnName)));
            msg.set_state(cursor.getInt(cursor.getColumnIndex(ConsultHistoryColumns.stateProperty.columnName)));
            msg.set_patientId(cursor.getString(cursor.getColumnIndex(ConsultHistoryColumns.patientIdProperty.columnName)));
        }
        cursor.close();
        return msg;
    }

    /**
     * Returns the largest date string stored for the session, as SQLite compares the stored
     * values. An aggregate always yields one row, so with no matching messages the value is NULL
     * and the method returns null. Any exception is printed and also yields null, and the finally
     * block closes the cursor on both paths.
     */
    public String getLatestConsultHistoryDate(String sessionId) {
        String result = null;
        String subQuery = "select max(" + ConsultHistoryColumns.dateProperty.columnName
                + ") from "
                + "CONSULT_HISTORY_MESSAGE" + " where "
                + ConsultHistoryColumns.sessionIdProperty.columnName + "=?";
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(subQuery, new String[]{String.valueOf(sessionId)});
            if (cursor.moveToFirst()) {
                result = cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(cursor != null)
                cursor.close();
        }
        return result;
    }

    /**
     * Mirror of getLatestConsultHistoryDate for the BEFORE_CONSULT_HISTORY_MESSAGE table, with the
     * same behaviour: null when the session has no rows or when the query fails.
     */
    public String getLatestBeforeConsultHistoryDate(String sessionId) {
        String result = null;
        String sql = "select max(" + BeforeConsultHistoryMessageDao.Properties._date.columnName
                + ") from " + "BEFORE_CONSULT_HISTORY_MESSAGE"
                + " where " + BeforeConsultHistoryMessageDao.Properties._sessionId.columnName + "=?";
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(sql, new String[]{String.valueOf(sessionId)});
            if (cursor.moveToFirst()) {
                result = cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(cursor != null)
                cursor.close();
        }
        return result;
    }

    // page is 1-based
    public List<DoctorTrendsEntity> getDoctorTrends(int page, int rows) {
        // Each DoctorTrendsEntity combines doctor-news columns with the doctor's name and photo
        // taken from EXPERT_INFO through an inner join on the expert id. News rows without a
        // matching expert row are therefore left out.
        String expertNameColumn = ExpertInfoDao.Properties.DoctorName.columnName;
        String expertPhotoColumn = ExpertInfoDao.Properties.DoctorPhoto.columnName;

        // Sorting by PublishId descending puts the newest publish ids first. LIMIT and OFFSET then
        // select the page; for page 3 with 10 rows the offset is (3 - 1) * 10 = 20, giving result
        // rows 21 to 30.
        String sql = "select DOCTOR_DYNAMIC.*, " + expertNameColumn + ", " + expertPhotoColumn
                + " from "
                + "DOCTOR_DYNAMIC" + ","
                + "EXPERT_INFO"
                + " where " + "DOCTOR_DYNAMIC" + "."
                + ExpertInfoDao.Properties.ExpertId.columnName + " = "
                + "EXPERT_INFO" + "."
                + DoctorDynamicDao.Properties.ExpertId.columnName
                + " order by " + "DOCTOR_DYNAMIC" + "."
                + DoctorDynamicDao.Properties.PublishId.columnName + " DESC "
                + " LIMIT " + rows + " OFFSET " + (page -1) * rows;
        Cursor cursor = database.rawQuery(sql, null);
        List<DoctorTrendsEntity> dataList = new ArrayList<DoctorTrendsEntity>();
        // On an empty cursor isAfterLast is already true, so the loop body never runs and an empty
        // list is returned.
        for (cursor.moveToFirst() ; !cursor.isAfterLast(); cursor.moveToNext()) {
            DoctorTrendsEntity entity = new DoctorTrendsEntity();
            entity.setContent(cursor.getString(cursor.getColumnIndex(DoctorDynamicDao.Properties.Content.columnName)));
            entity.setExpertId(cursor.getString(cursor.getColumnIndex(DoctorDynamicDao.Properties.ExpertId.columnName)));
            entity.setDoctorName(cursor.getString(cursor.getColumnIndex(ExpertInfoDao.Properties.DoctorName.columnName)));
            entity.setGmtModified(cursor.getString(cursor.getColumnIndex(DoctorDynamicDao.Properties.GmtModified.columnName)));
            entity.setDoctorPhoto(cursor.getString(cursor.getColumnIndex(ExpertInfoDao.Properties.DoctorPhoto.columnName)));
            entity.setH5Url(cursor.getString(cursor.getColumnIndex(DoctorDynamicDao.Properties.H5Url.columnName)));
            entity.setTitle(cursor.getString(cursor.getColumnIndex(DoctorDynamicDao.Properties._title.columnName)));
            // PublishId is read as a long and turned into its decimal text, so a stored 1234
            // becomes "1234" on the entity.
            entity.setPublishId("" + cursor.getLong(cursor.getColumnIndex(DoctorDynamicDao.Properties.PublishId.columnName)));

            // The image list is stored as JSON array text in a single column and expanded into the
            // entity by parseImagePaths.
            String imagePathList = cursor.getString(cursor.getColumnIndex(DoctorDynamicDao.Properties.ImagePathList.columnName));
            this.parseImagePaths(entity, imagePathList);
            dataList.add(entity);
        }
        cursor.close();
        return dataList;
    }

    /**
     * Appends each element of a JSON array string to the list the entity returns from
     * getImagePathList, so it relies on that getter handing back a modifiable list. A null string
     * leaves the entity unchanged. If the text is not a JSON array, the constructor throws before
     * anything is added, and the error is printed and swallowed.
     */
    private void parseImagePaths(DoctorTrendsEntity entity, String imageDataStr) {
        List<String> imageList = entity.getImagePathList();
        if (imageDataStr != null) {
            JSONArray imageArray = null;
            try {
                imageArray = new JSONArray(imageDataStr);
                for (int i = 0; i < imageArray.length(); i++) {
                    imageList.add(imageArray.getString(i));
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Returns the highest PublishId among DOCTOR_DYNAMIC rows whose Source is '0', or 0 when none
     * exist. The NULL maximum of an empty match is replaced by "0" before parsing, so the result
     * is 0L. A parse or query failure is printed and also leaves 0.
     */
    public long getLatestDoctorDynamicPublishId() {
        String sql = "select max(" + DoctorDynamicDao.Properties.PublishId.columnName + ") from "
                + "DOCTOR_DYNAMIC" + " where "
                + DoctorDynamicDao.Properties.Source.columnName + " = '0'";
        Cursor cursor = null;
        long publishId = 0L;
        try {
            cursor = database.rawQuery(sql, null);
            if (cursor.moveToFirst()) {
                publishId = Long.valueOf(cursor.getString(0) != null ? cursor.getString(0) : "0");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The close sits after the try rather than in a finally, but because the catch takes every
        // Exception, the cursor is still closed when the query or parse fails.
        if (cursor != null) {
            cursor.close();
        }
        return publishId;
    }

    /**
     * Returns consult messages matching all given conditions, with the highest id first, so list
     * position 0 holds the most recently inserted matching row.
     */
    public List<ConsultMessage> queryConsultMessages(WhereCondition cond, WhereCondition... condMore) {
        QueryBuilder<ConsultMessage> queryBuilder = consultMessageDao.queryBuilder();
        return queryBuilder.orderDesc(ConsultColumns.idProperty).where(cond, condMore).list();
    }

    /**
     * Takes the first row of queryConsultMessages, which is the highest-id message for the
     * session, or null when nothing matches.
     */
    public ConsultMessage findConsultMessage(String sessionId) {
        List<ConsultMessage> list = queryConsultMessages(ConsultColumns.sessionIdProperty.eq(sessionId));
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    /**
     * Before saving, reads the _num of an existing row with the same transfer type and session
     * through getBaseMessageNum and stores that value plus one. If that row holds 3, the saved
     * message carries 4; with no earlier row it carries 1. insertOrReplace then writes it, and
     * SQLite removes any row whose key conflicts before inserting.
     */
    public long saveBaseMessage(BaseMessage message) {
        int num = getBaseMessageNum(message.getTransferType(), message.getSessionId());
        message.set_num(num + 1);
        return baseMessageDao.insertOrReplace(message);
    }

    /**
     * Inserts the whole list inside one transaction. These are plain inserts, so unlike
     * saveConsultHistoryMessage, a row whose key is already stored is not replaced.
     */
    public void saveConsultHistoryMessages(List<ConsultHistoryMessage> messages) {
        consultHistoryMessageDao.insertInTx(messages);
    }


    /**
     * Transactional plain insert of the list, like saveConsultHistoryMessages, for the
     * before-consult history table.
     */
    public void saveBeforeConsultHistoryMessages(List<BeforeConsultHistoryMessage> messages) {
        beforeConsultHistoryMessageDao.insertInTx(messages);
    }


    public long saveConsultHistoryMessage(ConsultHistoryMessage message) {
        return consultHistoryMessageDao.insertOrReplace(message);
    }

    public long saveBeforeConsultHistoryMessage(BeforeConsultHistoryMessage message) {
        return beforeConsultHistoryMessageDao.insertOrReplace(message);
    }

    public long saveConsultMessage(ConsultMessage consultMessage) {
        return consultMessageDao.insertOrReplace(consultMessage);
    }

    public void saveConsultMessages(List<ConsultMessage> consultMessageList) {
        // Writes all messages in one transaction, replacing rows with conflicting keys, so a batch
        // costs a single commit.
        consultMessageDao.insertOrReplaceInTx(consultMessageList);
    }

    public long saveDoctorDynamic(DoctorDynamic doctorDynamic) {
        return doctorDynamicDao.insertOrReplace(doctorDynamic);
    }

    public long saveExpertInfo(ExpertInfo expertInfo) {
        return expertInfoDao.insertOrReplace(expertInfo);
    }

    /**
     * Null messages are ignored instead of being passed to the DAO, and the generated row id is
     * not returned.
     */
    public void saveConsultHistoryMessageIfPresent(ConsultHistoryMessage message) {
        if (message != null) {
            consultHistoryMessageDao.insertOrReplace(message);
        }
    }

    public void saveBeforeConsultHistoryMessageIfPresent(BeforeConsultHistoryMessage message) {
        if (message != null) {
            beforeConsultHistoryMessageDao.insertOrReplace(message);
        }
    }

    /**
     * Moves every BASE_MESSAGE row of the given transfer type from state src to state target. The
     * integers are concatenated straight into the SQL, since only int values are inserted there. A
     * SQLException is printed and ignored, so the caller cannot tell whether any row changed.
     */
    public void updateBaseMessageState(int transferType, int src, int target) {
        String sql = "update BASE_MESSAGE set "
                + BaseMessageDao.Properties.StateId.columnName
                + " = " + target + " where "
                + BaseMessageDao.Properties.TransferType.columnName + "=" + transferType + " AND "
                + BaseMessageDao.Properties.StateId.columnName + " = " + src;
        try {
            database.execSQL(sql);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Like updateBaseMessageState, but also narrowed to rows whose _expColumn equals the given
     * text. That text is bound as a parameter, so quotes in it cannot change the statement.
     */
    public void updateBaseMessageStateByExpColumn(int transferType, int src, int target,
                                                  String expColumn) {
        String sql = "update BASE_MESSAGE set "
                + BaseMessageDao.Properties.StateId.columnName
                + " = " + target + " where "
                + BaseMessageDao.Properties.TransferType.columnName + "=" + transferType + " AND "
                + BaseMessageDao.Properties.StateId.columnName + " = " + src + " AND "
                + BaseMessageDao.Properties._expColumn.columnName + " = ?";
        try {
            database.execSQL(sql, new Object[]{String.valueOf(expColumn)});
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves the session's BASE_MESSAGE rows from src to target state, skipping transfer type 8 so
     * those rows keep their state. The session id is bound as a parameter, and failures are
     * printed and swallowed.
     */
    public void updateSessionMessageState(String sessionId, int src, int target) {
        String sql = "update BASE_MESSAGE set "
                + BaseMessageDao.Properties.StateId.columnName
                + " = " + target + " where "
                + BaseMessageDao.Properties.SessionId.columnName + "=? AND "
                + BaseMessageDao.Properties.StateId.columnName + " = " + src + " AND "
                + BaseMessageDao.Properties.TransferType.columnName + " != 8";
        try {
            database.execSQL(sql, new Object[]{String.valueOf(sessionId)});
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets state 1 to 2 on transfer-type 4 rows addressed to the given ToId; rows in any other
     * state are left as they are.
     */
    public void markToIdMessagesRead(String toId) {
        String sql = "update BASE_MESSAGE set "
                + BaseMessageDao.Properties.StateId.columnName
                + " = 2 where "
                + BaseMessageDao.Properties.TransferType.columnName + "=4 AND "
                + BaseMessageDao.Properties.ToId.columnName + " = ? AND "
                + BaseMessageDao.Properties.StateId.columnName + " = 1";
        try {
            database.execSQL(sql, new Object[]{String.valueOf(toId)});
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Counterpart of markToIdMessagesRead that matches transfer type 3 and FromId instead of type
     * 4 and ToId.
     */
    public void markFromIdMessagesRead(String fromId) {
        String sql = "update BASE_MESSAGE set "
                + BaseMessageDao.Properties.StateId.columnName
                + " = 2 where "
                + BaseMessageDao.Properties.TransferType.columnName + "=3 AND "
                + BaseMessageDao.Properties.FromId.columnName + " = ? AND "
                + BaseMessageDao.Properties.StateId.columnName + " = 1";
        try {
            database.execSQL(sql, new Object[]{String.valueOf(fromId)});
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Exposes the DAO bound to the current user's database; a caller keeping it across a user
     * change still holds the old session's DAO.
     */
    public DoctorDynamicDao getDoctorDynamicDao() {
        return doctorDynamicDao;
    }

    /**
     * Clearing instance before closing makes the next getInstance call open a fresh database even
     * for the same user. When database is null nothing happens, and instance keeps its value.
     */
    public void close() {
        if (database != null) {
            instance = null;
            database.close();
        }
    }


    /**
     * Returns one page of consult messages, newest by date first, skipping rows with state -1. For
     * currentPage 2 and pageSize 20 the offset is 20, so rows 21 to 40 of the sorted result are
     * returned. The total passed to PageResultBuilder comes from consultMessageDao.count().
     */
    public PageResult<ConsultMessage> getConsultMessagePage(int currentPage,
                                                            int pageSize) {
        QueryBuilder<ConsultMessage> queryBuilder = consultMessageDao
                .queryBuilder();
        queryBuilder.limit(pageSize);
        queryBuilder.offset((currentPage - 1) * pageSize);
        queryBuilder.orderDesc(ConsultColumns.dateProperty);
        queryBuilder.where(ConsultColumns.stateProperty.notEq(-1));
        List<ConsultMessage> messages = queryBuilder.build().list();
        return new PageResultBuilder<ConsultMessage>().buildPage(pageSize,
                currentPage, consultMessageDao.count(), messages);
    }

    /**
     * Reads the page newest-first and then reverses it, so page 1 holds the newest pageSize
     * messages in ascending date order. With 25 matching rows and pageSize 10, page 1 holds rows
     * 16 to 25 oldest to newest and page 3 holds the five oldest. The total is counted with the
     * same condition.
     */
    public PageResult<ConsultHistoryMessage> getConsultHistoryPage(
            int currentPage, int pageSize, WhereCondition whereCondition) {
        QueryBuilder<ConsultHistoryMessage> queryBuilder = consultHistoryMessageDao
                .queryBuilder();
        queryBuilder.limit(pageSize);
        queryBuilder.offset((currentPage - 1) * pageSize);
        queryBuilder.orderDesc(ConsultHistoryColumns.dateProperty);
        queryBuilder.where(whereCondition);
        List<ConsultHistoryMessage> messages = queryBuilder.build().list();
        // Reversing after the query keeps page selection anchored at the newest messages while
        // still showing each page in chronological order; removing it would flip the order of
        // every page.
        Collections.reverse(messages);
        return new PageResultBuilder<ConsultHistoryMessage>().buildPage(pageSize,
                currentPage, countConsultHistoryMessages(whereCondition), messages);
    }

    public PageResult<BeforeConsultHistoryMessage> getBeforeConsultHistoryPage(
            int currentPage, int pageSize, WhereCondition whereCondition) {
        QueryBuilder<BeforeConsultHistoryMessage> queryBuilder = beforeConsultHistoryMessageDao
                .queryBuilder();
        queryBuilder.limit(pageSize);
        queryBuilder.offset((currentPage - 1) * pageSize);
        // Ties on _date are broken by _messageId, also descending, so after the reverse,
        // equal-date rows appear in ascending messageId order and paging stays stable.
        queryBuilder.orderDesc(BeforeConsultHistoryMessageDao.Properties._date,
                BeforeConsultHistoryMessageDao.Properties._messageId);
        queryBuilder.where(whereCondition);
        List<BeforeConsultHistoryMessage> messages = queryBuilder.build().list();
        Collections.reverse(messages);
        return new PageResultBuilder<BeforeConsultHistoryMessage>().buildPage(pageSize,
                currentPage, countBeforeConsultHistoryMessages(whereCondition), messages);
    }


    /**
     * Counts rows matching the condition, giving the total that getConsultHistoryPage reports
     * alongside its page.
     */
    public long countConsultHistoryMessages(WhereCondition whereCondition) {
        QueryBuilder<ConsultHistoryMessage> queryBuilder = consultHistoryMessageDao
                .queryBuilder();
        queryBuilder.where(whereCondition);
        return queryBuilder.count();
    }

    public long countBeforeConsultHistoryMessages(WhereCondition whereCondition) {
        QueryBuilder<BeforeConsultHistoryMessage> queryBuilder = beforeConsultHistoryMessageDao
                .queryBuilder();
        queryBuilder.where(whereCondition);
        return queryBuilder.count();
    }

    /**
     * Returns _num of the first row with the given transfer type and session, or 0 when no row
     * matches. saveBaseMessage builds on this value, so it decides the counter a new message
     * starts from.
     */
    public int getBaseMessageNum(int transferType, String sessionId) {
        String sql = "select " + BaseMessageDao.Properties._num.columnName + " from BASE_MESSAGE where "
                + BaseMessageDao.Properties.TransferType.columnName + "=" + transferType + " and "
                + BaseMessageDao.Properties.SessionId.columnName + "=?";
        Cursor cursor = database.rawQuery(sql, new String[]{String.valueOf(sessionId)});
        int num = 0;
        if (cursor.moveToFirst()) {
            num = cursor.getInt(0);
        }
        cursor.close();
        return num;
    }


    /**
     * Zeroes the _num counter for one transfer type and session. Unlike the state updaters, a
     * SQLException is not caught here and reaches the caller.
     */
    public void resetBaseMessageNum(int transferType, String sessionId) {
        String sql = "update BASE_MESSAGE set " + BaseMessageDao.Properties._num.columnName + "=0"
                + " where "
                + BaseMessageDao.Properties.TransferType.columnName + "=" + transferType + " and "
                + BaseMessageDao.Properties.SessionId.columnName + "=?";
        database.execSQL(sql, new Object[]{String.valueOf(sessionId)});
    }

    /**
     * Sums _num over every row outside the four special _unique keys. No matching rows gives a
     * NULL sum, which the cursor reads as 0.
     */
    public int getTotalBaseMessageNum() {
        String sql = "select sum(" + BaseMessageDao.Properties._num.columnName + ") from BASE_MESSAGE where "
                + BaseMessageDao.Properties._unique.columnName + " not in ("
                + "'11_','8_','9_','14_')";
        Cursor cursor = database.rawQuery(sql, null);
        int num = 0;
        if (cursor.moveToFirst()) {
            num = cursor.getInt(0);
        }
        cursor.close();
        return num;
    }

    /**
     * Zeroes _num for every session of the given transfer type at once; any SQL error propagates
     * to the caller.
     */
    public void resetBaseMessageNumByType(int transferType) {
        String sql = "update BASE_MESSAGE set " + BaseMessageDao.Properties._num.columnName + "=0"
                + " where "
                + BaseMessageDao.Properties.TransferType.columnName + "=" + transferType;
        database.execSQL(sql);
    }

    /**
     * Pages alerts newest first by _time; the total is the row count of the whole alert table,
     * since no filter is applied.
     */
    public PageResult<GuahaoAlert> getGuahaoAlertPage(int currentPage, int pageSize) {
        QueryBuilder<GuahaoAlert> builder = guahaoAlertDao.queryBuilder();
        builder.orderDesc(GuahaoAlertDao.Properties._time);
        builder.limit(pageSize);
        builder.offset((currentPage - 1) * pageSize);
        List<GuahaoAlert> alerts = builder.build().list();
        return new PageResultBuilder<GuahaoAlert>().buildPage(pageSize,
                currentPage, guahaoAlertDao.count(), alerts);
    }

    public void clearGuahaoAlerts() {
        guahaoAlertDao.deleteAll();
    }

    public void saveGuahaoAlert(GuahaoAlert alert) {
        guahaoAlertDao.insertOrReplace(alert);
    }

    /**
     * The filter is optional: with a null condition every alert is paged. The total comes from
     * builder.count() on the same builder, so it respects the same condition.
     */
    public PageResult<ConsultAlert> getConsultAlertPage(int currentPage, int pageSize,
                                                        WhereCondition whereCondition) {
        QueryBuilder<ConsultAlert> builder = consultAlertDao.queryBuilder();
        if (whereCondition != null) {
            builder.where(whereCondition);
        }
        builder.orderDesc(ConsultAlertDao.Properties._time);
        builder.limit(pageSize);
        builder.offset((currentPage - 1) * pageSize);
        List<ConsultAlert> alerts = builder.build().list();
        return new PageResultBuilder<ConsultAlert>().buildPage(pageSize,
                currentPage, builder.count(), alerts);
    }

    public void clearConsultAlerts() {
        consultAlertDao.deleteAll();
    }

    public void saveConsultAlert(ConsultAlert alert) {
        consultAlertDao.insertOrReplace(alert);
    }


    /**
     * Same newest-first paging by _time as getGuahaoAlertPage, applied to case alerts, with the
     * whole-table count as the total.
     */
    public PageResult<CaseAlert> getCaseAlertPage(int currentPage, int pageSize) {
        QueryBuilder<CaseAlert> builder = caseAlertDao.queryBuilder();
        builder.orderDesc(CaseAlertDao.Properties._time);
        builder.limit(pageSize);
        builder.offset((currentPage - 1) * pageSize);
        List<CaseAlert> pageList = builder.build().list();
        return new PageResultBuilder<CaseAlert>().buildPage(pageSize, currentPage,
                caseAlertDao.count(), pageList);
    }

    public void clearCaseAlerts() {
        caseAlertDao.deleteAll();
    }

    public void saveCaseAlert(CaseAlert alert) {
        caseAlertDao.insertOrReplace(alert);
    }

    /**
     * Deletes all BASE_MESSAGE rows for the session whose TransferType equals messageType; the
     * session id is bound, the type is concatenated as an integer, and errors propagate.
     */
    public void deleteBaseMessagesBySession(int messageType,
                                            String sessionId) {
        String sql = "delete from BASE_MESSAGE where "
                + BaseMessageDao.Properties.SessionId.columnName
                + "=? and "
                + BaseMessageDao.Properties.TransferType.columnName
                + "=" + messageType;
        database.execSQL(sql, new Object[]{String.valueOf(sessionId)});
    }

    /**
     * Replaces the Context column only on transfer-type 17 rows of the session. A null newContext
     * is bound as the text "null" because of String.valueOf.
     */
    public void updateBaseMessageContext(String newContext, String sessionId) {
        String sql = "update BASE_MESSAGE set "
                + BaseMessageDao.Properties.Context.columnName
                + "= ? where "
                + BaseMessageDao.Properties.SessionId.columnName
                + "=? and "
                + BaseMessageDao.Properties.TransferType.columnName
                + "=17";
        database.execSQL(sql, new Object[]{String.valueOf(newContext), String.valueOf(sessionId)});
    }

    /**
     * Copies the message into an AfterConsultAlert and sets its _unique to the message's session
     * id before insertOrReplace, so that field holds the session id on every stored alert.
     */
    public long saveAfterConsultAlert(ConsultMessage message) {
        AfterConsultAlert alert = toAfterConsultAlert(message);
        alert.set_unique(message.get_sessionId());
        return afterConsultAlertDao.insertOrReplace(alert);
    }

    /**
     * Field-for-field inverse of toAfterConsultAlert over the same thirteen fields. A field added
     * to either entity has to be copied in both methods, or it is silently dropped on the round
     * trip.
     */
    public static ConsultMessage toConsultMessage(AfterConsultAlert alert) {
        ConsultMessage msg = new ConsultMessage();
        msg.set_content(alert.get_content());
        msg.set_date(alert.get_date());
        msg.set_doctorId(alert.get_doctorId());
        msg.set_expColumn(alert.get_expColumn());
        msg.set_expColumn2(alert.get_expColumn2());
        msg.set_expertId(alert.get_expertId());
        msg.set_httpDate(alert.get_httpDate());
        msg.set_patientId(alert.get_patientId());
        msg.set_photo(alert.get_photo());
        msg.set_sessionId(alert.get_sessionId());
        msg.set_state(alert.get_state());
        msg.set_type(alert.get_type());
        msg.set_userName(alert.get_userName());
        return msg;
    }

    /**
     * Pages after-consult alerts newest first by _date, the date string copied from the original
     * message, with the whole-table count as the total.
     */
    public PageResult<AfterConsultAlert> getAfterConsultAlertPage(int currentPage, int pageSize) {
        QueryBuilder<AfterConsultAlert> builder = afterConsultAlertDao.queryBuilder();
        builder.orderDesc(AfterConsultAlertDao.Properties._date);
        builder.limit(pageSize);
        builder.offset((currentPage - 1) * pageSize);

        List<AfterConsultAlert> alerts = builder.build().list();
        return new PageResultBuilder<AfterConsultAlert>().buildPage(pageSize,
                currentPage, afterConsultAlertDao.count(), alerts);
    }

    public void clearAfterConsultAlerts() {
        afterConsultAlertDao.deleteAll();
    }

    private static AfterConsultAlert toAfterConsultAlert(ConsultMessage message) {
        AfterConsultAlert alert = new AfterConsultAlert();
        alert.set_content(message.get_content());
        alert.set_date(message.get_date());
        alert.set_doctorId(message.get_doctorId());
        alert.set_expColumn(message.get_expColumn());
        alert.set_expColumn2(message.get_expColumn2());
        alert.set_expertId(message.get_expertId());
        alert.set_httpDate(message.get_httpDate());
        alert.set_patientId(message.get_patientId());
        alert.set_photo(message.get_photo());
        alert.set_sessionId(message.get_sessionId());
        alert.set_state(message.get_state());
        alert.set_type(message.get_type());
        alert.set_userName(message.get_userName());
        return alert;
    }

    /**
     * Looks up the stored status for an order id and type pair. When no row matches, the fixed
     * default of 2 is returned. The lookup is logged with the ids and the result.
     */
    public int getPayOrderStatus(String orderId, String orderType) {
        String sql = "select " + PayStatusDao.Properties._orderStatue.columnName + " from PAY_STATUS where "
                + PayStatusDao.Properties._orderId.columnName + "=? and "
                + PayStatusDao.Properties._orderType.columnName + "=?";
        Cursor cursor = database.rawQuery(sql, new String[]{String.valueOf(orderId), String.valueOf(orderType)});
        int orderStatus = 2;
        if (cursor.moveToFirst()) {
            orderStatus = cursor.getInt(0);
        }
        cursor.close();
        Log.d("StorageManager", "QueryOrderState" + orderId + orderType + orderStatus);

        return orderStatus;
    }

    public void savePayStatus(PayStatus orderState) {
        Log.d("StorageManager", "insertOrderState" + orderState.get_orderId() + orderState.get_orderType() + orderState.get_orderStatue());
        payStatusDao.insertOrReplace(orderState);
    }

    /**
     * Convenience wrapper that builds a PayStatus from the three values and saves it through
     * savePayStatus, so it gets the same logging and insert-or-replace.
     */
    public void saveOrderStatus(String orderId, String orderType, int orderStatue) {
        PayStatus orderState = new PayStatus();
        orderState.set_orderId(orderId);
        orderState.set_orderType(orderType);
        orderState.set_orderStatue(orderStatue);
        savePayStatus(orderState);
    }

    public void saveWeiYiMessage(WeiYiMessage weiYiMessage) {
        weiYiMessageDao.insertOrReplace(weiYiMessage);
    }

    /**
     * Pages stored messages newest first by _time, with the whole-table count as the total, in the
     * same way as the alert pages.
     */
    public PageResult<WeiYiMessage> getWeiYiMessagePage(int currentPage, int pageSize) {
        QueryBuilder<WeiYiMessage> builder = weiYiMessageDao.queryBuilder();
        builder.orderDesc(WeiYiMessageDao.Properties._time);
        builder.limit(pageSize);
        builder.offset((currentPage - 1) * pageSize);
        List<WeiYiMessage> alerts = builder.build().list();
        return new PageResultBuilder<WeiYiMessage>().buildPage(pageSize,
                currentPage, weiYiMessageDao.count(), alerts);
    }

    public void clearWeiYiMessages() {
        weiYiMessageDao.deleteAll();
    }
}
