package com.talvetor.guahao.common.server.api;

import com.talvetor.guahao.appointment.city.CityEntity;
import com.talvetor.guahao.appointment.department.Department;
import com.talvetor.guahao.appointment.department.DepartmentGroup;
import com.talvetor.guahao.appointment.doctor.DoctorBriefEntity;
import com.talvetor.guahao.appointment.order.DiseaseSituationEntity;
import com.talvetor.guahao.appointment.order.NameValuePair;
import com.talvetor.guahao.appointment.order.OrderInfo;
import com.talvetor.guahao.appointment.order.OrderSubmitEntity;
import com.talvetor.guahao.appointment.order.SubmitOrderResult;
import com.talvetor.guahao.common.base.PageResult;
import com.talvetor.guahao.common.entity.CaseHistoryUploadImageEntity;
import com.talvetor.guahao.common.pay.PayChannel;
import com.talvetor.guahao.common.pay.channel.wx.WeixinPayParamEntity;
import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.common.web.share.ShareEntity;
import com.talvetor.guahao.consult.after.followupvisit.RecommendDoctor;
import com.talvetor.guahao.consult.after.followupvisit.FollowupMessage;
import com.talvetor.guahao.consult.after.followupvisit.FollowupRecord;
import com.talvetor.guahao.consult.after.followupvisit.ExpertProfile;
import com.talvetor.guahao.consult.after.followupvisit.FollowupHistoryPage;
import com.talvetor.guahao.consult.after.followupvisit.ConsultApplyItem;
import com.talvetor.guahao.consult.after.followupvisit.ConsultSummary;
import com.talvetor.guahao.consult.base.ConsultCountInfo;
import com.talvetor.guahao.consult.before.alldepartment.image.BeforeConsultHistoryEntity;
import com.talvetor.guahao.consult.before.alldepartment.image.ImageConsultEntity;
import com.talvetor.guahao.consult.before.alldepartment.image.ConsultEvaluation;
import com.talvetor.guahao.consult.before.alldepartment.image.ConsultDetail;
import com.talvetor.guahao.consult.before.expert.image.SubmitExpertConsultResultEntity;
import com.talvetor.guahao.consult.before.expert.image.ConsultHistoryPage;
import com.talvetor.guahao.consult.before.expert.phone.ConsultOrderDetail;
import com.talvetor.guahao.consult.before.expert.video.EvaluateEntity;
import com.talvetor.guahao.consult.before.expert.video.MeetingEntity;
import com.talvetor.guahao.consult.before.expert.video.VideoConsultListEntity;
import com.talvetor.guahao.consult.before.expert.video.VideoConsultScheduleListEntity;
import com.talvetor.guahao.consult.before.expert.video.VideoConsultTimeEntity;
import com.talvetor.guahao.consult.before.expert.video.VideoOrderDetailEntity;
import com.talvetor.guahao.consult.before.expert.video.VideoScheduleEntity;
import com.talvetor.guahao.consult.before.expert.video.VideoUserInfo;
import com.talvetor.guahao.consult.home.expert.ConsultExpertEntity;
import com.talvetor.guahao.contact.ContactEntity;
import com.talvetor.guahao.contact.address.Province;
import com.talvetor.guahao.dao.ConsultHistoryMessage;
import com.talvetor.guahao.dao.ConsultMessage;
import com.talvetor.guahao.dao.WeiYiMessage;
import com.talvetor.guahao.discovery.diseaselibrary.model.DiseaseCategory;
import com.talvetor.guahao.discovery.diseaselibrary.model.DiseaseItem;
import com.talvetor.guahao.discovery.category.DiscoverMenuItem;
import com.talvetor.guahao.doctor.apply.friend.DoctorFavriteReq;
import com.talvetor.guahao.doctor.apply.phone.PhoneConsultLateScheduleEntity;
import com.talvetor.guahao.doctor.apply.phone.PhoneConsultScheduleListEntity;
import com.talvetor.guahao.doctor.apply.phone.PhoneBuyResult;
import com.talvetor.guahao.doctor.apply.video.DoctorVideoApplyReq;
import com.talvetor.guahao.doctor.apply.video.DoctorVideoApplyResultEntity;
import com.talvetor.guahao.doctor.home.Comment;
import com.talvetor.guahao.doctor.home.CommentListEntity;
import com.talvetor.guahao.doctor.home.DoctorConsultTypeEntity;
import com.talvetor.guahao.doctor.home.DoctorHomePageEntity;
import com.talvetor.guahao.doctor.home.DoctorPublishEntity;
import com.talvetor.guahao.doctor.home.DoctorShiftTableEntity;
import com.talvetor.guahao.doctor.home.DoctorTrendsEntity;
import com.talvetor.guahao.doctor.home.ConsultResult;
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
import com.talvetor.guahao.patientcase.DiseaseCaseDetailEntity;
import com.talvetor.guahao.patientcase.DiseaseSituationSubmitEntity;
import com.talvetor.guahao.patientcase.GuahaoEntity;
import com.talvetor.guahao.patientcase.PatientHealthCardsBerifEntity;
import com.talvetor.guahao.personal.familycase.entity.DossierEntity;
import com.talvetor.guahao.personal.familycase.entity.TagEntity;
import com.talvetor.guahao.personal.familycase.entity.TagItemEntity;
import com.talvetor.guahao.personal.me.AppointmentOrder;
import com.talvetor.guahao.personal.me.AttentionEntity;
import com.talvetor.guahao.personal.me.CommentReqEntity;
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
import com.talvetor.guahao.search.SearchResultEntity;
import com.talvetor.guahao.search.SearchResult;
import com.talvetor.guahao.setting.update.VersionInfo;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 服务存根
 */

