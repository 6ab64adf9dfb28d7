/*
 * Turns caller values and app entities into org.json request bodies for the server API, with one
 * method per request kind, each building and returning a new JSONObject. The class has no fields,
 * so calls share no state and can run in any order. Most methods copy their arguments under fixed
 * key names. Others add constant fields such as sort orders, user types or a signature string,
 * leave optional keys out when a value is null, empty or a sentinel, pass passwords through
 * Security.encrypt, or build nested JSONArray values from lists and entity getters.
 */
package com.talvetor.guahao.common.server.account;

import com.talvetor.guahao.Security.Security;
import com.talvetor.guahao.appointment.order.NameValuePair;
import com.talvetor.guahao.appointment.order.OrderSubmitEntity;
import com.talvetor.guahao.common.AppConstants;
import com.talvetor.guahao.common.server.api.ApiRequestParams;
import com.talvetor.guahao.consult.after.followupvisit.ConsultApplyItem;
import com.talvetor.guahao.consult.after.followupvisit.FollowupMessage;
import com.talvetor.guahao.consult.before.alldepartment.image.ConsultDetail;
import com.talvetor.guahao.contact.ContactEntity;
import com.talvetor.guahao.dao.ConsultMessage;
import com.talvetor.guahao.doctor.apply.video.DoctorVideoApplyReq;
import com.talvetor.guahao.message.TextFormatUtils;
import com.talvetor.guahao.patientcase.GuahaoEntity;
import com.talvetor.guahao.personal.profile.PersonalInfo;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ApiRequestParams 的 JSONObject 实现，构建各接口的请求参数。
 */
public class JsonRequestBuilder implements ApiRequestParams {

