package com.talvetor.guahao.common.server.api;

import com.talvetor.guahao.appointment.city.CityEntity;
import com.talvetor.guahao.appointment.department.DeptGroup;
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
import com.talvetor.guahao.consult.after.followupvisit.ListResult;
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
import com.talvetor.guahao.contact.model.ContactGroup;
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

    OrderMerge parseOrderMerge(JSONObject json) throws OperationFailedException, ParseException;

    void checkBookingResult(JSONObject json) throws OperationFailedException;

    ContactEntity parseContact(JSONObject json) throws OperationFailedException, JSONException;

    List<DiseaseEntity> parseDiseaseList(JSONObject json) throws OperationFailedException, JSONException;

    List<DiseaseEntity> parseDiseaseSituationList(JSONObject json) throws OperationFailedException, JSONException;

    CommentListEntity<Comment> parseCommentList(JSONObject json) throws OperationFailedException, ParseException, JSONException;

    void checkCommentResult(JSONObject json) throws OperationFailedException;

    VersionInfo parseVersionInfo(JSONObject json) throws OperationFailedException, JSONException;

    String parseText(JSONObject json) throws OperationFailedException, JSONException;

    void checkResult(JSONObject json) throws OperationFailedException;

    List<OrganEntity> parseOrganList(JSONObject json) throws OperationFailedException, JSONException;

    List<SymptomEntity> parseSymptomList(JSONObject json) throws OperationFailedException, JSONException;

    DiagnoseEntity parseDiagnose(JSONObject json) throws OperationFailedException, JSONException;

    PageResult<ConsultMessage> parseConsultMessagePage(JSONObject json) throws OperationFailedException, JSONException;

    FollowupRecord parseFollowUpStatus(JSONObject json) throws UserRegOperationFailedException;

    List<WaitingInfo> parseNavigationGroupList(JSONObject json) throws OperationFailedException, JSONException;

    List<PrescriptionEntity> parsePrescriptionList(JSONObject json) throws OperationFailedException, JSONException;

    List<PrescriptionDetailEntity> parsePrescriptionDetailList(JSONObject json) throws OperationFailedException,JSONException ;

    ReportDetailInfoEntity parseReportDetail(JSONObject json) throws OperationFailedException, JSONException;

    CaseHistoryUploadImageEntity parseUploadImage(JSONObject json) throws OperationFailedException, JSONException;

    String parseMessage(JSONObject json) throws OperationFailedException;

    String parseResultText(JSONObject json) throws OperationFailedException,JSONException;

    OrderListEntity parseOrderList(JSONObject json) throws OperationFailedException,JSONException;

    PageResult<ConsultApplyItem> parseFollowUpPage(JSONObject json) throws OperationFailedException, JSONException;

    void checkResponse(JSONObject json) throws OperationFailedException;

    PageResult<ConsultHistoryMessage> parseBeforeConsultHistoryPage(JSONObject json) throws OperationFailedException, JSONException;

    ConsultHistoryPage parseExpertImage(JSONObject json, String s) throws OperationFailedException, JSONException;

    DoctorShiftTableEntity parseShiftTable(JSONObject json, int type) throws OperationFailedException, ParseException, JSONException;

    HospitalEntity parseHospital(JSONObject json, JSONObject allJson) throws OperationFailedException, JSONException;

    void checkSuccess(JSONObject json) throws OperationFailedException;

    String parseValue(JSONObject json) throws OperationFailedException;

    int parseIntResult(JSONObject json) throws OperationFailedException, JSONException;

    ArrayList<String> parseStringList(JSONObject json) throws OperationFailedException, JSONException;

    WeixinPayParamEntity parseWeixinPayParam(JSONObject json) throws OperationFailedException, JSONException;

    ImageConsultEntity parseConsultImageDetail(JSONObject json) throws OperationFailedException;

    DoctorVideoApplyResultEntity parseVideoApplyResult(JSONObject json) throws OperationFailedException, JSONException ;

    MeetingEntity parseMeeting(JSONObject json) throws OperationFailedException;

    VideoConsultListEntity parseVideoConsultList(JSONObject json) throws OperationFailedException, JSONException;

    VideoOrderDetailEntity parseVideoOrderDetail(JSONObject json) throws OperationFailedException, JSONException;

    ConsultResult parseDoctorInfo(JSONObject json) throws OperationFailedException;

    DoctorConsultTypeEntity parseDoctorConsultType(JSONObject json) throws OperationFailedException, JSONException;

    ListResult<ExpertProfile>  parseFollowUpItemPage(JSONObject json) throws OperationFailedException, JSONException;

    String parseContent(JSONObject json) throws OperationFailedException;

    ProfileEntity parseMeInfo(JSONObject json) throws OperationFailedException;

    ListResult<RecommendDoctor> parseRecommendDoctorPage(JSONObject json) throws OperationFailedException, JSONException;

    ConsultExpertEntity parseConsultExpert(JSONObject json) throws OperationFailedException, JSONException;

    boolean parseBooleanResult(JSONObject json) throws OperationFailedException;

    int parseCountResult(JSONObject json) throws OperationFailedException;

    List<PayChannel> parsePayChannelList(JSONObject json) throws OperationFailedException, JSONException;

    void checkStatus(JSONObject json) throws OperationFailedException;

    Integer parseIntegerResult(JSONObject json) throws OperationFailedException;

    VideoScheduleEntity parseVideoSchedule(JSONObject json) throws OperationFailedException, JSONException;

    void checkOperation(JSONObject json) throws OperationFailedException;

    List<VideoConsultScheduleListEntity> parseVideoScheduleList(JSONObject json) throws OperationFailedException, JSONException;

    int parseTotal(JSONObject json) throws OperationFailedException;

    void verifyResponse(JSONObject json) throws OperationFailedException;

    NavigationInfo parseNavigationItem(JSONObject json) throws OperationFailedException, JSONException;

    List<NavigationItem> parseNavigationItemList(JSONObject json) throws OperationFailedException, JSONException;

    AttentionEntity parseAttention(JSONObject json) throws OperationFailedException, JSONException;

    FindDoctorEntity parseFindDoctor(JSONObject json) throws OperationFailedException, JSONException;

    DoctorHomePageEntity parseDoctorHomePage(JSONObject json) throws OperationFailedException, JSONException;

    ShareEntity parseShare(JSONObject json) throws OperationFailedException, JSONException;

    void verifyResult(JSONObject json) throws OperationFailedException;

    PageResult<DoctorPublishEntity> parseDoctorPublishPage(JSONObject json) throws OperationFailedException, JSONException;

    ArrayList<ArrayList<String>> parseStringGrid(JSONObject json) throws OperationFailedException, JSONException;

    List<ReportInfoEntity> parseReportList(JSONObject json) throws OperationFailedException, JSONException;

    String parseData(JSONObject json) throws OperationFailedException;

    String parseStringValue(JSONObject json) throws OperationFailedException;

    String parseTextContent(JSONObject json) throws OperationFailedException, JSONException;

    String parseTextValue(JSONObject json) throws OperationFailedException;

    String parseRawText(JSONObject json) throws OperationFailedException;

    PageResult<HospitalEntity> parseHospitalPage(JSONObject json) throws OperationFailedException, JSONException;

    DoctorBriefEntity parseDoctorBrief(JSONObject json) throws OperationFailedException;

    Object parseObject(JSONObject json) throws OperationFailedException;

    void verifyStatus(JSONObject json) throws OperationFailedException;

    PageResult<DoctorTrendsEntity> parseDoctorTrendsPage(JSONObject json) throws OperationFailedException, JSONException;

    HospitalCommentPage parseHospitalDetail(JSONObject json) throws OperationFailedException, JSONException;

    FollowupRecord parseFollowupRecord(JSONObject json) throws OperationFailedException, JSONException;

    PageResult<BeforeConsultHistoryEntity> parseBeforeConsultHistoryList(JSONObject json) throws OperationFailedException, JSONException;

    BeforeConsultHistoryEntity parseBeforeConsultHistory(JSONObject json) throws OperationFailedException;

    List<Department> parseDepartmentList(JSONObject json) throws OperationFailedException, JSONException;

    ArrayList<AttentionHospitalEntity> parseAttentionHospitalList(JSONObject json) throws OperationFailedException, JSONException;

    FollowupHistoryPage parseFollowUpRecord(JSONObject json, String status) throws OperationFailedException, JSONException;

    void ensureSuccess(JSONObject json) throws OperationFailedException;

    VideoConsultTimeEntity parseVideoConsultTime(JSONObject json) throws OperationFailedException;

    EvaluateEntity parseVideoConsultInfo(JSONObject json) throws OperationFailedException;

    void ensureResult(JSONObject json) throws OperationFailedException;

    List<WeiYiMessage> parseWeiYiMessageList(JSONObject json) throws OperationFailedException, JSONException;

    String parseResultString(JSONObject json) throws OperationFailedException, JSONException;

    String parseStringData(JSONObject json) throws OperationFailedException;

    List<ConsultSummary> parseFollowUpItemList(JSONObject json) throws OperationFailedException, JSONException;

    PageResult<ExpertGroupEntity> parseExpertGroupPage(JSONObject json) throws OperationFailedException, JSONException;

    List<DiseaseCategory> parseDiseaseLibraryCategoryList(JSONObject json) throws OperationFailedException;

    List<DiseaseCategory> parseDiseaseLibraryCategoryListAlt(JSONObject json) throws OperationFailedException;

    List<DiseaseItem> parseDiseaseLibraryItemList(JSONObject json) throws OperationFailedException;

    List<DiseaseItem> parseDiseaseLibraryItemListAlt(JSONObject json) throws OperationFailedException;

    PageResult<ConsultEntity> parseMeItemPage(JSONObject json) throws OperationFailedException, JSONException;

    ArrayList<DossierEntity> parseDossierList(JSONObject json) throws OperationFailedException;

    ArrayList<TagEntity<TagItemEntity>> parseFamilyCaseGroupList(JSONObject allJson) throws OperationFailedException;

    String parseDataText(JSONObject json) throws OperationFailedException;

    void ensureResponse(JSONObject json) throws OperationFailedException;

    ArrayList<ContactGroup> parseContactGroupList(JSONObject allJson, String customerId) throws OperationFailedException;

    void validateResponse(JSONObject json) throws OperationFailedException;

    void validateResult(JSONObject json) throws OperationFailedException;

    void validateStatus(JSONObject json) throws OperationFailedException;

    List<DeptGroup> parseDepartmentItemList(JSONObject json) throws OperationFailedException, JSONException;

    OrderInfo parseOrderInfo(JSONObject json) throws OperationFailedException, JSONException;

    PageResult<DoctorBriefEntity> parseDoctorBriefPage(JSONObject json) throws OperationFailedException, JSONException;

    SearchResult<DoctorBriefEntity> parseSearchBriefPage(JSONObject json) throws OperationFailedException, JSONException;

    SearchResultEntity parseSearchResult(JSONObject json) throws OperationFailedException, JSONException;

    PageResult<RelativeConsultEntity> parseRelativeConsultPage(JSONObject json) throws OperationFailedException, JSONException;

    DoctorDetailEntity parseDoctorDetail(JSONObject json) throws OperationFailedException, JSONException;

    ArrayList<CityEntity> parseCityList(JSONObject json) throws OperationFailedException, JSONException;

    SubmitOrderResult parseSubmitOrderResult(JSONObject json) throws OperationFailedException, JSONException;

    List<ContactEntity> parseContactList(JSONObject json) throws OperationFailedException, JSONException;

    PageResult<DiseaseSituationEntity> parseDiseaseSituationPage(JSONObject json) throws OperationFailedException, JSONException;

    String parseResultValue(JSONObject json) throws OperationFailedException, JSONException;

    PageResult<SearchHospEntity> parseSearchHospPage(JSONObject json) throws OperationFailedException, JSONException;

    void assertSuccess(JSONObject json) throws OperationFailedException;

    void assertResult(JSONObject json) throws OperationFailedException;

    void assertResponse(JSONObject json) throws OperationFailedException;

    PersonalInfo parsePersonalInfo(JSONObject json) throws OperationFailedException, JSONException;

    void checkResultCode(JSONObject json) throws OperationFailedException;

    void checkErrorCode(JSONObject json) throws OperationFailedException;

    void checkAck(JSONObject json) throws OperationFailedException;

    AppointmentOrder parseAppointmentOrder(JSONObject json) throws OperationFailedException, ParseException, JSONException;

}
