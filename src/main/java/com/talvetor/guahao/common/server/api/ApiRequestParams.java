/*
 * Declares builder methods that each take plain values, lists or app entity objects and return an
 * org.json JSONObject. Every method declares JSONException, so callers must catch or rethrow it.
 * The interface declares no fields. No method takes a JSONObject argument, so no builder here
 * consumes another builder's output. The JSONObject result has the same type as the json parameter
 * of ServerApi.postJson in this package.
 */
package com.talvetor.guahao.common.server.api;

import com.talvetor.guahao.appointment.order.NameValuePair;
import com.talvetor.guahao.appointment.order.OrderSubmitEntity;
import com.talvetor.guahao.consult.after.followupvisit.ConsultApplyItem;
import com.talvetor.guahao.consult.after.followupvisit.FollowupMessage;
import com.talvetor.guahao.consult.before.alldepartment.image.ConsultDetail;
import com.talvetor.guahao.contact.ContactEntity;
import com.talvetor.guahao.dao.ConsultMessage;
import com.talvetor.guahao.doctor.apply.video.DoctorVideoApplyReq;
import com.talvetor.guahao.patientcase.GuahaoEntity;
import com.talvetor.guahao.personal.profile.PersonalInfo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public interface ApiRequestParams {
    JSONObject buildPage(int pageIndex, int pageSize) throws JSONException;

    JSONObject buildConsultList(int currentPage, int pageSize, int isRedPoint) throws JSONException;

    JSONObject buildTypedPage(int currentPage, int pageSize, int type, int approveStatus) throws JSONException;

    /**
     * publishIdList is varargs, so a caller may pass no ids, several ids or a long[]. With no ids
     * the implementation receives an empty array rather than null, unless a caller passes null
     * explicitly.
     */
    JSONObject buildPublishQuery(int currentPage, int pageSize, long publishId, int appId, long... publishIdList) throws JSONException;

    JSONObject buildConsultPage(int currentPage, int pageSize, ConsultMessage message, long lastSessionId) throws JSONException;

    JSONObject buildModifiedPage(int pageIndex, int pageSize, String lastRequest) throws JSONException;

    /**
     * All eight parameters are positional and six of them are adjacent Strings, so swapping two
     * String arguments still compiles and only shows up at run time.
     */
    JSONObject buildMainSuit(int mainSuitTypeId, String value, int faceVisitState, String illType,
                                    String secondDeseaseCode, String secondDeseaseName, String secondDeseaseSymptom, String mainSuitPic)
            throws JSONException;

    JSONObject buildConsultIdUser(long consultId) throws JSONException;

    JSONObject buildPatientExtend(long patientId, String key, String value) throws JSONException;

    JSONObject buildOrderSubmit(OrderSubmitEntity order) throws JSONException;

    JSONObject buildFollowup(FollowupMessage message) throws JSONException;

    JSONObject buildConsultApply(ConsultApplyItem applyItem, int applyStatus) throws JSONException;

    JSONObject buildAllDepartmentConsult(ConsultDetail consult) throws JSONException;

    JSONObject buildContact(ContactEntity contact) throws JSONException;

    JSONObject buildContactUpdate(ContactEntity contact, boolean canEditUserName) throws JSONException;

    JSONObject buildVideoApply(DoctorVideoApplyReq req) throws JSONException;

    JSONObject buildPersonalInfo(PersonalInfo info) throws JSONException;

    JSONObject buildDoctorRule(String doctorId) throws JSONException;

    JSONObject buildSmsCode(String phone, int type) throws JSONException;

    /**
     * The boolean isFullDept and the int area sit between String parameters. Check argument order
     * against this signature, because three of the five Strings are interchangeable to the
     * compiler.
     */
    JSONObject buildDoctorSearch(String query, int pageNo, int pageSize, String department, boolean isFullDept,
                                        String hospital, int area, String todayDepartment)
            throws JSONException;

    /**
     * pageSize comes before pageNo here, the reverse of buildDoctorSearch and buildPage, so a call
     * copied from those methods silently swaps the two ints.
     */
    JSONObject buildCommentQuery(String doctorId, int pageSize, int pageNo, List<Integer> commentTypes) throws JSONException;

    JSONObject buildSearchQuery(String query, int limit, String type) throws JSONException;

    JSONObject buildConsultReply(String consultId, int userType, String content, String images, String voiceFile, int payStatus)
            throws JSONException;

    /**
     * Differs from buildConsultReply above by one letter in the name but takes different
     * parameters. Check which one a call site needs before changing either.
     */
    JSONObject buildConsultReplay(String consultId, long consultReplayId, int pageNo, int pageSize) throws JSONException;

    JSONObject buildChangePassword(String oldPwd, String newPwd) throws JSONException;

    JSONObject buildVerifyCode(String phone, String checkCode, int type) throws JSONException;

    JSONObject buildClinicRecord(String patientId, String orderId, GuahaoEntity record) throws JSONException;

    JSONObject buildLogin(String loginId, String pwdPlainText, String checkCode) throws JSONException;

    /**
     * end is declared before start, so arguments passed in start-then-end order are reversed.
     */
    JSONObject buildAppointmentType(String hospitalId, String hospDeptId, String doctorId, int type, int end, int start) throws JSONException;

    JSONObject buildRequiredData(String hospitalId, List<NameValuePair> requiredData, int visitType) throws JSONException;

    JSONObject buildPatientDiseaseQuery(String patientId, List<String> doctorIds, String diseaseName,
                                               int pageIndex, int pageSize) throws JSONException;

    JSONObject buildHospitalIds(List<String> hospitalIds) throws JSONException;

    JSONObject buildUserPage(int currentPage, int pageSize) throws JSONException;

    JSONObject buildHospitalPage(int currentPage, int pageSize, String hospitalId) throws JSONException;

    JSONObject buildPatientConsult(ConsultDetail consult) throws JSONException;

    /**
     * buildIdParam and buildEntityId share the exact signature (one String in, JSONObject out), so
     * the compiler cannot catch a call to the wrong one.
     */
    JSONObject buildIdParam(String id) throws JSONException;

    JSONObject buildHospitalDept(String hospitalId, int deptType) throws JSONException;

    JSONObject buildBizParams(String bizId, String bizCode) throws JSONException;

    JSONObject buildResetPassword(String phone, String checkCode, String newPassword) throws JSONException;

    /**
     * buildOrderNo and buildSignedOrderNo share one signature. A mix-up between them compiles
     * without warning.
     */
    JSONObject buildOrderNo(String orderNo) throws JSONException;

    JSONObject buildPartGender(String partId, int gender) throws JSONException;

    /**
     * isSelect is a String, not a boolean, here and in buildDiagnoseSelectHospital, so callers
     * must pass a text value.
     */
    JSONObject buildDiagnoseSelect(String diagnoseUuid, String isSelect) throws JSONException;

    JSONObject buildLoginWithDevice(String loginId, String pwdPlainText, String deviceId) throws JSONException;

    JSONObject buildSignedOrderNo(String orderNo) throws JSONException;

    JSONObject buildRecipe(String recipeId, String hospitalId) throws JSONException;

    JSONObject buildShiftCase(String hospitalId, String shiftCaseId, String patientId) throws JSONException;

    JSONObject buildEntityId(String id) throws JSONException;

    JSONObject buildFeedback(String feedback, String phone, String email) throws JSONException;

    /**
     * buildHospitalOnly, buildHospitalId, buildHospitalInfo, buildRankedHospital and
     * buildHospitalOnlyJson all take a single hospitalId String. Picking the wrong one still
     * type-checks.
     */
    JSONObject buildHospitalOnly(String hospitalId) throws JSONException;

    JSONObject buildDiagnoseSelectHospital(String diagnoseUuid, String isSelect, String hospital) throws JSONException;

    JSONObject buildSymptomParam(String symptomUuid) throws JSONException;

    JSONObject buildReport(String reportId, String reportType, String hospitalId) throws JSONException;

    JSONObject buildHospitalId(String hospitalId) throws JSONException;

    JSONObject buildExtUser(String extUserId, String extAppId, String deviceId) throws JSONException;

    JSONObject buildHospitalInfo(String hospitalId) throws JSONException;

    JSONObject buildNavigation(String navigationId) throws JSONException;

    JSONObject buildRankedHospital(String hospitalId) throws JSONException;

    JSONObject buildMobile(String mobile) throws JSONException;

    JSONObject buildHospitalOnlyJson(String hospitalId) throws JSONException;

}
