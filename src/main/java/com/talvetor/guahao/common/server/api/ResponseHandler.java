/*
 * Declares handlers that each take an org.json JSONObject, the type ServerApi.postJson and
 * postEntity return. Each handler either turns it into an app entity, list, page, string or
 * number, or returns nothing. Every method declares OperationFailedException except
 * getConsultReply, which declares UserRegOperationFailedException instead. The void verify methods
 * return no value, so they report an outcome only by returning normally or throwing. Some handlers
 * also declare JSONException or java.text.ParseException, so callers' catch clauses differ from
 * method to method.
 */
package com.talvetor.guahao.common.server.api;

import com.talvetor.guahao.appointment.city.CityEntity;
import com.talvetor.guahao.appointment.department.DepartmentGroup;
import com.talvetor.guahao.appointment.department.Department;
import com.talvetor.guahao.appointment.doctor.DoctorBriefEntity;
import com.talvetor.guahao.appointment.order.DiseaseSituationEntity;
import com.talvetor.guahao.appointment.order.OrderInfo;
import com.talvetor.guahao.appointment.order.SubmitOrderResult;
import com.talvetor.guahao.common.base.PageResult;
import com.talvetor.guahao.common.entity.CaseHistoryUploadImageEntity;
import com.talvetor.guahao.common.pay.PayChannel;
import com.talvetor.guahao.common.pay.channel.wx.WeixinPayParamEntity;
import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.common.server.exception.UserRegOperationFailedException;
import com.talvetor.guahao.common.web.share.ShareEntity;
import com.talvetor.guahao.consult.after.followupvisit.ConsultApplyItem;
import com.talvetor.guahao.consult.after.followupvisit.ConsultSummary;
import com.talvetor.guahao.consult.after.followupvisit.ExpertProfile;
import com.talvetor.guahao.consult.after.followupvisit.FollowupHistoryPage;
import com.talvetor.guahao.consult.after.followupvisit.FollowupRecord;
import com.talvetor.guahao.consult.after.followupvisit.RecommendDoctor;
import com.talvetor.guahao.consult.before.alldepartment.image.BeforeConsultHistoryEntity;
import com.talvetor.guahao.consult.before.alldepartment.image.ImageConsultEntity;
import com.talvetor.guahao.consult.before.expert.image.ConsultHistoryPage;
import com.talvetor.guahao.consult.before.expert.video.EvaluateEntity;
import com.talvetor.guahao.consult.before.expert.video.MeetingEntity;
import com.talvetor.guahao.consult.before.expert.video.VideoConsultListEntity;
import com.talvetor.guahao.consult.before.expert.video.VideoConsultScheduleListEntity;
import com.talvetor.guahao.consult.before.expert.video.VideoConsultTimeEntity;
import com.talvetor.guahao.consult.before.expert.video.VideoOrderDetailEntity;
import com.talvetor.guahao.consult.before.expert.video.VideoScheduleEntity;
import com.talvetor.guahao.consult.home.expert.ConsultExpertEntity;
import com.talvetor.guahao.contact.ContactEntity;
import com.talvetor.guahao.contact.address.Province;
import com.talvetor.guahao.dao.ConsultHistoryMessage;
import com.talvetor.guahao.dao.ConsultMessage;
import com.talvetor.guahao.dao.WeiYiMessage;
import com.talvetor.guahao.discovery.diseaselibrary.model.DiseaseCategory;
import com.talvetor.guahao.discovery.diseaselibrary.model.DiseaseItem;
import com.talvetor.guahao.doctor.apply.video.DoctorVideoApplyResultEntity;
import com.talvetor.guahao.doctor.home.Comment;
import com.talvetor.guahao.doctor.home.CommentListEntity;
import com.talvetor.guahao.doctor.home.ConsultResult;
import com.talvetor.guahao.doctor.home.DoctorConsultTypeEntity;
import com.talvetor.guahao.doctor.home.DoctorHomePageEntity;
import com.talvetor.guahao.doctor.home.DoctorPublishEntity;
import com.talvetor.guahao.doctor.home.DoctorShiftTableEntity;
import com.talvetor.guahao.doctor.home.DoctorTrendsEntity;
import com.talvetor.guahao.hospital.home.AttentionHospitalEntity;
import com.talvetor.guahao.hospital.home.HospitalCommentPage;
import com.talvetor.guahao.hospital.home.HospitalEntity;
import com.talvetor.guahao.hospital.navigation.NavigationInfo;
import com.talvetor.guahao.hospital.navigation.NavigationItem;
import com.talvetor.guahao.hospital.prescription.PrescriptionDetailEntity;
import com.talvetor.guahao.hospital.prescription.PrescriptionEntity;
import com.talvetor.guahao.hospital.reports.ReportDetailInfoEntity;
import com.talvetor.guahao.hospital.reports.ReportInfoEntity;
import com.talvetor.guahao.hospital.wait.WaitingInfo;
import com.talvetor.guahao.intelligent.DiagnoseEntity;
import com.talvetor.guahao.intelligent.DiseaseEntity;
import com.talvetor.guahao.intelligent.OrganEntity;
import com.talvetor.guahao.intelligent.SymptomEntity;
import com.talvetor.guahao.personal.familycase.entity.DossierEntity;
import com.talvetor.guahao.personal.familycase.entity.TagEntity;
import com.talvetor.guahao.personal.familycase.entity.TagItemEntity;
import com.talvetor.guahao.personal.me.AppointmentOrder;
import com.talvetor.guahao.personal.me.AttentionEntity;
import com.talvetor.guahao.personal.me.ConsultEntity;
import com.talvetor.guahao.personal.me.DoctorDetailEntity;
import com.talvetor.guahao.personal.me.OrderListEntity;
import com.talvetor.guahao.personal.me.OrderMerge;
import com.talvetor.guahao.personal.me.ProfileEntity;
import com.talvetor.guahao.personal.profile.PersonalInfo;
import com.talvetor.guahao.search.ExpertGroupEntity;
import com.talvetor.guahao.search.FindDoctorEntity;
import com.talvetor.guahao.search.RelativeConsultEntity;
import com.talvetor.guahao.search.SearchHospEntity;
import com.talvetor.guahao.search.SearchResult;
import com.talvetor.guahao.search.SearchResultEntity;
import com.talvetor.guahao.setting.update.VersionInfo;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public interface ResponseHandler {

    /**
     * Declares ParseException but not JSONException, unlike most getters here, so callers handle
     * java.text.ParseException alongside OperationFailedException.
     */
    OrderMerge getOrderMerge(JSONObject json) throws OperationFailedException, ParseException;

    /**
     * Like every verify method in this interface it returns void. A caller learns of failure only
     * through a thrown OperationFailedException, and a normal return is the only success signal.
     */
    void verifyBasic(JSONObject json) throws OperationFailedException;

    ContactEntity getContact(JSONObject json) throws OperationFailedException, JSONException;

    List<DiseaseEntity> getDiseaseList(JSONObject json) throws OperationFailedException, JSONException;

    List<DiseaseEntity> getDiseaseListByName(JSONObject json)
            throws OperationFailedException, JSONException;

    /**
     * One of the methods here that declare all three checked exceptions: OperationFailedException,
     * ParseException and JSONException.
     */
    CommentListEntity<Comment> getCommentList(JSONObject json)
            throws OperationFailedException, ParseException, JSONException;

    void verifyWithRegistration(JSONObject json) throws OperationFailedException;

    VersionInfo getVersionInfo(JSONObject json) throws OperationFailedException, JSONException;

    String getPatientId(JSONObject json) throws OperationFailedException, JSONException;

    void verifyAddResult(JSONObject json) throws OperationFailedException;

    List<OrganEntity> getOrganList(JSONObject json) throws OperationFailedException, JSONException;

    List<SymptomEntity> getSymptomList(JSONObject json) throws OperationFailedException, JSONException;

    DiagnoseEntity getDiagnoseEntity(JSONObject json) throws OperationFailedException, JSONException;

    PageResult<ConsultMessage> getConsultMessagePage(JSONObject json)
            throws OperationFailedException, JSONException;

    /**
     * The only method here that does not declare OperationFailedException. It declares
     * UserRegOperationFailedException and no JSONException. getReplyResult also returns
     * FollowupRecord but declares OperationFailedException and JSONException, so the two are not
     * interchangeable at call sites.
     */
    FollowupRecord getConsultReply(JSONObject json) throws UserRegOperationFailedException;

    List<WaitingInfo> getWaitingList(JSONObject json) throws OperationFailedException, JSONException;

    List<PrescriptionEntity> getPrescriptionList(JSONObject json) throws OperationFailedException,
            JSONException;

    List<PrescriptionDetailEntity> getPrescriptionDetailList(JSONObject json) throws OperationFailedException,
            JSONException;

    ReportDetailInfoEntity getReportInfo(JSONObject json) throws OperationFailedException, JSONException;

    CaseHistoryUploadImageEntity getCaseHistoryUploadImage(JSONObject json)
            throws OperationFailedException, JSONException;

    String getPayParam(JSONObject json) throws OperationFailedException, JSONException;

    /**
     * Returns a String and declares only OperationFailedException. getSmsResult, getCodeResult,
     * getResendResult, getNoticeResult, getMessage, getUrl and getConsultId have the same shape.
     * getPatientId, getDossierId, getRecordId, getSceneValue and getPayParam also declare
     * JSONException.
     */
    String getNullString(JSONObject json) throws OperationFailedException;

    OrderListEntity getOrderList(JSONObject json) throws OperationFailedException, JSONException;

    PageResult<ConsultApplyItem> getFollowupApplyPage(JSONObject json)
            throws OperationFailedException, JSONException;

    void verifyEditResult(JSONObject json) throws OperationFailedException;

    PageResult<ConsultHistoryMessage> getConsultHistoryPage(JSONObject json)
            throws OperationFailedException, JSONException;

    /**
     * Takes a sessionId String besides the JSON, as getFollowupHistory does, so callers need that
     * id at hand when the response arrives.
     */
    ConsultHistoryPage getOtherConsultHistory(JSONObject json, String sessionId)
            throws OperationFailedException, JSONException;

    /**
     * The extra int type is passed alongside the JSON. This is one of the methods that also
     * declare ParseException.
     */
    DoctorShiftTableEntity getDoctorShiftTable(JSONObject json, int type)
            throws OperationFailedException, ParseException, JSONException;

    /**
     * Takes two JSONObjects of the same type, so json1 and json2 can be swapped without a compile
     * error. Callers must keep the order of this signature.
     */
    HospitalEntity getHospitalEntity(JSONObject json1, JSONObject json2) throws OperationFailedException,
            JSONException;

    void verifyPostResult(JSONObject json) throws OperationFailedException;

    String getDossierId(JSONObject json) throws OperationFailedException, JSONException;

    int getPayType(JSONObject json) throws OperationFailedException, JSONException;

    /**
     * Returns ArrayList<String>, while getPayChannelList returns List<PayChannel>, so the two are
     * not substitutes for each other.
     */
    ArrayList<String> getPayChannelNames(JSONObject json) throws OperationFailedException, JSONException;

    WeixinPayParamEntity getWeixinPayParam(JSONObject json) throws OperationFailedException, JSONException;

    ImageConsultEntity getImageConsult(JSONObject json) throws OperationFailedException;

    DoctorVideoApplyResultEntity getDoctorVideoApplyResult(JSONObject json)
            throws OperationFailedException, JSONException;

    MeetingEntity getMeeting(JSONObject json) throws OperationFailedException;

    VideoConsultListEntity getVideoConsultList(JSONObject json) throws OperationFailedException,
            JSONException;

    VideoOrderDetailEntity getVideoOrderDetail(JSONObject json) throws OperationFailedException,
            JSONException;

    ConsultResult getConsultResult(JSONObject json) throws OperationFailedException;

    DoctorConsultTypeEntity getDoctorConsultType(JSONObject json) throws OperationFailedException,
            JSONException;

    /**
     * Written with a fully qualified name because the simple name PageResult already refers to the
     * imported common.base.PageResult. Two distinct PageResult types appear in this interface;
     * getRecommendDoctorPage uses the same followupvisit type.
     */
    com.talvetor.guahao.consult.after.followupvisit.PageResult<ExpertProfile> getConsultRecordPage(JSONObject json) throws OperationFailedException,
            JSONException;

    String getSmsResult(JSONObject json) throws OperationFailedException;

    ProfileEntity getProfile(JSONObject json) throws OperationFailedException;

    com.talvetor.guahao.consult.after.followupvisit.PageResult<RecommendDoctor> getRecommendDoctorPage(JSONObject json)
            throws OperationFailedException, JSONException;

    ConsultExpertEntity getConsultExpert(JSONObject json) throws OperationFailedException, JSONException;

    /**
     * Returns a boolean yet can still throw OperationFailedException, so callers handle both a
     * false result and an exception.
     */
    boolean isSuccess(JSONObject json) throws OperationFailedException;

    /**
     * Returns an int, while getFlagString returns a String for the same JSONObject parameter.
     */
    int getFlag(JSONObject json) throws OperationFailedException;

    List<PayChannel> getPayChannelList(JSONObject json) throws OperationFailedException, JSONException;

    void verifyCancelResult(JSONObject json) throws OperationFailedException;

    /**
     * Returns a boxed Integer, which may be null, whereas getCount returns a primitive int.
     * Unboxing a null result into an int throws NullPointerException.
     */
    Integer getCountValue(JSONObject json) throws OperationFailedException;

    VideoScheduleEntity getVideoSchedule(JSONObject json) throws OperationFailedException, JSONException;

    void verifyDeleteResult(JSONObject json) throws OperationFailedException;

    List<VideoConsultScheduleListEntity> getVideoConsultScheduleList(JSONObject json)
            throws OperationFailedException, JSONException;

    int getCount(JSONObject json) throws OperationFailedException;

    void verifyUpdateResult(JSONObject json) throws OperationFailedException;

    NavigationInfo getNavigationEntity(JSONObject json)
            throws OperationFailedException, JSONException;

    List<NavigationItem> getNavigationItems(JSONObject json) throws OperationFailedException,
            JSONException;

    AttentionEntity getAttentionDoctors(JSONObject json) throws OperationFailedException, JSONException;

    FindDoctorEntity getFindDoctor(JSONObject json) throws OperationFailedException, JSONException;

    DoctorHomePageEntity getDoctorHomePage(JSONObject json) throws OperationFailedException, JSONException;

    ShareEntity getShareEntity(JSONObject json) throws OperationFailedException, JSONException;

    void verifySaveResult(JSONObject json) throws OperationFailedException;

    PageResult<DoctorPublishEntity> getDoctorPublishPage(JSONObject json)
            throws OperationFailedException, JSONException;

    /**
     * Returns a nested ArrayList<ArrayList<String>>, an outer list whose entries are String lists.
     */
    ArrayList<ArrayList<String>> getOrderTabs(JSONObject json) throws OperationFailedException,
            JSONException;

    List<ReportInfoEntity> getReportInfoList(JSONObject json) throws OperationFailedException,
            JSONException;

    String getCodeResult(JSONObject json) throws OperationFailedException;

    String getRecordId(JSONObject json) throws OperationFailedException, JSONException;

    String getResendResult(JSONObject json) throws OperationFailedException;

    String getNoticeResult(JSONObject json) throws OperationFailedException;

    String getMessage(JSONObject json) throws OperationFailedException;

    PageResult<HospitalEntity> getHospitalPage(JSONObject json) throws OperationFailedException,
            JSONException;

    DoctorBriefEntity getDoctorBrief(JSONObject json) throws OperationFailedException;

    /**
     * Declared to return Object, so callers must cast the result to use it as anything more
     * specific.
     */
    Object getEmptyResult(JSONObject json) throws OperationFailedException;

    void verifyBindResult(JSONObject json) throws OperationFailedException;

    PageResult<DoctorTrendsEntity> getDoctorTrendsPage(JSONObject json)
            throws OperationFailedException, JSONException;

    HospitalCommentPage getHospitalCommentPage(JSONObject json)
            throws OperationFailedException, JSONException;

    FollowupRecord getReplyResult(JSONObject json) throws OperationFailedException, JSONException;

    PageResult<BeforeConsultHistoryEntity> getBeforeConsultHistoryPage(JSONObject json)
            throws OperationFailedException, JSONException;

    BeforeConsultHistoryEntity getBeforeConsultResult(JSONObject json) throws OperationFailedException;

    List<Department> getDepartmentList(JSONObject json)
            throws OperationFailedException, JSONException;

    ArrayList<AttentionHospitalEntity> getAttentionHospitals(JSONObject json)
            throws OperationFailedException, JSONException;

    FollowupHistoryPage getFollowupHistory(JSONObject json, String sessionId)
            throws OperationFailedException, JSONException;

    void verifyRemoveResult(JSONObject json) throws OperationFailedException;

    VideoConsultTimeEntity getVideoConsultTime(JSONObject json) throws OperationFailedException;

    EvaluateEntity getEvaluate(JSONObject json) throws OperationFailedException;

    void verifyCloseResult(JSONObject json) throws OperationFailedException;

    List<WeiYiMessage> getWeiYiMessages(JSONObject json) throws OperationFailedException, JSONException;

    String getSceneValue(JSONObject json) throws OperationFailedException, JSONException;

    String getConsultId(JSONObject json) throws OperationFailedException;

    List<ConsultSummary> getBannerList(JSONObject json) throws OperationFailedException,
            JSONException;

    PageResult<ExpertGroupEntity> getExpertGroupPage(JSONObject json)
            throws OperationFailedException, JSONException;

    /**
     * getDiseaseDepartments, getTypicalPeople, getDiseaseItems and getRelatedDiseaseItems declare
     * only OperationFailedException, not JSONException.
     */
    List<DiseaseCategory> getDiseaseDepartments(JSONObject json) throws OperationFailedException;

    List<DiseaseCategory> getTypicalPeople(JSONObject json) throws OperationFailedException;

    List<DiseaseItem> getDiseaseItems(JSONObject json) throws OperationFailedException;

    List<DiseaseItem> getRelatedDiseaseItems(JSONObject json) throws OperationFailedException;

    PageResult<ConsultEntity> getConsultPage(JSONObject json) throws OperationFailedException,
            JSONException;

    /**
     * Returns a concrete ArrayList and declares no JSONException, as do getTagList and
     * getProvinces.
     */
    ArrayList<DossierEntity> getDossierList(JSONObject json) throws OperationFailedException;

    /**
     * Element type is TagEntity parameterised by TagItemEntity, so each list entry carries its own
     * typed items.
     */
    ArrayList<TagEntity<TagItemEntity>> getTagList(JSONObject json) throws OperationFailedException;

    String getUrl(JSONObject json) throws OperationFailedException;

    void verifyReadResult(JSONObject json) throws OperationFailedException;

    /**
     * Takes a second String, cacheKey, besides the JSON. It is one of the handlers that declare
     * only OperationFailedException.
     */
    ArrayList<Province> getProvinces(JSONObject json, String cacheKey) throws OperationFailedException;

    void verifySendResult(JSONObject json) throws OperationFailedException;

    void verifyDismissResult(JSONObject json) throws OperationFailedException;

    void verifyConfirmResult(JSONObject json) throws OperationFailedException;

    List<DepartmentGroup> getDepartments(JSONObject json) throws OperationFailedException, JSONException;

    OrderInfo getOrderInfo(JSONObject json) throws OperationFailedException, JSONException;

    PageResult<DoctorBriefEntity> getDoctorBriefPage(JSONObject json)
            throws OperationFailedException, JSONException;

    /**
     * Returns SearchResult<DoctorBriefEntity>, a different type from getDoctorBriefPage's
     * PageResult<DoctorBriefEntity> and from getSearchResult's SearchResultEntity.
     */
    SearchResult<DoctorBriefEntity> getSearchDoctorPage(JSONObject json)
            throws OperationFailedException,
            JSONException;

    SearchResultEntity getSearchResult(JSONObject json)
            throws OperationFailedException, JSONException;

    PageResult<RelativeConsultEntity> getRelativeConsultPage(JSONObject json)
            throws OperationFailedException,
            JSONException;

    DoctorDetailEntity getDoctorDetail(JSONObject json) throws OperationFailedException, JSONException;

    ArrayList<CityEntity> getCityList(JSONObject json) throws OperationFailedException, JSONException;

    /**
     * Named like an action, but it has the same shape as the getters here: a JSONObject in and a
     * SubmitOrderResult out.
     */
    SubmitOrderResult submitOrder(JSONObject json) throws OperationFailedException, JSONException;

    List<ContactEntity> getContactList(JSONObject json) throws OperationFailedException, JSONException;

    PageResult<DiseaseSituationEntity> getDiseaseSituationPage(JSONObject json)
            throws OperationFailedException, JSONException;

    String getFlagString(JSONObject json) throws OperationFailedException;

    PageResult<SearchHospEntity> getSearchHospPage(JSONObject json)
            throws OperationFailedException,
            JSONException;

    void verifyApplyResult(JSONObject json) throws OperationFailedException;

    void verifyPlainResult(JSONObject json) throws OperationFailedException;

    void verifyVideoScheduleResult(JSONObject json) throws OperationFailedException;

    PersonalInfo getPersonalInfo(JSONObject json) throws OperationFailedException, JSONException;

    void verifyStatusResult(JSONObject json) throws OperationFailedException;

    void verifyNoticeResult(JSONObject json) throws OperationFailedException;

    void verifyFinalResult(JSONObject json) throws OperationFailedException;

    /**
     * Declares OperationFailedException, ParseException and JSONException, so callers need
     * handling for all three.
     */
    AppointmentOrder getAppointmentOrder(JSONObject json)
            throws OperationFailedException, ParseException, JSONException;

}