public interface ServerStub {
    /**
     * Takes only the order number, while getAlipayParam adds a way argument. The Qq and Wx pay
     * parameters come in the same pairs: a default form and a form that takes a way.
     */
    String getAlipayParamDefault(String orderNo) throws OperationFailedException, JSONException;

    CaseHistoryUploadImageEntity uploadImage(File data, String subUrl) throws OperationFailedException, JSONException;

    /**
     * doctorIds is varargs. Calling with no ids passes an empty array, not null, unless null is
     * passed explicitly.
     */
    PageResult<DoctorTrendsEntity> listDoctorTrends(int pageNo, int pageSize, long... doctorIds) throws OperationFailedException, JSONException;

    PageResult<DoctorBriefEntity> searchDoctorsByName(int limit, int coupon, String userName, String region) throws OperationFailedException, JSONException;

    PageResult<DoctorTrendsEntity> listDoctorTrendsSince(int pageNo, int pageSize, long messageId) throws OperationFailedException, JSONException;

    SearchResultEntity searchAll(String keyword, String region) throws OperationFailedException, JSONException;

    /**
     * All twelve arguments are positional and several share a type, so swapping two Strings or two
     * ints compiles without error. pageNo is a String here, while page, the last argument, is an
     * int.
     */
    SearchResult<DoctorBriefEntity> searchDoctorsFiltered(String keyword, int total, int pageSize, String pageNo, String sort, int city, int region, String department, String volunteer, String callType, String rank, int page) throws OperationFailedException, JSONException;

    PageResult<SearchHospEntity> searchHospitals(String keyword, int currentPage, int totalPage, String sortType, String cityCode, int time, int subLevel) throws OperationFailedException, JSONException;

    PageResult<DoctorBriefEntity> searchDoctors(String keyword, int pageNo, int pageSize, String department, boolean volunteer, String level, int source) throws OperationFailedException, JSONException;

    PageResult<RelativeConsultEntity> searchConsults(String keyword, int pageNo, int pageSize) throws OperationFailedException, JSONException;

