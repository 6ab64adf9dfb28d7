/*
 * Static helpers that each put their arguments under fixed keys in a new JSONObject for an API
 * request body; nothing is cached or shared between calls. Several methods produce the same body
 * under different names, such as the consultId and doctorUserId builders, differing at most in
 * whether the value is a long or a String.
 */
package com.talvetor.guahao.common.server.account;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 构建HTTP API请求参数的静态方法。
 */
public class RequestBodies {

    /**
     * 创建请求体为空的参数。
     */
    public static JSONObject buildEmpty() {
        // A new object is made on every call, so a caller that adds keys does not affect any other
        // request.
        return new JSONObject();
    }

    /**
     * @param areaId 地区ID
     * @param type   类型
     * @return 请求参数对象
     * @throws JSONException 创建参数对象失败
     */
    public static JSONObject buildAreaType(String areaId, int type) throws JSONException {
        JSONObject json = new JSONObject();
        // Both fields are always present; a null areaId leaves its key out, since org.json removes
        // a key that is given a null value.
        json.put("areaId", areaId);
        json.put("type", type);
        return json;
    }

    public static JSONObject buildDossier(String dossierId, String patientId, String diagnose, String enjoin, String reportDesc, String reportPic,
                                          String recipeDesc, String recipePic) throws JSONException {
        JSONObject json = new JSONObject();
        // All eight fields are written without checks; any null String argument leaves its key out
        // of the body.
        json.put("dossierId", dossierId);
        json.put("patientId", patientId);
        json.put("diagnose", diagnose);
        json.put("enjoin", enjoin);
        json.put("reportDesc", reportDesc);
        json.put("reportPic", reportPic);
        json.put("recipeDesc", recipeDesc);
        json.put("recipePic", recipePic);
        return json;
    }

    public static JSONObject buildQuery(int queryType, String queryValue, int returnFeedback) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("queryType", queryType);
        json.put("queryValue", queryValue);
        // returnFeedback is copied as the caller gives it; there is no default.
        json.put("returnFeedback", returnFeedback);
        return json;
    }

    public static JSONObject buildConsultId(long consultId) throws JSONException {
        JSONObject json = new JSONObject();
        // The id is stored as a number, whereas buildConsultIdString and buildConsultIdText store
        // the same key as text.
        json.put("consultId", consultId);
        return json;
    }

    public static JSONObject buildVideoApplyParams(long patientId, long doctorUserId, String patientPhone,
                                                   String diseaseName, long scheduleId, String areaName, long activityId, boolean hasActivity)
            throws JSONException {
        JSONObject json = new JSONObject();
        json.put("patientId", patientId);
        json.put("doctorUserId", doctorUserId);
        json.put("patientPhone", patientPhone);
        json.put("diseaseName", diseaseName);
        json.put("scheduleId", scheduleId);
        json.put("areaName", areaName);
        // activityId is sent only when hasActivity is true, whatever its value; when the flag is
        // false the activityId argument is ignored.
        if (hasActivity) {
            json.put("activityId", activityId);
        }
        return json;
    }

    public static JSONObject buildDiagnose(long consultId, int isDiagnose, String diseaseName, String content, String images) throws JSONException {
        // consultId and isDiagnose are primitives and are always present; the three String fields
        // are written without checks.
        JSONObject json = new JSONObject();
        json.put("consultId", consultId);
        json.put("isDiagnose", isDiagnose);
        json.put("diseaseName", diseaseName);
        json.put("content", content);
        json.put("images", images);
        return json;
    }

    public static JSONObject buildConsultIdOnly(long consultId) throws JSONException {
        JSONObject json = new JSONObject();
        // Produces the same body as buildConsultId.
        json.put("consultId", consultId);
        return json;
    }

    public static JSONObject buildDoctorSchedule(long doctorUserId, long scheduleId) throws JSONException {
        JSONObject json = new JSONObject();
        // Both ids are primitives, so both keys are always present.
        json.put("doctorUserId", doctorUserId);
        json.put("scheduleId", scheduleId);
        return json;
    }

    public static JSONObject buildDoctorUser(long userId) throws JSONException {
        JSONObject json = new JSONObject();
        // buildDoctorUser, buildDoctorUserOnly and buildDoctorId all write the single key
        // doctorUserId from a long.
        json.put("doctorUserId", userId);
        return json;
    }

    public static JSONObject buildDoctorUserOnly(long userId) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("doctorUserId", userId);
        return json;
    }

    public static JSONObject buildOrderRemark(int type, String orderId, String remark) throws JSONException {
        JSONObject json = new JSONObject();
        // type, orderId and remark are written together in one body; a null orderId or remark
        // leaves its key out.
        json.put("type", type);
        json.put("orderId", orderId);
        json.put("remark", remark);
        return json;
    }

    public static JSONObject buildConsultIdString(String consultId) throws JSONException {
        JSONObject json = new JSONObject();
        // The id is kept as a String, so the JSON value is text rather than a number;
        // buildConsultIdText gives the same result.
        json.put("consultId", consultId);
        return json;
    }

    public static JSONObject buildConsultIdText(String consultId) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("consultId", consultId);
        return json;
    }

    public static JSONObject buildDoctorId(long doctorId) throws JSONException {
        JSONObject json = new JSONObject();
        // Despite the parameter name, the value goes under doctorUserId.
        json.put("doctorUserId", doctorId);
        return json;
    }
}
