/*
 * Turns one pushed server message into session fields, and then turns those fields into a
 * BaseMessage record. parse reads the JSON in the message's string data and takes its "module"
 * value. From the nested "context" object it fills date, content, fromId, toId, sessionId and the
 * extra columns, according to that module. toBaseMessage later copies those fields out and maps
 * the module to a numeric transfer type. parse must run first, because toBaseMessage only reads
 * the state that parse left in the fields.
 */
package com.talvetor.guahao.common.push.message;

import android.util.Base64;
import android.util.Log;

import com.talvetor.echat.ss.common.protocol.Message;
import com.talvetor.guahao.common.server.crypto.ServerConfig;
import com.talvetor.guahao.common.utils.MessageTimeUtils;
import com.talvetor.guahao.dao.BaseMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Mutable holder: each parse call overwrites only the fields its module branch sets, so reusing
 * one instance for several messages can carry values from an earlier message into later ones.
 */
public class AbsInstantMessage implements InstantMessage {

	private static final long serialVersionUID = -6152459346452353931L;

	/**
	 * Numeric subtype, read from context only for push_doctor_patient and push_video_consult_app;
	 * toBaseMessage uses it to choose between two transfer types.
	 */
	private int type;
	private String moduleName;
	private String date;
	private String fromId;
	private String toId;
	private String content;
	private String title;
	private String sessionId;
	/**
	 * Holds the consultId for the consult-related modules; other branches leave it unset.
	 */
	private String expColumn;
	/**
	 * The whole context JSON as Base64.DEFAULT text, written for every recognised module;
	 * PushMessageUtil.decodeJson reverses this form.
	 */
	private String expColumn2Data;