    /**
     * Pages by offset and pageSize rather than pageNo. listExpertCommentsByType,
     * listConsultOrders, listAttentionDoctors, listBackConsults and listConsultHistory also take
     * an offset, so check each method's first paging argument before passing a page number.
     */
    PageResult<DiseaseSituationEntity> listDossiers(String patientId, List<String> dossierTypes, String diseaseFilter, int offset, int pageSize) throws OperationFailedException, JSONException;

    FollowupRecord replyBeforeConsult(String consultId, int createStatus, String content, String images, String audio, int isLast) throws OperationFailedException, JSONException;

    FollowupRecord replyBackConsult(FollowupMessage m) throws OperationFailedException, JSONException;

    /**
     * createStatus is a long here, while replyBeforeConsult takes it as an int.
     */
    FollowupHistoryPage listBeforeConsultDetails(String consultId, long createStatus, int type, int serviceId) throws OperationFailedException, JSONException;

    void updateApplyStatus(ConsultApplyItem item, int status) throws OperationFailedException, JSONException;

    BeforeConsultHistoryEntity submitBeforeConsult(ConsultDetail entity) throws OperationFailedException, JSONException;

    void submitConsultComment(ConsultEvaluation consultEvaluation) throws OperationFailedException, JSONException;

    /**
     * 视频会诊获取会诊地址
     *
     * @throws OperationFailedException
     * @throws JSONException
     */
    MeetingEntity accessVideoMeeting(long consultId) throws OperationFailedException, JSONException;

    /*
     * 视频问诊业务
     */
    VideoConsultListEntity listVideoConsults(int pageNo, int pageSize, int[] states) throws OperationFailedException, JSONException;

    /**
     * 根据consultId获得订单信息 {@link com.talvetor.guahao.consult.before.expert.phone.ConsultOrderDetail}
     *
     * @param consultId
     * @return
     * @throws OperationFailedException
     * @throws JSONException
     */
    ConsultOrderDetail getPhoneConsultDetail(long doctorTag) throws OperationFailedException, JSONException;

    /**
     * 视频问诊
     *
     * @param patientId
     * @param userInfos
     * @return
     */
    VideoConsultTimeEntity returnOnlineStaffList(long consultId, List<VideoUserInfo> userInfos) throws OperationFailedException, JSONException;

    /**
     * Takes eight positional arguments, four of them longs and three Strings. Swapped values of
     * the same type compile silently.
     */
    PhoneBuyResult submitPhoneConsult(long remindTime, long buyTime, String userId, String userName, long parentId, String patientId, long dossierType, boolean shareDossier) throws OperationFailedException, JSONException;

    /**
     * pageSize comes before pageNo here, the reverse of searchDoctors. listDoctorPublish and
     * listHospitalFavorites use the same order. Both are ints, so a swap compiles silently.
     */
    VideoScheduleEntity getLastVideoScheduleList(String doctorId, int pageSize, int pageNo) throws OperationFailedException, JSONException;

    EvaluateEntity getConsultCommentByOrder(long orderId, String expertId, long orderTime, int status) throws OperationFailedException, JSONException;

    DoctorVideoApplyResultEntity submitVideoApply(DoctorVideoApplyReq apply) throws OperationFailedException, JSONException;

    HospitalCommentPage listExpertCommentsByType(int offset, int limit, String type, List<Integer> commentTypes) throws OperationFailedException, JSONException;

    PageResult<HospitalEntity> listHospitalFavorites(int pageSize, int pageNo) throws OperationFailedException, JSONException;

    ArrayList<AttentionHospitalEntity> listAttentionHospitals(String sourceType, String areaName, String cityCode, int pageNo, int pageSize) throws OperationFailedException, JSONException;

    /**
     * Returns ArrayList rather than List, so every implementation is bound to that concrete class.
     * The same holds for listAttentionHospitals, listOpenedCities, listPatients and listAllAreas.
     */
    ArrayList<DossierEntity> listHealthRecords(String patientId) throws OperationFailedException, JSONException;

    ContactEntity getPatient(String patientId) throws OperationFailedException, JSONException;

