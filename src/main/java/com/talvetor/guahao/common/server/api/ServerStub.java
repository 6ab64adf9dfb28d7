package com.talvetor.guahao.common.server.api;

import com.talvetor.guahao.appointment.city.CityEntity;
import com.talvetor.guahao.appointment.department.Department;
import com.talvetor.guahao.appointment.department.DeptGroup;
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
import com.talvetor.guahao.consult.after.followupvisit.FollowupItem;
import com.talvetor.guahao.consult.after.followupvisit.RecommendPage;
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
import com.talvetor.guahao.contact.model.ContactGroup;
import com.talvetor.guahao.dao.ConsultHistoryMessage;
import com.talvetor.guahao.dao.ConsultMessage;
import com.talvetor.guahao.dao.WeiYiMessage;
import com.talvetor.guahao.discovery.diseaselibrary.model.DiseaseCategory;
import com.talvetor.guahao.discovery.diseaselibrary.model.DiseaseItem;
import com.talvetor.guahao.discovery.model.DiscoveryEntry;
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
    String fetchText(String message) throws OperationFailedException, JSONException;

    CaseHistoryUploadImageEntity uploadCaseHistoryImage(File file, String param)
            throws OperationFailedException, JSONException;

    PageResult<DoctorTrendsEntity> fetchDoctorTrendsByIds(int pageNo, int pageSize, long... doctorIds)
            throws OperationFailedException, JSONException;

    PageResult<DoctorBriefEntity> fetchDoctorBriefs(int pageNo, int pageSize, String hospitalId,
                                                    String departmentId) throws OperationFailedException, JSONException;

    PageResult<DoctorTrendsEntity> fetchDoctorTrendsSince(int pageNo, int pageSize, long time)
            throws OperationFailedException, JSONException;

    SearchResultEntity searchResults(String key, String city)
            throws OperationFailedException, JSONException;

    SearchResult<DoctorBriefEntity> searchDoctorsPaged(String keyword, int cityIndex,
                                                       int districtIndex, String area, String treatmentKey, int treatmentValue,
                                                       int filterType, String keshiId, String hospitalId, String titleId, String sortKey,
                                                       int sortValue)
            throws OperationFailedException, JSONException;

    PageResult<SearchHospEntity> searchHospitals(String province, int pageNo, int pageSize,
                                                 String city, String city2, int cityIndex, int index)
            throws OperationFailedException, JSONException;

    PageResult<DoctorBriefEntity> searchDoctorBriefs(String city, int pageNo, int pageSize,
                                                     String province, boolean isOnline, String disease, int index)
            throws OperationFailedException, JSONException;

    PageResult<RelativeConsultEntity> fetchRelativeConsults(String keyword, int pageNo,
                                                            int pageSize) throws OperationFailedException, JSONException;

    PageResult<DiseaseSituationEntity> fetchDiseaseSituations(String status, List<String> caseIds,
                                                              String reservation, int pageNo, int pageSize) throws OperationFailedException, JSONException;

    FollowupRecord submitFollowup(String consultId, int anotherFee, String remark,
                                  String hospitalId, String followupTime, int isNativeApi) throws OperationFailedException, JSONException;

    FollowupRecord fetchFollowupResult(FollowupMessage message)
            throws OperationFailedException, JSONException;

    FollowupHistoryPage fetchFollowupDetail(String complexId, long timestamp, int sid, int status)
            throws OperationFailedException, JSONException;

    void submitFollowupAction(ConsultApplyItem consult, int action)
            throws OperationFailedException, JSONException;

    BeforeConsultHistoryEntity fetchBeforeConsultByQuery(ConsultDetail query)
            throws OperationFailedException, JSONException;

    void submitBeforeConsultEntry(ConsultEvaluation evaluation) throws OperationFailedException, JSONException;

    /**
     * 视频会诊获取会诊地址
     *
     * @throws OperationFailedException
     * @throws JSONException
     */
    MeetingEntity fetchMeeting(long consultId) throws OperationFailedException, JSONException;

    /*
     * 视频问诊业务
     */
    VideoConsultListEntity fetchVideoConsults(int patientId, int pageSize, int[] param)
            throws OperationFailedException, JSONException;

    /**
     * 根据consultId获得订单信息 {@link com.talvetor.guahao.consult.before.expert.phone.ConsultOrderDetail}
     *
     * @param consultId
     * @return
     * @throws OperationFailedException
     * @throws JSONException
     */
    ConsultOrderDetail fetchPhoneConsult(long consultId) throws OperationFailedException, JSONException;

    /**
     * 视频问诊
     *
     * @param patientId
     * @param userInfos
     * @return
     */
    VideoConsultTimeEntity fetchVideoConsultTimes(long patientId, List<VideoUserInfo> userInfos)
            throws OperationFailedException, JSONException;

    PhoneBuyResult submitPhoneApply(long patientId, long doctorId, String doctorName, String phone,
                                    long scheduleId, String favorable, long userId, boolean b) throws OperationFailedException, JSONException;

    VideoScheduleEntity fetchVideoSchedule(String doctorId, int pageNo, int pageSize)
            throws OperationFailedException, JSONException;

    EvaluateEntity createVideoConsult(long orderId, String phone, long datetime, int i) throws OperationFailedException, JSONException;

    DoctorVideoApplyResultEntity submitVideoApply(DoctorVideoApplyReq req)
            throws OperationFailedException, JSONException;

    HospitalCommentPage fetchHospitalList(int id, int pageNo, String level, List<Integer> pageSize)
            throws OperationFailedException, JSONException;

    PageResult<HospitalEntity> fetchHospitals(int pageNum, int pageSize) throws OperationFailedException, JSONException;

    ArrayList<AttentionHospitalEntity> fetchAttentionHospitals(String doctorId, String city,
                                                               String district, int pageNo, int pageSize)
            throws OperationFailedException, JSONException;

    ArrayList<DossierEntity> fetchDossiers(String familyId) throws OperationFailedException, JSONException;

    ContactEntity fetchContact(String contactId) throws OperationFailedException, JSONException;

    ArrayList<TagEntity<TagItemEntity>> fetchFamilyCaseGroups(String familyId, String list)
            throws OperationFailedException, JSONException;

    List<NavigationItem> fetchNavigationItems(String hospitalId) throws OperationFailedException, JSONException;

    NavigationInfo fetchNavigation(String hospitalId) throws OperationFailedException, JSONException;

    ConsultCountInfo fetchConsultBase(long doctorId) throws OperationFailedException, JSONException;

    /**
     * 查询会诊专家列表
     */
    ConsultExpertEntity searchConsultExperts(int type, int status, int pageNo, String keyword, String disease,
                                             String hospital, int department, ArrayList<Integer> title,
                                             int typeFromOtherComplexPage) throws OperationFailedException, JSONException;

    PatientHealthCardsBerifEntity fetchHealthCardBrief(String familyId)
            throws OperationFailedException, JSONException;

    DoctorShiftTableEntity fetchShiftTable(String doctorId, String from, String to, int pageNo,
                                           int pageSize) throws OperationFailedException, ParseException, JSONException;

    PageResult<DoctorPublishEntity> fetchDoctorPublishes(String doctorCode, int pageNo, int pageSize)
            throws OperationFailedException, JSONException;

    String submitFamilyCase(String describe, String caseInHospital, ArrayList<TagEntity<TagItemEntity>> groups)
            throws OperationFailedException, JSONException;

    String submitContact(ContactEntity data) throws OperationFailedException, JSONException;

    String submitGuahao(String describe, String exInfo, GuahaoEntity data)
            throws OperationFailedException, JSONException;

    String createOrderToken(String formToken, String itemId, String date)
            throws OperationFailedException, JSONException;

    String createSignature(String evenBiodata, String incomingParams, String userAgent, String salt)
            throws OperationFailedException, JSONException;

    String createSignatureWithFields(String action, String eventId, String eventType, String targetId, String timestamp,
                                     String type, String clickX, String clickY) throws OperationFailedException, JSONException;

    String fetchRawText(String macAddress) throws OperationFailedException, JSONException;

    String fetchSummaryText(String medicalHistory) throws OperationFailedException, JSONException;

    String fetchLinkText(String deviceInfo) throws OperationFailedException, JSONException;

    VersionInfo fetchVersionInfo() throws OperationFailedException, JSONException;

    PageResult<ExpertGroupEntity> fetchExpertGroups(String expertGroupCode, int pageNo, int pageSize)
            throws OperationFailedException, JSONException;

    DoctorHomePageEntity fetchDoctorHomePage(String doctorCode)
            throws OperationFailedException, JSONException;

    List<PrescriptionEntity> fetchPrescriptions(String prescriptionId)
            throws OperationFailedException, JSONException;

    ProfileEntity fetchProfileSummary() throws OperationFailedException;

    AppointmentOrder fetchAppointmentOrder(String orderCode) throws OperationFailedException, ParseException, JSONException;

    OrderMerge fetchOrderMerge(String orderCode, String orderType)
            throws OperationFailedException, ParseException, JSONException;

    CommentListEntity<Comment> fetchCommentsByDate(String code, int i, String totalCount, int typeUseful, int typeNew) throws OperationFailedException, ParseException, JSONException;

    /*
     * 评论
     */
    void submitComment(CommentReqEntity mBody) throws OperationFailedException, JSONException;

    CommentListEntity<Comment> fetchComments(String doctorCode, int pageNo, int pageSize, List<Integer> typeClinicHours) throws OperationFailedException, ParseException, JSONException;

    DoctorShiftTableEntity fetchShiftTableByDoctor(String doctorCode, String beginDate, String endDate,
                                                   int count, int pageSize)
            throws OperationFailedException, ParseException, JSONException;

    ConsultResult fetchDoctorAd(String code, long id) throws OperationFailedException, JSONException;

    List<DiseaseEntity> fetchDiseasesByName(String name) throws OperationFailedException, JSONException;

    DiagnoseEntity diagnose(DiagnoseEntity query) throws OperationFailedException, JSONException;

    DiagnoseEntity diagnoseWithText(DiagnoseEntity query, String key)
            throws OperationFailedException, JSONException;

    List<DiseaseEntity> fetchDiseasesByKeyword(String out, int sort, String keywords)
            throws OperationFailedException, JSONException;

    DiagnoseEntity diagnoseBySymptom(SymptomEntity symptomEntity) throws OperationFailedException, JSONException;

    List<SymptomEntity> fetchSymptomsByOrgan(OrganEntity organEntity)
            throws OperationFailedException, JSONException;

    List<OrganEntity> fetchOrgans() throws OperationFailedException, JSONException;

    DoctorConsultTypeEntity fetchConsultType(String query)
            throws OperationFailedException, JSONException;

    List<DiseaseCategory> fetchDiseaseLibraryCategories() throws OperationFailedException;

    List<DiseaseItem> fetchDiseaseLibraryItems(String categoryId)
            throws OperationFailedException, JSONException;

    List<DiseaseItem> fetchDiseaseLibraryEntries(String departmentId)
            throws OperationFailedException, JSONException;

    List<DiseaseCategory> fetchDiseaseLibraryRoots() throws OperationFailedException;

    int submitOrderParams(String deleteId, List<NameValuePair> mDatas,
                          int patientId) throws OperationFailedException, JSONException;

    long createOrderId(long patientId, int hospitalId, String date, String deptCode, String doctorCode)
            throws OperationFailedException, JSONException;

    List<Department> fetchDepartments() throws OperationFailedException, JSONException;

    SubmitOrderResult submitOrder(OrderSubmitEntity entity) throws OperationFailedException, JSONException;

    SubmitOrderResult submitOrderAgain(OrderSubmitEntity entity) throws OperationFailedException, JSONException;

    WeixinPayParamEntity fetchWeixinPayParams(String out)
            throws OperationFailedException, JSONException;

    WeixinPayParamEntity fetchWeixinPayParamsByType(String out, int type)
            throws OperationFailedException, JSONException;

    List<PayChannel> fetchPayChannels(String orderId, List<String> channels)
            throws OperationFailedException, JSONException;

    List<PayChannel> fetchPayChannelsByType(String orderId, List<String> channels, int type)
            throws OperationFailedException, JSONException;

    DiseaseCaseDetailEntity fetchDiseaseCaseDetail(int type, String listJsonNodeName, int flag)
            throws OperationFailedException, JSONException;

    List<CityEntity> fetchAllCities() throws OperationFailedException, JSONException;

    DiseaseSituationSubmitEntity fetchDiseaseSituationSubmit(int flag, String caseIds)
            throws OperationFailedException, JSONException;

    List<CityEntity> fetchCitiesByLevel(String query, int nameIndex) throws OperationFailedException, JSONException;

    PageResult<BeforeConsultHistoryEntity> fetchBeforeConsultHistory(int status, int pageSize, int pageNo)
            throws OperationFailedException, JSONException;

    SubmitExpertConsultResultEntity submitExpertConsult(ConsultDetail query)
            throws OperationFailedException, JSONException;

    OrderListEntity fetchOrderList(int hospitalId, int pageNo, int pageSize, int orderType)
            throws OperationFailedException, JSONException;

    OrderListEntity fetchOrderListByType(int type, int status, int pageNo)
            throws OperationFailedException, JSONException;

    PageResult<ConsultEntity> fetchOrderPage(List<Integer> hospitalId,
                                             List<Integer> pageSize, int pageNo, int callback) throws OperationFailedException, JSONException;

    List<WeiYiMessage> fetchWeiYiMessages(String messageId)
            throws OperationFailedException, JSONException;

    AttentionEntity fetchAttention(int pageNo, int pageSize)
            throws OperationFailedException, JSONException;

    DoctorDetailEntity fetchDoctorDetail(String doctorCode)
            throws OperationFailedException, JSONException;

    ArrayList<CityEntity> fetchCities(String doctorCode)
            throws OperationFailedException, JSONException;

    ImageConsultEntity fetchImageInfo(String query) throws OperationFailedException, JSONException;

    /**
     * 图文问诊状态接口
     *
     * @param queryCode 问诊码
     * @return 问诊状态
     * @throws OperationFailedException
     * @throws JSONException
     */
    Integer fetchCountById(long queryCode) throws OperationFailedException, JSONException;


    List<VideoConsultScheduleListEntity> fetchVideoSchedules(String doctorCode)
            throws OperationFailedException, JSONException;

    String fetchNonce();

    String fetchSignature(String data, String nonce, String deviceId)
            throws OperationFailedException, JSONException;

    String fetchTextByParams(String first, String second, String third)
            throws OperationFailedException, JSONException;

    ShareEntity fetchShareInfo(String query) throws OperationFailedException, JSONException;

    ArrayList<ArrayList<String>> fetchStringGrid(String data)
            throws OperationFailedException, JSONException;

    String fetchHtmlText(String data) throws OperationFailedException, JSONException;

    DoctorBriefEntity fetchDoctorBrief(String expertCode) throws OperationFailedException, JSONException;

    FindDoctorEntity fetchFindDoctor(String query) throws OperationFailedException, JSONException;

    PageResult<ConsultApplyItem> fetchFollowupPage(int pageNo, int pageSize)
            throws OperationFailedException, JSONException;

    RecommendPage<ExpertProfile> fetchRecommendFollowups(int pageNo, int pageSize, String expertCode)
            throws OperationFailedException, JSONException;

    ConsultHistoryPage fetchExpertConsult(String expertCode, long sid, int timestamp, int pageSize)
            throws OperationFailedException, JSONException;

    RecommendPage<RecommendDoctor> fetchRecommendDoctors(int pageNo, int pageSize)
            throws OperationFailedException, JSONException;

    void notifyChange(String userId, String mobile, String authenticationCode)
            throws OperationFailedException, JSONException;

    void clearUserData(String userId) throws OperationFailedException, JSONException;

    boolean checkStatus(long orderId, int status) throws OperationFailedException, JSONException;

    Integer fetchUnreadCount() throws OperationFailedException;

    Integer fetchPendingCount() throws OperationFailedException;

    Integer fetchIntegerStatus(String code, String key, String id, String animcodeId, int index)
            throws OperationFailedException, JSONException;

    Integer fetchIntegerByIds(List<Integer> checkout, int length)
            throws OperationFailedException, JSONException;

    String submitLists(List<String> keys, List<String> values)
            throws OperationFailedException, JSONException;

    void removeItems(List<String> itemId) throws OperationFailedException, JSONException;

    void removeItem(Long id) throws OperationFailedException, JSONException;

    List<ConsultMessage> fetchConsultMessages(int remindTimeLimit, int consultTimeLimit,
                                              String doctorRemindLimit) throws OperationFailedException, JSONException;

    List<ConsultHistoryMessage> fetchConsultHistory(int pageNo, int pageSize, ConsultMessage query,
                                                    long from) throws OperationFailedException, JSONException;

    void updateStatus(long consultId, int statusKey, int from) throws OperationFailedException, JSONException;

    List<PrescriptionDetailEntity> fetchPrescriptionDetails(String prescriptionCode, String from)
            throws OperationFailedException, JSONException;

    void updateFlag(long consultId, int consultStatus) throws OperationFailedException, JSONException;

    void updateTextCount(String remark, int doctorId)
            throws OperationFailedException, JSONException;

    void updateLongValue(String remark, long doctorId)
            throws OperationFailedException, JSONException;

    void updateRemark(long consultId, String remark) throws OperationFailedException, JSONException;

    void saveStringPair(String code, String keywords)
            throws OperationFailedException, JSONException;

    void saveStringTriple(String token, String cardId, String name)
            throws OperationFailedException, JSONException;

    void savePersonalInfo(PersonalInfo patient) throws OperationFailedException, JSONException;

    PersonalInfo fetchPersonalInfo(boolean refresh) throws OperationFailedException, JSONException;

    void submitPatientInfo(int patientId, String deviceId, int sex, String name, String data,
                           String imageUrl, String tag, String appName) throws OperationFailedException, JSONException;

    void updateContact(ContactEntity contact, boolean flag) throws OperationFailedException, JSONException;

    void updateCount(String all, int tabId) throws OperationFailedException, JSONException;

    void saveNamedValue(String tag, String tabId, int tabIndex) throws OperationFailedException, JSONException;

    void deleteItem(String id) throws OperationFailedException, JSONException;

    void postValue(String value) throws OperationFailedException, JSONException;

    void postCode(String code) throws OperationFailedException, JSONException;

    void deleteById(String id) throws OperationFailedException, JSONException;

    void clearById(String id) throws OperationFailedException, JSONException;

    String fetchStringByCode(String idCode, int type)
            throws OperationFailedException, JSONException;

    String fetchStringByPair(String json, String encryptedData)
            throws OperationFailedException, JSONException;

    String fetchStringPair(String user, String pass) throws OperationFailedException, JSONException;

    void saveFields(String url, String imageUrl, String desc)
            throws OperationFailedException, JSONException;

    void saveGroup(String url, String imageUrl, String desc)
            throws OperationFailedException, JSONException;

    void saveValues(String first, String second, String third)
            throws OperationFailedException, JSONException;

    boolean verify(String first, String second, String third)
            throws OperationFailedException, JSONException;

    List<PhoneConsultScheduleListEntity> fetchPhoneSchedule(long doctorId)
            throws OperationFailedException, JSONException;

    PhoneConsultLateScheduleEntity fetchLateSchedule(long doctorid)
            throws OperationFailedException, JSONException;

    List<WaitingInfo> fetchWaitList(String location)
            throws OperationFailedException, JSONException;

    OrderInfo fetchOrderSummary(String orderId, String orderNo, String orderCode)
            throws OperationFailedException, JSONException;

    List<Integer> fetchFavoriteIds() throws OperationFailedException;

    List<Integer> fetchSubscribedIds() throws OperationFailedException;

    boolean isAssociated(long patientId, long doctorId)
            throws OperationFailedException, JSONException;

    List<FollowupItem> fetchFollowupList() throws OperationFailedException, JSONException;

    List<ReportInfoEntity> fetchReports(String hospitalId)
            throws OperationFailedException, JSONException;

    ReportDetailInfoEntity fetchReportDetail(String patientId, String patientId1,
                                             String patientCode) throws OperationFailedException, JSONException;

    boolean isFavorite(long doctorId) throws OperationFailedException, JSONException;

    void cancelAppointment(String cardId) throws OperationFailedException, JSONException;

    void confirmAppointment(String cardId) throws OperationFailedException, JSONException;

    void removeLocal(String id) throws OperationFailedException, JSONException;

    VideoOrderDetailEntity fetchVideoOrderDetail(long consultId)
            throws OperationFailedException, JSONException;

    void markHandled(String hospitalId) throws OperationFailedException, JSONException;

    HospitalEntity fetchHospital(String hospitalId)
            throws OperationFailedException, JSONException;

    void submitFavorite(DoctorFavriteReq mBody)
            throws OperationFailedException, JSONException;

    void logEvent(String page);

    ArrayList<ContactEntity> fetchContacts() throws OperationFailedException, JSONException;

    void saveCity(CityEntity city);

    CityEntity fetchLocatedCity();

    void clearSession();

    CityEntity fetchCurrentCity();

    String fetchCurrentToken();

    boolean isReady();

    void evictCache(String status);

    List<DiscoveryEntry> fetchDiscoveryEntries() throws OperationFailedException, IllegalAccessException,
            InstantiationException, JSONException;

    String fetchStringByIndex(String name, int iposition)
            throws OperationFailedException, JSONException;

    List<String> fetchStringsByType(String url, int param)
            throws OperationFailedException, JSONException;

    List<String> fetchStringList(String str) throws OperationFailedException, JSONException;

    ArrayList<ContactGroup> fetchContactGroups(String url) throws OperationFailedException;

    List<DeptGroup> fetchDepartmentsByHospital(String hospitalId)
            throws OperationFailedException, JSONException;

    List<DeptGroup> fetchDepartmentGroups(String query)
            throws OperationFailedException, JSONException;

    OrderInfo fetchOrderInfo(String hospitalId, String departmentId,
                             String doctorId) throws OperationFailedException, JSONException;
}