	/**
	 * Returns this with its fields filled, or null when the module matches no branch; moduleName
	 * and date are already overwritten before that null return. Throws JSONException when the data
	 * or the "context" value is not a JSON object, or when a key read with getString or getInt is
	 * missing.
	 */
	public InstantMessage parse(Message<?> message) throws JSONException {

		JSONObject all = new JSONObject(message.getStrData());

		if (ServerConfig.enabled) {
			Log.d("xmpp", "recv->" + all.toString());
		}
		// A null or absent module becomes the empty string, which matches no branch, so parse
		// returns null.
		moduleName = all.isNull("module") ? ""
				: all.getString("module");

		// date must be numeric text; a missing key gives "" and Long.valueOf then throws
		// NumberFormatException, which is not a JSONException.
		date = MessageTimeUtils
				.formatDate(Long.valueOf(all.optString("date", ""))
						.longValue());

        String contextStr = all.optString("context");
		JSONObject context = new JSONObject(contextStr);
		if ("push_consult".equals(moduleName)) {

			content = optMessage(
					context, "医生发来新消息");
			toId = context.optString("patientId", "");
			fromId = context.optString("operateUserId", "");
			// Session key joins sender and receiver; for example, operateUserId "d1" and patientId
			// "p9" give "d1_p9".
			sessionId = fromId + "_" + toId;

		} else if ("push_dossier_notify".equals(moduleName)) {

			content = optMessage(
					context, "病历夹提醒消息");
			toId = optPatientId(context, "");
			sessionId = moduleName;

		} else if ("push_order_notify".equals(moduleName)) {

			content = optMessage(
					context, "订单提醒消息");
			fromId = context.optString("orderNo", "");
			// Here toId holds the order type as text, "0" when absent, rather than a user id.
			toId = String.valueOf(context.optInt("type"));
			sessionId = moduleName;

		} else if ("push_apply_notify".equals(moduleName)) {

			toId = context.isNull("patientId") ? "" : context
					.getString("patientId");
			fromId = context.optString("doctorUserId", "");
			content = buildApplyContent(context.optString("date", ""),
					context.optString("address", ""));
			sessionId = fromId + "_" + toId;

		} else if ("push_doctor_patient".equals(moduleName)) {

			toId = context.isNull("patientId") ? "" : context
					.getString("patientId");
			fromId = context.optString("doctorUserId", "");
			content = optMessage(context,
					"医生发来新消息");
			sessionId = fromId + "_" + toId;

			// Decides the transfer type later: 0 maps to 12 and any other value maps to 8.
			type = context.optInt("type", 0);
		} else if ("push_follow_notify".equals(moduleName)) {

			// This local String shadows the int field, so the field keeps its earlier value; only
			// "0" and "2" set anything, and other values leave content and the ids untouched.
			String type = context.optString("type", "0");

			if ("0".equals(type)) {
				fromId = "0";
				content = optMessage(
						context, "医生申请关注您");

				sessionId = fromId;
			} else if ("2".equals(type)) {
				fromId = context.optString("operateUserId", "");
				toId = context.optString("patientId", "");
				content = optMessage(
						context, "有医生通过了你的申请");
				sessionId = fromId + "_" + toId;

			}
		}else if ("push_hehealth_consult".equals(moduleName)) {

            content = context.optString("message", "");
            // optString with a default never returns null here, so only the empty case falls back
            // to the default text.
            if (content == null || "".equals(content)){
                content = "医生发来了一条新消息";
            }
            fromId = context.optString("type","0");
            expColumn = context.optString("consultId", "");
            sessionId = expColumn;

        }else if ("push_disease_nutrition_notify".equals(moduleName)) {

            content = context.optString("message", "");
            sessionId = moduleName;

        }else if ("push_video_consult_app".equals(moduleName)){

            content = context.optString("message", "");
            // getInt and getString throw if type or consultId is missing; type 1 later maps to
            // transfer type 10001, and other values map to 15.
            type = context.getInt("type");
            sessionId = context.getString("consultId");
        }else if("push_expert_before_consult".equals(moduleName)){

            content = context.optString("message", "");
            fromId = context.getString("expertId");
            expColumn = context.getString("consultId");
            sessionId = expColumn;


        }else if ("push_consult_comment_notify".equals(moduleName)){
            content = context.optString("message", "");
            expColumn = context.getString("consultId");
            sessionId = expColumn;
        }else if ("push_video_consult_online_remind".equals(moduleName)){
            fromId = context.optString("expertId", "");
            content = context.optString("message", "");
            sessionId = fromId;

        } else if ("push_weiyi_message_ptp_user".equals(moduleName)){
            content = context.optString("message");
            sessionId = context.optString("id");

        } else if("push_consult_refund_notify".equals(moduleName)){

            content = context.optString("message");
            sessionId = context.optString("consultId");

        } else if ("push_weiyi_message_ptp_detail".equals(moduleName)){
            content = context.optString("message");
            sessionId = moduleName;

        } else if ( "consult_complain_change_msg".equals(moduleName)){
            content = context.optString("message");
            sessionId = context.optString("orderId");

        } else if ("consult_status_change_msg".equals(moduleName)){
            content = context.optString("message");
            sessionId = context.optString("orderId");
            // The order status is stored as text, and it is "2" when absent.
            toId = context.optInt("orderStatus", 2) +"";

        }else {
			return null;
		}
        // Stores the full context JSON as Base64 text built from its bytes in the platform default
        // charset.
        if (context != null){
            expColumn2Data = Base64.encodeToString(context.toString().getBytes(), Base64.DEFAULT);
        }

		return this;
	}

	/**
	 * Builds three lines: a heading, then the time, then the place.
	 */
	private String buildApplyContent(String date, String address) {

		StringBuilder builder = new StringBuilder().append("加号通知：")
                .append("\n").append("时间：").append(date).append("\n")
                .append("地点：").append(address);

		return builder.toString();
	}

	/**
	 * Returns patientId unless the context is null, or the key is absent, JSON null or empty; in
	 * those cases it returns def.
	 */
	private String optPatientId(JSONObject context, String def) {

		String pid = def;

		if (context != null && !context.isNull("patientId")) {
			pid = context.optString("patientId", def);
			if ("".equals(pid) || pid == null) {
				return def;
			}
		}
		return pid;
	}