    /**
     * The result has the same type that saveHealthElement takes, so a list read here can be edited
     * and passed back for the same patientId and elementId.
     */
    ArrayList<TagEntity<TagItemEntity>> listHealthElements(String patientId, String elementId)
            throws OperationFailedException, JSONException;

    List<NavigationItem> listNavigationDetails(String hospId) throws OperationFailedException, JSONException;

    NavigationInfo getNavigationDetail(String hospId) throws OperationFailedException, JSONException;

    ConsultCountInfo getPhoneConsultCount(long scheduleId) throws OperationFailedException, JSONException;

    /**
     * 查询会诊专家列表
     */
    ConsultExpertEntity searchExperts(int pageNo, int pageSize, int volunteerDoctor, String cityCode, String keyword, String sort, int offset, ArrayList<Integer> filterConsultTypes, int offset2) throws OperationFailedException, JSONException;

    PatientHealthCardsBerifEntity getHealthCardsBrief(String patientId)
            throws OperationFailedException, JSONException;

    /**
     * Also declares the checked java.text.ParseException, which callers must catch or rethrow
     * along with the other two. The same holds for getAppointmentOrder, getMergedOrder, both
     * expert comment lists and getDoctorShiftTableByName.
     */
    DoctorShiftTableEntity getDoctorShiftTable(String doctorId, String from, String to, int pageNo, int pageSize) throws OperationFailedException, ParseException, JSONException;

    PageResult<DoctorPublishEntity> listDoctorPublish(String doctorId, int pageSize, int pageNo) throws OperationFailedException, JSONException;

    /**
     * allTagEntityList has the same nested type that listHealthElements returns.
     */
    String saveHealthElement(String patientId,
                                    String elementId,
                                    ArrayList<TagEntity<TagItemEntity>> allTagEntityList) throws OperationFailedException, JSONException;

    String addPatient(ContactEntity contact) throws OperationFailedException, JSONException;

    String addClinicRecord(String patientId, String dossierId, GuahaoEntity guahaoEnt) throws OperationFailedException, JSONException;

    String saveReport(String patientId, String reportId, String dossierId) throws OperationFailedException, JSONException;

    String addCard(String patientId, String cardId, String cardType, String hospitalId) throws OperationFailedException, JSONException;

    /**
     * Takes eight String arguments in a fixed order, and any two can be swapped without a compile
     * error.
     */
    String addPerfectRecord(String mainContent, String type, String aid, String current, String past, String allergy, String genetic, String parentId) throws OperationFailedException, JSONException;

    String getQqPayParamDefault(String orderNo) throws OperationFailedException, JSONException;

    String getWxQrCode(String codeUrl) throws OperationFailedException, JSONException;

    String transferGeneralConsult(String consultId) throws OperationFailedException, JSONException;

    VersionInfo getVersionInfo() throws OperationFailedException, JSONException;

    PageResult<ExpertGroupEntity> searchDoctorTeams(String totalDays, int pageNo, int pageSize) throws OperationFailedException, JSONException;

    DoctorHomePageEntity getDoctorHomePage(String doctorId) throws OperationFailedException, JSONException;

    List<PrescriptionEntity> listPrescriptions(String patientId) throws OperationFailedException, JSONException;

    /**
     * Declares only OperationFailedException, so callers need no JSONException handler.
     * listDeptDiseaseCategories, listTypicalPeople, the unread counts, the status counts and
     * listAllAreas follow the same pattern.
     */
    ProfileEntity getUserStat() throws OperationFailedException;

    AppointmentOrder getAppointmentOrder(String orderNo) throws OperationFailedException, ParseException, JSONException;

    OrderMerge getMergedOrder(String orderNo, String orderType) throws OperationFailedException, ParseException, JSONException;

    CommentListEntity<Comment> listExpertCommentsPaged(String expertId, int offset, String diseaseId, int pageSize, int type) throws OperationFailedException, ParseException, JSONException;