    @Override
    public JSONObject buildLogin(String loginId, String pwdPlainText, String checkCode) throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put("loginId", loginId);
        // The password goes through Security.encrypt before it is stored, so callers pass the
        // plain text and the body never carries the argument as given.
        obj.put("password", Security.encrypt(pwdPlainText));
        obj.put("checkCode", checkCode);
        return obj;
    }

    /**
     * get sms checkcode by api
     * @param phone phone number
     * @param type type code
     * @return request json object
     */
    @Override
    public JSONObject buildSmsCode(String phone, int type) throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put("mobile", phone);
        obj.put("type", type);
        // A constant signature literal is added to this body. The same literal also appears in
        // buildPatientExtend, buildOrderSubmit and buildSignedOrderNo.
        obj.put("signature", "I健康");
        return obj;
    }

    /**
     * extend patient
     * @param patientId patient id
     * @param key first part of the extend value
     * @param value second part of the extend value
     * @return request json object
     * @throws JSONException
     */
    @Override
    public JSONObject buildPatientExtend(long patientId, String key, String value) throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put("patientId", patientId);
        // Key and value are joined with an underscore, for example key "a" and value "b" give
        // "a_b". String.format prints a null argument as the text "null", so a null key gives
        // "null_b".
        String kv = String.format("%s_%s", key, value);
        obj.put("extend", kv);
        obj.put("signature", "I健康");
        return obj;
    }

    @Override
    public JSONObject buildVerifyCode(String phone, String checkCode, int type) throws JSONException {
        // Unlike buildSmsCode, this body carries no signature field, only the mobile, the code and
        // its type.
        JSONObject obj = new JSONObject();
        obj.put("mobile", phone);
        obj.put("checkCode", checkCode);
        obj.put("type", type);
        return obj;
    }

    /**
     * Json格式，参数为：
     * mobile -> 手机号码
     * checkCode -> 验证码
     * password -> 加密后的新密码
     *
     * @throws JSONException Json构建失败
     */
    @Override
    public JSONObject buildResetPassword(String phone, String checkCode, String newPassword) throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put("mobile", phone);
        obj.put("checkCode", checkCode);
        // The new password is encrypted the same way as in buildLogin, so the server receives it
        // in the same form for both calls.
        obj.put("password", Security.encrypt(newPassword));
        return obj;
    }

    @Override
    public JSONObject buildLoginWithDevice(String loginId, String pwdPlainText, String deviceId) throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put("loginId", loginId);
        // Same encryption as buildLogin; only the third field differs, a device id instead of a
        // check code.
        obj.put("password", Security.encrypt(pwdPlainText));
        obj.put("deviceId", deviceId);
        return obj;
    }

    @Override
    public JSONObject buildHospitalDept(String hospitalId, int deptType) throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put("hospitalId", hospitalId);
        obj.put("deptType", deptType);
        return obj;
    }

    @Override
    public JSONObject buildAppointmentType(String hospitalId, String hospDeptId, String doctorId, int type, int end, int start) throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put("type", type);
        obj.put("doctorId", doctorId);
        obj.put("hospDeptId", hospDeptId);
        obj.put("hospitalId", hospitalId);
        return obj;
    }

    @Override
    public JSONObject buildShiftCase(String hospitalId, String shiftCaseId, String patientId) throws JSONException {
        JSONObject json = new JSONObject();

        json.put("hospitalId", hospitalId);
        json.put("shiftCaseId", shiftCaseId);
        // patientId is left out only when it is null; an empty string is still sent as an empty
        // value.
        if (patientId != null) {
            json.put("patientId", patientId);
        }
        return json;
    }

    @Override
    public JSONObject buildDoctorSearch(String query, int pageNo, int pageSize, String department, boolean isFullDept,
                                        String hospital, int area, String todayDepartment)
            throws JSONException {
        JSONObject json = new JSONObject();

        // The query is sent only when it is non-null and non-empty, while pageNo and pageSize are
        // always present.
        if (query != null && query.length() > 0) {
            json.put("q", query);
        }
        json.put("pageNo", pageNo);
        json.put("pageSize", pageSize);
        // The sort order is fixed to "department" whatever the caller passes.
        json.put("sort", "department");
        // hospital, department and todayHaoyuanDepartment follow the same rule as the query: they
        // are added only when non-null and non-empty, so an empty selection means the filter is
        // absent rather than blank.
        if (hospital != null && hospital.length() > 0) {
            json.put("hospital", hospital);
        }

        if (department != null && department.length() > 0) {
            json.put("department", department);
        }
        if (todayDepartment != null && todayDepartment.length() > 0) {
            json.put("todayHaoyuanDepartment", todayDepartment);
        }
        if (area == 0) {
            json.put("area", area);
        }

        return json;
    }

    @Override
    public JSONObject buildDoctorRule(String doctorId) throws JSONException {
        JSONObject json = new JSONObject();

        json.put("doctorId", doctorId);
        // ruleType is always 0 for this request.
        json.put("ruleType", 0);
        return json;
    }

    @Override
    public JSONObject buildOrderSubmit(OrderSubmitEntity order) throws JSONException {
        JSONObject json = new JSONObject();

        json.put("hospitalId", order.getHospitalId());
        json.put("hospDeptId", order.getHospitalName());
        json.put("shiftCaseId", order.getDepartmentId());
        json.put("expertId", order.getDepartmentName());
        json.put("timeSectionId", order.getDoctorId());
        json.put("timeSection", order.getDoctorName());
        json.put("visitType", order.getVisitDate());
        json.put("backupMobile", order.getOrderNo());
        json.put("checkCode", order.getSourceTag());
        // getContact() is dereferenced without a check, so an order without a contact throws
        // NullPointerException here.
        json.put("patientId", order.getContact().getId());
        // payType is derived from the terms flag: isAgreedToTerms() true gives 1, false gives 0.
        int payType = 0;
        if (order.isAgreedToTerms()) {
            payType = 1;
        }
        json.put("payType", payType);
        // The three escort fields are written together, and only when the order has a patient;
        // with no patient none of the escort keys appear.
        if (order.getPatient() != null) {
            json.put("escortName", order.getPatient().getName());
            json.put("escortCert", order.getPatient().getCardNo());
            json.put("escortMobile", order.getPatient().getMobile());
        }
        JSONArray requiredDatas = new JSONArray();
        // Each extra info is cast to NameValuePair, so an element of any other type throws
        // ClassCastException. An empty list still produces an empty requiredDatas array.
        for (int i = 0; i < order.getExtraInfos().size(); i++) {
            JSONObject item = new JSONObject();
            NameValuePair pair = (NameValuePair) order.getExtraInfos().get(i);
            item.put("name", pair.getName());
            item.put("value", pair.getValue());
            requiredDatas.put(item);
        }
        // requiredDatas is always present, even when there are no extra infos.
        json.put("requiredDatas", requiredDatas);
        json.put("signature", "I健康");

        return json;
    }

    @Override
    public JSONObject buildContact(ContactEntity contact) throws JSONException {
        JSONObject json = new JSONObject();

        // Scalar getters are put directly. In org.json, putting a null value removes the key, so a
        // null getter simply leaves that field out.
        json.put("name", contact.getName());
        json.put("cardNo", contact.getCardNo());
        json.put("mobile", contact.getMobile());
        json.put("provinceId", contact.getProvinceCode());
        json.put("cityId", contact.getCityCode());
        json.put("areaId", contact.getAreaCode());
        json.put("address", contact.getAddress());
        json.put("isDefault", contact.getSelf());
        // Relation and gender are objects whose getValue() is read, so they are null-checked
        // first; without the checks a contact with no relation or gender would throw
        // NullPointerException.
        if (contact.getRelation() != null) {
            json.put("relation", contact.getRelation().getValue());
        }
        json.put("birthday", contact.getBirthday());
        if (contact.getGender() != null) {
            json.put("sex", contact.getGender().getValue());
        }
        json.put("healthCard", contact.getHealthCard());

        return json;
    }

    @Override
    public JSONObject buildHospitalIds(List<String> hospitalIds) throws JSONException {
        JSONObject json = new JSONObject();

        JSONArray array = new JSONArray();
        // The list must be non-null for the loop; an empty list yields an empty hospitalIds array.
        for (String item : hospitalIds) {
            array.put(item);
        }
        json.put("hospitalIds", array);

        return json;
    }

    @Override
    public JSONObject buildChangePassword(String oldPwd, String newPwd) throws JSONException {
        JSONObject json = new JSONObject();

        // Both passwords are encrypted with the same routine used at login, so the server can
        // compare the old one against what it stores.
        json.put("newPwd", Security.encrypt(newPwd));
        json.put("oldPwd", Security.encrypt(oldPwd));

        return json;
    }

    @Override
    public JSONObject buildFeedback(String feedback, String phone, String email) throws JSONException {
        JSONObject json = new JSONObject();

        json.put("content", feedback);
        // Phone and email are optional and sent only when non-null and non-empty; the feedback
        // content is always sent.
        if (phone != null && phone.length() > 0) {
            json.put("mobile", phone);
        }
        if (email != null && email.length() > 0) {
            json.put("email", email);
        }

        return json;
    }

    @Override
    public JSONObject buildPersonalInfo(PersonalInfo info) throws JSONException {
        JSONObject json = new JSONObject();

        // The four profile fields are sent as they are; a null getter leaves its key out, as in
        // buildContact.
        json.put("mobile", info.getPhone());
        json.put("email", info.getEmail());
        json.put("identityNo", info.getIdCard());
        json.put("name", info.getName());

        return json;
    }

    @Override
    public JSONObject buildContactUpdate(ContactEntity contact, boolean canEditUserName) throws JSONException {
        JSONObject json = new JSONObject();

        json.put("id", contact.getId());
        json.put("mobile", contact.getMobile());
        // Unlike buildContact, gender is read here without a null check, so the contact passed in
        // must carry a gender.
        json.put("sex", contact.getGender().getValue());
        json.put("birthday", contact.getBirthday());
        json.put("isDefault", contact.getSelf());
        // Name and card number are included only when the caller allows editing them, so with
        // canEditUserName false the body cannot change them.
        if (canEditUserName) {
            json.put("name", contact.getName());
            json.put("cardNo", contact.getCardNo());
        }
        json.put("provinceId", contact.getProvinceCode());
        json.put("cityId", contact.getCityCode());

        return json;
    }

    @Override
    public JSONObject buildIdParam(String id) throws JSONException {
        JSONObject json = new JSONObject();

        json.put("id", id);

        return json;
    }

    @Override
    public JSONObject buildOrderNo(String orderNo) throws JSONException {
        JSONObject json = new JSONObject();

        json.put("orderNo", orderNo);

        return json;
    }

    @Override
    public JSONObject buildBizParams(String bizId, String bizCode) throws JSONException {
        JSONObject json = new JSONObject();

        json.put("bizId", bizId);
        json.put("bizCode", bizCode);

        return json;
    }

    @Override
    public JSONObject buildSignedOrderNo(String orderNo) throws JSONException {
        JSONObject json = new JSONObject();

        json.put("orderNo", orderNo);
        // Same body as buildOrderNo plus the constant signature field.
        json.put("signature", "I健康");

        return json;
    }

    @Override
    public JSONObject buildEntityId(String id) throws JSONException {
        JSONObject json = new JSONObject();

        json.put("id", id);

        return json;
    }

    @Override
    public JSONObject buildSearchQuery(String query, int limit, String type) throws JSONException {
        JSONObject json = new JSONObject();

        json.put("q", query);
        json.put("limit", limit);
        // type is left out only when null; an empty string is still sent.
        if (type != null) {
            json.put("type", type);
        }

        return json;
    }

    @Override
    public JSONObject buildCommentQuery(String doctorId, int pageSize, int pageNo, List<Integer> commentTypes) throws JSONException {
        JSONObject json = new JSONObject();

        // The sort value is fixed to 1.
        json.put("sort", 1);
        json.put("expertId", doctorId);
        json.put("pageNo", pageNo);
        json.put("pageSize", pageSize);

        JSONArray array = new JSONArray();
        // commentTypes must be non-null; each entry is copied into the array in list order.
        for (Integer item : commentTypes) {
            array.put(item);
        }
        json.put("commentTypes", array);

        return json;
    }

    @Override
    public JSONObject buildHospitalOnly(String hospitalId) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("hospitalId", hospitalId);
        return json;
    }

    @Override
    public JSONObject buildPartGender(String partId, int gender) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("partId", partId);
        json.put("gender", gender);
        return json;
    }

    @Override
    public JSONObject buildSymptomParam(String symptomUuid) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("symptomUuid", symptomUuid);
        return json;
    }

    @Override
    public JSONObject buildDiagnoseSelect(String diagnoseUuid, String isSelect) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("diagnoseUuid", diagnoseUuid);
        json.put("isSelect", isSelect);
        return json;
    }

    @Override
    public JSONObject buildDiagnoseSelectHospital(String diagnoseUuid, String isSelect, String hospital) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("diagnoseUuid", diagnoseUuid);
        json.put("isSelect", isSelect);
        json.put("hospitalId", hospital);
        return json;
    }

    @Override
    public JSONObject buildPatientDiseaseQuery(String patientId, List<String> doctorIds, String diseaseName,
                                               int pageIndex, int pageSize) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("patientId", patientId);
        // The doctorIds list is handed to JSONObject.put as it is rather than copied into a
        // JSONArray by a loop as in buildHospitalIds.
        json.put("doctorIds", doctorIds);
        json.put("diseaseName", diseaseName);
        json.put("pageNo", pageIndex);
        json.put("pageSize", pageSize);
        return json;
    }

    @Override
    public JSONObject buildFollowup(FollowupMessage message) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("doctorUserId", message.getDoctorUserId());
        // The last non-empty part wins: voice sets 2, images set 1, text sets 0. For a message
        // with a voice file and text, both keys are written and contentType ends as 0; with voice
        // and images it ends as 1.
        int contentType = 0;
        if (!TextFormatUtils.isEmpty(message.getVoiceFile())) {
            json.put("voiceFile", message.getVoiceFile());
            contentType = 2;
        }
        if (!TextFormatUtils.isEmpty(message.getImages())) {
            json.put("images", message.getImages());
            contentType = 1;
        }
        if (!TextFormatUtils.isEmpty(message.getContent())) {
            json.put("content", message.getContent());
            contentType = 0;
        }
        json.put("contentType", contentType);
        json.put("patientId", message.getPatientId());
        // userType is always 0 here.
        json.put("userType", 0);
        return json;
    }

    @Override
    public JSONObject buildHospitalId(String hospitalId) throws JSONException {
        return new JSONObject().put("hospitalId", hospitalId);
    }

    @Override
    public JSONObject buildRecipe(String recipeId, String hospitalId) throws JSONException {
        JSONObject json = new JSONObject();
        // recipeId is parsed to a long, so a null or non-numeric id throws NumberFormatException
        // and the server receives a number, not a string.
        json.put("recipeId", Long.parseLong(recipeId));
        json.put("hospitalId", hospitalId);
        return json;
    }

    @Override
    public JSONObject buildReport(String reportId, String reportType, String hospitalId) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("reportId", reportId);
        json.put("reportType", reportType);
        json.put("hospitalId", hospitalId);
        return json;
    }

    @Override
    public JSONObject buildMainSuit(int mainSuitTypeId, String value, int faceVisitState, String illType,
                                    String secondDeseaseCode, String secondDeseaseName, String secondDeseaseSymptom, String mainSuitPic)
            throws JSONException {
        JSONObject json = new JSONObject();
        json.put("mainSuitValue", value);
        json.put("mainSuitType", mainSuitTypeId);
        json.put("isFirstVisit", faceVisitState);
        json.put("illnessState", illType);
        json.put("diseaseId", secondDeseaseCode);
        json.put("diseaseName", secondDeseaseName);
        json.put("symptom", secondDeseaseSymptom);
        json.put("mainSuitPic", mainSuitPic);
        return json;
    }

    @Override
    public JSONObject buildClinicRecord(String patientId, String orderId, GuahaoEntity record) throws JSONException {
        JSONObject json = new JSONObject();
        // The patient id comes from the record and is parsed to a long, so a non-numeric value
        // throws NumberFormatException.
        json.put("patientId", Long.parseLong(record.getPatientId()));
        json.put("clinicDate", record.getClinicDate());
        json.put("clinicApm", record.getClinicApm());
        json.put("hospitalName", record.getHospitalName());
        json.put("hospDeptName", record.getHospDeptName());
        json.put("doctorName", record.getDoctorName());
        json.put("clinicName", record.getClinicName());
        return json;
    }

    @Override
    public JSONObject buildHospitalInfo(String hospitalId) throws JSONException {
        return new JSONObject().put("hospitalId", hospitalId);
    }

    @Override
    public JSONObject buildNavigation(String navigationId) throws JSONException {
        return new JSONObject().put("navigationId", navigationId);
    }

    @Override
    public JSONObject buildPage(int pageIndex, int pageSize) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("pageNo", pageIndex);
        json.put("pageSize", pageSize);
        return json;
    }

    @Override
    public JSONObject buildRankedHospital(String hospitalId) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("hospitalId", hospitalId);
        // showRank is always set to 1.
        json.put("showRank", 1);
        return json;
    }

    @Override
    public JSONObject buildModifiedPage(int pageIndex, int pageSize, String lastRequest) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("pageNo", pageIndex);
        json.put("pageSize", pageSize);
        // greaterThanModifyTime is added only when a previous request time is given, so a null
        // value asks for an unfiltered page.
        if (lastRequest != null) {
            json.put("greaterThanModifyTime", lastRequest);
        }
        return json;
    }

    @Override
    public JSONObject buildConsultPage(int currentPage, int pageSize, ConsultMessage message, long lastSessionId) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("pageNo", currentPage);
        json.put("pageSize", pageSize);
        json.put("doctorUserId", message.get_doctorId());
        json.put("patientId", message.get_patientId());
        // Zero means no previous session. Any other id is sent as a string, for example 42 becomes
        // "42".
        if (lastSessionId != 0) {
            json.put("greaterThanEqualId", String.valueOf(lastSessionId));
        }
        return json;
    }

    @Override
    public JSONObject buildMobile(String mobile) throws JSONException {
        return new JSONObject().put("mobile", mobile);
    }

    @Override
    public JSONObject buildTypedPage(int currentPage, int pageSize, int type, int approveStatus) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("pageNo", currentPage);
        json.put("pageSize", pageSize);
        json.put("type", type);
        // state is added only for a positive approveStatus; 0 or a negative value leaves it out.
        if (approveStatus > 0) {
            json.put("state", approveStatus);
        }
        return json;
    }

    @Override
    public JSONObject buildHospitalOnlyJson(String hospitalId) throws JSONException {
        return new JSONObject().put("hospitalId", hospitalId);
    }

    @Override
    public JSONObject buildUserPage(int currentPage, int pageSize) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("pageNo", currentPage);
        json.put("pageSize", pageSize);
        // userType is fixed to 0, as in the other user-side pages.
        json.put("userType", 0);
        return json;
    }

    @Override
    public JSONObject buildConsultApply(ConsultApplyItem applyItem, int applyStatus) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("applyStatus", applyStatus);
        json.put("applyId", applyItem.getApplyId());
        return json;
    }

    @Override
    public JSONObject buildPublishQuery(int currentPage, int pageSize, long publishId, int appId, long... publishIdList) throws JSONException {
        JSONObject json = new JSONObject();
        // JSONObject.put returns the same object, so the two calls can be chained.
        json.put("pageNo", currentPage)
                .put("pageSize", pageSize);
        // publishId is sent when it is zero or more, so a negative value such as -1 leaves it out.
        if (publishId >= 0) {
            json.put("publishId", publishId);
        }
        // With no varargs given, Java passes an empty array, not null, so publishIdList is still
        // sent as []. It is left out only when null is passed explicitly.
        if (publishIdList != null) {
            JSONArray array = new JSONArray();
            for (long item : publishIdList) {
                array.put(item);
            }
            json.put("publishIdList", array);
        }
        // queryObject is always 1.
        json.put("queryObject", 1);
        return json;
    }

    @Override
    public JSONObject buildHospitalPage(int currentPage, int pageSize, String hospitalId) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("hospitalId", hospitalId);
        json.put("pageNo", currentPage);
        json.put("pageSize", pageSize);
        return json;
    }

    @Override
    public JSONObject buildConsultReply(String consultId, int userType, String content, String images, String voiceFile, int payStatus)
            throws JSONException {
        JSONObject json = new JSONObject();
        json.put("consultId", consultId);
        json.put("userType", userType);
        json.put("content", content);
        json.put("images", images);
        json.put("voiceFile", voiceFile);
        // source comes from AppConstants.SOURCE, as in the other consult and video bodies.
        json.put("source", AppConstants.SOURCE);
        return json;
    }

    @Override
    public JSONObject buildConsultReplay(String consultId, long consultReplayId, int pageNo, int pageSize) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("consultId", consultId);
        // -1 means no reply id and leaves the key out; any other value, including 0, is sent.
        if (consultReplayId != -1) {
            json.put("consultReplayId", consultReplayId);
        }
        json.put("pageNo", pageNo);
        json.put("pageSize", pageSize);
        return json;
    }

    @Override
    public JSONObject buildConsultList(int currentPage, int pageSize, int isRedPoint) throws JSONException {
        // The status filter always lists the six values 0 to 5.
        JSONArray status = new JSONArray();
        status.put(0);
        status.put(1);
        status.put(2);
        status.put(3);
        status.put(4);
        status.put(5);

        // sources always holds AppConstants.SOURCE followed by 2.
        JSONArray sources = new JSONArray();
        sources.put(AppConstants.SOURCE);
        sources.put(2);

        JSONObject json = new JSONObject();
        // Only isRedPoint equal to 1 adds consultObjects as [0]; any other value leaves the key
        // out.
        if (isRedPoint == 1) {
            JSONArray consultObjects = new JSONArray();
            consultObjects.put(0);
            json.put("consultObjects", consultObjects);
        }
        json.put("pageNo", currentPage);
        json.put("pageSize", pageSize);
        json.put("businessType", 0);
        json.put("userType", 0);
        json.put("status", status);
        json.put("sources", sources);
        return json;
    }

    @Override
    public JSONObject buildAllDepartmentConsult(ConsultDetail consult) throws JSONException {
        JSONObject json = new JSONObject();

        // businessType and fee are always 0 for this request, and the consult object comes from
        // the entity.
        json.put("businessType", 0);
        json.put("source", AppConstants.SOURCE);
        json.put("fee", 0);
        // The getters are boxed with new Integer before being put, and the boxed objects are
        // stored in the body.
        json.put("consultObject", new Integer(consult.getConsultObject()));
        json.put("content", consult.getContent());
        json.put("images", consult.getImages());
        json.put("consultType", consult.getConsultType());
        json.put("expertId", consult.getExpertId());
        json.put("isPay", new Integer(consult.getIsPay()));

        json.put("sex", new Integer(consult.getSex()));
        json.put("age", new Integer(consult.getAge()));
        json.put("disease", consult.getDisease());
        json.put("areaName", consult.getAreaName());
        // defineDeptId is sent only when non-null and not empty, and it is converted with new
        // Long, so a non-numeric value throws NumberFormatException.
        if (consult.getDefineDeptId() != null && !consult.getDefineDeptId().equals("")) {
            json.put("defineDeptId", new Long(consult.getDefineDeptId()));
        }
        return json;


    }

    @Override
    public JSONObject buildPatientConsult(ConsultDetail consult) throws JSONException {
        JSONObject json = new JSONObject();

        json.put("businessType", 0);
        json.put("source", AppConstants.SOURCE);
        // Unlike buildAllDepartmentConsult, the fee comes from the entity and consultObject is
        // fixed to 1.
        json.put("fee", consult.getFee());
        // The patient id is converted with new Long before it is put, so the body carries a
        // number.
        json.put("patientId", new Long(consult.getPatientId()));
        json.put("content", consult.getContent());
        json.put("images", consult.getImages());
        json.put("consultType", consult.getConsultType());
        json.put("consultObject", 1);
        json.put("expertId", consult.getExpertId());
        json.put("isPay", new Integer(consult.getIsPay()));

        json.put("sex", new Integer(consult.getSex()));
        json.put("age", new Integer(consult.getAge()));
        json.put("disease", consult.getDisease());
        json.put("areaName", consult.getAreaName());
        if (consult.getDefineDeptId() != null && !consult.getDefineDeptId().equals(""))
            json.put("defineDeptId", new Long(consult.getDefineDeptId()));
        return json;

    }

    @Override
    public JSONObject buildRequiredData(String hospitalId, List<NameValuePair> requiredData, int visitType) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("hospitalId", hospitalId);
        // -1 means no visit type and leaves the key out.
        if (visitType != -1) {
            json.put("visitType", visitType);
        }
        // A null list leaves requiredDatas out, while an empty list sends an empty array.
        if (requiredData != null) {
            JSONArray requiredDatas = new JSONArray();
            for (NameValuePair item : requiredData) {
                // Each pair becomes an object with exactly the keys name and value, in the same
                // form used by buildOrderSubmit.
                JSONObject requiredItem = new JSONObject().put("name", item.getName()).put("value", item.getValue());
                requiredDatas.put(requiredItem);
            }

            json.put("requiredDatas", requiredDatas);
        }

        return json;
    }

    @Override
    public JSONObject buildVideoApply(DoctorVideoApplyReq req) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("source", AppConstants.SOURCE);
        json.put("patientId", req.getPatientId());
        json.put("doctorId", req.getDoctorId());
        json.put("disease", req.getDiseaseTitle());
        json.put("content", req.getDiseaseDescription());
        json.put("images", req.getImages());
        json.put("voiceFile", req.getVoiceFile());
        json.put("scheduleId", req.getScheduleId());
        json.put("areaName", req.getAreaName());
        // activityId is added only when it is positive, so 0 or a negative value leaves it out.
        if (req.getActivityId() > 0) {
            json.put("activityId", req.getActivityId());
        }

        return json;
    }

    @Override
    public JSONObject buildConsultIdUser(long consultId) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("consultId", consultId);
        // userType is fixed to 0, as in buildUserPage and buildFollowup.
        json.put("userType", 0);
        return json;
    }

    @Override
    public JSONObject buildExtUser(String extUserId, String extAppId, String deviceId) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("extUserId", extUserId);
        json.put("extAppid", extAppId);
        json.put("deviceId", deviceId);
        return json;
    }
}