	/**
	 * Returns the context's message text, or def when the context is null, the key is absent or
	 * JSON null, or the text is empty.
	 */
	private String optMessage(JSONObject context, String def) {

		String msg = def;

		if (context != null && !context.isNull("message")) {
			msg = context.optString("message", def);
			if ("".equals(msg) || msg == null) {
				return def;
			}
		}
		return msg;
	}

	@Override
	public boolean isText() {
		// Throws NullPointerException if called before parse has set moduleName.
		return moduleName.equals("text");
	}

	@Override
	public String getTitle() {
		return title;
	}

	@Override
	public String getModule() {
		return moduleName;
	}

	@Override
	public BaseMessage toBaseMessage() {

		BaseMessage message = new BaseMessage();

		if ("push_consult".equals(moduleName)) {
			message.setTransferType(5);
		} else if ("push_apply_notify"
				.equals(moduleName)) {
			message.setTransferType(7);
		} else if ("push_doctor_patient"
				.equals(moduleName)) {
			// A type 0 from parse gives 12, the same value used for broadcast_doctor_consult.
			if (type == 0) {
				message.setTransferType(12);
			} else {
				message.setTransferType(8);

			}
		} else if ("push_dossier_notify".equals(moduleName)){
			message.setTransferType(4);
		}else if ("push_order_notify".equals(moduleName)){
			message.setTransferType(3);
		}else if ("push_follow_notify".equals(moduleName)){
			message.setTransferType(6);
		} else if ("broadcast_doctor_lecture"
				.equals(moduleName)){
			message.setTransferType(11);
		} else if ("broadcast_doctor_weiyi"
				.equals(moduleName)){
			message.setTransferType(10);
		} else if ("broadcast_doctor_pub"
				.equals(moduleName)){
			message.setTransferType(9);
		} else if ("broadcast_doctor_consult"
				.equals(moduleName)){
			message.setTransferType(12);
		}else if ("push_hehealth_consult"
				.equals(moduleName)){
			message.setTransferType(13);
		}else if ("push_hehealth_consult"
				.equals(moduleName)){
			message.setTransferType(13);
        }else if ("push_disease_nutrition_notify"
            .equals(moduleName)){
            message.setTransferType(14);
        }else if ("push_video_consult_app"
            .equals(moduleName)){
            // 10001 and 15 are the two types that TransferTypeFilter accepts without further
            // checks.
            if (type == 1){
                message.setTransferType(10001);
            }else{
                message.setTransferType(15);
            }
        }else if ("push_consult_comment_notify"
                .equals(moduleName)){
            message.setTransferType(16);
        }else if ("push_expert_before_consult"
             .equals(moduleName)){
            message.setTransferType(17);
        }else if ("push_video_consult_online_remind"
             .equals(moduleName)){
            message.setTransferType(18);

        }else if ("push_weiyi_message_ptp_user"
                .equals(moduleName)){
            message.setTransferType(19);

        }else if ("push_consult_refund_notify"
                .equals(moduleName)){
            message.setTransferType(20);

        }else if ("push_weiyi_message_ptp_detail"
                .equals(moduleName)){
            message.setTransferType(21);

        }else if ("consult_complain_change_msg"
                .equals(moduleName)){
            message.setTransferType(23);

        }else if ("consult_status_change_msg"
                .equals(moduleName)){
            message.setTransferType(22);

        }
		message.setDate(date);
		message.setContext(content);
		// Only broadcast_doctor_lecture gets state id 1; every other module, including unmatched
		// ones, gets 2.
		if ("broadcast_doctor_lecture"
				.equals(moduleName)){
			message.setStateId(1);
		}else {
            message.setStateId(2);

        }
		message.setSessionId(sessionId);
		message.setFromId(fromId);
		message.setToId(toId);
        // Both extra columns are read through the public getters, so a subclass that overrides
        // them changes what is stored.
        message.set_expColumn(getExpColumn());
        message.set_expColumn2(getExpColumn2());
		return message;
	}

    public String getExpColumn2() {
        return expColumn2Data;
    }


    public String getExpColumn() {

        return expColumn;
    }
}