    /*
     * 评论
     */
    void submitOrderComment(CommentReqEntity comment) throws OperationFailedException, JSONException;

    CommentListEntity<Comment> listExpertComments(String expertId, int offset, int limit, List<Integer> types) throws OperationFailedException, ParseException, JSONException;

    /**
     * Returns the same type as getDoctorShiftTable but takes different arguments: size and endTime
     * are Strings and startTime is an int, so argument lists cannot be carried across
     * positionally.
     */
    DoctorShiftTableEntity getDoctorShiftTableByName(String doctorId, String size, String endTime, int startTime, int pageNo) throws OperationFailedException, ParseException, JSONException;

    ConsultResult canApplyVideo(String doctorId, long scheduleId) throws OperationFailedException, JSONException;

    List<DiseaseEntity> listDoctorDiseases(String doctorId) throws OperationFailedException, JSONException;

    DiagnoseEntity chooseDiagnose(DiagnoseEntity diagnose) throws OperationFailedException, JSONException;

    DiagnoseEntity chooseDiagnoseWithNote(DiagnoseEntity diagnose, String note) throws OperationFailedException, JSONException;

    List<DiseaseEntity> searchDiseases(String keyword, int sex, String age) throws OperationFailedException, JSONException;

    DiagnoseEntity diagnose(SymptomEntity symptom) throws OperationFailedException, JSONException;

    List<SymptomEntity> listSymptoms(OrganEntity organ) throws OperationFailedException, JSONException;

    List<OrganEntity> listBodyParts() throws OperationFailedException, JSONException;

    DoctorConsultTypeEntity getDoctorConsultType(String doctorId) throws OperationFailedException, JSONException;

    List<DiseaseCategory> listDeptDiseaseCategories() throws OperationFailedException;

    List<DiseaseItem> listDeptDiseases(String categoryId) throws OperationFailedException, JSONException;

    List<DiseaseItem> listTypicalPeopleDiseases(String categoryId) throws OperationFailedException, JSONException;

    List<DiseaseCategory> listTypicalPeople() throws OperationFailedException;

    int getPayType(String orderNo, List<NameValuePair> feeDetails, int orderType) throws OperationFailedException, JSONException;

    long fillPhoneInfo(long time, int name, String age, String buyTime, String remark) throws OperationFailedException, JSONException;

    List<Department> listDefinedDepartments() throws OperationFailedException, JSONException;

    SubmitOrderResult submitOrder(OrderSubmitEntity order) throws OperationFailedException, JSONException;

    /**
     * Takes the same OrderSubmitEntity and returns the same SubmitOrderResult as submitOrder, so
     * the caller chooses between the two by method name, not by argument.
     */
    SubmitOrderResult submitOrderForGuahao(OrderSubmitEntity order) throws OperationFailedException, JSONException;

    WeixinPayParamEntity getWxPayParamDefault(String orderNo) throws OperationFailedException, JSONException;

    WeixinPayParamEntity getWxPayParam(String orderNo, int way) throws OperationFailedException, JSONException;

    /**
     * getPayActivities and listPayActivities differ only by the extra way argument. getPayChannels
     * and listPayChannels likewise differ by type.
     */
    List<PayChannel> getPayActivities(String orderNo, List<String> channels) throws OperationFailedException, JSONException;

    List<PayChannel> listPayActivities(String orderNo, List<String> channels, int way) throws OperationFailedException, JSONException;

    /**
     * patientId is an int here, as in getMainSuitDetail and addMainSuit, while most other methods
     * take it as a String, so callers convert between the two forms.
     */
    DiseaseCaseDetailEntity getDossierDetail(int dossierType, String tag, int patientId) throws OperationFailedException, JSONException;

    List<CityEntity> listProvinces() throws OperationFailedException, JSONException;

    DiseaseSituationSubmitEntity getMainSuitDetail(int patientId, String parentId) throws OperationFailedException, JSONException;

    List<CityEntity> listChildAreas(String pareaCode, int areaType) throws OperationFailedException, JSONException;

