/*
 * Sends a reply in a pre-consult chat through the injected server stub and keeps one local
 * BeforeConsultHistoryMessage row in step with the send. onPreExecute saves the row before the
 * network call and keeps its id in insertedId. The background call then re-saves that row with
 * state 2 and the server's values, while onException re-saves it with state 4. On success the
 * caller's listener is notified, and when saveLocally is set a short summary of the message is
 * written to storage.
 */
package com.talvetor.guahao.consult.before.alldepartment.image;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.inject.Inject;
import com.talvetor.guahao.common.storage.StorageManager;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.common.utils.MessageTimeUtils;
import com.talvetor.guahao.consult.after.followupvisit.FollowupRecord;
import com.talvetor.guahao.consult.after.followupvisit.FollowupTaskListener;
import com.talvetor.guahao.consult.after.followupvisit.FollowupVisitInfo;
import com.talvetor.guahao.dao.BeforeConsultHistoryMessage;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.json.JSONException;

import roboguice.util.RoboAsyncTask;

public class ConsultSendTask extends RoboAsyncTask {

    @Inject
    ServerStub mStub;
    /**
     * Taken from the visit's getDoctorId at construction and written as the message's image field.
     */
    private String image;
    /**
     * Taken from the visit's getSessionId at construction and written as the message's audio
     * field.
     */
    private String audio;
    private FollowupVisitInfo visitTask;
    private FollowupTaskListener callback;
    private Context context;
    /**
     * Row id returned by the first save; 0 means none, and saveMessage then leaves the id unset.
     */
    private long insertedId = 0;
    private boolean saveLocally = false;

    public ConsultSendTask(Context context, FollowupVisitInfo visitTask, ServerStub stub, FollowupTaskListener callback) {
        super(context);
        this.context = context;
        this.visitTask = visitTask;
        this.callback = callback;
        image = visitTask.getDoctorId();
        audio = visitTask.getSessionId();
    }

    public ConsultSendTask(Context context, FollowupVisitInfo visitTask, ServerStub stub, FollowupTaskListener callback, boolean saveLocally) {
        super(context);
        this.context = context;
        this.visitTask = visitTask;
        this.callback = callback;
        image = visitTask.getDoctorId();
        audio = visitTask.getSessionId();
        this.saveLocally = saveLocally;
    }

    @Override
    protected void onPreExecute() {
        // The visit's message id (if nonzero) selects the row to rewrite; the returned id is
        // reused by every later save.
        insertedId = saveMessage(null,visitTask.getMessageId());
        callback.onStart();
    }

    public FollowupRecord sendConsult() throws OperationFailedException, JSONException {
        FollowupRecord task = mStub.replyBeforeConsult(visitTask.getDate(), visitTask.getType(), visitTask.getPhoto(), visitTask.getDoctorId(), visitTask.getSessionId(), visitTask.getState());
        // saveMessage writes the page index into _state, so the re-saved row carries state 2 after
        // the reply succeeds.
        visitTask.setPageIndex(2);
        saveMessage(task, insertedId);
        return task;
    }

    @Override
    public Object call() throws OperationFailedException, JSONException {
        return sendConsult();
    }

    @Override
    protected void onException(Exception arg0) {
        // Failure path: the same row is re-saved with state 4 and no server record, keeping its
        // earlier date and media fields.
        visitTask.setPageIndex(4);
        saveMessage(null, insertedId);
        callback.onError(arg0);
    }

    @Override
    protected void onSuccess(Object result) throws Exception {
        onSendSuccess((FollowupRecord) result);
    }

    protected void onSendSuccess(FollowupRecord result) throws Exception {
        super.onSuccess(result);
        callback.onSuccess();
        // Summary priority: photo text wins, otherwise "[图片]" when the doctor id is non-empty,
        // otherwise "[语音]" when the session id is non-empty, otherwise the empty string.
        if(saveLocally){
            String lastMessage = "";
            if (visitTask.getPhoto() != null && !visitTask.getPhoto().equals("")) {
                lastMessage = visitTask.getPhoto();
            } else if (visitTask.getDoctorId() != null && !visitTask.getDoctorId().equals("")) {
                lastMessage = "[图片]";
            }
            else if (visitTask.getSessionId() != null && !visitTask.getSessionId().equals("")){
                lastMessage = "[语音]";
            }
            StorageManager.getInstance(context).updateBaseMessageContext(lastMessage, visitTask.getDate());
        }
    }

    /**
     * Builds the message from the visit and returns the id storage assigns. Its date is the newest
     * stored date for the session (keyed by visitTask.getDate()) plus one second, so it is later
     * than any stored message.
     */
    private long  saveMessage(FollowupRecord record, long updatedId){
        BeforeConsultHistoryMessage info = new BeforeConsultHistoryMessage();
        String sessionId = visitTask.getDate();
        String date = StorageManager.getInstance(context).getLatestBeforeConsultHistoryDate(sessionId);
        date = formatTime(date);
        info.set_audio(audio);
        info.set_image(image);
        info.set_firstConsult(0);
        info.set_audioState(2);
        info.set_patientId(visitTask.getName());
        info.set_state(visitTask.getPageIndex());
        info.set_text(visitTask.getPhoto());
        info.set_userType(0);
        info.set_sessionId(sessionId);

        info.set_date(date);
        if(updatedId!=0){
            info.setId(updatedId);
        }
        // With a server record, its symptom replaces the date. When its doctorName is "0", advice
        // and medicine replace audio and image. The department string becomes the message id,
        // which is 0 when it is null or empty; a non-numeric value throws NumberFormatException.
        if(record!=null) {
            info.set_date(record.getSymptom());
            if ("0".equals(record.getDoctorName())) {
                info.set_audio(record.getAdvice());
                info.set_image(record.getMedicine());
            }
            if (!"".equals(record.getDepartment()) && record.getDepartment() != null) {
                info.set_messageId(new Long(record.getDepartment()));
            } else {
                info.set_messageId(0L);
            }
        }
        return StorageManager.getInstance(context).saveBeforeConsultHistoryMessage(info);

    }

    /**
     * A null or empty date gives the current time, an unparsable one gives now plus one second,
     * and a parsed one gains a second; for example, a stored 10:15:59 yields 10:16:00.
     */
    private String formatTime(String date){
        if(date==null||"".equals(date)){
            return MessageTimeUtils.formatDate(System.currentTimeMillis());
        }
        Date old;
        try {
            old = MessageTimeUtils.parseDate(date);
        } catch (ParseException e) {
            old = new Date();
        }
        Calendar now_c = new GregorianCalendar();//实例化一个日历类
        now_c.setTime(old);//设置当前的时间，并添加一秒，得到新的一个时间
        now_c.add(Calendar.SECOND, 1); //实现秒的叠加
        return MessageTimeUtils.formatDate(now_c.getTime().getTime());

    }

}
