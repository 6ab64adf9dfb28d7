/*
 * Implements the ServerStub contract by turning each call into one or more JSON POSTs to relative
 * server paths through the injected ServerApi client, then handing the reply to ResponseHandler or
 * to the lazily built ResponseParser for checking and parsing. Request bodies come from three
 * sources: the injected ApiRequestParams builder, the static RequestBodies builders, or
 * JSONObjects assembled inline. Login, bound external login and logout change the session that
 * client stores, and several account and contact writes are then forwarded to AccountService with
 * their errors swallowed. Consult submissions first upload local image or audio files as multipart
 * entities and send the returned URLs instead of the paths. A few list calls loop over server
 * pages and return everything merged.
 */
package com.talvetor.guahao.common.server.account;

import android.app.Application;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.talvetor.guahao.application.GuahaoApplication;
import com.talvetor.guahao.appointment.city.CityEntity;
import com.talvetor.guahao.appointment.department.Department;
import com.talvetor.guahao.appointment.department.DepartmentGroup;
import com.talvetor.guahao.appointment.doctor.DoctorBriefEntity;
import com.talvetor.guahao.appointment.order.DiseaseSituationEntity;
import com.talvetor.guahao.appointment.order.NameValuePair;
import com.talvetor.guahao.appointment.order.OrderInfo;
import com.talvetor.guahao.appointment.order.OrderSubmitEntity;
import com.talvetor.guahao.appointment.order.SubmitOrderResult;
import com.talvetor.guahao.common.AppConstants;
import com.talvetor.guahao.common.storage.StorageManager;
import com.talvetor.guahao.common.base.PageResult;
import com.talvetor.guahao.common.entity.CaseHistoryUploadImageEntity;
import com.talvetor.guahao.common.pay.PayChannel;
import com.talvetor.guahao.common.pay.channel.wx.WeixinPayParamEntity;
import com.talvetor.guahao.common.server.api.AccountService;
import com.talvetor.guahao.common.server.api.ApiRequestParams;
import com.talvetor.guahao.common.server.api.ResponseHandler;
import com.talvetor.guahao.common.server.api.ServerApi;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.common.utils.StringListUtils;
import com.talvetor.guahao.common.web.share.ShareEntity;
import com.talvetor.guahao.consult.after.followupvisit.ConsultSummary;
import com.talvetor.guahao.consult.after.followupvisit.ConsultApplyItem;
import com.talvetor.guahao.consult.after.followupvisit.ExpertProfile;
import com.talvetor.guahao.consult.after.followupvisit.FollowupHistoryPage;
import com.talvetor.guahao.consult.after.followupvisit.FollowupMessage;
import com.talvetor.guahao.consult.after.followupvisit.FollowupRecord;
import com.talvetor.guahao.consult.after.followupvisit.RecommendDoctor;
import com.talvetor.guahao.consult.base.ConsultCountInfo;
import com.talvetor.guahao.consult.before.alldepartment.image.BeforeConsultHistoryEntity;
import com.talvetor.guahao.consult.before.alldepartment.image.ConsultDetail;
import com.talvetor.guahao.consult.before.alldepartment.image.ConsultEvaluation;
import com.talvetor.guahao.consult.before.alldepartment.image.ImageConsultEntity;
import com.talvetor.guahao.consult.before.expert.image.ConsultHistoryPage;
import com.talvetor.guahao.consult.before.expert.image.SubmitExpertConsultResultEntity;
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
import com.talvetor.guahao.discovery.category.DiscoverMenuItem;
import com.talvetor.guahao.discovery.diseaselibrary.model.DiseaseCategory;
import com.talvetor.guahao.discovery.diseaselibrary.model.DiseaseItem;
import com.talvetor.guahao.doctor.apply.friend.DoctorFavriteReq;
import com.talvetor.guahao.doctor.apply.phone.PhoneBuyResult;
import com.talvetor.guahao.doctor.apply.phone.PhoneConsultLateScheduleEntity;
import com.talvetor.guahao.doctor.apply.phone.PhoneConsultScheduleListEntity;
import com.talvetor.guahao.doctor.apply.video.DoctorVideoApplyReq;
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
import com.talvetor.guahao.message.TextFormatUtils;
import com.talvetor.guahao.patientcase.DiseaseCaseDetailEntity;
import com.talvetor.guahao.patientcase.DiseaseSituationSubmitEntity;
import com.talvetor.guahao.patientcase.GuahaoEntity;
import com.talvetor.guahao.patientcase.PatientHealthCardsBerifEntity;
import com.talvetor.guahao.personal.familycase.entity.CaseJsonBuilder;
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
import com.talvetor.guahao.search.SearchResult;
import com.talvetor.guahao.search.SearchResultEntity;
import com.talvetor.guahao.setting.update.VersionInfo;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class GuahaoServerApi implements ServerStub {

    // Dependencies
    @Inject
    private Application application;
    /**
     * Receives copies of account changes after the server has accepted them: registration, profile
     * updates, and added, updated or deleted contacts. Every call into it here sits in a catch
     * that only prints the stack trace, so its failures never reach the caller of this class.
     */
    @Inject
    private AccountService accountService;
    /**
     * Sends every request in this class, through postJson for JSON bodies and postEntity for
     * multipart uploads. It also keeps the user name, token and user id that login and extLogin
     * save. isLoggedIn reads that token, and logout ends with client.logout().
     */
    @Inject
    private ServerApi client;
    /**
     * Checks and parses most responses. Many void methods here call one of its verify methods only
     * so that a rejected response ends the method with an exception before it returns.
     */
    @Inject
    private ResponseHandler resultHandler;
    /**
     * Builds the request bodies for endpoints whose payload is not put together inline. The
     * RequestBodies static builders and inline JSONObjects cover the other endpoints.
     */
    @Inject
    private ApiRequestParams generator;
    
    /**
     * Not injected. getHelper creates it on first use from the application, and every use in this
     * class goes through getHelper, so it is never dereferenced while still null.
     */
    private ResponseParser helper;

    /**
     * These four strings start empty rather than null, so getSessionToken and getDeviceId return
     * empty text, not null, until their setters run.
     */
    private String sessionToken = "";
    private String deviceId = "";
    private String unionId = "";
    private String headImageUrl = "";

    /**
     * Posts the login name, password and code with false as the postJson flag, then runs the basic
     * check. Only after that check passes is userId read and forwarded with the login name to
     * accountService. Any failure in that second step, including a response without userId, is
     * printed and swallowed, so the method still returns normally once the server has accepted the
     * registration.
     */
    @Override
    public void register(String loginName, String password, String verifyCode) throws OperationFailedException, JSONException {
        JSONObject response = client.postJson("/user/account/register.json", generator.buildLogin(loginName, password, verifyCode), false);
        resultHandler.verifyBasic(response);
        try {
            String userId = response.getString("userId");
            accountService.sendRegistration(loginName, userId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the server to send a check code to phone. type is passed through to buildSmsCode
     * unchanged. Nothing is returned, so a refusal reaches the caller only as the exception from
     * the verify call.
     */
    @Override
    public void sendCheckCode(String phone, int type) throws OperationFailedException, JSONException {
        JSONObject response = client.postJson("/common/checkcode/getcode.json", generator.buildSmsCode(phone, type), false);
        resultHandler.verifyWithRegistration(response);
    }

    /**
     * orderNo must be decimal text that fits in a long. Long.parseLong throws
     * NumberFormatException before any request is made for input such as an empty string or text
     * with a letter in it.
     */
    @Override
    public void sendOrderCheckCode(String orderNo, String tel, String source) throws OperationFailedException, JSONException {
        JSONObject response = client.postJson("/order/ordermsg/getcheckcode.json", generator.buildPatientExtend(Long.parseLong(orderNo), tel, source), false);
        resultHandler.verifyWithRegistration(response);
    }

    /**
     * Returns normally when the server accepts the code and returns nothing otherwise. The only
     * result the caller sees is whether the verify call throws.
     */
    @Override
    public void verifyCheckCode(String phone, String code, int type) throws OperationFailedException, JSONException {
        JSONObject response = client.postJson("/common/checkcode/verify.json", generator.buildVerifyCode(phone, code, type), false);
        resultHandler.verifyAddResult(response);
    }

    /**
     * Resets the password with a check code and passes false as the postJson flag. modifyPassword,
     * which acts on the current account with the old password, passes true.
     */
    @Override
    public void findPassword(String phone, String verifyCode, String newPassword) throws OperationFailedException, JSONException {
        JSONObject response = client.postJson("/user/account/findpassword.json", generator.buildResetPassword(phone, verifyCode, newPassword), false);
        resultHandler.verifyEditResult(response);
    }

    @Override
    public void modifyPassword(String oldPassword, String newPassword) throws OperationFailedException, JSONException {
        JSONObject response = client.postJson("/user/account/modifypassword.json", generator.buildChangePassword(oldPassword, newPassword), true);
        resultHandler.verifyPostResult(response);
    }

    /**
     * The order of steps matters. The response is verified before anything is saved, so a rejected
     * login leaves the stored session as it was. Then the user name, the authentication token and
     * the user id are saved, and refreshState is called only after all three are in place. If
     * authentication or userId is missing, getString throws JSONException after the user name has
     * already been saved.
     */
    @Override
    public void login(String phone, String password, String channel) throws OperationFailedException, JSONException {
        JSONObject response = client.postJson("/user/account/login.json", generator.buildLoginWithDevice(phone, password, channel), false);
        resultHandler.verifyCancelResult(response);
        client.saveUserName(phone);
        client.saveToken(response.getString("authentication"));
        client.saveUserId(response.getString("userId"));
        client.refreshState();
    }

    /**
     * Returns true and stores the token and user id only when isBind is 1. optInt yields 0 for a
     * missing key, so an absent flag or any other value returns false, and no token or user id is
     * saved in that case.
     */
    @Override
    public boolean extLogin(String loginName, String name, String iconUrl) throws OperationFailedException, JSONException {
        JSONObject response = client.postJson("/user/account/extlogin.json", generator.buildExtUser(loginName, name, iconUrl), false);
        resultHandler.verifyDeleteResult(response);

        if (response.optInt("isBind") == 1) {
            client.saveToken(response.getString("authentication"));
            client.saveUserId(response.getString("userId"));
            client.refreshState();
            return true;
        }

        return false;
    }

    /**
     * Shares its endpoint and parser with listDepartmentsByHospital. The only difference is the 0
     * passed to buildHospitalDept here, where that method passes 1.
     */
    @Override
    public List<DepartmentGroup> listDepartments(String hospitalId) throws OperationFailedException, JSONException {
        JSONObject response = client.postJson("/hospital/department/listbyhospitalid.json", generator.buildHospitalDept(hospitalId, 0), false);
        return resultHandler.getDepartments(response);
    }

    /**
     * Uses mode 0 both in buildAppointmentType and in getDoctorShiftTable.
     * getDoctorShiftTableByName uses 1 in both places, so the two numbers have to change together.
     */
    @Override
    public DoctorShiftTableEntity getDoctorShiftTable(String doctorId, String from, String to, int pageNo, int pageSize) throws OperationFailedException, ParseException, JSONException {
        JSONObject response = client.postJson("/doctor/doctorshiftcase/list.json", generator.buildAppointmentType(doctorId, from, to, 0, pageNo, pageSize), false);
        return resultHandler.getDoctorShiftTable(response, 0);
    }

    /**
     * The version lookup takes no parameters, so an empty JSON object is posted.
     */
    @Override
    public VersionInfo getVersionInfo() throws OperationFailedException, JSONException {
        JSONObject response = client.postJson("/common/version/getinfo.json", new JSONObject(), false);
        return resultHandler.getVersionInfo(response);
    }

    /**
     * showRealNameVerify is added, as 1, only when the caller asks for it. Otherwise the key is
     * absent rather than 0.
     */
    @Override
    public PersonalInfo getPersonalInfo(boolean returnRealNameVerify) throws OperationFailedException, JSONException {
        JSONObject payload = new JSONObject();
        if (returnRealNameVerify) {
            payload.put("showRealNameVerify", 1);
        }
        JSONObject response = client.postJson("/user/profile/getinfo.json", payload, true);
        // Every call pushes the parsed status into the application's identity state, so a caller
        // that only wants the profile still refreshes that state. This needs application to be a
        // GuahaoApplication, or the cast throws ClassCastException.
        PersonalInfo info = resultHandler.getPersonalInfo(response);
        ((GuahaoApplication) application).setIdentityState(info.getStatus());
        return info;
    }

    /**
     * types is handed to buildCommentQuery. listExpertCommentsPaged posts to the same path with a
     * body it builds inline.
     */
    @Override
    public CommentListEntity<Comment> listExpertComments(String expertId, int offset, int limit, List<Integer> types) throws OperationFailedException, ParseException, JSONException {
        JSONObject response = client.postJson("/comment/expertcomment/list.json", generator.buildCommentQuery(expertId, offset, limit, types), false);
        return resultHandler.getCommentList(response);
    }

    /**
     * The parameters map to keys by position, not by name. type is sent as pageNo, and offset
     * picks the typelist filter: 0 sends [0], 1 sends [1], and any other value leaves typelist
     * out. For example, offset 1, type 2 and pageSize 20 give pageNo 2, pageSize 20 and typelist
     * [1], with dynamicFilter always 1.
     */
    @Override
    public CommentListEntity<Comment> listExpertCommentsPaged(String expertId, int offset, String diseaseId, int pageSize, int type) throws OperationFailedException, ParseException, JSONException {
        JSONObject payload = new JSONObject();
        payload.put("expertId", expertId);
        payload.put("pageNo", type);
        payload.put("pageSize", pageSize);
        payload.put("diseaseId", diseaseId);
        payload.put("dynamicFilter", 1);
        JSONArray typeArray = new JSONArray();
        if (offset == 0) {
            typeArray.put(0);
            payload.put("typelist", typeArray);
        } else if (offset == 1) {
            typeArray.put(1);
            payload.put("typelist", typeArray);
        }
        JSONObject response = client.postJson("/comment/expertcomment/list.json", payload, false);
        return resultHandler.getCommentList(response);
    }

    /**
     * The whole PersonalInfo goes through buildPersonalInfo. Once the server has accepted it, the
     * same object is forwarded to accountService, and a failure there is printed, not thrown.
     */
    @Override
    public void updatePersonalInfo(PersonalInfo info) throws OperationFailedException, JSONException {
        JSONObject response = client.postJson("/user/profile/updateinfo.json", generator.buildPersonalInfo(info), true);
        resultHandler.verifyUpdateResult(response);
        try {
            accountService.sendPersonalInfo(info);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The order number is wrapped by buildSignedOrderNo. Nothing is returned.
     */
    @Override
    public void cancelOrder(String orderNo) throws OperationFailedException, JSONException {
        JSONObject response = client.postJson("/order/cancelorder/cancel.json", generator.buildSignedOrderNo(orderNo), true);
        resultHandler.verifySaveResult(response);
    }

    /**
     * The paid flag comes from local storage keyed by orderNo and "appointment", read before the
     * request. A stored value of 0 means paid. setPaid then overwrites whatever the parsed order
     * held, so this flag never reflects the server response.
     */
    @Override
    public AppointmentOrder getAppointmentOrder(String orderNo) throws OperationFailedException, ParseException, JSONException {
        boolean isPaid = StorageManager.getInstance(application).getPayOrderStatus(orderNo, "appointment") == 0;
        JSONObject response = client.postJson("/order/orderinfo/detail.json", generator.buildOrderNo(orderNo), true);
        AppointmentOrder order = resultHandler.getAppointmentOrder(response);
        order.setPaid(isPaid);
        return order;
    }

    /**
     * orderType goes with orderNo through buildBizParams, and the merged detail comes back as an
     * OrderMerge.
     */
    @Override
    public OrderMerge getMergedOrder(String orderNo, String orderType) throws OperationFailedException, ParseException, JSONException {
        JSONObject response = client.postJson("/order/orderinfo/mergedetail.json", generator.buildBizParams(orderNo, orderType), true);
        return resultHandler.getOrderMerge(response);
    }

    /**
     * getOrderConfigForGuahao uses the same builder and parser against a different path.
     */
    @Override
    public OrderInfo getOrderConfig(String hospitalId, String deptId, String doctorId) throws OperationFailedException, JSONException {
        JSONObject response = client.postJson("/order/orderconfig/getconfig.json", generator.buildShiftCase(hospitalId, deptId, doctorId), true);
        return resultHandler.getOrderInfo(response);
    }

    /**
     * submitOrderForGuahao shares this body builder and result parser and posts to a different
     * path.
     */
    @Override
    public SubmitOrderResult submitOrder(OrderSubmitEntity order) throws OperationFailedException, JSONException {
        JSONObject response = client.postJson("/order/submitorder/submit.json", generator.buildOrderSubmit(order), true);
        return resultHandler.submitOrder(response);
    }

    /**
     * Logout is best effort. The server call and its check sit inside a catch that prints and
     * swallows every exception, so client.logout() still runs when the request fails or the device
     * is offline.
     */
    @Override
    public void logout() {
        try {
            JSONObject response = client.postJson("/user/account/logout.json", new JSONObject(), true);
            resultHandler.verifyBindResult(response);
        } catch (Exception e) {
            e.printStackTrace();
        }
        client.logout();
    }

    /**
     * The reply is checked with verifyRemoveResult, the same check addMainSuit uses.
     */
    @Override
    public void submitFeedback(String content, String contact, String deviceInfo) throws OperationFailedException, JSONException {
        JSONObject response = client.postJson("/common/feedback/submit.json", generator.buildFeedback(content, contact, deviceInfo), false);
        resultHandler.verifyRemoveResult(response);
    }

    /**
     * keyword and region are sent as q and area. Under org.json, putting a null value removes the
     * key, so a null region leaves area out.
     */
    @Override
    public SearchResultEntity searchAll(String keyword, String region) throws OperationFailedException, JSONException {
        JSONObject payload = new JSONObject();
        payload.put("q", keyword);
        payload.put("area", region);
        JSONObject response = client.postJson("/common/mergesearch/list.json", payload, false);
        return resultHandler.getSearchResult(response);
    }

    /**
     * The last builder argument is null here. searchDoctorsByName calls the same builder with a
     * user name in that slot and null for the keyword.
     */
    @Override
    public PageResult<DoctorBriefEntity> searchDoctors(String keyword, int pageNo, int pageSize, String department, boolean volunteer, String level, int source) throws OperationFailedException, JSONException {
        JSONObject response = client.postJson("/doctor/doctorsearch/list.json", generator.buildDoctorSearch(keyword, pageNo, pageSize, department, volunteer, level, source, null), false);
        return resultHandler.getDoctorBriefPage(response);
    }

    /**
     * Parameters map to keys by position, not by name: total goes to pageNo, pageNo to area, page
     * to dynamicFilter, city to consult, region to contract, department to haoyuan, volunteer to
     * consultTypes, callType to doctorTitle and rank to hospitalLevel. The int value -1 or the
     * text "-1" leaves a filter out, and sort is sent only when it is non-empty. The four text
     * filters must be non-null, because equals is called on them.
     */
    @Override
    public SearchResult<DoctorBriefEntity> searchDoctorsFiltered(String keyword, int total, int pageSize, String pageNo, String sort, int city, int region, String department, String volunteer, String callType, String rank, int page) throws OperationFailedException, JSONException {
        JSONObject payload = new JSONObject();
        payload.put("q", keyword);
        payload.put("pageNo", total);
        payload.put("pageSize", pageSize);
        payload.put("area", pageNo);
        if (sort != null && sort.length() > 0)
            payload.put("sort", sort);
        payload.put("dynamicFilter", page);
        if (city != -1) {
            payload.put("consult", city);
        }
        if (region != -1) {
            payload.put("contract", region);
        }
        if (!department.equals("-1")) {
            payload.put("haoyuan", department);
        }
        if (!volunteer.equals("-1")) {
            payload.put("consultTypes", volunteer);
        }
        if (!callType.equals("-1")) {
            payload.put("doctorTitle", callType);
        }
        if (!rank.equals("-1")) {
            payload.put("hospitalLevel", rank);
        }
        JSONObject response = client.postJson("/doctor/doctorsearch/list.json", payload, false);
        return resultHandler.getSearchDoctorPage(response);
    }

    /**
     * A plain keyword search with paging. The body is built inline and the request is sent with
     * false as the postJson flag.
     */
    @Override
    public PageResult<RelativeConsultEntity> searchConsults(String keyword, int pageNo, int pageSize) throws OperationFailedException, JSONException {
        JSONObject payload = new JSONObject();
        payload.put("q", keyword);
        payload.put("pageNo", pageNo);
        payload.put("pageSize", pageSize);
        JSONObject response = client.postJson("/consult/consultsearch/list.json", payload, false);
        return resultHandler.getRelativeConsultPage(response);
    }

    /**
     * Posts to the same path as getDoctorHomePage but builds its body with buildDoctorRule, always
     * passes false as the flag, and parses into a DoctorDetailEntity.
     */
    @Override
    public DoctorDetailEntity getDoctorDetail(String doctorId) throws OperationFailedException, JSONException {
        JSONObject response = client.postJson("/doctor/doctordetail/expertinfobyid.json", generator.buildDoctorRule(doctorId), false);
        return resultHandler.getDoctorDetail(response);
    }

    /**
     * Takes a list of ids for buildHospitalIds and shares verifyCloseResult with
     * addDoctorFavorite.
     */
    @Override
    public void addHospitalFavorite(List<String> idList) throws OperationFailedException, JSONException {
        JSONObject response = client.postJson("/favorite/hospitalfavorite/add.json", generator.buildHospitalIds(idList), true);
        resultHandler.verifyCloseResult(response);
    }

    /**
     * The endpoint takes a doctorIds array, so the single id is wrapped in a one-element
     * JSONArray.
     */
    @Override
    public void addDoctorFavorite(String doctorId) throws OperationFailedException, JSONException {
        JSONObject payload = new JSONObject();
        JSONArray doctorIds = new JSONArray();
        doctorIds.put(doctorId);
        payload.put("doctorIds", doctorIds);
        JSONObject response = client.postJson("/favorite/doctorfavorite/add.json", payload, true);
        resultHandler.verifyCloseResult(response);
    }

    /**
     * currentPage is sent as pageNo and totalPage as pageSize. sort is sent only when it is
     * non-empty, and waitTime and level are left out when their argument is -1. area is written
     * twice with the same cityCode, which leaves one key holding that value.
     */
    @Override
    public PageResult<SearchHospEntity> searchHospitals(String keyword, int currentPage, int totalPage, String sortType, String cityCode, int time, int subLevel) throws OperationFailedException, JSONException {
        JSONObject payload = new JSONObject();
        payload.put("pageNo", currentPage);
        payload.put("pageSize", totalPage);
        if (sortType != null && sortType.length() > 0)
            payload.put("sort", sortType);
        payload.put("q", keyword);
        payload.put("area", cityCode);
        if (time != -1) {
            payload.put("waitTime", time);
        }
        if (subLevel != -1) {
            payload.put("level", subLevel);
        }
        payload.put("area", cityCode);
        JSONObject response = client.postJson("/hospital/hospitalsearch/list.json", payload, false);
        return resultHandler.getSearchHospPage(response);
    }

    /**
     * The body always carries type 1, whatever text is passed in.
     */
    @Override
    public ArrayList<CityEntity> listOpenedCities(String type) throws OperationFailedException, JSONException {
        JSONObject payload = new JSONObject();
        payload.put("type", 1);
        JSONObject response = client.postJson("/common/area/listopenedcitys.json", payload, false);
        return resultHandler.getCityList(response);
    }

    /**
     * The handler's List is narrowed to ArrayList by a cast, so getContactList must return an
     * ArrayList at runtime or a ClassCastException follows.
     */
    @Override
    public ArrayList<ContactEntity> listPatients() throws OperationFailedException, JSONException {
        JSONObject response = client.postJson("/patient/list.json", new JSONObject(), true);
        return (ArrayList<ContactEntity>) resultHandler.getContactList(response);
    }

    /**
     * The id is wrapped by buildIdParam and a single contact is parsed.
     */
    @Override
    public ContactEntity getPatient(String patientId) throws OperationFailedException, JSONException {
        JSONObject response = client.postJson("/patient/getpatientbyid.json", generator.buildIdParam(patientId), true);
        return resultHandler.getContact(response);
    }

    /**
     * The id assigned by the server is written into contact before it is forwarded, so
     * accountService receives the stored id. The id is still returned when that forwarding fails.
     */
    @Override
    public String addPatient(ContactEntity contact) throws OperationFailedException, JSONException {
        JSONObject response = client.postJson("/patient/add.json", generator.buildContact(contact), true);
        String patientId = resultHandler.getPatientId(response);
        try {
            contact.setId(patientId);
            accountService.sendContactAdded(contact);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return patientId;
    }

    /**
     * skipIdCheck goes into buildContactUpdate with the contact. After the server has accepted the
     * update, the contact is forwarded as it is, and forwarding errors are swallowed.
     */
    @Override
    public void updatePatient(ContactEntity contact, boolean skipIdCheck) throws OperationFailedException, JSONException {
        JSONObject response = client.postJson("/patient/update.json", generator.buildContactUpdate(contact, skipIdCheck), true);
        resultHandler.verifyReadResult(response);
        try {
            accountService.sendContactUpdated(contact);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * sex and age are sent along with the keyword so the suggestions can be narrowed.
     */
    @Override
    public List<DiseaseEntity> searchDiseases(String keyword, int sex, String age) throws OperationFailedException, JSONException {
        JSONObject response = client.postJson("/common/searchsuggest/list.json", generator.buildSearchQuery(keyword, sex, age), false);
        return resultHandler.getDiseaseList(response);
    }

    /**
     * Parsed with getDiseaseListByName, not with the getDiseaseList used by searchDiseases.
     */
    @Override
    public List<DiseaseEntity> listDoctorDiseases(String doctorId) throws OperationFailedException, JSONException {
        JSONObject payload = new JSONObject();
        payload.put("doctorId", doctorId);
        JSONObject response = client.postJson("/doctor/doctordisease/list.json", payload, false);
        return resultHandler.getDiseaseListByName(response);
    }

    /**
     * Long.valueOf runs inside the try, after the server delete has been accepted. A non-numeric
     * patientId therefore only prints a stack trace and skips accountService, while the delete on
     * the server stands.
     */
    @Override
    public void deletePatient(String patientId) throws OperationFailedException, JSONException {
        JSONObject response = client.postJson("/patient/delete.json", generator.buildEntityId(patientId), true);
        resultHandler.verifySendResult(response);
        try {
            accountService.sendContactDeleted(Long.valueOf(patientId).longValue());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels one doctor by id with an inline body. cancelHospitalFavorite uses the same dismiss
     * check.
     */
    @Override
    public void cancelDoctorFavorite(String doctorId) throws OperationFailedException, JSONException {
        JSONObject payload = new JSONObject().put("doctorId", doctorId);
        JSONObject response = client.postJson("/favorite/doctorfavorite/cancel.json", payload, true);
        resultHandler.verifyDismissResult(response);
    }

    /**
     * Uses buildHospitalOnly for the body and the same dismiss check as cancelDoctorFavorite.
     */
    @Override
    public void cancelHospitalFavorite(String hospId) throws OperationFailedException, JSONException {
        JSONObject response = client.postJson("/favorite/hospitalfavorite/cancel.json", generator.buildHospitalOnly(hospId), true);
        resultHandler.verifyDismissResult(response);
    }

    /**
     * Logged-in means only that client holds a token. login and a bound extLogin save one.
     */
    @Override
    public boolean isLoggedIn() {
        return client.hasToken();
    }

    /**
     * Reads the city from client. setCity and getSavedCity use the application object instead.
     */
    @Override
    public CityEntity getCity() {
        return client.getCurrentCity();
    }

    /**
     * Writes to the application object, which getSavedCity reads back. application must be a
     * GuahaoApplication, or the cast throws.
     */
    @Override
    public void setCity(CityEntity city) {
        ((GuahaoApplication) application).setCurrentCity(city);
    }

    /**
     * Returns what setCity last stored in the application object.
     */
    @Override
    public CityEntity getSavedCity() {
        return ((GuahaoApplication) application).getCurrentCity();
    }

    /**
     * The body is the comment's own toJson output. submitConsultComment shares the confirm check.
     */
    @Override
    public void submitOrderComment(CommentReqEntity comment) throws OperationFailedException, JSONException {
        JSONObject response = client.postJson("/comment/ordercomment/add.json", comment.toJson(), true);
        resultHandler.verifyConfirmResult(response);
    }

    /**
     * Sends the organ's key and index, which buildPartGender combines.
     */
    @Override
    public List<SymptomEntity> listSymptoms(OrganEntity organ) throws OperationFailedException, JSONException {
        JSONObject payload = generator.buildPartGender(organ.getKey(), organ.getIndex());
        JSONObject response = client.postJson("/triage/symptomlist.json", payload, false);
        return resultHandler.getSymptomList(response);
    }

    /**
     * Triage step one: the chosen symptom's id returns the first DiagnoseEntity, which the two
     * choose methods below carry forward.
     */
    @Override
    public DiagnoseEntity diagnose(SymptomEntity symptom) throws OperationFailedException, JSONException {
        JSONObject payload = generator.buildSymptomParam(symptom.id);
        JSONObject response = client.postJson("/triage/diagnose.json", payload, false);
        return resultHandler.getDiagnoseEntity(response);
    }

    /**
     * Sends the current diagnose's id and answer. The reply is another DiagnoseEntity, so repeated
     * calls walk the triage one step at a time.
     */
    @Override
    public DiagnoseEntity chooseDiagnose(DiagnoseEntity diagnose) throws OperationFailedException, JSONException {
        JSONObject payload = generator.buildDiagnoseSelect(diagnose.id, diagnose.answer);
        JSONObject response = client.postJson("/triage/choosediagnose.json", payload, false);
        return resultHandler.getDiagnoseEntity(response);
    }

    /**
     * Same path and parser as chooseDiagnose. Only the builder differs, which also takes the note.
     */
    @Override
    public DiagnoseEntity chooseDiagnoseWithNote(DiagnoseEntity diagnose, String note) throws OperationFailedException, JSONException {
        JSONObject payload = generator.buildDiagnoseSelectHospital(diagnose.id, diagnose.answer, note);
        JSONObject response = client.postJson("/triage/choosediagnose.json", payload, false);
        return resultHandler.getDiagnoseEntity(response);
    }

    /**
     * Takes no parameters. The organs returned feed listSymptoms.
     */
    @Override
    public List<OrganEntity> listBodyParts() throws OperationFailedException, JSONException {
        JSONObject payload = new JSONObject();
        JSONObject response = client.postJson("/triage/bodylist.json", payload, false);
        return resultHandler.getOrganList(response);
    }

    /**
     * dossierTypes and diseaseFilter narrow the list, and offset and pageSize page through it, all
     * through buildPatientDiseaseQuery.
     */
    @Override
    public PageResult<DiseaseSituationEntity> listDossiers(String patientId, List<String> dossierTypes, String diseaseFilter, int offset, int pageSize) throws OperationFailedException, JSONException {
        JSONObject response = client.postJson("/patientmedical/dossier/list.json", generator.buildPatientDiseaseQuery(patientId, dossierTypes, diseaseFilter, offset, pageSize), true);
        return resultHandler.getDiseaseSituationPage(response);
    }

    /**
     * Fetches pages in a loop, adding one to offset after each page and stopping once offset
     * passes totalPages from the latest reply. For example, offset 1 with 3 total pages posts
     * pages 1, 2 and 3, while offset 0 adds one more request first. The whole history comes back
     * as one list, so the number of requests grows with its size.
     */
    @Override
    public List<ConsultMessage> listBackConsults(int offset, int pageSize, String userId) throws OperationFailedException, JSONException {

        List<ConsultMessage> consultMessages = new ArrayList<ConsultMessage>();
        PageResult<ConsultMessage> pageResult = null;
        do {
            JSONObject response = client.postJson("/consult/backconsult/list.json", generator.buildModifiedPage(offset, pageSize, userId), true);
            pageResult = resultHandler.getConsultMessagePage(response);
            offset++;
            consultMessages.addAll(pageResult.getItems());
        } while (pageResult != null && offset <= pageResult.getTotalPages());

        return consultMessages;
    }

    /**
     * The status argument is sent under the hospitalId key.
     */
    @Override
    public List<WaitingInfo> listWaitingRecords(String status) throws OperationFailedException, JSONException {
        JSONObject response = client.postJson("/wait/list.json", new JSONObject().put("hospitalId", status), true);
        return resultHandler.getWaitingList(response);
    }

    private CaseHistoryUploadImageEntity uploadImageForConsult(File image, String uploadUrl) throws OperationFailedException, JSONException {
        MultipartEntity imageEntity = new MultipartEntity();
        imageEntity.addPart("upload", new FileBody(image));
        JSONObject response = client.postEntity(uploadUrl, imageEntity, true);
        return resultHandler.getCaseHistoryUploadImage(response);
    }

    /**
     * Uploads each local path in m's image list one at a time and replaces the list with the
     * returned URLs. Only the first URL of each reply is kept, and files whose reply has none are
     * dropped, so three paths with one empty reply leave two URLs. m is changed before the reply
     * is posted, so a later failure leaves it holding the uploaded URLs.
     */
    @Override
    public FollowupRecord replyBackConsult(FollowupMessage m) throws OperationFailedException, JSONException {
        List<String> paths = StringListUtils.split(m.getImages());
        List<String> urls = new ArrayList<String>();
        for (String path : paths) {
            CaseHistoryUploadImageEntity image = uploadImageForConsult(new File(path), "/upload/consultimageandaudio");
            if (image.getImages() != null && image.getImages().size() > 0)
                urls.add(((CaseHistoryUploadImageEntity.Data) image.getImages().get(0)).imageUrl);
        }
        m.setImages(StringListUtils.join(urls));

        // Holds the audio file path, as the File built from it shows. If its upload returns no
        // URL, m keeps the local path.
        String md5 = m.getAudio();
        if (md5 != null && !"".equals(md5)) {
            File file = new File(md5);
            CaseHistoryUploadImageEntity imageEntity = uploadImageForConsult(file, "/upload/consultimageandaudio");
            if (imageEntity.getImages() != null && imageEntity.getImages().size() > 0)
                m.setAudio(((CaseHistoryUploadImageEntity.Data) imageEntity.getImages().get(0)).imageUrl);
        }


        // Posts the reply only after all uploads have finished, with m now carrying URLs instead
        // of local paths.
        JSONObject response = client.postJson("/consult/backconsult/reply.json", generator.buildFollowup(m), true);
        return resultHandler.getConsultReply(response);
    }


    /**
     * The patient id goes through buildHospitalId.
     */
    @Override
    public List<ReportInfoEntity> listReports(String pacientId) throws OperationFailedException, JSONException {
        JSONObject response = client.postJson("/report/reportlist.json", generator.buildHospitalId(pacientId), true);
        return resultHandler.getReportInfoList(response);
    }


    /**
     * The patient id goes through buildHospitalOnlyJson.
     */
    @Override
    public List<PrescriptionEntity> listPrescriptions(String patientId) throws OperationFailedException, JSONException {
        JSONObject response = client.postJson("/recipe/list.json", generator.buildHospitalOnlyJson(patientId), true);
        return resultHandler.getPrescriptionList(response);
    }


    /**
     * Takes both the patient id and the prescription id, and returns a list of detail lines.
     */
    @Override
    public List<PrescriptionDetailEntity> listPrescriptionDetails(String patientId, String prcsId) throws OperationFailedException, JSONException {
        JSONObject response = client.postJson("/recipe/detail.json", generator.buildRecipe(patientId, prcsId), true);
        return resultHandler.getPrescriptionDetailList(response);
    }


    /**
     * type goes through buildReport with the two ids.
     */
    @Override
    public ReportDetailInfoEntity getReportDetail(String reportId, String patientId, String type) throws OperationFailedException, JSONException {
        JSONObject response = client.postJson("/report/textdetail.json", generator.buildReport(reportId, patientId, type), true);
        return resultHandler.getReportInfo(response);
    }

    @Override
    public CaseHistoryUploadImageEntity uploadImage(File data, String subUrl) throws OperationFailedException, JSONException {

        MultipartEntity form = new MultipartEntity();
        FileBody chooseImg = new FileBody(data, "image/*");
        form.addPart("upload", chooseImg);
        JSONObject response = client.postEntity(subUrl, form, true);
        return resultHandler.getCaseHistoryUploadImage(response);
    }

    /**
     * Returns the dossier id parsed from the reply.
     */
    @Override
    public String addClinicRecord(String patientId, String dossierId, GuahaoEntity guahaoEnt) throws OperationFailedException, JSONException {
        JSONObject response = client.postJson("/patientmedical/clinic/add.json", generator.buildClinicRecord(patientId, dossierId, guahaoEnt), true);
        return resultHandler.getDossierId(response);
    }


    /**
     * A single navigation record for the hospital.
     */
    @Override
    public NavigationInfo getNavigationDetail(String hospId) throws OperationFailedException, JSONException {
        JSONObject response = client.postJson("/hospital/navigation/detail.json", generator.buildHospitalInfo(hospId), false);
        return resultHandler.getNavigationEntity(response);
    }


    /**
     * Returns the list form, built with buildNavigation instead of buildHospitalInfo.
     */
    @Override
    public List<NavigationItem> listNavigationDetails(String hospId) throws OperationFailedException, JSONException {
        JSONObject response = client.postJson("/hospital/navigation/detaillist.json", generator.buildNavigation(hospId), false);
        return resultHandler.getNavigationItems(response);
    }


    /**
     * offset and pageSize go through buildPage.
     */
    @Override
    public AttentionEntity listAttentionDoctors(int offset, int pageSize) throws OperationFailedException, JSONException {
        JSONObject response = client.postJson("/favorite/doctorfavorite/list.json", generator.buildPage(offset, pageSize), true);
        return resultHandler.getAttentionDoctors(response);
    }


    /**
     * Two requests are sent one after the other with equal bodies, and both replies go to one
     * parser. If the first request throws, the second is never sent, and nothing is returned
     * unless both succeed.
     */
    @Override
    public HospitalEntity getHospitalDetail(String hospId) throws OperationFailedException, JSONException {

        JSONObject responseDetail = client.postJson("/hospital/hospitaldetail/getinfobyid.json", generator.buildRankedHospital(hospId), false);
        JSONObject responseStat = client.postJson("/hospital/hospitaldetail/getstatbyhospitalid.json", generator.buildRankedHospital(hospId), false);
        return resultHandler.getHospitalEntity(responseDetail, responseStat);
    }


    /**
     * status and type go through buildTypedPage with the paging values.
     */
    @Override
    public OrderListEntity listOrders(int pageNo, int pageSize, int status, int type) throws OperationFailedException, JSONException {
        JSONObject response = client.postJson("/order/orderinfo/list.json", generator.buildTypedPage(pageNo, pageSize, status, type), true);
        return resultHandler.getOrderList(response);
    }


    /**
     * Same page loop as listBackConsults: offset grows by one per page until it passes totalPages.
     * cons and syncTime stay the same for every page, and all pages come back as one list.
     */
    @Override
    public List<ConsultHistoryMessage> listConsultHistory(int offset, int pageSize, ConsultMessage cons, long syncTime) throws OperationFailedException, JSONException {
        List<ConsultHistoryMessage> consultMessages = new ArrayList<ConsultHistoryMessage>();

        PageResult<ConsultHistoryMessage> pageResult = null;
        do {
            JSONObject response = client.postJson("/consult/backconsult/detaillist.json", generator.buildConsultPage(offset, pageSize, cons, syncTime), true);
            pageResult = resultHandler.getConsultHistoryPage(response);
            offset++;
            consultMessages.addAll(pageResult.getItems());
        } while (pageResult != null && offset <= pageResult.getTotalPages());

        return consultMessages;
    }

    /**
     * offset and limit go through buildUserPage.
     */
    @Override
    public PageResult<ConsultApplyItem> listDoctorApplies(int offset, int limit) throws OperationFailedException, JSONException {
        JSONObject response = client.postJson("/favorite/doctorfavorite/applylist.json", generator.buildUserPage(offset, limit), true);
        return resultHandler.getFollowupApplyPage(response);
    }

    /**
     * Sends the item together with the new status.
     */
    @Override
    public void updateApplyStatus(ConsultApplyItem item, int status) throws OperationFailedException, JSONException {
        JSONObject response = client.postJson("/favorite/doctorfavorite/updateapplystatus.json", generator.buildConsultApply(item, status), true);
        resultHandler.verifyApplyResult(response);
    }

    /**
     * Looks up a doctor by mobile number, sent through buildMobile.
     */
    @Override
    public FindDoctorEntity findDoctorByMobile(String mobile) throws OperationFailedException, JSONException {
        JSONObject response = client.postJson("/common/finddoctor/findbymobile.json", generator.buildMobile(mobile), false);
        return resultHandler.getFindDoctor(response);
    }

    /**
     * Passes isLoggedIn() as the postJson flag, so the flag follows whether client currently holds
     * a token.
     */
    @Override
    public DoctorHomePageEntity getDoctorHomePage(String doctorId) throws OperationFailedException, JSONException {
        JSONObject payload = new JSONObject().put("doctorId", doctorId);
        JSONObject response = client.postJson("/doctor/doctordetail/expertinfobyid.json", payload, isLoggedIn());
        return resultHandler.getDoctorHomePage(response);
    }

    /**
     * The doctor id is sent inline and the reply is parsed into a ShareEntity.
     */
    @Override
    public ShareEntity getDoctorShare(String doctorId) throws OperationFailedException, JSONException {
        JSONObject payload = new JSONObject().put("doctorId", doctorId);
        JSONObject response = client.postJson("/doctor/doctordetail/expertshare.json", payload, false);
        return resultHandler.getShareEntity(response);
    }

    /**
     * queryObject is fixed at 0. listDoctorTrendsFiltered posts to the same path with a body from
     * buildPublishQuery.
     */
    @Override
    public PageResult<DoctorPublishEntity> listDoctorPublish(String doctorId, int pageSize, int pageNo) throws OperationFailedException, JSONException {
        JSONObject payload = new JSONObject().put("doctorId", doctorId).put("pageNo", pageNo).put("pageSize", pageSize)
                .put("queryObject", 0);
        JSONObject response = client.postJson("/doctorpublish/list.json", payload, false);
        return resultHandler.getDoctorPublishPage(response);
    }

    /**
     * The body is the request object's own toJson output.
     */
    @Override
    public void applyDoctorFavorite(DoctorFavriteReq params) throws OperationFailedException, JSONException {
        JSONObject payload = params.toJson();
        JSONObject response = client.postJson("/favorite/doctorfavorite/apply.json", payload, true);
        resultHandler.verifyPlainResult(response);
    }

    /**
     * Returns the feature lists as nested ArrayLists, parsed with getOrderTabs.
     */
    @Override
    public ArrayList<ArrayList<String>> listHospitalFeatures(String hospitalId) throws OperationFailedException, JSONException {
        JSONObject payload = new JSONObject().put("hospitalId", hospitalId);
        JSONObject response = client.postJson("/hospital/featureconfig/list.json", payload, false);
        return resultHandler.getOrderTabs(response);
    }

    /**
     * patientId must parse as a long. hospitalId is added only when cardType is exactly "3" and is
     * left out for any other type.
     */
    @Override
    public String addCard(String patientId, String cardId, String cardType, String hospitalId) throws OperationFailedException, JSONException {
        JSONObject payload = new JSONObject().put("medicalCard", cardId).put("patientId", Long.parseLong(patientId))
                .put("cardType", cardType);
        if ("3".equals(cardType))
            payload.put("hospitalId", hospitalId);
        JSONObject response = client.postJson("/card/add.json", payload, true);
        return resultHandler.getRecordId(response);
    }

    /**
     * userId is sent as identityNo. The handler's string is returned after forwarding null, sex
     * and userId to accountService, and forwarding errors are swallowed.
     */
    @Override
    public String updateSex(String sex, String userId) throws OperationFailedException, JSONException {
        JSONObject payload = new JSONObject().put("identityNo", userId).put("sex", sex);
        JSONObject response = client.postJson("/user/profile/updateinfo.json", payload, true);
        String id = resultHandler.getNullString(response);
        try {
            accountService.updateProfile(null, sex, userId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return id;
    }

    /**
     * Returns the record id parsed from the reply.
     */
    @Override
    public String getHospitalFavoriteDetail(String hospitalId) throws OperationFailedException, JSONException {
        JSONObject payload = new JSONObject().put("hospitalId", hospitalId);
        JSONObject response = client.postJson("/favorite/hospitalfavorite/detail.json", payload, true);
        return resultHandler.getRecordId(response);
    }

    /**
     * All three ids must parse as longs, or NumberFormatException is thrown before the request.
     * saveRecipe sends patientId and recipeId as text and converts only dossierId.
     */
    @Override
    public String saveReport(String patientId, String reportId, String dossierId) throws OperationFailedException, JSONException {
        JSONObject payload = new JSONObject().put("patientId", Long.parseLong(patientId)).put("reportId", Long.parseLong(reportId))
                .put("dossierId", Long.parseLong(dossierId));
        JSONObject response = client.postJson("/report/save.json", payload, true);
        return resultHandler.getCodeResult(response);
    }

    /**
     * Only dossierId is converted with Long.parseLong. The other two ids are sent as the text
     * given.
     */
    @Override
    public String saveRecipe(String patientId, String recipeId, String dossierId) throws OperationFailedException, JSONException {
        JSONObject payload = new JSONObject().put("patientId", patientId).put("recipeId", recipeId)
                .put("dossierId", Long.parseLong(dossierId));
        JSONObject response = client.postJson("/recipe/save.json", payload, true);
        return resultHandler.getResendResult(response);
    }

    /**
     * returnOrderNum is always 1, with paging from the arguments.
     */
    @Override
    public PageResult<HospitalEntity> listHospitalFavorites(int pageSize, int pageNo) throws OperationFailedException, JSONException {
        JSONObject response = client.postJson("/favorite/hospitalfavorite/list.json", new JSONObject().put("returnOrderNum", 1).put("pageSize", pageSize).put("pageNo", pageNo), true);
        return resultHandler.getHospitalPage(response);
    }

    /**
     * The user id is sent as doctorUserId.
     */
    @Override
    public DoctorBriefEntity getDoctorBriefByUserId(String userId) throws OperationFailedException, JSONException {
        JSONObject response = client.postJson("/doctor/doctordetail/getinfobyuserid.json", new JSONObject().put("doctorUserId", userId), true);
        return resultHandler.getDoctorBrief(response);
    }

    /**
     * userId is sent as name and identityNo as identityNo. Once the reply is accepted, the
     * identity state is set to 1 directly, instead of being read from the reply as getPersonalInfo
     * does.
     */
    @Override
    public String updateIdentity(String userId, String sex, String identityNo) throws OperationFailedException, JSONException {
        JSONObject payload = new JSONObject().put("identityNo", identityNo).put("sex", sex).put("name", userId);
        JSONObject response = client.postJson("/user/profile/updateinfo.json", payload, true);
        String id = resultHandler.getNullString(response);
        ((GuahaoApplication) application).setIdentityState(1);
        try {
            accountService.updateProfile(userId, sex, identityNo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return id;
    }

    /**
     * The signature field is a fixed literal sent with every resend.
     */
    @Override
    public void resendOrderMsg(String orderId, int orderType) throws OperationFailedException, JSONException {
        JSONObject payload = new JSONObject().put("orderNo", orderId);
        payload.put("orderType", orderType);
        payload.put("signature", "DemoCare");
        JSONObject response = client.postJson("/order/ordermsg/resendmsg.json", payload, true);
        resultHandler.verifyVideoScheduleResult(response);
    }

    /**
     * The userId argument is sent as consultId, with userType fixed at 0.
     */
    @Override
    public void setConsultRead(String userId) throws OperationFailedException, JSONException {
        JSONObject payload = new JSONObject().put("consultId", userId).put("userType", 0);
        JSONObject response = client.postJson("/consult/backconsult/setread.json", payload, true);
        resultHandler.verifyStatusResult(response);
    }

    /**
     * messageId -1 and queryObject -1 go to the shared method along with the given doctor ids.
     */
    @Override
    public PageResult<DoctorTrendsEntity> listDoctorTrends(int pageNo, int pageSize, long... doctorIds) throws OperationFailedException, JSONException {
        return listDoctorTrendsFiltered(pageNo, pageSize, -1L, -1, doctorIds);
    }

    /**
     * Passes queryObject 0 and null doctor ids, so messageId is the only filter.
     */
    @Override
    public PageResult<DoctorTrendsEntity> listDoctorTrendsSince(int pageNo, int pageSize, long messageId) throws OperationFailedException, JSONException {
        return listDoctorTrendsFiltered(pageNo, pageSize, messageId, 0, null);
    }

    /**
     * Public and not part of the interface. Both wrappers above end here, with buildPublishQuery
     * getting the sentinel values they choose.
     */
    public PageResult<DoctorTrendsEntity> listDoctorTrendsFiltered(int pageNo, int pageSize, long messageId, int queryObject, long... doctorIds) throws OperationFailedException, JSONException {
        JSONObject payload = generator.buildPublishQuery(pageNo, pageSize, messageId, queryObject, doctorIds);
        JSONObject response = client.postJson("/doctorpublish/list.json", payload, true);
        return resultHandler.getDoctorTrendsPage(response);
    }

    /**
     * commentTypes must be non-null, because it is iterated. Each element is copied, in order,
     * into the commentTypes array.
     */
    @Override
    public HospitalCommentPage listExpertCommentsByType(int offset, int limit, String type, List<Integer> commentTypes) throws OperationFailedException, JSONException {
        JSONObject payload = generator.buildHospitalPage(offset, limit, type);
        JSONArray typeStrings = new JSONArray();
        for (Integer typeItem : commentTypes) {
            typeStrings.put(typeItem);
        }
        payload.put("commentTypes", typeStrings);
        JSONObject response = client.postJson("/comment/expertcomment/list.json", payload, false);
        return resultHandler.getHospitalCommentPage(response);
    }

    /**
     * Uploads images the same way as replyBackConsult. Unlike that method, an audio upload that
     * returns nothing leaves audioUrl null instead of falling back to the local path. The caller's
     * strings are replaced only locally here.
     */
    @Override
    public FollowupRecord replyBeforeConsult(String consultId, int createStatus, String content, String images, String audio, int isLast) throws OperationFailedException, JSONException {
        List<String> paths = StringListUtils.split(images);
        List<String> urls = new ArrayList<String>();
        for (String path : paths) {
            File file = new File(path);
            CaseHistoryUploadImageEntity image = uploadImageForConsult(file, "/upload/consultimageandaudio");
            if (image.getImages() != null && image.getImages().size() > 0)
                urls.add(((CaseHistoryUploadImageEntity.Data) image.getImages().get(0)).imageUrl);
        }
        images = StringListUtils.join(urls);
        String audioUrl = null;
        if (audio != null && !"".equals(audio)) {
            File file = new File(audio);
            CaseHistoryUploadImageEntity imageEntity = uploadImageForConsult(file, "/upload/consultimageandaudio");
            if (imageEntity.getImages() != null && imageEntity.getImages().size() > 0) {
                audioUrl = ((CaseHistoryUploadImageEntity.Data) imageEntity.getImages().get(0)).imageUrl;
            }
        }
        JSONObject response = client.postJson("/consult/beforeconsult/reply.json", generator.buildConsultReply(consultId, createStatus, content, images, audioUrl, isLast), true);
        return resultHandler.getReplyResult(response);
    }

    /**
     * Pages by adding one to type after each request. The first parsed page is the accumulator,
     * and later pages only add their messages to it. The loop stops once type passes totalPages of
     * that first page. For example, type 1 with 2 total pages posts type 1 and then type 2.
     */
    @Override
    public FollowupHistoryPage listBeforeConsultDetails(String consultId, long createStatus, int type, int serviceId) throws OperationFailedException, JSONException {

        FollowupHistoryPage consultEntity = null;
        do {
            JSONObject response = client.postJson("/consult/beforeconsult/detaillist.json", generator.buildConsultReplay(consultId, createStatus, type, serviceId), false);
            if (consultEntity == null) {
                consultEntity = resultHandler.getFollowupHistory(response, consultId);
            } else {
                consultEntity.addMessages(resultHandler.getFollowupHistory(response, consultId).getMessages());
            }
            type++;
        } while (consultEntity != null && type <= consultEntity.getTotalPages());
        return consultEntity;
    }


    /**
     * A single page from the same path as listBeforeConsultDetails, parsed with
     * getOtherConsultHistory instead.
     */
    @Override
    public ConsultHistoryPage getBeforeConsultDetailList(String consultId, long createType, int type, int serviceId) throws OperationFailedException, JSONException {
        JSONObject response = client.postJson("/consult/beforeconsult/detaillist.json", generator.buildConsultReplay(consultId, createType, type, serviceId), false);
        return resultHandler.getOtherConsultHistory(response, consultId);
    }

    /**
     * The body is the evaluation's own toJson output, checked with the same confirm check as order
     * comments.
     */
    @Override
    public void submitConsultComment(ConsultEvaluation consultEvaluation) throws OperationFailedException, JSONException {
        JSONObject response = client.postJson("/comment/consultcomment/submit.json", consultEvaluation.toJson(), true);
        resultHandler.verifyConfirmResult(response);
    }


    /**
     * serviceId goes through buildConsultList with the paging values.
     */
    @Override
    public PageResult<BeforeConsultHistoryEntity> listBeforeConsults(int pageNo, int pageSize, int serviceId) throws OperationFailedException, JSONException {
        JSONObject response = client.postJson("/consult/beforeconsult/list.json", generator.buildConsultList(pageNo, pageSize, serviceId), true);
        return resultHandler.getBeforeConsultHistoryPage(response);
    }


    /**
     * departmentName carries the local image paths on the way in, and is replaced by the joined
     * uploaded URLs before the submit is posted.
     */
    @Override
    public BeforeConsultHistoryEntity submitBeforeConsult(ConsultDetail entity) throws OperationFailedException, JSONException {
        List<String> paths = StringListUtils.split(entity.getDepartmentName());
        List<String> urls = new ArrayList<String>();
        for (String path : paths) {
            File file = new File(path);
            CaseHistoryUploadImageEntity image = uploadImageForConsult(file, "/upload/consultimageandaudio");
            if (image.getImages() != null && image.getImages().size() > 0)
                urls.add(((CaseHistoryUploadImageEntity.Data) image.getImages().get(0)).imageUrl);
        }
        entity.setDepartmentName(StringListUtils.join(urls));

        JSONObject response = client.postJson("/consult/beforeconsult/submit.json", generator.buildAllDepartmentConsult(entity), true);
        return resultHandler.getBeforeConsultResult(response);
    }


    /**
     * The uploads follow submitBeforeConsult, to the same path. The body comes from
     * buildPatientConsult, and the reply is parsed by ResponseParser.
     */
    @Override
    public SubmitExpertConsultResultEntity submitExpertConsult(ConsultDetail consultDetail) throws OperationFailedException, JSONException {

        List<String> paths = StringListUtils.split(consultDetail.getDepartmentName());
        List<String> urls = new ArrayList<String>();
        for (String path : paths) {
            File file = new File(path);
            CaseHistoryUploadImageEntity image = uploadImageForConsult(file, "/upload/consultimageandaudio");
            if (image.getImages() != null && image.getImages().size() > 0)
                urls.add(((CaseHistoryUploadImageEntity.Data) image.getImages().get(0)).imageUrl);
        }
        consultDetail.setDepartmentName(StringListUtils.join(urls));
        JSONObject response = client.postJson("/consult/beforeconsult/submit.json", generator.buildPatientConsult(consultDetail), true);
        return getHelper().parseSubmitExpertConsultResult(response);
    }

    /**
     * The userId argument is sent as consultId, with userType 0, to the before-consult read path.
     */
    @Override
    public void setBeforeConsultRead(String userId) throws OperationFailedException, JSONException {
        JSONObject payload = new JSONObject().put("consultId", userId).put("userType", 0);
        JSONObject response = client.postJson("/consult/beforeconsult/setisread.json", payload, true);
        resultHandler.verifyStatusResult(response);
    }

    /**
     * Always asks for page 1 with a page size of 1000, so any departments past the first thousand
     * are not returned.
     */
    @Override
    public List<Department> listDefinedDepartments() throws OperationFailedException, JSONException {
        JSONObject payload = new JSONObject().put("sources", AppConstants.SOURCE).put("pageNo", 1).put("pageSize", 1000);
        JSONObject response = client.postJson("/consult/beforeconsult/getdefinedeptlist.json", payload, false);
        return resultHandler.getDepartmentList(response);
    }

    /**
     * sourceType is sent as q and cityCode as sort, and haoyuan is fixed at 1.
     */
    @Override
    public ArrayList<AttentionHospitalEntity> listAttentionHospitals(String sourceType, String areaName, String cityCode, int pageNo, int pageSize) throws OperationFailedException, JSONException {
        JSONObject payload = new JSONObject();
        payload.put("q", sourceType);
        payload.put("areaName", areaName);
        payload.put("sort", cityCode);
        payload.put("pageNo", pageNo);
        payload.put("pageSize", pageSize);
        payload.put("haoyuan", 1);
        JSONObject response = client.postJson("/hospital/hospitalsearch/list.json", payload, true);
        return resultHandler.getAttentionHospitals(response);
    }

    /**
     * Ids and names go into two separate arrays in their original order, so a hospital's id and
     * name share an index. Their lengths are not compared.
     */
    @Override
    public String addHospitalFavorites(List<String> hospitalIds, List<String> hospitalNames) throws OperationFailedException, JSONException {
        JSONArray ids = new JSONArray();
        for (int i = 0; i < hospitalIds.size(); i++) {
            ids.put(hospitalIds.get(i));
        }
        JSONArray names = new JSONArray();
        for (int i = 0; i < hospitalNames.size(); i++) {
            names.put(hospitalNames.get(i));
        }
        JSONObject payload = new JSONObject();
        payload.put("hospitalIds", ids);
        payload.put("hospNames", names);
        JSONObject response = client.postJson("/favorite/hospitalfavorite/add.json", payload, true);
        return resultHandler.getMessage(response);
    }

    /**
     * feeDetails goes through buildRequiredData with the order number and type.
     */
    @Override
    public int getPayType(String orderNo, List<NameValuePair> feeDetails, int orderType) throws OperationFailedException, JSONException {
        JSONObject response = client.postJson("/pay/getpaytype.json", generator.buildRequiredData(orderNo, feeDetails, orderType), true);
        return resultHandler.getPayType(response);
    }

    /**
     * Default wrapper that passes type 0 to listPayChannels.
     */
    @Override
    public List<String> getPayChannels(String orderNo) throws OperationFailedException, JSONException {
        return listPayChannels(orderNo, 0);
    }

    /**
     * Default wrapper that passes way 0 to getAlipayParam.
     */
    @Override
    public String getAlipayParamDefault(String orderNo) throws OperationFailedException, JSONException {
        return getAlipayParam(orderNo, 0);
    }

    /**
     * Default wrapper that passes way 0 to getWxPayParam.
     */
    @Override
    public WeixinPayParamEntity getWxPayParamDefault(String orderNo) throws OperationFailedException, JSONException {
        return getWxPayParam(orderNo, 0);
    }

    /**
     * The consult id is sent inline and parsed into an ImageConsultEntity.
     */
    @Override
    public ImageConsultEntity getBeforeConsultDetail(String consultId) throws OperationFailedException, JSONException {
        JSONObject response = client.postJson("/consult/beforeconsult/detailbyconsultid.json", new JSONObject().put("consultId", consultId), true);
        return resultHandler.getImageConsult(response);
    }

    /**
     * The apply object goes through buildVideoApply.
     */
    @Override
    public DoctorVideoApplyResultEntity submitVideoApply(DoctorVideoApplyReq apply) throws OperationFailedException, JSONException {
        JSONObject response = client.postJson("/consult/videoconsult/submit.json", generator.buildVideoApply(apply), true);
        return resultHandler.getDoctorVideoApplyResult(response);
    }

    /**
     * Returns the meeting data for the consult, built with buildConsultIdUser.
     */
    @Override
    public MeetingEntity accessVideoMeeting(long consultId) throws OperationFailedException, JSONException {
        JSONObject response = client.postJson("/consult/videoconsult/access.json", generator.buildConsultIdUser(consultId), true);
        return resultHandler.getMeeting(response);
    }

    /**
     * sources always carries only AppConstants.SOURCE, and userType is fixed at 0. status is added
     * only when states is non-null, so an empty array sends an empty status list while null leaves
     * the key out.
     */
    @Override
    public VideoConsultListEntity listVideoConsults(int pageNo, int pageSize, int[] states) throws OperationFailedException, JSONException {
        JSONObject payload = new JSONObject();
        payload.put("pageNo", pageNo);
        payload.put("pageSize", pageSize);
        payload.put("userType", 0);
        JSONArray sources = new JSONArray();
        sources.put(AppConstants.SOURCE);
        payload.put("sources", sources);

        if (states != null) {
            JSONArray stateArray = new JSONArray();
            for (int state : states)
                stateArray.put(state);
            payload.put("status", stateArray);
        }

        JSONObject response = client.postJson("/consult/videoconsult/list.json", payload, true);
        return resultHandler.getVideoConsultList(response);
    }

    /**
     * The consult id is sent as a long, inline.
     */
    @Override
    public VideoOrderDetailEntity getVideoOrderDetail(long consultId) throws OperationFailedException, JSONException {
        JSONObject payload = new JSONObject();
        payload.put("consultId", consultId);
        JSONObject response = client.postJson("/consult/videoconsult/detailbyconsultid.json", payload, true);
        return resultHandler.getVideoOrderDetail(response);
    }

    /**
     * The reply says whether the doctor's schedule can take an application.
     */
    @Override
    public ConsultResult canApplyVideo(String doctorId, long scheduleId) throws OperationFailedException, JSONException {
        JSONObject payload = new JSONObject();
        payload.put("doctorId", doctorId);
        payload.put("scheduleId", scheduleId);
        JSONObject response = client.postJson("/consult/videoconsult/iscanapply.json", payload, true);
        return resultHandler.getConsultResult(response);
    }

    /**
     * consultType is fixed at 2 and source at AppConstants.SOURCE.
     */
    @Override
    public DoctorConsultTypeEntity getDoctorConsultType(String doctorId) throws OperationFailedException, JSONException {
        JSONObject payload = new JSONObject();
        payload.put("expertId", doctorId);
        payload.put("source", AppConstants.SOURCE);
        payload.put("consultType", 2);
        JSONObject response = client.postJson("/consult/consultset/experthomeconfig.json", payload, false);
        return resultHandler.getDoctorConsultType(response);
    }

    /**
     * Every filter is fixed except the expert: statuses 0 to 5, AppConstants.SOURCE plus 2,
     * consultObjects [1], businessType 0 and userType 0.
     */
    @Override
    public com.talvetor.guahao.consult.after.followupvisit.PageResult<ExpertProfile> listConsultOrdersByExpert(int pageNo, int pageSize, String expertUuid) throws OperationFailedException,
            JSONException {
        JSONObject param = new JSONObject().put("pageNo", pageNo).put("pageSize", pageSize);
        param.put("businessType", 0);
        param.put("userType", 0);
        JSONArray status = new JSONArray().put(0).put(1).put(2).put(3).put(4).put(5);
        param.put("status", status);

        JSONArray sources = new JSONArray().put(AppConstants.SOURCE).put(2);
        param.put("sources", sources);

        JSONArray consultObjects = new JSONArray().put(1);
        param.put("consultObjects", consultObjects);

        JSONArray expertUuids = new JSONArray().put(expertUuid);
        param.put("expertUuids", expertUuids);
        JSONObject response = client.postJson("/consult/beforeconsult/list.json", param, false);
        return resultHandler.getConsultRecordPage(response);
    }

    /**
     * rows is fixed at 12 alongside the paging values.
     */
    @Override
    public com.talvetor.guahao.consult.after.followupvisit.PageResult<RecommendDoctor> listRecommendDoctors(int pageNo, int pageSize, String departmentId) throws OperationFailedException, JSONException {
        JSONObject param = new JSONObject().put("pageNo", pageNo).put("pageSize", pageSize).put("rows", 12).put("departmentId", departmentId);
        JSONObject response = client.postJson("/consult/beforeconsult/recommenddoctors.json", param, false);
        return resultHandler.getRecommendDoctorPage(response);
    }

    /**
     * keyword is sent as standardDepartment, offset as consultTypes when it is 0 or more, and
     * offset2 as hospitalLevel only when it is positive. consult 2, hasExec 1 and dynamicFilter 1
     * are fixed. An empty sort falls back to "default".
     */
    @Override
    public ConsultExpertEntity searchExperts(int pageNo, int pageSize, int volunteerDoctor, String cityCode, String keyword, String sort, int offset, ArrayList<Integer> filterConsultTypes, int offset2) throws OperationFailedException, JSONException {
        JSONObject payload = new JSONObject();
        payload.put("pageNo", pageNo);
        payload.put("pageSize", pageSize);
        payload.put("consult", 2);
        payload.put("hasExec", 1);
        payload.put("dynamicFilter", 1);

        // A negative value leaves the volunteer-doctor filter out
        if (volunteerDoctor >= 0) {
            payload.put("volunteerDoctor", volunteerDoctor);
        }
        payload.put("area", cityCode);

        if (!TextFormatUtils.isEmpty(keyword)) {
            payload.put("standardDepartment", keyword);
        }

        if (!TextFormatUtils.isEmpty(sort)) {
            payload.put("sort", sort);
        } else {
            payload.put("sort", "default");
        }

        if (offset >= 0) {
            payload.put("consultTypes", offset);
        }

        // Doctor titles are sent as a comma-separated list of the positive values
        if (filterConsultTypes != null && filterConsultTypes.size() > 0) {
            StringBuffer typeStr = new StringBuffer();
            for (int i = 0; i < filterConsultTypes.size(); i++) {
                // A null element makes the unboxing throw. The empty catch leaves type at 0, so
                // that element is skipped like any non-positive value.
                int type = 0;
                try {
                    type = filterConsultTypes.get(i);
                } catch (Exception e) {
                }
                if (type > 0) {
                    typeStr.append(type);
                    // A comma follows each kept value except the one at the last index. For
                    // example, [2, 5] gives "2,5".
                    if (i < filterConsultTypes.size() - 1) {
                        typeStr.append(",");
                    }
                }
            }
            payload.put("doctorTitle", typeStr);
        }

        if (offset2 > 0) {
            payload.put("hospitalLevel", offset2);
        }

        JSONObject response = client.postJson("/doctor/doctorsearch/list.json", payload, false);
        return resultHandler.getConsultExpert(response);
    }

    /**
     * Returns the handler's success flag instead of throwing on failure.
     */
    @Override
    public boolean setVideoRead(long consultId, int userType) throws OperationFailedException, JSONException {
        JSONObject payload = new JSONObject();
        payload.put("consultId", consultId);
        payload.put("userType", userType);

        JSONObject response = client.postJson("/consult/videoconsult/setread.json", payload, true);
        return resultHandler.isSuccess(response);
    }

    /**
     * The names do not match the keys: expertDisease is sent as consultObject and expertTag as
     * businessType.
     */
    @Override
    public Integer checkConsultLimit(String expertUserId, String expertUuid, String expertName, String expertDisease, int expertTag) throws OperationFailedException, JSONException {
        JSONObject payload = new JSONObject();
        payload.put("doctorUserId", expertUserId);
        payload.put("expertId", expertUuid);
        payload.put("expertName", expertName);
        payload.put("consultObject", expertDisease);
        payload.put("businessType", expertTag);
        JSONObject response = client.postJson("/consult/beforeconsult/checkconsultlimit.json", payload, true);
        return resultHandler.getFlag(response);
    }

    /**
     * Default wrapper that passes way 0 to listPayActivities.
     */
    @Override
    public List<PayChannel> getPayActivities(String orderNo, List<String> channels) throws OperationFailedException, JSONException {
        return listPayActivities(orderNo, channels, 0);
    }

    /**
     * Default wrapper that passes way 0 to getQqPayParam.
     */
    @Override
    public String getQqPayParamDefault(String orderNo) throws OperationFailedException, JSONException {
        return getQqPayParam(orderNo, 0);
    }

    /**
     * The getters and setters below only read and write the in-memory fields, with no request
     * sent.
     */
    @Override
    public String getSessionToken() {
        return sessionToken;
    }

    @Override
    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    @Override
    public String getDeviceId() {
        return deviceId;
    }

    @Override
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    @Override
    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    /**
     * Returns the wait count parsed from the reply.
     */
    @Override
    public Integer getVideoWaitCount(long consultId) throws OperationFailedException, JSONException {
        JSONObject payload = new JSONObject().put("consultId", consultId);
        JSONObject response = client.postJson("/consult/videoconsult/getwaitcount.json", payload, true);
        return resultHandler.getCount(response);
    }

    /**
     * pageSize is sent as rows and pageNo as haoyuanType. The postJson flag follows isLoggedIn().
     */
    @Override
    public VideoScheduleEntity getLastVideoScheduleList(String doctorId, int pageSize, int pageNo) throws OperationFailedException, JSONException {
        JSONObject payload = new JSONObject().put("doctorId", doctorId).put("rows", pageSize)
                .put("haoyuanType", pageNo);
        JSONObject resp = client.postJson("/consult/videoconsult/lastschedulelist.json", payload, isLoggedIn());
        return resultHandler.getVideoSchedule(resp);
    }

    /**
     * Like getLastVideoScheduleList, the flag follows isLoggedIn().
     */
    @Override
    public List<VideoConsultScheduleListEntity> listVideoSchedules(String doctorId) throws OperationFailedException, JSONException {
        JSONObject payload = new JSONObject().put("doctorId", doctorId);
        JSONObject response = client.postJson("/consult/videoconsult/schedulelist.json", payload, isLoggedIn());
        return resultHandler.getVideoConsultScheduleList(response);
    }

    /**
     * JSONArray's Collection constructor copies statusList, and the key is left out when the list
     * is null.
     */
    @Override
    public Integer getVideoUnreadCount(List<Integer> statusList, int type) throws OperationFailedException, JSONException {
        JSONObject payload = new JSONObject();
        if (statusList != null) {
            payload.put("status", new JSONArray(statusList));
        }
        payload.put("userType", type);
        JSONObject response = client.postJson("/consult/videoconsult/getunreadcount.json", payload, true);
        return resultHandler.getCountValue(response);
    }

    /**
     * An empty body is posted, so JSONException is not declared.
     */
    @Override
    public Integer getBeforeConsultUnreadCount() throws OperationFailedException {
        JSONObject payload = new JSONObject();
        JSONObject response = client.postJson("/consult/beforeconsult/getunreadconsultcount.json", payload, true);
        return resultHandler.getCountValue(response);
    }

    /**
     * Mirrors getBeforeConsultUnreadCount against the phone-consult path.
     */
    @Override
    public Integer getPhoneConsultUnreadCount() throws OperationFailedException {
        JSONObject payload = new JSONObject();
        JSONObject response = client.postJson("/consult/phoneconsult/getunreadcount.json", payload, true);
        return resultHandler.getCountValue(response);
    }

    /**
     * The order number is sent under the hospitalId key.
     */
    @Override
    public List<String> listPayChannels(String orderNo, int type) throws OperationFailedException, JSONException {
        JSONObject response = client.postJson("/pay/paychannellist.json", new JSONObject().put("hospitalId", orderNo).put("type", type), true);
        return resultHandler.getPayChannelNames(response);
    }

    /**
     * Returns the pay parameter text parsed from the reply, with way sent as type.
     */
    @Override
    public String getAlipayParam(String orderNo, int way) throws OperationFailedException, JSONException {
        JSONObject response = client.postJson("/pay/alipay/getpayparam.json", new JSONObject().put("orderNo", orderNo).put("type", way), true);
        return resultHandler.getPayParam(response);
    }

    /**
     * wxpayVersion is fixed at 3, and the reply is parsed into an entity instead of plain text.
     */
    @Override
    public WeixinPayParamEntity getWxPayParam(String orderNo, int way) throws OperationFailedException, JSONException {
        JSONObject response = client.postJson("/pay/wxpay/getpayparam.json", new JSONObject().put("orderNo", orderNo).put("type", way).put("wxpayVersion", 3), true);
        return resultHandler.getWeixinPayParam(response);
    }

    /**
     * Parsed with the same getPayParam as getAlipayParam.
     */
    @Override
    public String getQqPayParam(String orderNo, int way) throws OperationFailedException, JSONException {
        JSONObject response = client.postJson("/pay/qqpay/getpayparam.json", new JSONObject().put("orderNo", orderNo).put("type", way), true);
        return resultHandler.getPayParam(response);
    }

    // 会员咨询订单支付后的确认（ConsultVipCashier.confirm，支付类型6）；写好的接口中没有对应的确认调用
    @Override
    public void postEntry(String orderNo) throws OperationFailedException, JSONException {
        // Posts with type fixed at 6 and applies only the basic check, the same one register uses.
        JSONObject response = client.postJson("/pay/confirm.json", new JSONObject().put("orderNo", orderNo).put("type", 6), true);
        resultHandler.verifyBasic(response);
    }

    /**
     * The order number is sent under hospitalId, and the channel names are copied in order into
     * payWays.
     */
    @Override
    public List<PayChannel> listPayActivities(String orderNo, List<String> channels, int way) throws OperationFailedException, JSONException {
        JSONObject payload = new JSONObject();
        payload.put("hospitalId", orderNo);
        JSONArray payWays = new JSONArray();
        for (int i = 0; i < channels.size(); i++) {
            payWays.put(channels.get(i));
        }
        payload.put("payWays", payWays);
        payload.put("type", way);
        JSONObject response = client.postJson("/pay/payactivitylist.json", payload, true);
        return resultHandler.getPayChannelList(response);
    }

    /**
     * Records one action code for the consult, and the reply is only checked.
     */
    @Override
    public void recordVideoAction(long consultId, int action, int type) throws OperationFailedException, JSONException {
        JSONObject payload = new JSONObject();
        payload.put("consultId", consultId);
        payload.put("action", action);
        payload.put("userType", type);
        JSONObject response = client.postJson("/consult/videoconsult/myselfactionrecord.json", payload, true);
        resultHandler.verifyNoticeResult(response);
    }

    /**
     * A null userInfos still posts, with an empty items array. Each entry sends only its userId
     * and userType.
     */
    @Override
    public VideoConsultTimeEntity returnOnlineStaffList(long consultId, List<VideoUserInfo> userInfos) throws OperationFailedException, JSONException {
        JSONArray items = new JSONArray();
        if (userInfos != null) {
            for (int i = 0; i < userInfos.size(); i++) {
                VideoUserInfo info = userInfos.get(i);
                JSONObject item = new JSONObject();
                item.put("userId", info.getUserId());
                item.put("userType", info.getUserType());
                items.put(item);
            }
        }
        JSONObject payload = new JSONObject();
        payload.put("consultId", consultId);
        payload.put("items", items);
        JSONObject response = client.postJson("/consult/videoconsult/returnonlinestafflist.json", payload, true);
        return resultHandler.getVideoConsultTime(response);
    }

    /**
     * Checked with the same verifyNoticeResult as recordVideoAction.
     */
    @Override
    public void closeVideoConsult(long consultId, int userType) throws OperationFailedException, JSONException {
        JSONObject payload = new JSONObject();
        payload.put("consultId", consultId);
        payload.put("userType", userType);
        JSONObject response = client.postJson("/consult/videoconsult/close.json", payload, true);
        resultHandler.verifyNoticeResult(response);
    }

    /**
     * The names do not match the keys: orderTime is sent as patientUserId and status as
     * commentType.
     */
    @Override
    public EvaluateEntity getConsultCommentByOrder(long orderId, String expertId, long orderTime, int status) throws OperationFailedException, JSONException {
        JSONObject payload = new JSONObject();
        payload.put("orderId", orderId);
        payload.put("expertId", expertId);
        payload.put("patientUserId", orderTime);
        payload.put("commentType", status);
        JSONObject response = client.postJson("/comment/consultcomment/detailbyorderid.json", payload, true);
        return resultHandler.getEvaluate(response);
    }

    /**
     * dayTime is sent under the scheduleId key.
     */
    @Override
    public void setDoctorOnlineRemind(String doctorId, long dayTime) throws OperationFailedException, JSONException {
        JSONObject payload = new JSONObject();
        payload.put("doctorId", doctorId);
        payload.put("scheduleId", dayTime);
        JSONObject response = client.postJson("/consult/videoconsult/setdoctoronlineremind.json", payload, true);
        resultHandler.verifyFinalResult(response);
    }

    /**
     * The scene URL is sent as sceneUrl, and the parsed scene value is returned.
     */
    @Override
    public String getWxQrCode(String codeUrl) throws OperationFailedException, JSONException {
        JSONObject payload = new JSONObject().put("sceneUrl", codeUrl);
        JSONObject response = client.postJson("/common/wxqrcode/getqrcodebysceneurl.json", payload, false);
        return resultHandler.getSceneValue(response);
    }

    /**
     * Asks for one message by id: page 1, page size 1, messageType 1.
     */
    @Override
    public List<WeiYiMessage> listWeiyiMessages(String messageId) throws OperationFailedException, JSONException {
        JSONObject payload = new JSONObject();
        payload.put("pageNo", 1);
        payload.put("pageSize", 1);
        payload.put("messageType", 1);
        JSONArray messageIds = new JSONArray();
        messageIds.put(messageId);
        payload.put("msgIdList", messageIds);
        JSONObject response = client.postJson("/weiyimessage/list.json", payload, false);
        return resultHandler.getWeiYiMessages(response);
    }

    /**
     * bannerType is fixed at 11.
     */
    @Override
    public List<ConsultSummary> listDoctorBrandAds() throws OperationFailedException, JSONException {
        JSONObject payload = new JSONObject().put("bannerType", 11);
        JSONObject response = client.postJson("/ad/consultad/doctorbrand.json", payload, false);
        return resultHandler.getBannerList(response);
    }

    /**
     * Returns the consult id parsed from the reply.
     */
    @Override
    public String transferGeneralConsult(String consultId) throws OperationFailedException, JSONException {
        JSONObject response = client.postJson("/consult/beforeconsult/transfergeneralconsult.json", new JSONObject().put("consultId", consultId), true);
        return resultHandler.getConsultId(response);
    }

    /**
     * The body comes from RequestBodies.buildEmpty, and ResponseParser reads the city array.
     */
    @Override
    public List<CityEntity> listProvinces() throws OperationFailedException, JSONException {
        JSONObject payload = RequestBodies.buildEmpty();
        JSONObject response = client.postJson("/common/area/getprovincelist.json", payload, false);
        return getHelper().parseCityArray(response);
    }

    /**
     * The parent area code and area type go through RequestBodies.buildAreaType.
     */
    @Override
    public List<CityEntity> listChildAreas(String pareaCode, int areaType) throws OperationFailedException, JSONException {
        JSONObject payload = RequestBodies.buildAreaType(pareaCode, areaType);
        JSONObject response = client.postJson("/common/area/getchildlist.json", payload, false);
        return getHelper().parseCityItems(response);
    }

    /**
     * cityName is given only to the parser, not sent to the server.
     */
    @Override
    public ArrayList<Province> listAllAreas(String cityName) throws OperationFailedException {
        JSONObject payload = new JSONObject();
        JSONObject response = client.postJson("/common/area/allarealist.json", payload, false);
        return resultHandler.getProvinces(response, cityName);
    }

    /**
     * The two reflection exceptions in the signature pass to the caller unchanged.
     */
    @Override
    public List<DiscoverMenuItem> listRemindMenus() throws OperationFailedException, IllegalAccessException, InstantiationException, JSONException {
        JSONObject resp = client.postJson("/common/businessconfig/remindmenulist.json", RequestBodies.buildEmpty(), false);
        return getHelper().parseDiscoveryList(resp);
    }

    /**
     * All eight fields go through buildMainSuit, and the reply is checked with verifyRemoveResult.
     */
    @Override
    public void addMainSuit(int patientId, String parentId, int localId, String caseId, String current, String past, String allergy, String genetic) throws OperationFailedException, JSONException {
        JSONObject resp = client.postJson("/patientmedical/mainsuit/add.json", generator.buildMainSuit(patientId, parentId, localId, caseId, current, past, allergy, genetic), true);
        resultHandler.verifyRemoveResult(resp);
    }

    /**
     * The names do not match the keys: patientId is sent as mainSuitType and parentId as
     * mainSuitValue.
     */
    @Override
    public DiseaseSituationSubmitEntity getMainSuitDetail(int patientId, String parentId) throws OperationFailedException, JSONException {
        JSONObject payload = new JSONObject();
        payload.put("mainSuitType", patientId);
        payload.put("mainSuitValue", parentId);
        JSONObject response = client.postJson("/patientmedical/mainsuit/detail.json", payload, true);
        return getHelper().parseDiseaseSituationSubmit(response);
    }

    /**
     * Returns the notice text parsed from the reply.
     */
    @Override
    public String addPerfectRecord(String mainContent, String type, String aid, String current, String past, String allergy, String genetic, String parentId) throws OperationFailedException, JSONException {
        JSONObject response = client.postJson("/patientmedical/perfect/add.json", RequestBodies.buildDossier(mainContent, type, aid, current, past, allergy, genetic, parentId), true);
        return resultHandler.getNoticeResult(response);
    }

    /**
     * The three values go through RequestBodies.buildQuery, and ResponseParser reads the detail.
     */
    @Override
    public DiseaseCaseDetailEntity getDossierDetail(int dossierType, String tag, int patientId) throws OperationFailedException, JSONException {
        JSONObject param = RequestBodies.buildQuery(dossierType, tag, patientId);
        JSONObject response = client.postJson("/patientmedical/dossier/detail.json", param, true);
        return getHelper().parseDiseaseCaseDetail(response);
    }

    /**
     * The long argument goes through RequestBodies.buildConsultId.
     */
    @Override
    public ConsultOrderDetail getPhoneConsultDetail(long doctorTag) throws OperationFailedException, JSONException {
        JSONObject param = RequestBodies.buildConsultId(doctorTag);
        JSONObject response = client.postJson("/consult/phoneconsult/detailbyconsultid.json", param, true);
        return getHelper().parseExpertPhoneConsult(response);
    }

    /**
     * All eight values go through RequestBodies.buildVideoApplyParams even though the path is a
     * phone-consult submit.
     */
    @Override
    public PhoneBuyResult submitPhoneConsult(long remindTime, long buyTime, String userId, String userName, long parentId, String patientId, long dossierType, boolean shareDossier) throws OperationFailedException, JSONException {
        JSONObject param = RequestBodies.buildVideoApplyParams(remindTime, buyTime, userId, userName, parentId, patientId, dossierType, shareDossier);
        JSONObject resp = client.postJson("/consult/phoneconsult/submit.json", param, true);
        return getHelper().parseDoctorApply(resp);
    }

    /**
     * Returns the time argument unchanged once verifyOperation passes, not a value from the reply.
     */
    @Override
    public long fillPhoneInfo(long time, int name, String age, String buyTime, String remark) throws OperationFailedException, JSONException {
        JSONObject param = RequestBodies.buildDiagnose(time, name, age, buyTime, remark);
        JSONObject resp = client.postJson("/consult/phoneconsult/fillinfo.json", param, true);
        getHelper().verifyOperation(resp);
        return time;
    }

    /**
     * Returns the result of verifyOperation2.
     */
    @Override
    public boolean canAccessPhoneConsult(long time) throws OperationFailedException, JSONException {
        JSONObject param = RequestBodies.buildConsultIdOnly(time);
        JSONObject resp = client.postJson("/consult/phoneconsult/access.json", param, true);
        return getHelper().verifyOperation2(resp);
    }

    /**
     * Returns the result of verifyOperation3.
     */
    @Override
    public boolean checkPhoneOrder(long patientId, long name) throws OperationFailedException, JSONException {
        JSONObject param = RequestBodies.buildDoctorSchedule(patientId, name);
        JSONObject resp = client.postJson("/consult/phoneconsult/checkorder.json", param, true);
        return getHelper().verifyOperation3(resp);
    }

    /**
     * The long argument goes through RequestBodies.buildDoctorUser, and the flag is false.
     */
    @Override
    public List<PhoneConsultScheduleListEntity> listPhoneSchedules(long doctorTag) throws OperationFailedException, JSONException {
        JSONObject param = RequestBodies.buildDoctorUser(doctorTag);
        JSONObject resp = client.postJson("/consult/phoneconsult/schedulelist.json", param, false);
        return getHelper().parsePhoneConsultScheduleList(resp);
    }

    /**
     * The long argument goes through RequestBodies.buildDoctorUserOnly.
     */
    @Override
    public PhoneConsultLateScheduleEntity getLastPhoneSchedule(long date) throws OperationFailedException, JSONException {
        JSONObject param = RequestBodies.buildDoctorUserOnly(date);
        JSONObject resp = client.postJson("/consult/phoneconsult/lastschedulelist.json", param, false);
        return getHelper().parsePhoneConsultLateSchedule(resp);
    }

    /**
     * Cancels with order type 1 and no note.
     */
    @Override
    public void cancelPhoneOrderByDoctor(String orderId) throws OperationFailedException, JSONException {
        doCancelPhoneOrder(1, orderId, null);
    }

    /**
     * Cancels with order type 0, turning the long id into text and passing the caller's note.
     */
    @Override
    public void cancelPhoneOrder(long orderId, String note) throws OperationFailedException, JSONException {
        doCancelPhoneOrder(0, String.valueOf(orderId), note);
    }

    /**
     * The third parameter carries the note from cancelPhoneOrder, or null from
     * cancelPhoneOrderByDoctor.
     */
    private void doCancelPhoneOrder(int orderType, String orderNumber, String url) throws OperationFailedException, JSONException {
        JSONObject param = RequestBodies.buildOrderRemark(orderType, orderNumber, url);
        JSONObject resp = client.postJson("/consult/phoneconsult/cancelorder.json", param, true);
        getHelper().checkNoData(resp);
    }

    /**
     * The order id goes through RequestBodies.buildConsultIdString, and the reply is checked by
     * checkNoData2.
     */
    @Override
    public void deletePhoneOrder(String orderId) throws OperationFailedException, JSONException {
        JSONObject param = RequestBodies.buildConsultIdString(orderId);
        JSONObject resp = client.postJson("/consult/phoneconsult/deleteorder.json", param, true);
        getHelper().checkNoData2(resp);
    }

    /**
     * projectName is sent as type and projectTag as param. The parsed URL is returned.
     */
    @Override
    public String getH5Url(String projectName, String projectTag) throws OperationFailedException, JSONException {
        JSONObject payload = new JSONObject();
        payload.put("type", projectName);
        payload.put("param", projectTag);
        JSONObject response = client.postJson("/common/businessconfig/geth5url.json", payload, false);
        return resultHandler.getUrl(response);
    }

    /**
     * An empty body is posted, and the user statistics are parsed into a ProfileEntity.
     */
    @Override
    public ProfileEntity getUserStat() throws OperationFailedException {
        JSONObject payload = new JSONObject();
        JSONObject response = client.postJson("/user/profile/getuserstat.json", payload, true);
        return resultHandler.getProfile(response);
    }

    /**
     * The reply is checked with checkNoData3.
     */
    @Override
    public void setPhoneOrderRead(String orderId) throws OperationFailedException, JSONException {
        JSONObject param = RequestBodies.buildConsultIdText(orderId);
        JSONObject resp = client.postJson("/consult/phoneconsult/setorderread.json", param, true);
        getHelper().checkNoData3(resp);
    }

    /**
     * The scheduleId argument goes through RequestBodies.buildDoctorId.
     */
    @Override
    public ConsultCountInfo getPhoneConsultCount(long scheduleId) throws OperationFailedException, JSONException {
        JSONObject param = RequestBodies.buildDoctorId(scheduleId);
        JSONObject resp = client.postJson("/consult/phoneconsult/consultcount.json", param, false);
        return getHelper().parseConsultResult(resp);
    }

    /**
     * totalDays is sent as the search text q.
     */
    @Override
    public PageResult<ExpertGroupEntity> searchDoctorTeams(String totalDays, int pageNo, int pageSize) throws OperationFailedException, JSONException {
        JSONObject payload = new JSONObject();
        payload.put("q", totalDays);
        payload.put("pageNo", pageNo);
        payload.put("pageSize", pageSize);

        JSONObject response = client.postJson("/doctor/doctorteamsearch/list.json", payload, false);
        return resultHandler.getExpertGroupPage(response);
    }

    /**
     * An empty body is posted, so JSONException is not declared.
     */
    @Override
    public List<DiseaseCategory> listDeptDiseaseCategories() throws OperationFailedException {
        JSONObject payload = new JSONObject();
        JSONObject response = client.postJson("/disease/deptdisease/deptlist.json", payload, false);
        return resultHandler.getDiseaseDepartments(response);
    }

    /**
     * Same shape as listDeptDiseaseCategories, against the typical-people path.
     */
    @Override
    public List<DiseaseCategory> listTypicalPeople() throws OperationFailedException {
        JSONObject payload = new JSONObject();
        JSONObject response = client.postJson("/disease/typicalpeople/list.json", payload, false);
        return resultHandler.getTypicalPeople(response);
    }

    /**
     * categoryId is sent as deptId.
     */
    @Override
    public List<DiseaseItem> listDeptDiseases(String categoryId) throws OperationFailedException, JSONException {
        JSONObject payload = new JSONObject();
        payload.put("deptId", categoryId);
        JSONObject response = client.postJson("/disease/deptdisease/diseaselist.json", payload, false);
        return resultHandler.getDiseaseItems(response);
    }

    /**
     * categoryId is sent as typicalPeopleId.
     */
    @Override
    public List<DiseaseItem> listTypicalPeopleDiseases(String categoryId) throws OperationFailedException, JSONException {
        JSONObject payload = new JSONObject();
        payload.put("typicalPeopleId", categoryId);
        JSONObject response = client.postJson("/disease/typicalpeople/diseaselist.json", payload, false);
        return resultHandler.getRelatedDiseaseItems(response);
    }

    /**
     * A null list leaves its key out, while an empty list sends an empty array. offset is sent as
     * pageNo and count as pageSize.
     */
    @Override
    public PageResult<ConsultEntity> listConsultOrders(List<Integer> orderStatus, List<Integer> orderType, int offset, int count) throws OperationFailedException, JSONException {
        JSONObject payload = new JSONObject();
        if (orderStatus != null) {
            JSONArray statusArray = new JSONArray();
            for (int status : orderStatus)
                statusArray.put(status);
            payload.put("status", statusArray);
        }

        if (orderType != null) {
            JSONArray typeArray = new JSONArray();
            for (int type : orderType)
                typeArray.put(type);
            payload.put("consultTypes", typeArray);
        }

        payload.put("pageNo", offset);
        payload.put("pageSize", count);
        JSONObject response = client.postJson("/consult/consultorder/list.json", payload, true);
        return resultHandler.getConsultPage(response);
    }

    /**
     * Same path as listDepartments, with mode 1 passed to buildHospitalDept.
     */
    @Override
    public List<DepartmentGroup> listDepartmentsByHospital(String keyword) throws OperationFailedException, JSONException {
        JSONObject response = client.postJson("/hospital/department/listbyhospitalid.json", generator.buildHospitalDept(keyword, 1), false);
        return resultHandler.getDepartments(response);
    }

    /**
     * limit and coupon fill the paging slots of buildDoctorSearch, region fills the level slot,
     * and source is fixed at -1.
     */
    @Override
    public PageResult<DoctorBriefEntity> searchDoctorsByName(int limit, int coupon, String userName, String region) throws OperationFailedException, JSONException {
        JSONObject response = client.postJson("/doctor/doctorsearch/list.json", generator.buildDoctorSearch(null, limit, coupon, null, false, region, -1, userName), false);
        return resultHandler.getDoctorBriefPage(response);
    }

    /**
     * Mode 1 is passed both to the builder and to the parser, matching getDoctorShiftTable's use
     * of 0.
     */
    @Override
    public DoctorShiftTableEntity getDoctorShiftTableByName(String doctorId, String size, String endTime, int startTime, int pageNo) throws OperationFailedException, ParseException, JSONException {
        JSONObject response = client.postJson("/doctor/doctorshiftcase/list.json", generator.buildAppointmentType(doctorId, size, endTime, 1, startTime, pageNo), false);
        return resultHandler.getDoctorShiftTable(response, 1);
    }

    /**
     * Same builder and parser as getOrderConfig, with the third value passed where getOrderConfig
     * passes a doctor id.
     */
    @Override
    public OrderInfo getOrderConfigForGuahao(String hospitalId, String departmentId, String disease) throws OperationFailedException, JSONException {
        JSONObject response = client.postJson("/order/orderconfig/getconfigforguahao.json", generator.buildShiftCase(hospitalId, departmentId, disease), true);
        return resultHandler.getOrderInfo(response);
    }

    /**
     * Same body and parser as submitOrder, sent to a different path.
     */
    @Override
    public SubmitOrderResult submitOrderForGuahao(OrderSubmitEntity order) throws OperationFailedException, JSONException {
        JSONObject response = client.postJson("/order/submitorder/submitorderforguahao.json", generator.buildOrderSubmit(order), true);
        return resultHandler.submitOrder(response);
    }

    /**
     * patientId must parse as a long. The other health-record calls send it as text.
     */
    @Override
    public ArrayList<DossierEntity> listHealthRecords(String patientId) throws OperationFailedException, JSONException {
        JSONObject params = new JSONObject();
        params.put("patientId", Long.parseLong(patientId));
        JSONObject response = client.postJson("/healthrecords/detaillist.json", params, true);
        return resultHandler.getDossierList(response);
    }

    /**
     * Returns the element's tag groups as nested entities.
     */
    @Override
    public ArrayList<TagEntity<TagItemEntity>> listHealthElements(String patientId, String elementId)
            throws OperationFailedException, JSONException {
        JSONObject params = new JSONObject();
        params.put("patientId", patientId);
        params.put("elementId", elementId);
        JSONObject response = client.postJson("/healthrecords/elementbyid.json", params, true);
        return resultHandler.getTagList(response);
    }

    /**
     * The tag list is serialized by CaseJsonBuilder.toJsonArray into items.
     */
    @Override
    public String saveHealthElement(String patientId,
                                    String elementId,
                                    ArrayList<TagEntity<TagItemEntity>> allTagEntityList) throws OperationFailedException, JSONException {
        JSONObject params = new JSONObject();
        params.put("patientId", patientId);
        params.put("elementId", elementId);
        params.put("items", CaseJsonBuilder.toJsonArray(allTagEntityList));
        JSONObject response = client.postJson("/healthrecords/saveelement.json", params, true);
        return resultHandler.getFlagString(response);
    }

    /**
     * Sends the patient id as text, and ResponseParser builds the brief.
     */
    @Override
    public PatientHealthCardsBerifEntity getHealthCardsBrief(String patientId)
            throws OperationFailedException, JSONException {
        JSONObject params = new JSONObject();
        params.put("patientId", patientId);
        JSONObject response = client.postJson("/healthrecords/existrecord.json", params, true);
        return getHelper().parseHealthCardsBrief(response);
    }

    /**
     * An empty body is posted, and the counts come back as a list of integers.
     */
    @Override
    public List<Integer> getOrderStatusCounts() throws OperationFailedException {
        JSONObject response = client.postJson("/order/orderstatistics/ordercount.json", new JSONObject(), true);
        return getHelper().parseOrderCounts(response);
    }

    /**
     * Same shape as getOrderStatusCounts, parsed with parseCountStats.
     */
    @Override
    public List<Integer> getConsultStatusCounts() throws OperationFailedException {
        JSONObject response = client.postJson("/consult/consultorder/consultstatuscount.json", new JSONObject(), true);
        return getHelper().parseCountStats(response);
    }

    /**
     * offlineType is sent with the paging values, and ResponseParser builds the list.
     */
    @Override
    public OrderListEntity listOfflineOrders(int pageNo, int pageSize, int offlineType) throws OperationFailedException, JSONException {
        JSONObject params = new JSONObject();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        params.put("offlineType", offlineType);
        JSONObject response = client.postJson("/orderoffline/orderlist.json", params, true);
        return getHelper().parseOrderList(response);
    }

    /**
     * The boxed orderId is put as it is, so under org.json a null id leaves the orderId key out.
     */
    @Override
    public void cancelOfflineOrder(Long orderId) throws OperationFailedException, JSONException {
        JSONObject params = new JSONObject();
        params.put("orderId", orderId);
        JSONObject response = client.postJson("/orderoffline/ordercancel.json", params, true);
        resultHandler.verifySaveResult(response);
    }

    /**
     * Builds the parser on the first call and reuses it afterwards. There is no locking, so two
     * threads calling at once can each build one, and the one assigned last is kept.
     */
    private ResponseParser getHelper() {
        if (helper == null)
            helper = new ResponseParser(application);
        return helper;
    }
}