    PageResult<BeforeConsultHistoryEntity> listBeforeConsults(int pageNo, int pageSize, int serviceId) throws OperationFailedException, JSONException;

    SubmitExpertConsultResultEntity submitExpertConsult(ConsultDetail consultDetail) throws OperationFailedException, JSONException;

    OrderListEntity listOrders(int pageNo, int pageSize, int status, int type) throws OperationFailedException, JSONException;

    OrderListEntity listOfflineOrders(int pageNo, int pageSize, int offlineType) throws OperationFailedException, JSONException;

    PageResult<ConsultEntity> listConsultOrders(List<Integer> orderStatus, List<Integer> orderType, int offset, int count) throws OperationFailedException, JSONException;

    List<WeiYiMessage> listWeiyiMessages(String messageId) throws OperationFailedException, JSONException;

    AttentionEntity listAttentionDoctors(int offset, int pageSize) throws OperationFailedException, JSONException;

    DoctorDetailEntity getDoctorDetail(String doctorId) throws OperationFailedException, JSONException;

    ArrayList<CityEntity> listOpenedCities(String type) throws OperationFailedException, JSONException;

    ImageConsultEntity getBeforeConsultDetail(String consultId) throws OperationFailedException, JSONException;

    /**
     * 图文问诊状态接口
     *
     * @param queryCode 问诊码
     * @return 问诊状态
     * @throws OperationFailedException
     * @throws JSONException
     */
    Integer getVideoWaitCount(long consultId) throws OperationFailedException, JSONException;


    List<VideoConsultScheduleListEntity> listVideoSchedules(String doctorId) throws OperationFailedException, JSONException;

    /**
     * Declares no checked exceptions. The same holds for the plain getters and setters for session
     * token, device id, city and login state.
     */
    String getDeviceId();

    String saveRecipe(String patientId, String recipeId, String dossierId) throws OperationFailedException, JSONException;

    String updateIdentity(String userId, String sex, String identityNo) throws OperationFailedException, JSONException;

    ShareEntity getDoctorShare(String doctorId) throws OperationFailedException, JSONException;

    ArrayList<ArrayList<String>> listHospitalFeatures(String hospitalId) throws OperationFailedException, JSONException;

    String getHospitalFavoriteDetail(String hospitalId) throws OperationFailedException, JSONException;

    DoctorBriefEntity getDoctorBriefByUserId(String userId) throws OperationFailedException, JSONException;

    FindDoctorEntity findDoctorByMobile(String mobile) throws OperationFailedException, JSONException;

    PageResult<ConsultApplyItem> listDoctorApplies(int offset, int limit) throws OperationFailedException, JSONException;

    /**
     * This PageResult is the followupvisit one, written out in full because the simple name
     * PageResult already means the imported common.base class. The two are distinct types and
     * cannot be assigned to each other.
     */
    com.talvetor.guahao.consult.after.followupvisit.PageResult<ExpertProfile> listConsultOrdersByExpert(int pageNo, int pageSize, String expertUuid) throws OperationFailedException,
            JSONException;

    /**
     * Takes the same arguments as listBeforeConsultDetails but returns ConsultHistoryPage instead
     * of FollowupHistoryPage.
     */
    ConsultHistoryPage getBeforeConsultDetailList(String consultId, long createType, int type, int serviceId) throws OperationFailedException, JSONException;

    /**
     * Also returns the followupvisit PageResult, not the imported one, so the result cannot go
     * into a common.base PageResult variable.
     */
    com.talvetor.guahao.consult.after.followupvisit.PageResult<RecommendDoctor> listRecommendDoctors(int pageNo, int pageSize, String departmentId) throws OperationFailedException, JSONException;

    void register(String loginName, String password, String verifyCode) throws OperationFailedException, JSONException;

    void cancelOrder(String orderNo) throws OperationFailedException, JSONException;

    boolean setVideoRead(long consultId, int userType) throws OperationFailedException, JSONException;

