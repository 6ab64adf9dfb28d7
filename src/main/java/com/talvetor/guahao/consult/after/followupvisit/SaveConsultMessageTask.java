/*
 * Sends a follow-up reply through ServerStub.replyBackConsult and mirrors it in local storage as a
 * per-session ConsultMessage and a ConsultHistoryMessage entry. Unless skipHistory is set,
 * onPreExecute first stores the history entry with the request's current state and keeps its id.
 * The success save (state 2) or failure save (state 4) then updates that same entry. The listener
 * hears onStart after the first save, then either onSuccess through onResult or onError after the
 * failure save. The context must be an Activity because the constructor casts it.
 */
package com.talvetor.guahao.consult.after.followupvisit;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.common.storage.StorageManager;
import com.talvetor.guahao.common.utils.MessageTimeUtils;
import com.talvetor.guahao.dao.ConsultHistoryMessage;
import com.talvetor.guahao.dao.ConsultMessage;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.json.JSONException;

public class SaveConsultMessageTask extends BaseAsyncTask {

    private FollowupMessage request;
    private FollowupTaskListener listener;
    private ServerStub serverApi;
    /**
     * 0 means no history row is known yet; saveMessage only sets an id when this is non-zero.
     */
    private long historyId = 0;
    private boolean skipHistory = false;
    private String imagePath = null;
    private String audioPath = null;

    @Override
    public Object call() throws OperationFailedException, JSONException {
        return sendAndSave();
    }

    @Override
    protected void onSuccess(final Object res)
            throws PackageManager.NameNotFoundException {
        // call returns the FollowupRecord from sendAndSave, so this cast matches what onSuccess
        // receives.
        this.onResult((FollowupRecord) res);
    }

    protected SaveConsultMessageTask(final Context context,
            final FollowupMessage request, final ServerStub serverApi,
            final FollowupTaskListener listener) {
        super((Activity) context, false, true);
        this.request = request;
        this.serverApi = serverApi;
        this.listener = listener;
        // The paths are read once here, so later changes to the request's paths do not reach the
        // saved history.
        imagePath = request.getImagePath();
        audioPath = request.getAudioPath();
    }

    protected SaveConsultMessageTask(final Context context,
            final FollowupMessage request, final ServerStub serverApi,
            final FollowupTaskListener listener, final boolean skipHistory) {
        this(context, request, serverApi, listener);
        this.skipHistory = skipHistory;
    }

    @Override
    protected void onPreExecute() {
        if (!skipHistory) {
            // Uses the request's own history id; a non-zero value makes this save reuse that row.
            // The returned id is kept for the later saves.
            historyId = saveMessage(null, request.getHistoryId());
        }
        listener.onStart();
    }

    public FollowupRecord sendAndSave() throws OperationFailedException,
            JSONException {
        final FollowupRecord result = serverApi.replyBackConsult(request);
        // State 2 is set before saving so the history entry records the sent state. With
        // skipHistory, historyId is 0 and the entry is saved without an id.
        request.setState(2);
        saveMessage(result, historyId);

        return result;
    }

    @Override
    protected void onException(final Exception e) {

        super.onException(e);
        // State 4 is stored only when a history entry exists; with skipHistory, a failure leaves
        // storage untouched.
        request.setState(4);
        if (!skipHistory) {
            saveMessage(null, historyId);
        }
        listener.onError(e);

    }

    protected void onResult(final FollowupRecord res)
            throws PackageManager.NameNotFoundException {
        // Calls the base onSuccess explicitly, since this class's onSuccess override routes here
        // instead.
        super.onSuccess(res);
        listener.onSuccess();

    }

