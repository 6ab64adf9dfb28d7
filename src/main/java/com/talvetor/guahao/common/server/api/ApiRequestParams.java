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
    JSONObject buildPageRequest(int startIndex, int count) throws JSONException;

    JSONObject buildIdPageRequest(int consultId, int startIndex, int count) throws JSONException;

    JSONObject buildIdRangeRequest(int consultId, int version, int startIndex, int count)
            throws JSONException;

    JSONObject buildVarargIdsRequest(int firstId, int secondId, long thirdId, int extraFlag,
                                     long... varargLongIds) throws JSONException;

    JSONObject buildSendMessageRequest(int consultId, int startIndex, ConsultMessage message,
                                       long timestamp) throws JSONException;

    JSONObject buildIdTextRequest(int consultId, int endIndex, String content) throws JSONException;

    JSONObject buildProfileRequest(int consultId, String title, int gender, String doctorName, String doctorCode, String contact, String profileSummary, String specialityTags) throws JSONException;

    JSONObject buildIdRequest(long consultId) throws JSONException;

    JSONObject buildIdTextPairRequest(long consultId, String title, String content) throws JSONException;

    JSONObject buildSubmitOrderRequest(OrderSubmitEntity subOrder) throws JSONException;

    JSONObject buildFollowUpRequest(FollowupMessage followupMessage) throws JSONException;

    JSONObject buildFollowUpPageRequest(ConsultApplyItem consultApplyItem, int status) throws JSONException;

    JSONObject buildConsultImageRequest(ConsultDetail consultDetail) throws JSONException;

    JSONObject buildContactRequest(ContactEntity contact) throws JSONException;

    JSONObject buildContactSaveRequest(ContactEntity contact, boolean isNew) throws JSONException;

    JSONObject buildVideoApplyRequest(DoctorVideoApplyReq doctorVideoApplyReq) throws JSONException;

    JSONObject buildPersonalInfoRequest(PersonalInfo personalInfo) throws JSONException;

    JSONObject buildTextRequest(String frequentUserCity) throws JSONException;

    JSONObject buildTextIntRequest(String text, int securityCode) throws JSONException;

    JSONObject buildRegisterRequest(String registerPhone, int registPhoneCode, int expireTime, String alias
            , boolean agreeChatWithOthers, String chatCode, int profileId
            , String instroduction) throws JSONException;

    JSONObject buildIdListRequest(String doctorId, int status, int joinType, List<Integer> imgId) throws JSONException;

    JSONObject buildTextIntTextRequest(String text, int isMale, String birthday) throws JSONException;

    JSONObject buildBookingRequest(String Cid, int dispType, String SchemeId, String regDate, String sTime, int revType) throws JSONException;

    JSONObject buildTimedRequest(String path, long from, int consultType, int pageIndex) throws JSONException;

    JSONObject buildTextPairRequest(String first, String second) throws JSONException;

    JSONObject buildTextPairIntRequest(String firstLevel, String secondLevel, int add) throws JSONException;

    JSONObject buildGuahaoRequest(String diagnosisTime, String schemeId, GuahaoEntity guahao) throws JSONException;

    JSONObject buildTextTripleRequest(String text, String oldPassword, String newPassword) throws JSONException;

    JSONObject buildTextTripleIntsRequest(String firstLevel, String secondLevel, String thirdLevel, int first, int second, int third) throws JSONException;

    JSONObject buildFormRequest(String jecShortInfo, List<NameValuePair> questions, int version) throws JSONException;

    JSONObject buildTagListRequest(String signature, List<String> tags, String doctorName, int gender, int hasEvalued) throws JSONException;

    JSONObject buildListRequest(List<String> guids) throws JSONException;

    JSONObject buildAltPageRequest(int startIndex, int count) throws JSONException;

    JSONObject buildAltIdTextRequest(int consultId, int endIndex, String imgContentItem) throws JSONException;

    JSONObject buildAltConsultImageRequest(ConsultDetail consultDetail) throws JSONException;

    JSONObject buildAltTextRequest(String path) throws JSONException;

    JSONObject buildAltTextIntRequest(String path, int s) throws JSONException;

    JSONObject buildAltTextPairRequest(String pay, String orderId) throws JSONException;

    JSONObject buildAltTextTripleRequest(String requestType, String UserId, String regDate) throws JSONException;

    JSONObject buildCancelRequest(String queueId) throws JSONException;

    JSONObject buildCancelIntRequest(String queueId, int version) throws JSONException;

    JSONObject buildCancelPairRequest(String queueId, String orderId) throws JSONException;

    JSONObject buildCancelTripleRequest(String queueId, String regDate, String regTime) throws JSONException;

    JSONObject buildDeleteRequest(String userId) throws JSONException;

    JSONObject buildDeletePairRequest(String userId, String orderId) throws JSONException;

    JSONObject buildDeleteTripleRequest(String userId, String regDate, String regTime) throws JSONException;

    JSONObject buildEditRequest(String userId) throws JSONException;

    JSONObject buildEditTripleRequest(String profileId, String displayName, String gender) throws JSONException;

    JSONObject buildFetchRequest(String userId) throws JSONException;

    JSONObject buildFetchTripleRequest(String regName, String regCode, String creadCode) throws JSONException;

    JSONObject buildGetRequest(String accecptTime) throws JSONException;

    JSONObject buildGetTripleRequest(String postCode, String area, String street) throws JSONException;

    JSONObject buildHideRequest(String cid) throws JSONException;

    JSONObject buildHideTripleRequest(String packageName, String key, String value) throws JSONException;

    JSONObject buildSubmitRequest(String sessionId) throws JSONException;

    JSONObject buildQueryRequest(String cityCode) throws JSONException;

    JSONObject buildSearchRequest(String outOrderCode) throws JSONException;

    JSONObject buildUpdateRequest(String cityCode) throws JSONException;

    JSONObject buildStatusRequest(String userId) throws JSONException;

}