    /**
     * Returns a boxed Integer. Assigning it to an int unboxes it, and that throws
     * NullPointerException if null comes back. The same applies to the other Integer-returning
     * counts.
     */
    Integer getBeforeConsultUnreadCount() throws OperationFailedException;

    Integer getPhoneConsultUnreadCount() throws OperationFailedException;

    Integer checkConsultLimit(String expertUserId, String expertUuid, String expertName, String expertDisease, int expertTag) throws OperationFailedException, JSONException;

    Integer getVideoUnreadCount(List<Integer> statusList, int type) throws OperationFailedException, JSONException;

    /**
     * Returns a String, while addHospitalFavorite takes only ids and returns nothing.
     */
    String addHospitalFavorites(List<String> hospitalIds, List<String> hospitalNames) throws OperationFailedException, JSONException;

    void addHospitalFavorite(List<String> idList) throws OperationFailedException, JSONException;

    /**
     * Takes a boxed Long, so null compiles here. cancelPhoneOrder takes a primitive long and
     * cancelOrder a String.
     */
    void cancelOfflineOrder(Long orderId) throws OperationFailedException, JSONException;

    List<ConsultMessage> listBackConsults(int offset, int pageSize, String userId) throws OperationFailedException, JSONException;

    List<ConsultHistoryMessage> listConsultHistory(int offset, int pageSize, ConsultMessage cons, long syncTime) throws OperationFailedException, JSONException;

    void recordVideoAction(long consultId, int action, int type) throws OperationFailedException, JSONException;

    List<PrescriptionDetailEntity> listPrescriptionDetails(String patientId, String prcsId) throws OperationFailedException, JSONException;

    void closeVideoConsult(long consultId, int userType) throws OperationFailedException, JSONException;

    void sendCheckCode(String phone, int type) throws OperationFailedException, JSONException;

    void setDoctorOnlineRemind(String doctorId, long dayTime) throws OperationFailedException, JSONException;

    void cancelPhoneOrder(long orderId, String note) throws OperationFailedException, JSONException;

    void modifyPassword(String oldPassword, String newPassword) throws OperationFailedException, JSONException;

    void findPassword(String phone, String verifyCode, String newPassword) throws OperationFailedException, JSONException;

    void updatePersonalInfo(PersonalInfo info) throws OperationFailedException, JSONException;

    PersonalInfo getPersonalInfo(boolean returnRealNameVerify) throws OperationFailedException, JSONException;

    void addMainSuit(int patientId, String parentId, int localId, String caseId, String current, String past, String allergy, String genetic) throws OperationFailedException, JSONException;

    void updatePatient(ContactEntity contact, boolean skipIdCheck) throws OperationFailedException, JSONException;

    void resendOrderMsg(String orderId, int orderType) throws OperationFailedException, JSONException;

    void verifyCheckCode(String phone, String code, int type) throws OperationFailedException, JSONException;

    void addDoctorFavorite(String doctorId) throws OperationFailedException, JSONException;

    void deletePatient(String patientId) throws OperationFailedException, JSONException;

    void cancelDoctorFavorite(String doctorId) throws OperationFailedException, JSONException;

    void cancelHospitalFavorite(String hospId) throws OperationFailedException, JSONException;

    void setConsultRead(String userId) throws OperationFailedException, JSONException;

    String getAlipayParam(String orderNo, int way) throws OperationFailedException, JSONException;

    String getH5Url(String projectName, String projectTag) throws OperationFailedException, JSONException;

    String updateSex(String sex, String userId) throws OperationFailedException, JSONException;

    void sendOrderCheckCode(String orderNo, String tel, String source) throws OperationFailedException, JSONException;

    void submitFeedback(String content, String contact, String deviceInfo) throws OperationFailedException, JSONException;

    void login(String phone, String password, String channel) throws OperationFailedException, JSONException;

    boolean extLogin(String loginName, String name, String iconUrl) throws OperationFailedException, JSONException;

