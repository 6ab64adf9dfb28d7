/*
 * Turns push messages into stored records. Each BaseMessage is routed by its transfer type to a
 * handler, and most handlers fetch extra details from the server stub, build a typed record and
 * save it through StorageManager: a consult alert, an appointment alert, a case alert, a WeiYi
 * message, a consult message with history, or doctor trends. After that the base message itself is
 * usually saved under a unique key. The first getInstance call sets the static context and stub,
 * so it must come before any other method. Registered PushMessageHandlers decide whether a video
 * notification is shown, showNotification builds the tap intent for each type, and
 * MessageListeners are told when something changes.
 */
package com.talvetor.guahao.common.push.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Message;
import android.util.Base64;
import android.util.Log;

import com.google.inject.Inject;
import com.talvetor.guahao.application.GuahaoApplication;
import com.talvetor.guahao.appointment.doctor.DoctorBriefEntity;
import com.talvetor.guahao.common.push.message.DossierInfo;
import com.talvetor.guahao.common.push.message.PushMessageUtil;
import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.storage.StorageManager;
import com.talvetor.guahao.common.utils.DateFormatUtils;
import com.talvetor.guahao.common.utils.MessageTimeUtils;
import com.talvetor.guahao.common.web.WebShareAcvtiity;
import com.talvetor.guahao.consult.after.followupvisit.ConsultingListActivity;
import com.talvetor.guahao.consult.after.followupvisit.FollowupHistoryPage;
import com.talvetor.guahao.consult.before.expert.phone.ConsultOrderDetail;
import com.talvetor.guahao.consult.before.expert.video.OrderDetailTask;
import com.talvetor.guahao.consult.before.expert.video.VideoOrderDetailEntity;
import com.talvetor.guahao.contact.ContactEntity;
import com.talvetor.guahao.dao.BaseMessage;
import com.talvetor.guahao.dao.BeforeConsultHistoryMessage;
import com.talvetor.guahao.dao.CaseAlert;
import com.talvetor.guahao.dao.ConsultAlert;
import com.talvetor.guahao.dao.ConsultHistoryMessage;
import com.talvetor.guahao.dao.ConsultMessage;
import com.talvetor.guahao.dao.DoctorDynamic;
import com.talvetor.guahao.dao.ExpertInfo;
import com.talvetor.guahao.dao.GuahaoAlert;
import com.talvetor.guahao.dao.WeiYiMessage;
import com.talvetor.guahao.doctor.apply.video.DoctorApplyVideoActivity;
import com.talvetor.guahao.doctor.apply.video.DoctorVideoApplyActivity;
import com.talvetor.guahao.doctor.home.DoctorHomePageEntity;
import com.talvetor.guahao.doctor.home.DoctorTrendsActivity;
import com.talvetor.guahao.doctor.home.DoctorTrendsEntity;
import com.talvetor.guahao.message.MessageListActivity;
import com.talvetor.guahao.message.TextFormatUtils;
import com.talvetor.guahao.personal.me.AppointmentOrder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageManager {
    /**
     * The single shared instance, created lazily by getInstance.
     */
    private static MessageManager instance = null;

    /**
     * Session id of the last video order whose detail fetch was started; -1 means none yet.
     * fetchVideoConsultDetail compares against it to skip repeated pushes.
     */
    private static long lastVideoSessionId = -1;
    /**
     * The application context, stored once by getInstance and used by every storage call.
     */
    static Context context;
    /**
     * Server stub used by every detail lookup; getInstance assigns it on the first call.
     */
    @Inject
    static ServerStub mStub;
    /**
     * Handlers asked by notifyHandlers; addMessageHandler keeps this list free of duplicates.
     */
    private List<PushMessageHandler> messageHandlers = new ArrayList<PushMessageHandler>();
    /**
     * Listeners called by notifyListeners; duplicates are allowed, so a listener added twice is
     * called twice.
     */
    private List<MessageListener> listeners = new ArrayList<MessageListener>();
    /**
     * IM client taken from XmppServerImpl in getInstance; it is used to send raw messages and to
     * drop the connection.
     */
    private com.talvetor.im.echat.ServiceCallback imClient;
    /**
     * Created on the first delayed dispatch in dispatchVideoMessage and reused after that.
     */
    MessageHandler dispatchHandler;

    private MessageManager() {
    }

    /**
     * Only the first call uses c and s; later calls return the same instance and ignore both
     * arguments. The application context is stored rather than c, so a passed-in activity is not
     * held by the static field.
     */
    public static MessageManager getInstance(Context c, ServerStub s) {
        if (instance == null) {
            instance = new MessageManager();
            context = c.getApplicationContext();
            mStub = s;
            instance.imClient = com.talvetor.im.echat.XmppServerImpl.getInstance(c.getApplicationContext());
        }
        return instance;
    }


    /**
     * Adds the handler only if an equal one is not already present, and returns this so calls can
     * be chained.
     */
    public MessageManager addMessageHandler(
            PushMessageHandler messageHandler) {
        if (!messageHandlers.contains(messageHandler)) {
            messageHandlers.add(messageHandler);
        }
        return this;
    }

    public MessageManager removeMessageHandler(
            PushMessageHandler messageHandler) {
        messageHandlers.remove(messageHandler);
        return this;
    }

    /**
     * Unlike addMessageHandler, this does not check for duplicates.
     */
    public MessageManager addListener(
            MessageListener messageListener) {
        listeners.add(messageListener);
        return this;
    }

    public MessageManager removeListener(
            MessageListener messageListener) {
        listeners.remove(messageListener);
        return this;
    }

    /**
     * Hands the text to the IM client as raw data and returns true no matter what sendRaw does.
     */
    public boolean sendImMessage(String sessionId, String message) {
        imClient.sendRaw(sessionId, message);
        return true;
    }

    /**
     * Removes the video invite flag from the private preferences file, closes storage, and then
     * tells the IM client there is no connection; it always returns true.
     */
    public boolean clearSession() {
        SharedPreferences sp = context.getSharedPreferences(
                "com.lanberio.finddoctor.activity.receiver", Context.MODE_PRIVATE);
        sp.edit().remove("video_invite_flag").commit();
        StorageManager.getInstance(context).close();
        imClient.onNoConnect();
        return true;
    }

    /**
     * Builds a MessageTask with this manager, the context and the message, and starts it; any
     * further processing happens inside that task.
     */
    public void processMessage(BaseMessage baseMessage) {
        MessageTask task = new MessageTask(this, context, baseMessage);
        task.execute();
    }

    /**
     * Splits an id of the form userId_patientId, so "12_34" gives ["12", "34"]. A null id gives
     * two empty strings. An id with no underscore gives a one-element array, and the callers' read
     * of index 1 then throws ArrayIndexOutOfBoundsException.
     */
    private String[] splitSessionId(String sessionId) {
        if (sessionId == null) {
            return new String[]{"", ""};
        }
        return sessionId.split("_");
    }


    /**
     * Routes a message by transfer type, and some types are relabelled for storage and display:
     * 16, 20 and 22 become 15, 21 and 23 become 19. Types 7 and 10001 skip saving the base
     * message. Every other type gets a unique key, and the current time if it has no date, and is
     * then saved. If a server call inside a handler throws (handleVideoApply, saveConsultMessage,
     * saveConsultWithHistory, fetchLatestConsultText, syncDoctorTrends), the exception propagates
     * and the base message is not saved. The same object is returned, possibly changed.
     */
    final BaseMessage handleByTransferType(BaseMessage message) throws OperationFailedException, JSONException {
        // whether the base message itself is stored after handling
        boolean save = true;
        ConsultMessage consultMessage = new ConsultMessage();
        String specUniqueKey = null;

        switch (message.getTransferType()) {
            // Type 2 saves the text directly as a consult message with an empty photo and makes no
            // server lookup.
            case 2:
                consultMessage.set_doctorId(message.getFromId());
                consultMessage.set_date(message.getDate());
                consultMessage.set_sessionId(message.getSessionId());
                consultMessage.set_type(2);
                consultMessage.set_content(message.getContext());
                consultMessage.set_photo("");
                StorageManager.getInstance(context).saveConsultMessage(consultMessage);
                break;
            case 3:
                handleOrderNotify(message);
                break;
            case 4:
                handleCaseNotify(message);
                break;
            case 5:
                saveConsultMessage(message);
                break;
            case 6:
                if ("0".equals(message.getFromId())) {
                    consultMessage.set_doctorId(message.getFromId());
                    consultMessage.set_date(message.getDate());
                    consultMessage.set_sessionId(message.getSessionId());
                    consultMessage.set_type(6);
                    consultMessage.set_content(message.getContext());
                    consultMessage.set_state(1);
                }
                break;
            case 7:
                // The saved ConsultMessage becomes the tag, which showNotification later casts
                // back to build the consulting-list intent; the base message itself is not saved.
                message.setTag(saveConsultWithHistory(message, 7));
                save = false;
                break;
            case 8:
                syncDoctorTrends(message);
                break;
            case 12:
                // Type 12 saves the same records as type 7, but no tag is set and the base message
                // is saved too.
                saveConsultWithHistory(message, 12);
                break;
            case 13:
                // Type 13 replaces the text with a fixed notice and is then saved like any other
                // base message.
                message.setContext("全科医生回复了您的咨询");
                ignoreMessage(message);
                break;
            case 15:
                saveConsultNotify(message);
                break;
            case 16:
                handleVideoConsultAccept(message);
                // The alert is saved first, and only then is the type changed to 15, so the base
                // message is keyed "15_".
                message.setTransferType(15);
                break;
            case 17:
                // Type 17 gets a key for each session, so session 88 gives "17_88" and each
                // consult keeps its own base entry.
                specUniqueKey = message.getTransferType() + "_" + message.getSessionId();
                fetchLatestConsultText(message);
                break;
            case 18://医生视频邀请
                // Type 18 is keyed like 15 for its session, but it keeps type 18 so that
                // showNotification opens the doctor video apply page.
                specUniqueKey = "15_" + message.getSessionId();
                handleVideoApply(message);
                message.setTransferType(18);
                break;
            case 19:
                saveWeiYiWelcomeMessage(message);
                break;
            case 20:
                message.setTransferType(15);
                saveSimpleConsultAlert(message);
                break;
            case 21:
                message.setTransferType(19);
                handleWeiyiPromotion(message);
                break;
            case 22:
                // A toId of "3" stores a consult alert of consult type 6; any other toId stores
                // one of consult type 7. Both paths relabel the message as 15.
                if (message.getToId().equals("3")) {
                    message.setTransferType(15);
                    saveConsultAlert(message);
                    break;
                }
                message.setTransferType(15);
                saveConsultAlertOfType7(message);
                break;
            case 23:
                message.setTransferType(19);
                saveWeiYiConsultMessage(message);
                break;
            case 10001:
                // Type 10001 is neither handled nor saved.
                save = false;
                break;
            default:
                break;
        }
        if (save) {
            // Without a specific key, every message of a type shares the key made of the type and
            // an underscore, for example "15_".
            message.set_unique(specUniqueKey == null ?
                    message.getTransferType() + "_" : specUniqueKey);
            // A null or empty date is replaced with the local current time before saving.
            if (message.getDate() == null || message.getDate().equals("")) {
                message.setDate(MessageTimeUtils.getCurrentTime());
            }
            StorageManager.getInstance(context).saveBaseMessage(message);
        }
        return message;

    }

    /**
     * Saves a consult type 6 alert for the session. The parseLong before the try needs a numeric
     * session id; otherwise NumberFormatException reaches handleByTransferType. If the detail
     * fetch fails, the detail fields are set to empty, isDowloaded stays false, and the alert is
     * still saved.
     */
    private void saveConsultAlert(BaseMessage message){
    	ConsultAlert consultAlert=new ConsultAlert();
		consultAlert.set_context(message.getContext());
		consultAlert.set_consultType(6);
		consultAlert.set_time(message.getDate());
		consultAlert.set_isDowloaded(false);
		consultAlert.set_consultId(message.getSessionId());
    	consultAlert.set_orderId(Long.parseLong(message.getSessionId()));
        try {
            ConsultOrderDetail orderDetail=mStub.getPhoneConsultDetail(Long.parseLong(message.getSessionId()));
            // The consult date is the start date, the weekday name and the start time, joined by
            // spaces. The fee is turned into a string and converted from cents to yuan.
            consultAlert.set_consultDate(orderDetail.getStartDate()+" "+DateFormatUtils.getWeekDayName(orderDetail.getWeekDay())+" "+orderDetail.getStartTime());
    		consultAlert.set_consultPrice(TextFormatUtils.centsToYuan(orderDetail.getFee()+""));
    		consultAlert.set_doctor(orderDetail.getDoctorName());
            consultAlert.set_consultName(orderDetail.getDiseaseName());
            consultAlert.set_isDowloaded(true);
        } catch (Exception e) {
			consultAlert.set_consultDate("");
			consultAlert.set_doctor("");
			consultAlert.set_consultPrice("");
            consultAlert.set_consultName("");
			e.printStackTrace();
		}
		StorageManager.getInstance(context).saveConsultAlert(consultAlert);
    }

    /**
     * Works the same as saveConsultAlert but uses consult type 7. The Long built before the try
     * likewise needs a numeric session id.
     */
    private void saveConsultAlertOfType7(BaseMessage message){
    	ConsultAlert consultAlert=new ConsultAlert();
		consultAlert.set_context(message.getContext());
		consultAlert.set_consultType(7);
		consultAlert.set_time(message.getDate());
		consultAlert.set_isDowloaded(false);
		consultAlert.set_consultId(message.getSessionId());
    	consultAlert.set_orderId(new Long(message.getSessionId()));
        try {
            ConsultOrderDetail orderDetail=mStub.getPhoneConsultDetail(Long.parseLong(message.getSessionId()));
            consultAlert.set_consultDate(orderDetail.getStartDate()+" "+DateFormatUtils.getWeekDayName(orderDetail.getWeekDay())+" "+orderDetail.getStartTime());
    		consultAlert.set_consultPrice(TextFormatUtils.centsToYuan(orderDetail.getFee()+""));
    		consultAlert.set_doctor(orderDetail.getDoctorName());
            consultAlert.set_consultName(orderDetail.getDiseaseName());
            consultAlert.set_isDowloaded(true);
        } catch (Exception e) {
			consultAlert.set_consultDate("");
			consultAlert.set_doctor("");
			consultAlert.set_consultPrice("");
            consultAlert.set_consultName("");
			e.printStackTrace();
		}
		StorageManager.getInstance(context).saveConsultAlert(consultAlert);
    }
    
    /**
     * Saves a WeiYi message of type 4, with both its id and its unique key taken from the session
     * id, which must be numeric before the try. The phone consult detail fills in time, price,
     * doctor, name and consult id. On any failure those fields are empty, the consult id is "-1"
     * and isDownload is false.
     */
    private void saveWeiYiConsultMessage(BaseMessage message){
    	String doctorId=message.getFromId();
		Log.d("MessageManager", "-->handleVideoConsultAccept: "+ message.getSessionId()+doctorId);
		WeiYiMessage weiYi=new WeiYiMessage();
		weiYi.setId(Long.parseLong(message.getSessionId()));
		weiYi.set_content(message.getContext());
		weiYi.set_time(message.getDate());
		weiYi.set_title(message.get_caption());
		weiYi.set_messageype(4);
		ConsultOrderDetail orderDetail = null;
		try {
			orderDetail = mStub.getPhoneConsultDetail(Long.parseLong(message.getSessionId()));
			weiYi.set_consultTime(orderDetail.getStartDate()+" "+DateFormatUtils.getWeekDayName(orderDetail.getWeekDay())+" "+orderDetail.getStartTime());
			weiYi.set_consultPrice(TextFormatUtils.centsToYuan(orderDetail.getFee()+""));
			weiYi.set_consultDoctor(orderDetail.getDoctorName());
			weiYi.set_consultname(orderDetail.getDiseaseName());
			weiYi.set_consultId(orderDetail.getConsultId()+"");
            weiYi.set_isDownload(true);
		} catch (Exception e) {
			e.printStackTrace();
			weiYi.set_consultTime("");
			weiYi.set_consultDoctor("");
			weiYi.set_consultPrice("");
			weiYi.set_consultname("");
			weiYi.set_consultId("-1");
            weiYi.set_isDownload(false);
		}
		weiYi.set_unique(message.getSessionId());
		StorageManager.getInstance(context).saveWeiYiMessage(weiYi);
    }
    
    /**
     * A session id of "-1" stores the built-in welcome content as type 3, with local time and no
     * server call. Any other id copies content, image, type, skip link and title from the first
     * entry that listWeiyiMessages returns. If that list is empty or the call fails, the catch
     * leaves type 2 with isDownload false.
     */
    private void saveWeiYiWelcomeMessage(BaseMessage message){
    	String doctorId=message.getFromId();
		Log.d("MessageManager", "-->handleVideoConsultAccept: "+ message.getSessionId()+doctorId);
		WeiYiMessage weiYi=new WeiYiMessage();
		weiYi.setId(Long.parseLong(message.getSessionId()));
		weiYi.set_content(message.getContext());
		weiYi.set_title(message.get_caption());
		weiYi.set_messageype(2);
		WeiYiMessage weiyiDetail = null;
		try {
			if(message.getSessionId().equals("-1")){
				weiYi.set_content("如果您在使用中遇到了任何问题，可以随时通过联系客服向我们反馈。");
				weiYi.set_imageUrl("http://img.example/upload/appmessage/welcome_firstlogin.jpg");
		    	weiYi.set_messageype(3);
		    	weiYi.set_time(MessageTimeUtils.getCurrentTime());//欢迎页展示时间替换为本地当前时间
				weiYi.set_title("欢迎您使用安康！");
		    	weiYi.set_isDownload(true);
			}else{
				weiyiDetail = mStub.listWeiyiMessages(message.getSessionId()).get(0);
				weiYi.set_content(weiyiDetail.get_content());
				weiYi.set_imageUrl(weiyiDetail.get_imageUrl());
				weiYi.set_messageype(weiyiDetail.get_messageype());
				weiYi.set_skipUrl(weiyiDetail.get_skipUrl());
				weiYi.set_time(message.getDate());
				weiYi.set_title(weiyiDetail.get_title());
                weiYi.set_isDownload(true);
			}
		} catch (Exception e) {
			e.printStackTrace();
            weiYi.set_isDownload(false);
		}
		weiYi.set_unique(message.getSessionId());
		StorageManager.getInstance(context).saveWeiYiMessage(weiYi);
    }
    
    /**
     * Base64.decode runs outside the try, so invalid Base64 throws out of the method. The decoded
     * bytes are read with the platform default charset. JSON that fails to parse leaves image,
     * link and title empty, but the message is still saved as downloaded. No unique key is set
     * here.
     */
    private void handleWeiyiPromotion(BaseMessage message){
    	WeiYiMessage weiYi=new WeiYiMessage();
    	// _expColumn2 holds a Base64 encoded JSON object
    	String expColumn2 = new String(Base64.decode(message.get_expColumn2(), Base64.DEFAULT));
		weiYi.set_content(message.getContext());
		weiYi.set_messageype(2);
		weiYi.set_time(message.getDate());
        weiYi.set_isDownload(true);
		try {
			JSONObject json = new JSONObject(expColumn2);
			weiYi.set_imageUrl(json.optString("imgUrl", ""));
			weiYi.set_skipUrl(json.optString("externalUrl", ""));
			weiYi.set_title(json.optString("title", ""));
		} catch (JSONException e) {
			weiYi.set_imageUrl("");
			weiYi.set_skipUrl("");
			weiYi.set_title("");
			e.printStackTrace();
		}
		StorageManager.getInstance(context).saveWeiYiMessage(weiYi);
    }

	/**
	 * The sender id serves both as the alert id and as the argument to getDoctorHomePage, and the
	 * alert is consult type 2. The home page call is not caught, so a failure propagates and
	 * neither the alert nor the base message is saved.
	 */
	private void handleVideoApply(BaseMessage message) throws OperationFailedException, JSONException {
		String doctorId=message.getFromId();
		Log.d("MessageManager", "-->handleVideoConsultAccept: "+ message.getSessionId()+doctorId);
		ConsultAlert consultAlert=new ConsultAlert();
		consultAlert.set_consultType(2);
		//set ID
		consultAlert.set_alertId(doctorId);
		consultAlert.set_context(message.getContext());
		consultAlert.set_time(message.getDate());
		DoctorHomePageEntity doctorInfo=mStub.getDoctorHomePage(doctorId);
		consultAlert.set_doctor(doctorInfo.getDoctorName());
		consultAlert.set_headImageUrl(doctorInfo.getDoctorPhoto());
		consultAlert.set_depertment(doctorInfo.getDeptName());
		consultAlert.set_isDowloaded(true);
		StorageManager.getInstance(context).saveConsultAlert(consultAlert);
	}

	/**
	 * Saves a consult type 5 alert straight from the push fields; there is no server call, so it
	 * is always marked downloaded.
	 */
	private void saveSimpleConsultAlert(BaseMessage message) {
		ConsultAlert consultAlert=new ConsultAlert();
		consultAlert.set_consultType(5);
		consultAlert.set_consultId(message.getSessionId());
		consultAlert.set_context(message.getContext());
		consultAlert.set_isDowloaded(true);
		consultAlert.set_time(message.getDate());
		StorageManager.getInstance(context).saveConsultAlert(consultAlert);
	}

	/**
	 * The session id is used as consult id, alert id and video order id. Only the department name
	 * is fetched, with an empty head image. If that fetch fails, or the id is not numeric, the
	 * alert is still saved with isDowloaded false.
	 */
	private void handleVideoConsultAccept(final BaseMessage message) {
		boolean isDowloaded=true;
		Log.d("MessageManager", "-->handleVideoConsultAccept: "+ message.getSessionId()+message.getContext());
		String doctorId=message.getSessionId();

        ConsultAlert consultAlert=new ConsultAlert();
		consultAlert.set_consultType(1);
		consultAlert.set_consultId(doctorId);
		consultAlert.set_alertId(doctorId);
		consultAlert.set_context(message.getContext());
		consultAlert.set_time(message.getDate());
		try {
			String departName=mStub.getVideoOrderDetail(Long.valueOf(doctorId)).getDepartmentName();
            consultAlert.set_depertment(departName);
            consultAlert.set_headImageUrl("");
		} catch (Exception e) {
			e.printStackTrace();
			isDowloaded=false;
		}
		consultAlert.set_isDowloaded(isDowloaded);
		StorageManager.getInstance(context).saveConsultAlert(consultAlert);
    }

    /**
     * Parses toId as an int, so a non-numeric value throws NumberFormatException. For type 3 only,
     * 3 and 4 both map to 4: toId "3" gives 4 on type 3 but stays 3 on type 15. showNotification
     * shows nothing for a result of 4, and handleOrderNotify stores the result as the alert type.
     */
    public static int getNormalizedToId(BaseMessage msg) {
        int toId = Integer.valueOf(msg.getToId());
        if (msg.getTransferType() == 3) {
            if (toId == 3 || toId == 4) {
                toId = 4;
            }
        }
        return toId;
    }

    /**
     * PushMessageUtil parses the dossier info from _expColumn2. The case alert is always marked
     * downloaded, and its unique key is the alert id followed by the dossier type.
     */
    private void handleCaseNotify(final BaseMessage message) {
		DossierInfo dossierInfo=PushMessageUtil.parseDossierInfo(message.get_expColumn2());
		Log.d("MessageManager", "handleCaseNotify->" + dossierInfo.dossierId+",action="+ dossierInfo.type);
		//save locally
		CaseAlert caseAlert=new CaseAlert();
		caseAlert.set_alertId(dossierInfo.dossierId);
		caseAlert.set_dossierId(dossierInfo.dossierId);
		caseAlert.set_action(String.valueOf(dossierInfo.type));
		caseAlert.set_context(message.getContext());
		caseAlert.set_isDowloaded(true);
		caseAlert.set_patientId(dossierInfo.patientId);
		caseAlert.set_time(message.getDate());
		caseAlert.set_type(dossierInfo.type);
		caseAlert.set_unique(caseAlert.get_alertId()+caseAlert.get_type());
		StorageManager.getInstance(context).saveCaseAlert(caseAlert);
    }


    /**
     * A session id that cannot be parsed ends the call. The fetch starts only when the id differs
     * from lastVideoSessionId. The field is updated before the OrderDetailTask runs, so a repeated
     * push for the same session, even after a failed fetch, starts no second fetch.
     * showNotification is carried in the VideoInviteCallback.
     */
    void fetchVideoConsultDetail(BaseMessage message, boolean showNotification) {
        Log.d("MessageManager",
                "-->handleVideoConsultAccept: " + message.getSessionId()
                        + message.getContext());
        // This initial value only satisfies definite assignment: the parse either replaces it or
        // the method returns.
        long sessionId = lastVideoSessionId;
        try {
            sessionId = Long
                    .parseLong(message.getSessionId());
        } catch (Exception e) {
            return;
        }

        if (sessionId != lastVideoSessionId) {
            lastVideoSessionId = sessionId;
            OrderDetailTask task = new OrderDetailTask(context,
                    sessionId, new VideoInviteCallback(this, showNotification));
            task.execute();
        }
    }

    /**
     * The order number comes from _expColumn2. If getAppointmentOrder fails, the alert keeps only
     * id, text, time and type and is marked not downloaded. The type is the normalized toId, so
     * the unique key is the order number followed by it: order "1001" with toId 3 on type 3 gives
     * "10014".
     */
    private void handleOrderNotify(BaseMessage msg) {
        boolean success = true;
        String orderId = PushMessageUtil.getOrderNo(
                msg.get_expColumn2());
        Log.d("MessageManager", "handleOrderNotify->" + orderId);
        AppointmentOrder orderDetail = null;
        try {
            orderDetail = mStub.getAppointmentOrder(orderId);
        } catch (Exception e) {
            success = false;
        }
        GuahaoAlert alert = new GuahaoAlert();
        alert.set_alertId(orderId);
        alert.set_orderNo(orderId);
        alert.set_context(msg.getContext());
        alert.set_time(msg.getDate());
        alert.set_isDowloaded(success);
        alert.set_type(getNormalizedToId(msg));
        if (success) {
            alert.set_depertment(orderDetail.getDepartmentName());
            alert.set_doctor(orderDetail.getDoctorName());
            // The appointment date is formatted as year-month-day, followed by a space and the
            // appointment time string.
            alert.set_doctorDate(new SimpleDateFormat("yyyy-MM-dd")
                    .format(orderDetail.getAppointmentDate()) + " " + orderDetail.getAppointmentTime());
            alert.set_hospital(orderDetail.getHospitalName());
        }
        alert.set_unique(alert.get_alertId()+alert.get_type());
        StorageManager.getInstance(context).saveGuahaoAlert(alert);
    }

    private void ignoreMessage(BaseMessage message){

    }

    /**
     * The session id is the video order id. A failed fetch leaves state, department, doctor, date
     * and photo unset, with isDowloaded false. The Long.valueOf after the try is not caught, so a
     * non-numeric id throws NumberFormatException there.
     */
    private void saveConsultNotify(BaseMessage message) {
        boolean success = true;
        final String orderId = message.getSessionId();
        Log.d("MessageManager", "handleVideoConsultNotify->" + orderId);
        VideoOrderDetailEntity videoDetail = null;
        try {
            videoDetail = mStub.getVideoOrderDetail(Long.valueOf(orderId));
        } catch (Exception e) {
            success = false;
            e.printStackTrace();
        }
        ConsultAlert alert = new ConsultAlert();
        alert.set_alertId(orderId);
        alert.set_orderId(Long.valueOf(orderId));
        alert.set_consultType(0);
        alert.set_context(message.getContext());
        alert.set_time(message.getDate());
        if (success) {
            alert.set_consultState(videoDetail.getOrderStatus());
            alert.set_depertment(videoDetail.getDepartmentName());
            alert.set_doctor(videoDetail.getDoctorName());
            alert.set_consultDate(videoDetail.getOrderTime());
            alert.set_headImageUrl(videoDetail.getDoctorHeadPhoto());
        }
        alert.set_isDowloaded(success);
        StorageManager.getInstance(context).saveConsultAlert(alert);
    }

    /**
     * Type 5 builds a consult message from the push: the sender is the doctor and the patient id
     * is the part after the underscore. Photo, name and expert id come from
     * getDoctorBriefByUserId, which is not caught. The record is stored through
     * saveAfterConsultAlert.
     */
    private void saveConsultMessage(BaseMessage message) throws OperationFailedException, JSONException {
        ConsultMessage consultMessage = new ConsultMessage();
        consultMessage.set_doctorId(message.getFromId());
        consultMessage.set_date(message.getDate());
        consultMessage.set_sessionId(message.getSessionId());
        consultMessage.set_type(message.getTransferType());
        consultMessage.set_content(message.getContext());
        consultMessage.set_state(1);
        consultMessage.set_patientId(splitSessionId(message.getSessionId())[1]);
        DoctorBriefEntity doctorBrief = mStub.getDoctorBriefByUserId(consultMessage.get_doctorId());
        consultMessage.set_photo(doctorBrief.getDoctorPhoto());
        consultMessage.set_userName(doctorBrief.getDoctorName());
        consultMessage.set_expertId(doctorBrief.getDoctorId());
        // The stored copy for the same session supplies httpDate and expColumn, so the new record
        // carries those values forward.
        ConsultMessage nMsg = StorageManager.getInstance(context).findConsultMessage(consultMessage.get_sessionId());
        if(nMsg != null){
            consultMessage.set_httpDate(nMsg.get_httpDate());
            consultMessage.set_expColumn(nMsg.get_expColumn());
        }
        StorageManager.getInstance(context).saveAfterConsultAlert(consultMessage);
    }

    /**
     * Builds the same consult message as saveConsultMessage, with type expType, and saves it with
     * saveConsultMessage. It then writes a history record: session "12_34" gives user 12 and
     * patient 34, and name, age and sex come from getPatient. The consult message is already saved
     * before getPatient runs, so if that call fails, only the history record is missing.
     */
    private ConsultMessage saveConsultWithHistory(BaseMessage message, int expType) throws OperationFailedException, JSONException {

        ConsultMessage consultMessage = new ConsultMessage();

        consultMessage.set_doctorId(message.getFromId());
        consultMessage.set_date(message.getDate());
        consultMessage.set_sessionId(message.getSessionId());
        consultMessage.set_type(expType);
        consultMessage.set_content(message.getContext());
        consultMessage.set_state(1);
        consultMessage.set_patientId(splitSessionId(message.getSessionId())[1]);
        DoctorBriefEntity doctorBrief = mStub.getDoctorBriefByUserId(consultMessage.get_doctorId());
        consultMessage.set_photo(doctorBrief.getDoctorPhoto());
        consultMessage.set_userName(doctorBrief.getDoctorName());
        consultMessage.set_expertId(doctorBrief.getDoctorId());
        ConsultMessage nMsg = StorageManager.getInstance(context).findConsultMessage(consultMessage.get_sessionId());
        if(nMsg != null){
            consultMessage.set_httpDate(nMsg.get_httpDate());
            consultMessage.set_expColumn(nMsg.get_expColumn());
        }
        StorageManager.getInstance(context).saveConsultMessage(consultMessage);
        ConsultHistoryMessage history = new ConsultHistoryMessage();
        history.set_sessionId(message.getSessionId());
        history.set_userId(splitSessionId(message.getSessionId())[0]);
        history.set_patientId(splitSessionId(message.getSessionId())[1]);
        history.set_text(message.getContext());
        history.set_userType(expType);
        history.set_date(message.getDate());
        ContactEntity contact = mStub.getPatient(history.get_patientId());
        history.set_patientName(contact.getName());
        history.set_patientAge(contact.getAge() + "");
        // Sex is stored as the string form of the gender's value.
        history.set_patientSex(contact.getGender().getValue() + "");
        StorageManager.getInstance(context).saveConsultHistoryMessage(history);
        return consultMessage;
    }

    /**
     * The start id is one past the newest stored message id, so a stored 41 gives 42, and a stored
     * id of 0 keeps 1. The call asks for page 1 with up to 10000 items. Caption and head image
     * always come from the page. The text becomes that of the last message, or an image or voice
     * placeholder, or "" if it has none of these.
     */
    private void fetchLatestConsultText(BaseMessage msg) throws OperationFailedException, JSONException {
        long lastId = 1L;
        String orderId = msg.getSessionId();
        BeforeConsultHistoryMessage latest = StorageManager.getInstance(context)
                .getLatestBeforeConsultHistoryMessage(orderId);
        // -1 requests the whole history when nothing is stored locally
        if (latest != null && latest.get_messageId() != null) {
            if (latest.get_messageId().longValue() != 0L) {
                lastId = 1L + latest.get_messageId();
            }
        } else {
            lastId = -1L;
        }

        FollowupHistoryPage historyPage = mStub.listBeforeConsultDetails(orderId,
                lastId, 1, 10000);
        msg.set_caption(historyPage.getDoctorName());
        msg.setHeadImageUrl(historyPage.getDoctorPhoto());
        List<BeforeConsultHistoryMessage> list = historyPage
                .getMessages();
        // With no new messages, the push text is left unchanged.
        if (list.isEmpty()) {
            return;
        }
        BeforeConsultHistoryMessage last = list
                .get(list.size() - 1);
        String text = "";
        if (last.get_text() != null && !last.get_text().equals("")) {
            text = last.get_text();
        } else if (!(last.get_image() == null || last.get_image()
                .equals(""))) {
            text = "[图片]";
        } else if (!(last.get_audio() == null || last.get_audio()
                .equals(""))) {
            text = "[语音]";
        }
        msg.setContext(text);
    }
    /**
     * While DoctorApplyVideoActivity.submitting is true, the message is posted to dispatchHandler
     * as what 1, delayed by 1000 ms, and nothing else happens now. Otherwise the handlers are
     * asked first, because their combined result tells the detail fetch whether to show a
     * notification.
     */
    final void dispatchVideoMessage(final BaseMessage message) {
        Log.d("MessageManager", "-->dispathVideoConsultMessage: "+ DoctorApplyVideoActivity.submitting);
        if (DoctorApplyVideoActivity.submitting) {
            if (dispatchHandler == null) {
                dispatchHandler = new MessageHandler(this);
            }
            Message msg = dispatchHandler.obtainMessage(1);
            msg.obj = message;
            dispatchHandler.sendMessageDelayed(msg, 1000);
        } else {
            boolean showNotification = notifyHandlers(message);
            fetchVideoConsultDetail(message, showNotification);
        }
    }

    /**
     * Returns false when no handlers are registered, and true if any handler returned true.
     */
    public boolean notifyHandlers(BaseMessage msg) {
        boolean handlerStatus = false;
        for (PushMessageHandler h : messageHandlers) {
            // doHandlerMessage is called before the OR, so short-circuiting never skips a later
            // handler.
            boolean result = h.doHandlerMessage(msg);
            handlerStatus = handlerStatus || result;
        }
        return handlerStatus;
    }

    /**
     * Builds an intent with the push action, a page index and usually a nested detail intent, then
     * passes it to NotificationHelper along with the notification text. Type 3 with a normalized
     * id of 4 returns without showing anything.
     */
    public void showNotification(Context context, BaseMessage message) {
        NotificationHelper helper = NotificationHelper.getInstance(context);
        Intent intent = new Intent("com.talvetor.guahao.push");
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        switch (message.getTransferType()) {
            case 3:
                int type = MessageManager.getNormalizedToId(message);
                if (type == 4) {
                    return;
                } else {
                    intent.putExtra("page", 0);
                    String orderNo = PushMessageUtil.getOrderNo(
                            message.get_expColumn2());
                    // The detail intent is added only when an order number can be read from
                    // _expColumn2.
                    if (orderNo != null) {
                        Intent detailintent = new Intent(context,
                                MessageListActivity.class);
                        intent.putExtra("detail", detailintent);
                    }
                }
                break;
            case 7:
                // This relies on handleByTransferType having set the tag to the saved
                // ConsultMessage for type 7.
                ConsultMessage con = (ConsultMessage) message.getTag();
                intent.putExtra("page", 1);
                Intent it = ConsultingListActivity.createIntent(context, con);
                intent.putExtra("detail", it);
                break;
            case 8:
                intent.putExtra("page", 2);
                intent.putExtra("detail", new Intent(context,
                        DoctorTrendsActivity.class));
                break;
            case 11:
                String url = PushMessageUtil.getUrl(
                        message.get_expColumn2());
                intent.putExtra("page", 2);
                Intent webintent = WebShareAcvtiity.createIntent(context, url, true, 1);
                intent.putExtra("detail", webintent);
                break;
            case 14:
                intent.putExtra("page", 2);
                String h5Url = PushMessageUtil.getUrl(
                        message.get_expColumn2());
                // When the account token is non-empty, it is URL-encoded and appended as
                // "&token=", so the page URL is expected to already carry a query string.
                String token = ((GuahaoApplication) context.getApplicationContext()).getAccountManager().getToken();
                if (token != null && !token.equals("")) {
                    try {
                        h5Url = h5Url + "&token" + "=" + URLEncoder.encode(token, "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                webintent = WebShareAcvtiity.createIntent(context, h5Url, false, 2);
                intent.putExtra("detail", webintent);
                break;
            case 18:
                intent.putExtra("page", 0);
                intent.putExtra("detail", DoctorVideoApplyActivity.createIntent(context, message.getFromId()));
                break;
            case 15:
                intent.putExtra("page", 0);
                try {
                    if (!TextFormatUtils.isEmpty(message.getSessionId())) {
                        Long.parseLong(message.getSessionId());
                    }
                } catch (NumberFormatException ne) {
                }
                intent.putExtra("detail", new Intent(context, MessageListActivity.class));
                break;
            default:
                intent.putExtra("page", 0);
                intent.putExtra("detail", new Intent(context, MessageListActivity.class));
                break;
        }
        helper.showNotification(getNotificationText(message), intent);
    }

    /**
     * Types 7 and 17 take the text from _expColumn2. For type 17, fetchLatestConsultText may
     * already have put the latest reply into the context, which is not used here.
     */
    public String getNotificationText(BaseMessage message){
        if(7 == message.getTransferType() || 17 == message.getTransferType()){
            return PushMessageUtil.getMessageText(message.get_expColumn2());
        }else {
            return  message.getContext();
        }
    }

    /**
     * Reads "id" from the JSON decoded out of _expColumn2. A missing key throws JSONException, and
     * a non-numeric value throws NumberFormatException. It then fetches page 1 with up to 20
     * trends for that id and saves them.
     */
    private void syncDoctorTrends(BaseMessage message) throws OperationFailedException, JSONException {
        JSONObject json;
        long id;
        json = PushMessageUtil.decodeJson(message.get_expColumn2());
        id = Long.valueOf(json.getString("id"));
        saveTrends(mStub.listDoctorTrends(1, 20, new long[]{id}).getItems());

    }

    /**
     * Each trend is saved twice: once as a DoctorDynamic, and once as an ExpertInfo holding the
     * expert's name and photo.
     */
    private void saveTrends(List<DoctorTrendsEntity> list) {
        for (DoctorTrendsEntity trendEntity : list) {
            StorageManager.getInstance(context)
                    .saveDoctorDynamic(toDoctorDynamic(trendEntity));
            StorageManager.getInstance(context).saveExpertInfo(
                    toExpertInfo(trendEntity));
        }
    }

    /**
     * Every dynamic saved from a push gets source "1" and state 2. Its image paths are stored as
     * one JSON array string, and publishId is parsed to a Long.
     */
    private DoctorDynamic toDoctorDynamic(DoctorTrendsEntity doctorTrends) {
        DoctorDynamic dynamic = new DoctorDynamic();
        dynamic.setContent(doctorTrends.getContent());
        dynamic.setExpertId(doctorTrends.getExpertId());
        dynamic.setGmtModified(doctorTrends.getGmtModified());
        dynamic.setImagePathList(imagesToJson(doctorTrends));
        dynamic.setPublishId(Long.valueOf(doctorTrends.getPublishId()));
        dynamic.setHeadUrl(doctorTrends.getDoctorPhoto());
        dynamic.setH5Url(doctorTrends.getH5Url());
        dynamic.setSource("1");
        dynamic.set_state(2);
        return dynamic;

    }

    /**
     * For example, paths a.jpg and b.jpg give ["a.jpg","b.jpg"]; an empty list gives "[]".
     */
    private String imagesToJson(DoctorTrendsEntity doctorTrends) {
        JSONArray images = new JSONArray();
        for (String s : doctorTrends.getImagePathList()) {
            images.put(s);
        }
        return images.toString();
    }

    private ExpertInfo toExpertInfo(DoctorTrendsEntity doctorTrends) {
        ExpertInfo info = new ExpertInfo();
        info.setExpertId(doctorTrends.getExpertId());
        info.setDoctorName(doctorTrends.getDoctorName());
        info.setDoctorPhoto(doctorTrends.getDoctorPhoto());
        return info;
    }


    /**
     * Calls onEvent on each listener, and returns true only if at least one listener was
     * registered.
     */
    public boolean notifyListeners() {
        boolean result = false;
        for (MessageListener listener : listeners) {
            listener.onEvent();
            result = true;
        }
        return result;
    }
}
