/*
 * Static helpers that read fields from Base64-encoded JSON text. decodeJson undoes the Base64 and
 * parses the JSON. Each getter calls it, reads one key, and handles a JSONException by printing
 * the stack trace. On null input or a parse failure, the getters return null, except
 * getMessageText, which falls back to a fixed notice text.
 */
package com.talvetor.guahao.common.push.message;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

public class PushMessageUtil {

	/**
	 * Returns null for null input; the decoded bytes become a String in the platform default
	 * charset.
	 */
	public static JSONObject decodeJson(String exp) throws JSONException {
		if (exp == null) {
			return null;
		}

		byte[] result = Base64.decode(exp, Base64.DEFAULT);

		String json = new String(result);

		return new JSONObject(json);

	}

	public static String getOrderNo(String exp) {
		try {
			JSONObject json = decodeJson(exp);
			if (null != json) {
				// optString yields "" rather than null for an absent key, so a null result means
				// only null input or a parse failure.
				return json.optString("orderNo");
			}
		} catch (JSONException e) {

			e.printStackTrace();
		}
		return null;
	}

	public static String getUrl(String exp) {
		try {
			JSONObject json = decodeJson(exp);
			if (json != null) {
				return json.optString("url");
			}
		} catch (JSONException e) {

			e.printStackTrace();
		}
		return null;
	}

	public static String getConsultId(String exp) {
		try {
			JSONObject json = decodeJson(exp);
			if (json != null) {
				return json.optString("consultId");
			}
		} catch (JSONException e) {

			e.printStackTrace();
		}
		return null;
	}

	public static DossierInfo parseDossierInfo(String exp) {

		try {
			JSONObject json = decodeJson(exp);
			if (json != null) {
				DossierInfo dossier = new DossierInfo();
				// optInt gives 0 when type is absent; TransferTypeFilter treats only type 1 as a
				// match.
				dossier.type = json.optInt("type");
				dossier.dossierId = json
						.optString("dossierId");
				dossier.patientId = json
						.optString("patientId");
				return dossier;
			}
		} catch (JSONException e) {

			e.printStackTrace();
		}
		return null;

	}

	public static String getMessageText(String exp) {

		try {

			JSONObject json = decodeJson(exp);
			if (json != null) {
				// getString throws when message is absent, which sends the call to the fallback
				// text below.
				return json
						.getString("message");
			}
		} catch (JSONException e) {

			e.printStackTrace();
		}
		return "加号通知";
	}

}