    List<PhoneConsultScheduleListEntity> listPhoneSchedules(long doctorTag) throws OperationFailedException, JSONException;

    PhoneConsultLateScheduleEntity getLastPhoneSchedule(long date) throws OperationFailedException, JSONException;

    List<WaitingInfo> listWaitingRecords(String status) throws OperationFailedException, JSONException;

    /**
     * The third argument here is disease, whereas getOrderConfig takes doctorId in that position.
     * Both are Strings, so the compiler will not catch a mix-up.
     */
    OrderInfo getOrderConfigForGuahao(String hospitalId, String departmentId, String disease) throws OperationFailedException, JSONException;

    List<Integer> getOrderStatusCounts() throws OperationFailedException;

    List<Integer> getConsultStatusCounts() throws OperationFailedException;

    boolean checkPhoneOrder(long patientId, long name) throws OperationFailedException, JSONException;

    List<ConsultSummary> listDoctorBrandAds() throws OperationFailedException, JSONException;

    List<ReportInfoEntity> listReports(String pacientId) throws OperationFailedException, JSONException;

    ReportDetailInfoEntity getReportDetail(String reportId, String patientId, String type) throws OperationFailedException, JSONException;

    boolean canAccessPhoneConsult(long time) throws OperationFailedException, JSONException;

    void setBeforeConsultRead(String userId) throws OperationFailedException, JSONException;

    void setSessionToken(String sessionToken);

    void setDeviceId(String deviceId);

    /** 微信登录得到的 unionid（WXLoginTask） */
    void setUnionId(String unionId);

    /** 微信登录得到的头像地址（WXLoginTask） */
    void setHeadImageUrl(String headImageUrl);

    VideoOrderDetailEntity getVideoOrderDetail(long consultId) throws OperationFailedException, JSONException;

    void cancelPhoneOrderByDoctor(String orderId) throws OperationFailedException, JSONException;

    HospitalEntity getHospitalDetail(String hospId) throws OperationFailedException, JSONException;

    void applyDoctorFavorite(DoctorFavriteReq params) throws OperationFailedException, JSONException;

    void deletePhoneOrder(String orderId) throws OperationFailedException, JSONException;

    ArrayList<ContactEntity> listPatients() throws OperationFailedException, JSONException;

    void setCity(CityEntity city);

    CityEntity getCity();

    void logout();

    CityEntity getSavedCity();

    String getSessionToken();

    boolean isLoggedIn();

    void setPhoneOrderRead(String orderId) throws OperationFailedException, JSONException;

    /**
     * Besides the usual two, callers must also handle IllegalAccessException and
     * InstantiationException, the checked exceptions of reflective object creation.
     */
    List<DiscoverMenuItem> listRemindMenus() throws OperationFailedException, IllegalAccessException, InstantiationException, JSONException;

    String getQqPayParam(String orderNo, int way) throws OperationFailedException, JSONException;

    void postEntry(String orderNo) throws OperationFailedException, JSONException;

    List<String> listPayChannels(String orderNo, int type) throws OperationFailedException, JSONException;

    List<String> getPayChannels(String orderNo) throws OperationFailedException, JSONException;

    ArrayList<Province> listAllAreas(String cityName) throws OperationFailedException;

    List<DepartmentGroup> listDepartments(String hospitalId) throws OperationFailedException, JSONException;

    List<DepartmentGroup> listDepartmentsByHospital(String keyword) throws OperationFailedException, JSONException;

    OrderInfo getOrderConfig(String hospitalId, String deptId, String doctorId) throws OperationFailedException, JSONException;

    /**
     * The same varargs rule applies: leaving out doctorIds passes an empty array. messageId and
     * queryObject come first because a varargs parameter must be the last one.
     */
    PageResult<DoctorTrendsEntity> listDoctorTrendsFiltered(int pageNo, int pageSize, long messageId, int queryObject, long... doctorIds) throws OperationFailedException, JSONException;
}