    private long saveMessage(final FollowupRecord res, final long historyId) {
        // The session key joins the doctor and patient ids; for example, doctor 12 and patient 34
        // give "12_34". The summary and the history entry both use it.
        final String session = request.getDoctorId() + "_"
                + request.getPatientId();
        final ConsultMessage message = new ConsultMessage();
        message.set_doctorId(request.getDoctorId());
        message.set_patientId(request.getPatientId());
        message.set_sessionId(session);
        // Type 12 and state 2 are written for every reply summary, whatever the send outcome.
        message.set_type(12);
        message.set_state(2);
        message.set_photo(request.getPhoto());
        message.set_userName(request.getUserName());
        // Types other than 0, 1 and 2 leave the content unset.
        if (request.getType() == 0) {
            message.set_content(request.getText());
        } else if (request.getType() == 1) {
            message.set_content("[图片]");
        } else if (request.getType() == 2) {
            message.set_content("[语音]");
        }
        if (res != null) {
            message.set_date(res.getSymptom());
        }

        // 查找相同 sessionId 的已有消息，沿用其 httpDate、expColumn、date 和 id
        final ConsultMessage temp = StorageManager.getInstance(context)
                .findConsultMessage(message.get_sessionId());
        // Runs after the record's date is set, so an existing session's stored date wins over
        // getSymptom.
        if (temp != null) {
            message.set_httpDate(temp.get_httpDate());
            message.set_expColumn(temp.get_expColumn());
            message.set_date(temp.get_date());
            message.setId(temp.getId());
        }

        StorageManager.getInstance(context).saveConsultMessage(message);

        // The history time is derived from the latest stored history date for the session, read
        // after the summary save.
        final String replyTime = this.formatReplyTime(StorageManager
                .getInstance(context).getLatestConsultHistoryDate(session));
        final ConsultHistoryMessage historyMessage = new ConsultHistoryMessage();

        historyMessage.set_audio(audioPath);
        historyMessage.set_image(imagePath);
        historyMessage.set_patientAge(request.getPatientAge());
        historyMessage.set_patientSex(request.getPatientSex());
        historyMessage.set_patientName(request.getPatientName());
        historyMessage.set_audioState(2);
        historyMessage.set_patientId(request.getPatientId());
        // Takes the request state at call time: whatever it held in onPreExecute, 2 after a send,
        // or 4 after a failure.
        historyMessage.set_state(request.getState());
        historyMessage.set_text(request.getText());
        historyMessage.set_userType(0);
        historyMessage.set_userId(request.getDoctorId());
        historyMessage.set_sessionId(request.getDoctorId() + "_"
                + request.getPatientId());
        historyMessage.set_date(replyTime);
        // A non-zero id makes this save reuse the id of the row saved earlier.
        if (historyId != 0) {
            historyMessage.setId(historyId);
        }
        if (res != null) {
            // Server values override the computed time. When getDoctorName is "0", they also
            // override the locally captured audio and image paths.
            historyMessage.set_date(res.getSymptom());
            if ("0".equals(res.getDoctorName())) {
                historyMessage.set_audio(res.getAdvice());
                historyMessage.set_image(res.getMedicine());
            }
            // A null or empty getDepartment gives message id 0; a non-numeric value makes new Long
            // throw NumberFormatException out of saveMessage.
            if (!"".equals(res.getDepartment()) && res.getDepartment() != null) {
                historyMessage.set_messageId(new Long(res.getDepartment()));
            } else {
                historyMessage.set_messageId(0L);
            }
        }
        return StorageManager.getInstance(context).saveConsultHistoryMessage(
                historyMessage);
    }

    /**
     * Returns one second after the given stored time, or the current time when the date is null,
     * empty, invalid or fails to parse. Example: a stored 12:00:59 yields 12:01:00, since
     * Calendar.add carries into the minute.
     */
    private String formatReplyTime(final String date) {
        String result;
        if (date == null || date.equals("") || !MessageTimeUtils.isValidDate(date)) {
            result = MessageTimeUtils.formatDate(System.currentTimeMillis());
            return result;
        } else {
            try {
                final Date d = MessageTimeUtils.parseDate(date);
                final Calendar c = new GregorianCalendar();
                c.setTime(d);
                c.add(Calendar.SECOND, 1);
                result = MessageTimeUtils.formatDate(c.getTime().getTime());
            } catch (final Exception e) {
                result = MessageTimeUtils.formatDate(System.currentTimeMillis());
            }

            return result;
        }
    }
}
