/*
 * Converts the server's JSON replies into the entity objects the screens use, and turns failed
 * replies into exceptions. Nearly every method first passes the reply to checkResultCode, which
 * reads "code" and, when it is 0, also "flag", and throws OperationFailedException on any failure.
 * Many methods then call checkFlag as well, and the verify methods return nothing beyond that
 * verdict. After the check, fields are read with get* calls for keys that must exist, where a
 * missing key aborts with JSONException, or with opt* calls that fall back to defaults. The
 * injected Application is used only on the session-error path, to fetch message strings and
 * broadcast a login timeout before the throw. Outside the returned objects, getDossierList writes
 * the static DossierEntity.instance and getProvinces writes a cache entry.
 */
package com.talvetor.guahao.common.server.account;

import android.app.Application;
import android.content.Intent;

import com.google.inject.Inject;
import com.talvetor.guahao.appointment.city.CityEntity;
import com.talvetor.guahao.appointment.department.Department;
import com.talvetor.guahao.appointment.department.DepartmentGroup;
import com.talvetor.guahao.appointment.doctor.DoctorBriefEntity;
import com.talvetor.guahao.appointment.order.DiseaseSituationEntity;
import com.talvetor.guahao.appointment.order.NameValues;
import com.talvetor.guahao.appointment.order.OrderInfo;
import com.talvetor.guahao.appointment.order.OrderRule;
import com.talvetor.guahao.appointment.order.SubmitOrderResult;
import com.talvetor.guahao.common.base.PageResult;
import com.talvetor.guahao.common.entity.CaseHistoryUploadImageEntity;
import com.talvetor.guahao.common.enums.ContactRelation;
import com.talvetor.guahao.common.enums.Gender;
import com.talvetor.guahao.common.enums.RegisterType;
import com.talvetor.guahao.common.pay.PayChannel;
import com.talvetor.guahao.common.pay.channel.wx.WeixinPayParamEntity;
import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.common.server.exception.UserRegOperationFailedException;
import com.talvetor.guahao.common.server.api.ResponseHandler;
import com.talvetor.guahao.common.utils.CacheUtils;
import com.talvetor.guahao.common.utils.DateFormatUtils;
import com.talvetor.guahao.common.web.share.ShareEntity;
import com.talvetor.guahao.consult.after.followupvisit.ConsultApplyItem;
import com.talvetor.guahao.consult.after.followupvisit.ExpertProfile;
import com.talvetor.guahao.consult.after.followupvisit.ConsultSummary;
import com.talvetor.guahao.consult.after.followupvisit.FollowupHistoryPage;
import com.talvetor.guahao.consult.after.followupvisit.FollowupRecord;
import com.talvetor.guahao.consult.after.followupvisit.RecommendDoctor;
import com.talvetor.guahao.consult.before.alldepartment.image.BeforeConsultHistoryEntity;
import com.talvetor.guahao.consult.before.alldepartment.image.ImageConsultEntity;
import com.talvetor.guahao.consult.before.expert.image.ConsultHistoryPage;
import com.talvetor.guahao.consult.before.expert.image.OtherConsultHistory;
import com.talvetor.guahao.consult.before.expert.video.EvaluateEntity;
import com.talvetor.guahao.consult.before.expert.video.MeetingEntity;
import com.talvetor.guahao.consult.before.expert.video.VideoConsultEntity;
import com.talvetor.guahao.consult.before.expert.video.VideoConsultListEntity;
import com.talvetor.guahao.consult.before.expert.video.VideoConsultScheduleEntity;
import com.talvetor.guahao.consult.before.expert.video.VideoConsultScheduleListEntity;
import com.talvetor.guahao.consult.before.expert.video.VideoConsultTimeEntity;
import com.talvetor.guahao.consult.before.expert.video.VideoOrderDetailEntity;
import com.talvetor.guahao.consult.before.expert.video.VideoScheduleEntity;
import com.talvetor.guahao.consult.home.expert.ConsultExpertEntity;
import com.talvetor.guahao.contact.ContactEntity;
import com.talvetor.guahao.contact.address.Province;
import com.talvetor.guahao.dao.BeforeConsultHistoryMessage;
import com.talvetor.guahao.dao.ConsultHistoryMessage;
import com.talvetor.guahao.dao.ConsultMessage;
import com.talvetor.guahao.dao.WeiYiMessage;
import com.talvetor.guahao.discovery.diseaselibrary.model.DiseaseCategory;
import com.talvetor.guahao.discovery.diseaselibrary.model.DiseaseItem;
import com.talvetor.guahao.doctor.apply.video.DoctorVideoApplyResultEntity;
import com.talvetor.guahao.doctor.home.Comment;
import com.talvetor.guahao.doctor.home.CommentListEntity;
import com.talvetor.guahao.doctor.home.CommentListEntity.CommentDisease;
import com.talvetor.guahao.doctor.home.CommentListEntity.CommentType;
import com.talvetor.guahao.doctor.home.ConsultResult;
import com.talvetor.guahao.doctor.home.DoctorConsultTypeEntity;
import com.talvetor.guahao.doctor.home.DoctorHomePageEntity;
import com.talvetor.guahao.doctor.home.DoctorPublishEntity;
import com.talvetor.guahao.doctor.home.DoctorShiftTableEntity;
import com.talvetor.guahao.doctor.home.DoctorTrendsEntity;
import com.talvetor.guahao.doctor.home.ShiftTable;
import com.talvetor.guahao.hospital.home.AppraiseEntity;
import com.talvetor.guahao.hospital.home.AttentionHospitalEntity;
import com.talvetor.guahao.hospital.home.HospitalCommentPage;
import com.talvetor.guahao.hospital.home.HospitalEntity;
import com.talvetor.guahao.hospital.navigation.NavigationInfo;
import com.talvetor.guahao.hospital.navigation.NavigationItem;
import com.talvetor.guahao.hospital.prescription.PrescriptionDetailEntity;
import com.talvetor.guahao.hospital.prescription.PrescriptionEntity;
import com.talvetor.guahao.hospital.reports.ReportColumnEntity;
import com.talvetor.guahao.hospital.reports.ReportDetailEntity;
import com.talvetor.guahao.hospital.reports.ReportDetailInfoEntity;
import com.talvetor.guahao.hospital.reports.ReportEntity;
import com.talvetor.guahao.hospital.reports.ReportInfoEntity;
import com.talvetor.guahao.hospital.wait.WaitingInfo;
import com.talvetor.guahao.intelligent.DiagnoseEntity;
import com.talvetor.guahao.intelligent.DiseaseEntity;
import com.talvetor.guahao.intelligent.HospDep;
import com.talvetor.guahao.intelligent.OrganEntity;
import com.talvetor.guahao.intelligent.SymptomEntity;
import com.talvetor.guahao.patientcase.DiseaseSituationSubmitEntity;
import com.talvetor.guahao.personal.familycase.entity.DossierEntity;
import com.talvetor.guahao.personal.familycase.entity.TagEntity;
import com.talvetor.guahao.personal.familycase.entity.TagItemEntity;
import com.talvetor.guahao.personal.me.AppointmentOrder;
import com.talvetor.guahao.personal.me.AttentionEntity;
import com.talvetor.guahao.personal.me.ConsultEntity;
import com.talvetor.guahao.personal.me.DoctorDetailEntity;
import com.talvetor.guahao.personal.me.DoctorItem;
import com.talvetor.guahao.personal.me.OrderEntity;
import com.talvetor.guahao.personal.me.OrderListEntity;
import com.talvetor.guahao.personal.me.OrderMerge;
import com.talvetor.guahao.personal.me.ProfileEntity;
import com.talvetor.guahao.personal.profile.PersonalInfo;
import com.talvetor.guahao.search.DiseaseSkill;
import com.talvetor.guahao.search.ExpertGroupEntity;
import com.talvetor.guahao.search.FilterOption;
import com.talvetor.guahao.search.FindDoctorEntity;
import com.talvetor.guahao.search.RelativeConsultEntity;
import com.talvetor.guahao.search.SearchHospEntity;
import com.talvetor.guahao.search.SearchResult;
import com.talvetor.guahao.search.SearchResultEntity;
import com.talvetor.guahao.search.SearchResultEntity.CommonDisease;
import com.talvetor.guahao.search.SearchResultEntity.Consult;
import com.talvetor.guahao.search.SearchResultEntity.DiseaseInfo;
import com.talvetor.guahao.search.SearchResultEntity.Expert;
import com.talvetor.guahao.search.SearchResultEntity.ExpertGroup;
import com.talvetor.guahao.search.SearchResultEntity.ExpertGroupAdv;
import com.talvetor.guahao.search.SearchResultEntity.Hospital;
import com.talvetor.guahao.search.SearchResultEntity.ModuleShow;
import com.talvetor.guahao.setting.update.VersionInfo;
import com.lanberio.finddoctor.activity.R;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ResponseHandler with one method per kind of reply, each validating and then mapping.
 * Apart from the injected Application, no method keeps state between calls, so one instance can
 * handle any number of replies in turn.
 */
public class JsonResponseParser implements ResponseHandler {

    /**
     * Injected by Guice. It must be set before a reply with code -2, -4 or -6 reaches
     * checkResultCode, because those branches call getString or sendBroadcast on it.
     */
    @Inject
    private Application application;

    // Token errors (-2, -4, -6) are broadcast so the UI can send the user back to login.
    private void checkResultCode(JSONObject json) throws OperationFailedException {
        // optInt falls back to 0 when code is missing and when its text cannot be read as a
        // number. Such replies take the success branch, and only their flag is examined.
        int resultCode = json.optInt("code", 0);

        // Each code maps to one outcome. For example, {"code":5,"errorInfo":"x"} falls to default
        // and throws with message "x", code 5 and a third argument of 0, and sends no broadcast.
        switch (resultCode) {
            // Code -1 always uses the fixed generic error text from the literal and ignores any
            // errorInfo the server sent. No broadcast goes out.
            case -1:
                throw new OperationFailedException("系统异常，请稍后再试", resultCode, 0);
            // Code -2 takes its text from the token_failed_invalied string resource. The broadcast
            // goes out first, then the exception carries -2 as both its code and its third
            // argument.
            case -2:
                String message = application.getString(R.string.token_failed_invalied);
                sendLoginTimeout(resultCode, message);
                throw new OperationFailedException(message, resultCode, -2);
            // Code -6 uses the token_failed_conflict resource but is thrown with -2 as its third
            // argument, like code -2. Only the second argument, -6, tells the two cases apart.
            case -6:
                message = application.getString(R.string.token_failed_conflict);
                sendLoginTimeout(resultCode, message);
                throw new OperationFailedException(message, resultCode, -2);
            // Code -4 is the only session error whose text comes from the server's errorInfo, or
            // from the fallback built in parseErrorInfo. It is thrown with -4 in both numeric
            // slots.
            case -4:
                message = parseErrorInfo(json, resultCode);
                sendLoginTimeout(resultCode, message);
                throw new OperationFailedException(message, resultCode, resultCode);
            // For {"code":0,"flag":2} this branch throws through checkFlag. Any method that calls
            // checkResultCode therefore already rejects a non-zero flag, and only code 0 with flag
            // 0 or no flag gets past.
            case 0: {
                int flag = json.optInt("flag", 0);
                if (flag != 0) {
                    checkFlag(json);
                }
            }
            // Only a reply that passed both the code and flag tests reaches this break and returns
            // normally.
            break;
            // Any other code, positive or negative, is an ordinary failure: no broadcast is sent,
            // the message comes from errorInfo, and the third argument is 0.
            default:
                message = parseErrorInfo(json, resultCode);
                throw new OperationFailedException(message, resultCode, 0);
        }
    }

    /**
     * Sends an intent with action broadcast_login_timeout and extras "code" and "message" through
     * the Application context. It runs before the throw, so listeners learn of the expired session
     * even if the caller catches the exception.
     */
    private void sendLoginTimeout(int resultCode, String message) {
        Intent i = new Intent("broadcast_login_timeout")
                .putExtra("code", resultCode)
                .putExtra("message", message);
        application.sendBroadcast(i);
    }

    /**
     * Supplies the failure message for the -4 branch and the default branch.
     */
    private String parseErrorInfo(JSONObject json, int resultCode) {
        // The fallback is the fixed prefix followed by the code. For example, code 7 with no
        // errorInfo yields the prefix plus "7", so the user still sees which code came back.
        String message = "服务器返回未知参数：" + resultCode;

        try {
            // getString throws when errorInfo is absent. That exception is only printed, the
            // fallback text stays in place, and the server failure is still reported.
            message = json.getString("errorInfo");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return message;
    }

    /**
     * Throws when flag reads as non-zero, using the server's message or, if there is none, a fixed
     * prefix plus the flag. For example, {"flag":4} gives a message ending in 4, code 0 and third
     * argument 4. A missing or non-numeric flag counts as 0 and passes.
     */
    private void checkFlag(JSONObject json) throws OperationFailedException {
        int flag = json.optInt("flag", 0);
        if (flag != 0) {
            throw new OperationFailedException(
                    json.optString("message", "服务返回失败：" + flag),
                    0, flag);
        }
    }

    /**
     * Applies the same test as checkFlag but throws UserRegOperationFailedException, so
     * registration callers can catch their own failure type. getConsultReply uses it without
     * running a code check first.
     */
    private void checkRegFlag(JSONObject json) throws UserRegOperationFailedException {
        int flag = json.optInt("flag", 0);
        if (flag != 0) {
            throw new UserRegOperationFailedException(
                    json.optString("message", "服务返回失败：" + flag),
                    0, flag);
        }
    }

    @Override
    public void verifyBasic(JSONObject json) throws OperationFailedException {
        checkResultCode(json);
        checkFlag(json);
    }

    @Override
    public void verifyWithRegistration(JSONObject json) throws OperationFailedException {
        checkResultCode(json);
        checkFlag(json);
        checkRegFlag(json);
    }

    @Override
    public void verifyAddResult(JSONObject json) throws OperationFailedException {
        checkResultCode(json);
        checkFlag(json);
    }

    @Override
    public void verifyEditResult(JSONObject json) throws OperationFailedException {
        checkResultCode(json);
        checkFlag(json);
    }

    @Override
    public void verifyPostResult(JSONObject json) throws OperationFailedException {
        checkResultCode(json);
        checkFlag(json);
    }

    @Override
    public List<DepartmentGroup> getDepartments(JSONObject json) throws OperationFailedException, JSONException {
        checkResultCode(json);

        List<DepartmentGroup> ds = new ArrayList<DepartmentGroup>();

        // getJSONArray throws if depts is missing or is not an array, so a reply with no
        // departments must still send an empty array.
        JSONArray js = json.getJSONArray("depts");
        for (int i = 0; i < js.length(); i++) {
            DepartmentGroup d = new DepartmentGroup();

            List<Department> departs = new ArrayList<Department>();

            JSONObject j = js.getJSONObject(i);
            d.setName(j.getString("name"));
            // This is the group's childs array. Each element becomes one Department, in order.
            JSONArray ancestors = j.getJSONArray("childs");
            for (int ii = 0; ii < ancestors.length(); ii++) {
                JSONObject jj = ancestors.getJSONObject(ii);
                Department department = new Department();
                department.setDeptId(jj.getString("deptId"));
                department.setDeptName(jj.getString("deptName"));
                departs.add(department);
            }
            d.setDepartments(departs);
            ds.add(d);
        }

        return ds;

    }

    @Override
    public DoctorShiftTableEntity getDoctorShiftTable(JSONObject json, int type)
            throws OperationFailedException, ParseException, JSONException {
        checkResultCode(json);

        DoctorShiftTableEntity doctorShiftTableEntity = new DoctorShiftTableEntity();
        List<OrderRule> rules = new ArrayList<OrderRule>();
        // isNull is true for a missing key or a JSON null, so either case leaves rules as an empty
        // list rather than null. Each rule field defaults to an empty string.
        if (!json.isNull("ruleitems")) {
            JSONArray js = json.getJSONArray("ruleitems");
            for (int i = 0; i < js.length(); i++) {
                JSONObject j = js.getJSONObject(i);
                OrderRule rl = new OrderRule();
                rl.setDoctorRule(j.optString("doctorRule", ""));
                rl.setDepartmentRule(j.optString("departmentRule", ""));
                rl.setHospitalRule(j.optString("hospitalRule", ""));
                rl.setReserveOpentime(j.optString("reserveOpentime", ""));
                rl.setPlatformDesc(j.optString("platformDesc", ""));
                rules.add(rl);
            }
        }
        doctorShiftTableEntity.setRules(rules);

        List<ShiftTable> shiftTables = new ArrayList<ShiftTable>();

        // Unlike ruleitems, items is required: getJSONArray throws JSONException when it is
        // missing or is not an array.
        JSONArray js = json.getJSONArray("items");
        for (int i = 0; i < js.length(); i++) {
            JSONObject j = js.getJSONObject(i);
            ShiftTable shiftTable = new ShiftTable();
            shiftTable.setShiftCaseId(j.getString("shiftCaseId"));
            shiftTable.setApm(j.getString("apm"));
            shiftTable.setDate(DateFormatUtils.parseDate(j.getString("date")));
            // price and orderNum must be numeric, or getInt throws. The numeric status is
            // translated further down through toShiftStatus.
            shiftTable.setPrice(j.getInt("price"));
            shiftTable.setClinicType(j.getString("clinicType"));
            shiftTable.setHospDeptId(j.getString("hospDeptId"));
            shiftTable.setHospDeptName(j.getString("hospDeptName"));
            shiftTable.setOrderNum(j.getInt("orderNum"));
            shiftTable.setStatus(toShiftStatus(j.getInt("status")));
            // hintPlatformDesc is optional and defaults to 0 when absent.
            shiftTable.setHintPlatformDesc(j.optInt("hintPlatformDesc", 0));
            shiftTable.setPlatformDesc(j.optString("platformDesc", ""));
            // type comes from the caller, not from the reply, so every slot built in one call
            // shares it.
            shiftTable.setType(type);
            shiftTables.add(shiftTable);
        }

        doctorShiftTableEntity.setShiftTables(shiftTables);

        return doctorShiftTableEntity;

    }

    /**
     * Maps the server's numeric slot status to an enum value. For example, 3 gives FULL and 4
     * gives AVAILABLE.
     */
    private ShiftTable.Status toShiftStatus(int i) {
        switch (i) {
            case 0:
                return ShiftTable.Status.OVER;
            case 1:
                return ShiftTable.Status.CANCELED;
            case 2:
                return ShiftTable.Status.STOPPED;
            case 3:
                return ShiftTable.Status.FULL;
            case 4:
                return ShiftTable.Status.AVAILABLE;
            // Any code outside 0 to 4, such as 7 or -1, is shown as OVER, the same as 0.
            default:
                return ShiftTable.Status.OVER;
        }
    }

    @Override
    public OrderInfo getOrderInfo(JSONObject json) throws OperationFailedException, JSONException {
        checkResultCode(json);
        checkFlag(json);
        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setHospDeptId(json.getString("hospDeptId"));
        orderInfo.setDeptName(json.getString("deptName"));
        orderInfo.setClinicFee(json.getInt("clinicFee"));
        orderInfo.setClinicTypeId(json.getString("clinicTypeId"));
        orderInfo.setClinicTypeName(json.getString("clinicType"));
        orderInfo.setHospName(json.getString("hospitalName"));
        orderInfo.setExpertId(json.getString("expertId"));
        orderInfo.setExpertName(json.getString("expertName"));
        // When the server sets no limits, the defaults are ages 0 to 150 and a sex limit of 3.
        orderInfo.setAgeLowerLimit(json.optInt("ageLowerLimit", 0));
        orderInfo.setAgeTopLimit(json.optInt("ageTopLimit", 150));
        orderInfo.setSexLimit(json.optInt("sexLimit", 3));
        orderInfo.setVisitDate(json.getString("visitDate"));
        orderInfo.setVisiteTime(json.getString("visitTime"));
        orderInfo.setHasEscort(json.getBoolean("hasEscort"));
        JSONArray timeSections = json.getJSONArray("timeSections");
        List<OrderInfo.TimeSection> sections = new ArrayList<OrderInfo.TimeSection>();
        for (int i = 0; i < timeSections.length(); i++) {
            JSONObject j = timeSections.getJSONObject(i);
            // TimeSection, RequiredConfig and RequiredEntry are inner classes of OrderInfo. Each
            // one is therefore created through this orderInfo instance with orderInfo.new.
            OrderInfo.TimeSection timeSection = orderInfo.new TimeSection();
            timeSection.setTimeId(j.getString("timeId"));
            // The available count is read from the key spelled "avaliable". A reply that uses any
            // other spelling makes getInt throw.
            timeSection.setAvailableNumber(j.getInt("avaliable"));
            timeSection.setTimeSectionString(j.getString("timeSection"));
            sections.add(timeSection);
        }
        orderInfo.setTimeSections(sections);

        List<OrderInfo.RequiredConfig> configs = new ArrayList<OrderInfo.RequiredConfig>();
        JSONArray rcs = json.getJSONArray("requiredConfigs");
        for (int j = 0; j < rcs.length(); j++) {
            JSONObject jj = rcs.getJSONObject(j);
            OrderInfo.RequiredConfig rc = orderInfo.new RequiredConfig();
            rc.setVisiteTypeId(jj.getString("visitTypeId"));
            rc.setVisiteTypeName(jj.getString("visitTypeName"));
            rc.setRequired(jj.getBoolean("selected"));

            // This overwrites the value read from "selected", so every RequiredConfig returned is
            // marked required. "selected" must still be a valid boolean, or the line above throws.
            rc.setRequired(true);

            // Each visit type lists its entries under requireEntrys. Each entry needs name, memo,
            // a numeric type and a boolean require.
            JSONArray res = jj.getJSONArray("requireEntrys");
            List<OrderInfo.RequiredEntry> rentries = new ArrayList<OrderInfo.RequiredEntry>();
            for (int i = 0; i < res.length(); i++) {
                JSONObject ii = res.getJSONObject(i);
                OrderInfo.RequiredEntry re = orderInfo.new RequiredEntry();
                re.setName(ii.getString("name"));
                re.setMemo(ii.getString("memo"));
                re.setType(ii.getInt("type"));
                re.setRequired(ii.getBoolean("require"));
                // validator is the only optional entry field and is empty when absent.
                re.setValidator(ii.optString("validator", ""));

                List<NameValues> nvlist = new ArrayList<NameValues>();
                JSONArray nvs = ii.getJSONArray("nameValues");
                // Each option needs name, value, ref and refValue, all read with getString.
                for (int k = 0; k < nvs.length(); k++) {
                    JSONObject nv = nvs.getJSONObject(k);
                    NameValues nameValues = new NameValues();
                    nameValues.setName(nv.getString("name"));
                    nameValues.setValue(nv.getString("value"));
                    nameValues.setRef(nv.getString("ref"));
                    nameValues.setRefValue(nv.getString("refValue"));
                    nvlist.add(nameValues);
                }
                re.setNameValues(nvlist);

                rentries.add(re);
            }

            rc.setRequiredEntries(rentries);
            configs.add(rc);
        }

        orderInfo.setRequiredConfigs(configs);
        return orderInfo;

    }

    @Override
    public SearchResultEntity getSearchResult(JSONObject json)
            throws OperationFailedException, JSONException {
        checkResultCode(json);
        // Only the wrapper object is required; if it is absent, getJSONObject throws
        // JSONException.
        JSONObject object = json.getJSONObject("assembleSearchRsVO");
        SearchResultEntity searchResultEntity = new SearchResultEntity();
        List<ModuleShow> moduleShowsList = new ArrayList<ModuleShow>();
        // Absent list sections become empty lists, and absent single objects below become freshly
        // constructed ones. None of these setters is ever passed null.
        if (!object.isNull("moduleShowRuleList")) {
            JSONArray jsonArray = object.getJSONArray("moduleShowRuleList");
            for (int i = 0; i < jsonArray.length(); i++) {
                ModuleShow moduleShow = new ModuleShow();
                moduleShow.parse(jsonArray.getJSONObject(i));
                moduleShowsList.add(moduleShow);
            }
        }
        searchResultEntity.setModuleShows(moduleShowsList);

        // DiseaseInfo is created even when diseaseInfo is missing, so callers get an unfilled
        // object rather than null.
        DiseaseInfo diseaseInfo = new DiseaseInfo();
        if (!object.isNull("diseaseInfo")) {
            diseaseInfo.parse(object.getJSONObject("diseaseInfo"));
        }
        searchResultEntity.setDiseaseInfo(diseaseInfo);

        ArrayList<CommonDisease> commonDiseasesList = new ArrayList<CommonDisease>();
        if (!object.isNull("commonDiseaseList")) {
            JSONArray jsonArray = object.getJSONArray("commonDiseaseList");
            for (int i = 0; i < jsonArray.length(); i++) {
                CommonDisease commonDisease = new CommonDisease();
                commonDisease.parse(jsonArray.getJSONObject(i));
                commonDiseasesList.add(commonDisease);
            }
        }
        searchResultEntity.setCommonDiseases(commonDiseasesList);

        // expertGroup and expertGroupAdv follow the same pattern: they are parsed only when
        // present and otherwise left as new instances.
        ExpertGroup expertGroup = new ExpertGroup();
        if (!object.isNull("expertGroup")) {
            expertGroup.parse(object.getJSONObject("expertGroup"));
        }
        searchResultEntity.setExpertGroup(expertGroup);

        ExpertGroupAdv expertGroupAdv = new ExpertGroupAdv();
        if (!object.isNull("expertGroupAdv")) {
            expertGroupAdv.parse(object.getJSONObject("expertGroupAdv"));
        }
        searchResultEntity.setExpertGroupAdv(expertGroupAdv);

        ArrayList<Expert> expertsList = new ArrayList<Expert>();
        if (!object.isNull("expertList")) {
            JSONArray jsonArray = object.getJSONArray("expertList");
            for (int i = 0; i < jsonArray.length(); i++) {
                Expert expert = new Expert();
                expert.parse(jsonArray.getJSONObject(i));
                expertsList.add(expert);
            }
        }
        searchResultEntity.setExperts(expertsList);

        ArrayList<Hospital> hospitalList = new ArrayList<Hospital>();
        if (!object.isNull("hospitalList")) {
            JSONArray jsonArray = object.getJSONArray("hospitalList");
            for (int i = 0; i < jsonArray.length(); i++) {
                Hospital hospital = new Hospital();
                hospital.parse(jsonArray.getJSONObject(i));
                hospitalList.add(hospital);
            }
        }
        searchResultEntity.setHospitals(hospitalList);

        ArrayList<Consult> consultList = new ArrayList<Consult>();
        if (!object.isNull("consultList")) {
            JSONArray jsonArray = object.getJSONArray("consultList");
            for (int i = 0; i < jsonArray.length(); i++) {
                Consult consult = new Consult();
                consult.parse(jsonArray.getJSONObject(i));
                consultList.add(consult);
            }
        }
        searchResultEntity.setConsults(consultList);

        return searchResultEntity;
    }

    @Override
    public PageResult<DoctorBriefEntity> getDoctorBriefPage(JSONObject json)
            throws OperationFailedException, JSONException {
        checkResultCode(json);
        PageResult<DoctorBriefEntity> pageResult = new PageResult<DoctorBriefEntity>();
        pageResult.setPageNumber(json.getInt("pageNo"));
        pageResult.setPageSize(json.getInt("pageSize"));
        pageResult.setTotalPages(json.getInt("pageCount"));
        pageResult.setTotalCount(json.getInt("recordCount"));
        // parseDoctorBriefs converts each item with DoctorBriefEntity.fromJson.
        pageResult.setItems(parseDoctorBriefs(json.getJSONArray("items")));
        return pageResult;
    }

    @Override
    public SearchResult<DoctorBriefEntity> getSearchDoctorPage(JSONObject json)
            throws OperationFailedException,
            JSONException {
        checkResultCode(json);
        SearchResult<DoctorBriefEntity> pageResult = new SearchResult<DoctorBriefEntity>();
        pageResult.setPageNumber(json.getInt("pageNo"));
        pageResult.setPageSize(json.getInt("pageSize"));
        pageResult.setTotalPages(json.getInt("pageCount"));
        pageResult.setTotalCount(json.getInt("recordCount"));
        pageResult.setItems(parseDoctorBriefs(json.getJSONArray("items")));

        // Without dynamicFilter, neither setTypes nor setTitles is called. When it is present,
        // each missing sublist yields an empty list.
        if (!json.isNull("dynamicFilter")) {
            JSONObject jsonObject = json.getJSONObject("dynamicFilter");

            List<FilterOption> consultTypeList = new ArrayList<FilterOption>();
            if (!jsonObject.isNull("consultTypeList")) {
                JSONArray jsonArray = jsonObject.getJSONArray("consultTypeList");
                for (int i = 0; i < jsonArray.length(); i++) {
                    FilterOption consultType = new FilterOption();
                    JSONObject json2 = jsonArray.getJSONObject(i);
                    // A consult-type option takes its value from "type" and its label from "name",
                    // defaulting to 0 and "".
                    consultType.setValue(json2.optInt("type", 0));
                    consultType.setLabel(json2.optString("name", ""));
                    consultTypeList.add(consultType);
                }
            }
            pageResult.setTypes(consultTypeList);

            List<FilterOption> academicTitleList = new ArrayList<FilterOption>();
            if (!jsonObject.isNull("academicTitleList")) {
                JSONArray jsonArray = jsonObject.getJSONArray("academicTitleList");
                for (int i = 0; i < jsonArray.length(); i++) {
                    FilterOption academicTitle = new FilterOption();
                    JSONObject json2 = jsonArray.getJSONObject(i);
                    // An academic-title option takes its value from titleId, defaulting to 0, and
                    // its label from "name".
                    academicTitle.setValue(json2.optInt("titleId", 0));
                    academicTitle.setLabel(json2.optString("name", ""));
                    academicTitleList.add(academicTitle);
                }
            }
            pageResult.setTitles(academicTitleList);
        }
        return pageResult;
    }

    /**
     * Converts each element in order. A non-object element makes getJSONObject throw and aborts
     * the whole list.
     */
    private List<DoctorBriefEntity> parseDoctorBriefs(JSONArray array) throws JSONException {
        List<DoctorBriefEntity> result = new ArrayList<DoctorBriefEntity>();
        for(int i = 0 ; i < array.length() ; i++){
            JSONObject jo = array.getJSONObject(i);
            result.add(new DoctorBriefEntity().fromJson(jo));
        }
        return result;
    }

    @Override
    public PageResult<RelativeConsultEntity> getRelativeConsultPage(JSONObject json)
            throws OperationFailedException,
            JSONException {
        checkResultCode(json);
        PageResult<RelativeConsultEntity> pageResult = new PageResult<RelativeConsultEntity>();
        pageResult.setPageNumber(json.getInt("pageNo"));
        pageResult.setPageSize(json.getInt("pageSize"));
        pageResult.setTotalPages(json.getInt("pageCount"));
        pageResult.setTotalCount(json.getInt("recordCount"));
        pageResult.setItems(parseRelativeConsults(json.getJSONArray("consultList")));
        return pageResult;
    }

    /**
     * Follows the same pattern as parseDoctorBriefs, using RelativeConsultEntity.fromJson for each
     * element.
     */
    private List<RelativeConsultEntity> parseRelativeConsults(JSONArray array) throws JSONException {
        List<RelativeConsultEntity> result = new ArrayList<RelativeConsultEntity>();
        for(int i = 0 ; i < array.length() ; i++){
            JSONObject jo = array.getJSONObject(i);
            result.add(new RelativeConsultEntity().fromJson(jo));
        }
        return result;
    }

    @Override
    public DoctorDetailEntity getDoctorDetail(JSONObject json) throws OperationFailedException, JSONException {
        checkResultCode(json);
        DoctorDetailEntity doctorDetailEntity = new DoctorDetailEntity();
        doctorDetailEntity.setDoctorId(json.getString("doctorId"));
        doctorDetailEntity.setIntroduction(json.optString("introduction"));
        doctorDetailEntity.setSpecialty(json.optString("feature"));
        doctorDetailEntity.setHospitalId(json.optString("hospitalId"));
        doctorDetailEntity.setHospital(json.optString("hospitalName"));
        doctorDetailEntity.setDoctorRule(json.optString("doctorRule"));
        doctorDetailEntity.setPosition(json.optString("doctorTechnicalTitle"));
        doctorDetailEntity.setTitle(json.optString("doctorAcademicTitle"));
        doctorDetailEntity.setDepartmentId(json.optString("departmentId"));
        doctorDetailEntity.setDepartment(json.optString("departmentName"));
        doctorDetailEntity.setPhotoUrl(json.optString("doctorPhoto"));
        doctorDetailEntity.setName(json.optString("doctorName"));
        return doctorDetailEntity;
    }

    @Override
    public ArrayList<CityEntity> getCityList(JSONObject json) throws OperationFailedException, JSONException {
        checkResultCode(json);
        ArrayList<CityEntity> cityEntities = new ArrayList<CityEntity>();

        JSONArray jsonArray;
        if (json.isNull("items")) {
            jsonArray = new JSONArray();
        } else {
            jsonArray = json.getJSONArray("items");
        }
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject property = jsonArray.getJSONObject(i);
            CityEntity cityEntity = new CityEntity();
            cityEntity.setAreaId(property.optString("areaId"));
            cityEntity.setAreaName(property.optString("areaName"));
            cityEntity.setParentId(property.optString("parentId"));
            cityEntity.setPinyin(property.optString("pinyin"));
            cityEntities.add(cityEntity);
        }

        return cityEntities;
    }

    @Override
    public SubmitOrderResult submitOrder(JSONObject json) throws OperationFailedException, JSONException {
        checkResultCode(json);
        SubmitOrderResult submitOrderResult = new SubmitOrderResult();
        checkFlag(json);
        submitOrderResult.setOrderNo(json.getString("orderNo"));
        submitOrderResult.setClinicAddress(json.getString("clinicAddress"));
        submitOrderResult.setFetchAddress(json.getString("fetchAddress"));
        // needPay must be a boolean; the other seven fields are required text.
        submitOrderResult.setNeedPay(json.getBoolean("needPay"));
        submitOrderResult.setOrderDate(json.getString("orderDate"));
        submitOrderResult.setOrderMsg(json.getString("orderMsg"));
        submitOrderResult.setClinicDate(json.getString("clinicDate"));
        submitOrderResult.setClinicTime(json.getString("clinicTime"));
        return submitOrderResult;
    }

    @Override
    public List<ContactEntity> getContactList(JSONObject json) throws OperationFailedException, JSONException {
        checkResultCode(json);
        List<ContactEntity> contactEntities = new ArrayList<ContactEntity>();

        JSONArray jsonArray;
        // A missing or null items array gives an empty list rather than an exception.
        if (json.isNull("items")) {
            jsonArray = new JSONArray();
        } else {
            jsonArray = json.getJSONArray("items");
        }

        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject property = jsonArray.getJSONObject(i);
            ContactEntity contactEntity = new ContactEntity();
            contactEntity.setId(property.getString("id"));
            if (!property.isNull("name")) {
                contactEntity.setName(property.getString("name"));
            }
            if (!property.isNull("mobile")) {
                contactEntity.setMobile(property.getString("mobile"));
            }
            if (!property.isNull("cardNo")) {
                contactEntity.setCardNo(property.getString("cardNo"));
            }
            if (!property.isNull("sex")) {
                contactEntity.setGender(Gender.fromValue(property.getInt("sex")));
            }
            if (!property.isNull("isDefault")) {
                // isDefault is passed to setSelf as an int.
                contactEntity.setSelf(property.getInt("isDefault"));
            }
            if (!property.isNull("relation")) {
                contactEntity.setRelation(ContactRelation.fromValue(property.getInt("relation")));
            }
            if (!property.isNull("verified")) {
                contactEntity.setVerified(property.getInt("verified"));
            }

            // This block decides the final gender, overwriting what the earlier sex check set. A
            // missing or null sex gives Gender.unknown(); otherwise the number is passed to
            // Gender.fromValue.
            if (property.isNull("sex")) {
                contactEntity.setGender(Gender.unknown());
            } else {
                contactEntity.setGender(Gender.fromValue(property.getInt("sex")));
            }
            if (!property.isNull("age")) {
                contactEntity.setAge(property.getInt("age"));
            }
            contactEntities.add(contactEntity);
        }

        return contactEntities;
    }

    @Override
    public PageResult<DiseaseSituationEntity> getDiseaseSituationPage(JSONObject json)
            throws OperationFailedException, JSONException {
        checkResultCode(json);
        PageResult<DiseaseSituationEntity> pageResult = new PageResult<DiseaseSituationEntity>();
        pageResult.setPageNumber(json.optInt("pageNo", 0));
        pageResult.setPageSize(json.optInt("pageSize", 0));
        pageResult.setTotalPages(json.optInt("pageCount", 0));
        pageResult.setTotalCount(json.optInt("recordCount", 0));

        JSONArray jsonArray;
        if (json.isNull("items")) {
            jsonArray = new JSONArray();
        } else {
            jsonArray = json.getJSONArray("items");
        }

        List<DiseaseSituationEntity> diseaseSituationEntities = new ArrayList<DiseaseSituationEntity>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject property = jsonArray.getJSONObject(i);
            DiseaseSituationEntity diseaseSituationEntity = new DiseaseSituationEntity();

            diseaseSituationEntity.setDossierId(property.getString("dossierId"));
            diseaseSituationEntity.setClinicDate(property.getString("clinicDate"));
            diseaseSituationEntity.setClinicWeek(property.getString("clinicWeek"));
            diseaseSituationEntity.setClinicApm(property.isNull("clinicApm") ? 0 : property.getInt("clinicApm"));
            diseaseSituationEntity.setPatientId(property.getString("patientId"));
            diseaseSituationEntity.setDoctorName(property.getString("doctorName"));
            diseaseSituationEntity.setHospDeptName(property.getString("hospDeptName"));
            diseaseSituationEntity.setHospitalName(property.getString("hospitalName"));
            diseaseSituationEntity.setState(property.isNull("state") ? 0 : property.getInt("state"));
            diseaseSituationEntity.setDiseaseName(property.getString("diseaseName"));
            diseaseSituationEntity.setPatientName(property.getString("patientName"));
            diseaseSituationEntity.setAction(property.isNull("action") ? "" : property.getString("action"));
            diseaseSituationEntities.add(diseaseSituationEntity);
        }
        pageResult.setItems(diseaseSituationEntities);

        return pageResult;
    }

    @Override
    public List<DiseaseEntity> getDiseaseList(JSONObject json) throws OperationFailedException, JSONException {
        checkResultCode(json);
        JSONArray jsonArray = json.getJSONArray("items");
        List<DiseaseEntity> diseaseEntities = new ArrayList<DiseaseEntity>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            DiseaseEntity diseaseEntity = new DiseaseEntity();
            diseaseEntity.id = jsonObject.optString("uuid", "");
            diseaseEntity.name = jsonObject.optString("name", "");
            diseaseEntity.detail = jsonObject.optString("type", "");
            diseaseEntities.add(diseaseEntity);
        }
        return diseaseEntities;
    }

    @Override
    public ContactEntity getContact(JSONObject json) throws OperationFailedException, JSONException {
        checkResultCode(json);
        ContactEntity contactEntity = new ContactEntity();
        contactEntity.setId(json.getString("id"));
        contactEntity.setName(json.getString("name"));
        contactEntity.setMobile(json.getString("mobile"));
        contactEntity.setCardNo(json.getString("cardNo"));
        contactEntity.setProvinceCode(json.getString("provinceId"));
        contactEntity.setProvinceName(json.getString("provinceName"));
        contactEntity.setCityCode(json.getString("cityId"));
        contactEntity.setCityName(json.getString("cityName"));
        contactEntity.setAreaCode(json.getString("areaId"));
        contactEntity.setAreaName(json.getString("areaName"));
        contactEntity.setAddress(json.getString("address"));
        contactEntity.setHealthCard(json.getString("healthCard"));
        contactEntity.setBirthday(json.getString("birthday"));
        contactEntity.setGender(Gender.fromValue(json.getInt("sex")));
        contactEntity.setRelation(ContactRelation.fromValue(json.optInt("relation", 0)));
        if (!json.isNull("verified")) {
            contactEntity.setVerified(json.getInt("verified"));
        }
        if (!json.isNull("age")) {
            contactEntity.setAge(json.getInt("age"));
        }
        if (!json.isNull("isDefault")) {
            contactEntity.setSelf(json.getInt("isDefault"));
        }
        return contactEntity;
    }

    @Override
    public String getPatientId(JSONObject json) throws OperationFailedException, JSONException {
        checkResultCode(json);
        checkFlag(json);
        return json.getString("patientId");
    }

    @Override
    public PageResult<SearchHospEntity> getSearchHospPage(JSONObject json)
            throws OperationFailedException,
            JSONException {
        checkResultCode(json);
        PageResult<SearchHospEntity> pageResult = new PageResult<SearchHospEntity>();
        pageResult.setPageNumber(json.getInt("pageNo"));
        pageResult.setPageSize(json.getInt("pageSize"));
        pageResult.setTotalPages(json.getInt("pageCount"));
        pageResult.setTotalCount(json.getInt("recordCount"));
        JSONArray jsonArray = json.getJSONArray("items");
        List<SearchHospEntity> searchHospEntities = new ArrayList<SearchHospEntity>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            SearchHospEntity searchHospEntity = new SearchHospEntity();
            searchHospEntity.setHospitalName(jsonObject.getString("hospitalName"));
            searchHospEntity.setHospitalId(jsonObject.getString("hospitalId"));
            searchHospEntity.setHospitalLevel(jsonObject.getString("hospitalLevel"));
            searchHospEntity.setHospitalPhoto(jsonObject.optString("hospitalPhoto", ""));
            searchHospEntity.setPatientNum(jsonObject.optString("patientNum", "0"));
            searchHospEntity.setOrderCount(jsonObject.optString("orderCount", "0"));
            searchHospEntity.setScore(jsonObject.optString("score", "0.0"));
            searchHospEntity.setStar(jsonObject.optInt("star", 0));
            searchHospEntities.add(searchHospEntity);
        }
        pageResult.setItems(searchHospEntities);
        return pageResult;
    }

    @Override
    public void verifyCancelResult(JSONObject json) throws OperationFailedException {
        checkResultCode(json);
        checkFlag(json);
    }

    @Override
    public void verifyDeleteResult(JSONObject json) throws OperationFailedException {
        checkResultCode(json);
        checkFlag(json);
    }

    @Override
    public void verifyUpdateResult(JSONObject json) throws OperationFailedException {
        checkResultCode(json);
        checkFlag(json);
    }

    @Override
    public PersonalInfo getPersonalInfo(JSONObject json) throws OperationFailedException, JSONException {
        checkResultCode(json);
        PersonalInfo personalInfo = new PersonalInfo();
        personalInfo.setEmail(json.optString("email", ""));
        personalInfo.setIdCard(json.optString("identityCard", ""));
        personalInfo.setPhone(json.optString("mobile", ""));
        personalInfo.setName(json.optString("userName", ""));
        // regType must be an int and is converted through RegisterType.fromValue.
        personalInfo.setRegisterType(RegisterType.fromValue(json.getInt("regType")));
        personalInfo.setHealthCard(json.getString("healthCard"));
        personalInfo.setAge(json.getString("age"));
        personalInfo.setPortrait(json.getString("headImage"));
        personalInfo.setSex(json.getString("sex"));
        // An empty isModName counts as 0; any other value must be numeric. For example, "1" gives
        // 1, while "x" makes getInt throw.
        personalInfo.setNameLocked("".equals(json.getString("isModName")) ? 0 : json.getInt("isModName"));
        personalInfo.setModNameDesc(json.optString("modNameDesc"));
        // isModMobile follows the same rule as isModName: empty means 0, anything else must parse
        // as an int.
        personalInfo.setPhoneLocked("".equals(json.getString("isModMobile")) ? 0 : json.getInt("isModMobile"));
        personalInfo.setModMobileDesc(json.optString("modMobileDesc"));
        personalInfo.setAccountId(json.optString("loginName", ""));
        // isRealNameVerify defaults to 0 and is stored as the status.
        personalInfo.setStatus(json.optInt("isRealNameVerify", 0));
        personalInfo.setUserId(json.optString("userId", ""));
        personalInfo.setGmtCreated(json.optString("gmtCreated", ""));
        return personalInfo;
    }

    @Override
    public void verifySaveResult(JSONObject json) throws OperationFailedException {
        checkResultCode(json);
        checkFlag(json);
    }

    @Override
    public void verifyBindResult(JSONObject json) throws OperationFailedException {
        checkResultCode(json);
        checkFlag(json);
    }

    @Override
    public void verifyRemoveResult(JSONObject json) throws OperationFailedException {
        checkResultCode(json);
        checkFlag(json);
    }

    @Override
    public void verifyCloseResult(JSONObject json) throws OperationFailedException {
        checkResultCode(json);
        checkFlag(json);
    }

    @Override
    public AppointmentOrder getAppointmentOrder(JSONObject json)
            throws OperationFailedException, ParseException, JSONException {
        checkResultCode(json);
        AppointmentOrder appointmentOrder = new AppointmentOrder();
        appointmentOrder.setOrderNo(json.getString("orderNo"));
        appointmentOrder.setOrderTime(json.getString("createdTime"));
        appointmentOrder.setHospitalId(json.getString("hospitalId"));
        appointmentOrder.setHospitalName(json.getString("hospitalName"));
        appointmentOrder.setHospitalAddress(json.getString("hospitalAddress"));
        appointmentOrder.setDoctorId(json.getString("expertId"));
        appointmentOrder.setDoctorName(json.getString("expertName"));
        appointmentOrder.setExpertPhoto(json.getString("expertPhoto"));
        appointmentOrder.setDoctorTitle(json.getString("expertTechicalTitle"));
        appointmentOrder.setExpertAcademicTitle(json.getString("expertAcademicTitle"));
        appointmentOrder.setDepartmentId(json.getString("hospDeptId"));
        appointmentOrder.setDepartmentName(json.getString("hospDeptName"));
        appointmentOrder.setOrderStatus(json.getInt("orderStatus"));
        appointmentOrder.setAction(json.getInt("action"));
        appointmentOrder.setClinicType(json.getString("clinicType"));
        appointmentOrder.setClinicFee(json.getInt("clinicFee"));
        // clinicDate is parsed into a date. A value the parser rejects throws ParseException.
        appointmentOrder.setAppointmentDate(DateFormatUtils.parseDate(json.getString("clinicDate")));
        appointmentOrder.setAppointmentTime(json.getString("clinicTime"));
        appointmentOrder.setVisitAddress(json.getString("clinicAddress"));
        appointmentOrder.setFetchAddress(json.getString("fetchAddress"));
        appointmentOrder.setMobile(json.getString("mobile"));
        appointmentOrder.setPatientCardNo(json.getString("cardNo"));
        appointmentOrder.setPatientName(json.getString("name"));
        appointmentOrder.setVisitType(json.getString("visitType"));
        appointmentOrder.setAgentName(json.getString("agentName"));
        appointmentOrder.setAgentCardNo(json.getString("agentCardNO"));
        appointmentOrder.setAgentMobile(json.getString("agentMobile"));
        appointmentOrder.setAppointmentCode(json.optString("hospOrderNo", ""));
        appointmentOrder.setClinicNo(json.optString("clinicNo", ""));
        appointmentOrder.setExpire(json.optInt("expire", 0));
        // Pay state defaults to 1 here, whereas getOrderMerge defaults it to 0.
        appointmentOrder.setPayStatus(json.optInt("payState", 1));
        appointmentOrder.setResendSms(json.optInt("resendSMS", 0));

        // The patient fields are set again with optString, which also supplies patientId and the
        // patient's phone from mobile. patientId may be absent, and then it is "".
        appointmentOrder.setPatientCardNo(json.optString("cardNo"));
        appointmentOrder.setPatientId(json.optString("patientId"));
        appointmentOrder.setPatientName(json.optString("name"));
        appointmentOrder.setPatientPhone(json.optString("mobile"));
        return appointmentOrder;

    }

    @Override
    public OrderMerge getOrderMerge(JSONObject json) throws OperationFailedException, ParseException {
        checkResultCode(json);
        OrderMerge orderMerge = new OrderMerge();
        // The same bizId text is used as both the order id and the order number.
        orderMerge.setOrderId(json.optString("bizId"));
        orderMerge.setOrderNo(json.optString("bizId"));
        orderMerge.setBizCode(json.optString("bizCode"));
        orderMerge.setAppointmentCode(json.optString("hospOrderNo"));
        orderMerge.setCreatedTime(json.optString("createdTime"));
        orderMerge.setHospitalId(json.optString("hospitalId"));
        orderMerge.setHospitalName(json.optString("hospitalName"));
        orderMerge.setExpertId(json.optString("expertId"));
        orderMerge.setDoctorName(json.optString("expertName"));
        orderMerge.setExpertPhoto(json.optString("expertPhoto"));
        orderMerge.setDoctorTitle(json.optString("expertTechicalTitle"));
        orderMerge.setExpertAcademicTitle(json.optString("expertAcademicTitle"));
        orderMerge.setDepartmentId(json.optString("hospDeptId"));
        orderMerge.setDepartmentName(json.optString("hospDeptName"));
        orderMerge.setClinicType(json.optString("clinicType"));
        orderMerge.setClinicFee(json.optInt("clinicFee", 0));
        // A missing clinicDate passes an empty string to parseDate.
        orderMerge.setAppointmentDate(DateFormatUtils.parseDate(json.optString("clinicDate")));
        orderMerge.setAppointmentTime(json.optString("clinicTime"));
        orderMerge.setVisitAddress(json.optString("clinicAddress"));
        orderMerge.setQueueNumber(json.optString("clinicNo"));
        orderMerge.setFetchAddress(json.optString("fetchAddress"));
        orderMerge.setPatientId(json.optString("patientId"));
        orderMerge.setPatientName(json.optString("name"));
        orderMerge.setPatientCardNo(json.optString("cardNo"));
        orderMerge.setSex(json.optInt("sex"));
        orderMerge.setAge(json.optInt("age"));
        orderMerge.setAreaName(json.optString("areaName"));
        orderMerge.setPatientPhone(json.optString("mobile"));

        orderMerge.setVisitType(json.optInt("visitType"));
        orderMerge.setFollow(json.optInt("isFollow"));
        orderMerge.setEntity(json.optInt("entity"));
        orderMerge.setOrderStatus(json.optInt("orderStatus"));
        orderMerge.setExpire(json.optInt("expire", 0));
        orderMerge.setPayStatus(json.optInt("payState", 0));
        orderMerge.setPayType(json.optInt("payType", 0));
        orderMerge.setSmsStatus(json.optInt("resendSMS", 0));
        // optJSONObject returns null when mainSuit is missing or is not an object. In that case
        // the disease situation is set to null instead of being parsed.
        JSONObject suitObject = json.optJSONObject("mainSuit");
        orderMerge.setDiseaseSituation((suitObject != null) ? DiseaseSituationSubmitEntity.fromJson(suitObject) : null);
        return orderMerge;
    }

    @Override
    public List<OrganEntity> getOrganList(JSONObject json) throws OperationFailedException, JSONException {
        checkResultCode(json);
        JSONArray jsonArray = json.getJSONArray("items");
        List<OrganEntity> organEntities = new ArrayList<OrganEntity>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            OrganEntity organEntity = new OrganEntity();
            organEntity.setKey(jsonObject.getString("partId"));
            organEntity.setName(jsonObject.getString("partName"));
            organEntities.add(organEntity);
        }
        return organEntities;
    }

    @Override
    public List<SymptomEntity> getSymptomList(JSONObject json) throws OperationFailedException, JSONException {
        checkResultCode(json);
        JSONArray jsonArray = json.getJSONArray("items");
        List<SymptomEntity> symptomEntities = new ArrayList<SymptomEntity>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            SymptomEntity symptomEntity = new SymptomEntity();
            symptomEntity.id = jsonObject.getString("symptomUuid");
            symptomEntity.name = jsonObject.getString("symptomName");
            symptomEntity.description = jsonObject.getString("symptomContent");
            symptomEntities.add(symptomEntity);
        }
        return symptomEntities;
    }

    @Override
    public List<DiseaseEntity> getDiseaseListByName(JSONObject json)
            throws OperationFailedException, JSONException {
        checkResultCode(json);
        JSONArray jsonArray = json.getJSONArray("items");
        List<DiseaseEntity> diseaseEntityList = new ArrayList<DiseaseEntity>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            DiseaseEntity diseaseEntity = new DiseaseEntity();
            diseaseEntity.id = jsonObject.optString("diseaseId", "");
            diseaseEntity.name = jsonObject.optString("diseaseName", "");
            diseaseEntityList.add(diseaseEntity);
        }
        return diseaseEntityList;
    }

    @Override
    public CommentListEntity<Comment> getCommentList(JSONObject json)
            throws OperationFailedException, ParseException, JSONException {
        checkResultCode(json);
        CommentListEntity<Comment> commentListEntity = new CommentListEntity<Comment>();
        commentListEntity.setPageNo(json.getInt("pageNo"));
        commentListEntity.setPageSize(json.getInt("pageSize"));
        commentListEntity.setPageCount(json.getInt("pageCount"));
        commentListEntity.setRecordCount(json.getInt("recordCount"));
        JSONArray jsonArray = json.getJSONArray("items");
        List<Comment> commentList = new ArrayList<Comment>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            Comment comment = new Comment();
            // doctorAttitude, treatmentEffect and diseaseName are required text.
            comment.doctorAttitude = jsonObject.getString("doctorAttitude");
            comment.treatmentEffect = jsonObject.getString("treatmentEffect");
            comment.diseaseName = jsonObject.getString("diseaseName");
            // The item object itself holds the main comment. Its appendComment child, if any, is
            // parsed the same way, and a missing child leaves appendComment null.
            comment.comment = parseInterComment(comment, jsonObject);
            comment.appendComment = parseInterComment(comment, jsonObject.optJSONObject("appendComment"));
            commentList.add(comment);
        }

        ArrayList<CommentDisease> commentDiseases = new ArrayList<CommentDisease>();
        // A missing or null diseaseCountList gives an empty list. Each entry's count, id and name
        // have defaults.
        if ((!json.isNull("diseaseCountList"))) {
            JSONArray jsonArray2 = json.getJSONArray("diseaseCountList");
            for (int i = 0; i < jsonArray2.length(); i++) {
                JSONObject jsonObject = jsonArray2.getJSONObject(i);
                CommentDisease commentDisease = new CommentDisease();
                commentDisease.setCommentNum(jsonObject.optInt("commentNum", 0));
                commentDisease.setDiseaseId(jsonObject.optString("diseaseId", ""));
                commentDisease.setDiseaseName(jsonObject.optString("diseaseName", ""));
                commentDiseases.add(commentDisease);
            }
        }
        commentListEntity.setCommentDiseases(commentDiseases);

        ArrayList<CommentType> commentTypes = new ArrayList<CommentType>();
        // typeCountList is handled the same way, with type and count defaulting to 0.
        if (!json.isNull("typeCountList")) {
            JSONArray jsonArray3 = json.getJSONArray("typeCountList");
            for (int i = 0; i < jsonArray3.length(); i++) {
                JSONObject jsonObject = jsonArray3.getJSONObject(i);
                CommentType commentType = new CommentType();
                commentType.setCommentNum(jsonObject.optInt("commentNum", 0));
                commentType.setType(jsonObject.optInt("type", 0));
                commentType.setTypeName(jsonObject.optString("typeName", ""));
                commentTypes.add(commentType);
            }
        }
        commentListEntity.setCommentTypes(commentTypes);

        commentListEntity.setItems(commentList);
        return commentListEntity;
    }

    /**
     * Returns null for a null object, which makes the follow-up comment optional. date, afterDay
     * and content are required; type defaults to 0.
     */
    private Comment.InterComment parseInterComment(Comment comment, JSONObject jsonObject)
            throws ParseException, JSONException {
        if (jsonObject == null) {
            return null;
        }
        Comment.InterComment interComment = comment.new InterComment();
        // Only the first character of the nickname is shown.
        String nickName = jsonObject.optString("nickName", "");
        if (nickName.length() > 0) {
            // For a nickname "abc", this produces "a**". Only the first UTF-16 character is kept.
            interComment.nickName = nickName.substring(0, 1) + "**";
        } else {
            // An empty or missing nickname becomes "**".
            interComment.nickName = "**";
        }
        // A date the parser rejects throws ParseException, which getCommentList passes on to its
        // caller.
        interComment.date = DateFormatUtils.parseDate(jsonObject.getString("date"));
        interComment.afterDay = jsonObject.getString("afterDay");
        interComment.content = jsonObject.getString("content");
        interComment.type = jsonObject.optInt("type", 0);
        return interComment;
    }

    @Override
    public void verifyReadResult(JSONObject json) throws OperationFailedException {
        checkResultCode(json);
        checkFlag(json);
    }

    @Override
    public VersionInfo getVersionInfo(JSONObject json) throws OperationFailedException, JSONException {
        checkResultCode(json);
        VersionInfo versionInfo = new VersionInfo();
        versionInfo.setVersionName(json.getString("versionName"));
        versionInfo.setVersionCode(json.getInt("versionCode"));
        versionInfo.setUpdateContent(json.getString("desc"));
        versionInfo.setDownloadLink(json.getString("downUrl"));
        versionInfo.setFileSize(json.optDouble("lowestVersion", 0.0));
        return versionInfo;
    }

    @Override
    public String getPayParam(JSONObject json) throws OperationFailedException, JSONException {
        checkResultCode(json);
        checkFlag(json);
        return json.getString("payParam");
    }

    @Override
    public void verifySendResult(JSONObject json) throws OperationFailedException {
        checkResultCode(json);
        checkFlag(json);
    }

    @Override
    public DiagnoseEntity getDiagnoseEntity(JSONObject json) throws OperationFailedException, JSONException {
        checkResultCode(json);
        DiagnoseEntity diagnoseEntity = new DiagnoseEntity();
        JSONObject jsonObject = new JSONObject();
        jsonObject = json.getJSONObject("diagnoseItem");
        diagnoseEntity.id = jsonObject.getString("diagnoseUuid");
        diagnoseEntity.name = jsonObject.getString("diagnoseContent");
        diagnoseEntity.department = jsonObject.getString("level");
        diagnoseEntity.description = jsonObject.getString("isEnd");
        JSONArray jsonArray = jsonObject.getJSONArray("deptInfoItemList");
        List<HospDep> hospDepList = new ArrayList<HospDep>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject item = jsonArray.getJSONObject(i);
            HospDep hospDep = new HospDep();
            // Each department needs deptId and deptName.
            hospDep.id = item.getString("deptId");
            hospDep.name = item.getString("deptName");
            hospDepList.add(hospDep);
        }
        diagnoseEntity.hospDeps = hospDepList;
        JSONArray jsonArray2 = jsonObject.getJSONArray("diseaseItemList");

        diagnoseEntity.diseases = new ArrayList<DiseaseEntity>();
        for (int i = 0; i < jsonArray2.length(); i++) {
            // Diseases are built by DiseaseEntity.fromJson, in the server's order.
            diagnoseEntity.diseases.add(DiseaseEntity.fromJson(jsonArray2.getJSONObject(i)));
        }
        return diagnoseEntity;
    }

    @Override
    public PageResult<ConsultMessage> getConsultMessagePage(JSONObject json)
            throws OperationFailedException, JSONException {
        checkResultCode(json);
        PageResult<ConsultMessage> pageResult = new PageResult<ConsultMessage>();
        pageResult.setPageNumber(json.isNull("pageNo") ? 0 : json.getInt("pageNo"));
        pageResult.setPageSize(json.isNull("pageSize") ? 0 : json.getInt("pageSize"));
        pageResult.setTotalPages(json.isNull("pageCount") ? 0 : json.getInt("pageCount"));
        pageResult.setTotalCount(json.isNull("recordCount") ? 0 : json.getInt("recordCount"));
        JSONArray jsonArray;

        if (json.isNull("items")) {
            jsonArray = new JSONArray();
        } else {
            jsonArray = json.getJSONArray("items");
        }

        List<ConsultMessage> consultMessages = new ArrayList<ConsultMessage>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            ConsultMessage consultMessage = new ConsultMessage();
            String doctorUserId = jsonObject.optString("doctorUserId", "");
            String patientId = jsonObject.optString("patientId", "");
            consultMessage.set_doctorId(doctorUserId);
            consultMessage.set_patientId(patientId);
            // The session id joins the doctor user id and the patient id with an underscore. For
            // example, 12 and 34 give "12_34"; an absent id leaves its side empty, as in "_34".
            consultMessage.set_sessionId(doctorUserId + "_" + patientId);
            int contentType = jsonObject.optInt("contentType", 0);
            // Type 0 keeps the text, and types 1 and 2 show fixed placeholders for an image and a
            // voice message. Any other type leaves the content unset.
            if (contentType == 0) {
                consultMessage.set_content(jsonObject.optString("content", ""));
            } else if (contentType == 1) {
                consultMessage.set_content("[图片]");
            } else if (contentType == 2) {
                consultMessage.set_content("[语音]");
            }
            consultMessage.set_userName(jsonObject.optString("doctorName", ""));
            consultMessage.set_photo(jsonObject.optString("doctorPhoto", ""));
            consultMessage.set_date(jsonObject.optString("gmtModified", ""));
            // gmtModified fills both the date and the httpDate.
            consultMessage.set_httpDate(jsonObject.optString("gmtModified", ""));
            consultMessage.set_expColumn(jsonObject.optString("consultId", ""));
            consultMessage.set_expertId(jsonObject.optString("doctorId", ""));
            // An unread message (patientRead 0, or missing) maps to state 1; a read one maps to
            // state 2.
            if (jsonObject.optInt("patientRead", 0) == 0) {
                consultMessage.set_state(1);
            } else {
                consultMessage.set_state(2);
            }
            // Every message from this page is tagged with type 5.
            consultMessage.set_type(5);
            consultMessages.add(consultMessage);
        }
        pageResult.setItems(consultMessages);
        return pageResult;
    }

    @Override
    public FollowupRecord getConsultReply(JSONObject json) throws UserRegOperationFailedException {
        FollowupRecord reply = new FollowupRecord();
        reply.setMessage(json.optString("message", ""));
        reply.setDoctorName(json.optString("flag", "-1"));
        reply.setAdvice(json.optString("voiceFile", ""));
        reply.setContent(json.optString("content", ""));
        reply.setDoctorUserId(json.optString("doctorUserId", ""));
        reply.setSymptom(json.optString("replyDateTime", ""));
        reply.setMedicine(json.optString("images", ""));
        reply.setDepartment(json.optString("consultReplyId", "0"));
        reply.setPatientId(json.optString("patientId", ""));
        reply.setAge(json.optString("age", ""));
        reply.setPatientName(json.optString("patientName", ""));
        // A missing sex defaults to 1 before Gender.fromValue supplies its label.
        reply.setSex(Gender.fromValue(json.optInt("sex", 1)).getLabel());
        reply.setContentType(json.optInt("contentType", 0));
        // Built from the values just stored. For example, doctorUserId 12 and patientId 34 give
        // "12_34".
        reply.setSessionId(reply.getDoctorUserId() + "_" + reply.getPatientId());

        // Flag 3 is not treated as a failure here.
        if (!"3".equals(reply.getDoctorName())) {
            // With flag 2, this throws UserRegOperationFailedException. A missing flag becomes
            // "-1" above, which is not "3", and it passes here because optInt reads it as 0.
            checkRegFlag(json);
        }

        return reply;
    }

    @Override
    public List<WaitingInfo> getWaitingList(JSONObject json) throws OperationFailedException, JSONException {
        checkResultCode(json);
        ArrayList<WaitingInfo> waitingInfos = new ArrayList<WaitingInfo>();
        JSONArray jsonArray = json.getJSONArray("items");
        for (int i = 0; i < jsonArray.length(); i++) {
            WaitingInfo waitingInfo = new WaitingInfo(jsonArray.getJSONObject(i));
            waitingInfos.add(waitingInfo);
        }
        return waitingInfos;
    }

    @Override
    public List<PrescriptionEntity> getPrescriptionList(JSONObject json) throws OperationFailedException,
            JSONException {
        checkResultCode(json);
        JSONArray jsonArray = json.getJSONArray("patientRecipeList");
        List<PrescriptionEntity> prescriptionList = new ArrayList<PrescriptionEntity>();
        for (int i = 0; i < jsonArray.length(); i++) {
            PrescriptionEntity prescriptionEntity = new PrescriptionEntity(jsonArray.getJSONObject(i));
            prescriptionList.add(prescriptionEntity);
        }
        return prescriptionList;
    }

    @Override
    public List<PrescriptionDetailEntity> getPrescriptionDetailList(JSONObject json) throws OperationFailedException,
            JSONException {
        checkResultCode(json);
        JSONArray jsonArray;
        if (json.isNull("items")) {
            jsonArray = new JSONArray();
        } else {
            jsonArray = json.getJSONArray("items");
        }

        List<PrescriptionDetailEntity> prescriptionDetailList = new ArrayList<PrescriptionDetailEntity>();
        for (int i = 0; i < jsonArray.length(); i++) {
            PrescriptionDetailEntity prescriptionDetailEntity = new PrescriptionDetailEntity(jsonArray.getJSONObject(i));
            prescriptionDetailList.add(prescriptionDetailEntity);
        }
        return prescriptionDetailList;
    }

    @Override
    public ReportDetailInfoEntity getReportInfo(JSONObject json) throws OperationFailedException, JSONException {
        checkResultCode(json);
        ReportDetailInfoEntity reportDetailInfo = new ReportDetailInfoEntity();
        reportDetailInfo.patientName = json.optString("userName", "");
        reportDetailInfo.patientAge = json.optString("age", "");
        reportDetailInfo.patientSex = json.optString("sex", "");
        reportDetailInfo.projectName = json.optString("reportName", "");
        reportDetailInfo.result = json.optString("diagnosis", "");
        reportDetailInfo.sendDate = json.optString("samplingTime", "");
        JSONArray jt;
        if (json.isNull("titles")) {
            jt = new JSONArray();
        } else {
            jt = json.getJSONArray("titles");
        }
        List<ReportDetailEntity> details = new ArrayList<ReportDetailEntity>();

        for (int j = 0; j < jt.length(); j++) {
            JSONObject title = jt.getJSONObject(j);
            ReportDetailEntity detail = new ReportDetailEntity();
            detail.title = title.optString("title", "");
            JSONArray ja;
            if (title.isNull("columns")) {
                ja = new JSONArray();
            } else {
                ja = title.getJSONArray("columns");
            }
            List<ReportColumnEntity> columns = new ArrayList<ReportColumnEntity>();
            for (int i = 0; i < ja.length(); i++) {
                JSONObject jb = ja.getJSONObject(i);
                ReportColumnEntity column = new ReportColumnEntity();
                column.columnName = jb.optString("name", "");
                column.columnValue = jb.optString("value", "");
                column.columnUnit = jb.optString("extStr", "");
                columns.add(column);
            }
            detail.columns = columns;
            details.add(detail);
        }

        reportDetailInfo.details = details;
        return reportDetailInfo;
    }

    @Override
    public String getNullString(JSONObject json) throws OperationFailedException {
        checkResultCode(json);
        return null;
    }

    @Override
    public CaseHistoryUploadImageEntity getCaseHistoryUploadImage(JSONObject json)
            throws OperationFailedException, JSONException {
        checkResultCode(json);
        CaseHistoryUploadImageEntity caseHistoryUploadImageEntity = new CaseHistoryUploadImageEntity();
        // Because checkResultCode has passed, code here is either absent, which gives "", or holds
        // text that optInt read as 0.
        caseHistoryUploadImageEntity.setHistoryId(json.isNull("code") ? "" : json.getString("code"));
        caseHistoryUploadImageEntity.setRemark(json.isNull("message") ? "" : json.getString("message"));
        JSONArray jsonArray;

        if (json.isNull("data")) {
            jsonArray = new JSONArray();
        } else {
            jsonArray = json.getJSONArray("data");
        }
        List<CaseHistoryUploadImageEntity.Data> dataList = new ArrayList<CaseHistoryUploadImageEntity.Data>();
        for (int i = 0; i < jsonArray.length(); i++) {
            // Each element is read as text and parsed again, so elements sent as JSON-encoded
            // strings are accepted. Text that is not a JSON object throws JSONException.
            JSONObject jsonObject = new JSONObject(jsonArray.getString(i));
            CaseHistoryUploadImageEntity.Data data = new CaseHistoryUploadImageEntity.Data();
            data.setImageId(jsonObject.isNull("uuid") ? "" : jsonObject.getString("uuid"));
            data.setImageUrl(jsonObject.isNull("filePath") ? "" : jsonObject.getString("filePath"));
            data.setImageName(jsonObject.isNull("aimFileName") ? "" : jsonObject.getString("aimFileName"));
            data.setOriFileName(jsonObject.isNull("oriFileName") ? "" : jsonObject.getString("oriFileName"));
            // fileSize is a long and is 0 when missing or null.
            data.setFileSize(jsonObject.isNull("fileSize") ? 0 : jsonObject.getLong("fileSize"));
            data.setMimeType(jsonObject.isNull("fileExt") ? "" : jsonObject.getString("fileExt"));
            // fileHostUrl uses optString, so it is "" when absent.
            data.setPath(jsonObject.optString("fileHostUrl"));
            dataList.add(data);
        }
        caseHistoryUploadImageEntity.setImages(dataList);

        return caseHistoryUploadImageEntity;
    }

    @Override
    public String getDossierId(JSONObject json) throws OperationFailedException, JSONException {
        checkResultCode(json);
        return json.getString("dossierId");
    }

    @Override
    public NavigationInfo getNavigationEntity(JSONObject json)
            throws OperationFailedException, JSONException {
        checkResultCode(json);
        NavigationInfo navigationInfo = new NavigationInfo();
        navigationInfo.setImageUrl(json.getString("navigationId"));
        navigationInfo.setRemark(json.getString("explain"));
        navigationInfo.setFloorName(json.getString("photo"));
        return navigationInfo;

    }

    @Override
    public List<NavigationItem> getNavigationItems(JSONObject json) throws OperationFailedException,
            JSONException {
        checkResultCode(json);
        List<NavigationItem> navigationItems = new ArrayList<NavigationItem>();
        JSONArray jsonArray = json.getJSONArray("items");
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            NavigationItem navigationItem = new NavigationItem();
            navigationItem.setSubtitle(jsonObject.getString("explain"));
            navigationItem.setTitle(jsonObject.getString("location"));
            navigationItem.setDetail(jsonObject.getString("photo"));
            navigationItems.add(navigationItem);
        }
        return navigationItems;

    }

    @Override
    public AttentionEntity getAttentionDoctors(JSONObject json) throws OperationFailedException, JSONException {
        checkResultCode(json);
        AttentionEntity attentionEntity = new AttentionEntity();
        // get throws if pageNo is absent. The toString of a JSON null is "null", so a null value
        // skips the setter; the same holds for the next three fields.
        if (!"null".equals(json.get("pageNo").toString())) {
            attentionEntity.setPageNo(json.getInt("pageNo"));
        }
        if (!"null".equals(json.get("pageCount").toString())) {
            attentionEntity.setPageCount(json.getInt("pageCount"));
        }
        if (!"null".equals(json.get("pageSize").toString())) {
            attentionEntity.setPageSize(json.getInt("pageSize"));
        }
        if (!"null".equals(json.get("recordCount").toString())) {
            attentionEntity.setTotalCount(json.getInt("recordCount"));
        }
        List<DoctorItem> doctorItems = new ArrayList<DoctorItem>();
        // A missing or null items array gives an empty doctor list. Each doctor present needs the
        // ten text fields read with getString.
        if (!json.isNull("items")) {
            JSONArray jsonArray = json.getJSONArray("items");
            for (int i = 0; i < jsonArray.length(); i++) {
                DoctorItem doctorItem = new DoctorItem();
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                doctorItem.setDoctorId(jsonObject.getString("doctorId"));
                doctorItem.setHospitalId(jsonObject.getString("hospitalId"));
                doctorItem.setHospitalName(jsonObject.getString("hospitalName"));
                doctorItem.setDoctorName(jsonObject.getString("doctorName"));
                doctorItem.setProfessional(jsonObject.getString("doctorTechnicalTitle"));
                doctorItem.setTitle(jsonObject.getString("doctorAcademicTitle"));
                doctorItem.setDepartmentId(jsonObject.getString("departmentId"));
                doctorItem.setDepartment(jsonObject.getString("departmentName"));
                doctorItem.setPhotoUrl(jsonObject.getString("doctorPhoto"));
                doctorItem.setPatientCount(jsonObject.getString("patientCount"));
                doctorItem.setSkill(jsonObject.optString("feature", ""));
                doctorItem.setScheduleStatus(jsonObject.optInt("doctorHaoyuanStatus", 0));
                // The counts default to 0 and are boxed with Integer.valueOf for the setters.
                doctorItem.setAppointCount(Integer.valueOf(jsonObject.optInt("orderCount", 0)));
                doctorItem.setConsultCount(Integer.valueOf(jsonObject.optInt("consultOrderCount", 0)));
                doctorItem.setScore(jsonObject.optString("commentScore", "0"));

                // contract, consult and registerToDoctor each default to 0.
                doctorItem.setContract(jsonObject.optInt("contract", 0));
                doctorItem.setAskingFlag(jsonObject.optInt("consult", 0));
                doctorItem.setOrderFlag(jsonObject.optInt("registerToDoctor", 0));

                doctorItems.add(doctorItem);
            }
        }
        attentionEntity.setDoctorList(doctorItems);
        return attentionEntity;

    }

    @Override
    public List<Department> getDepartmentList(JSONObject json)
            throws OperationFailedException, JSONException {
        checkResultCode(json);
        JSONArray jsonArray = json.getJSONArray("items");
        List<Department> departmentList = new ArrayList<Department>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            Department d = new Department();
            d.setDeptId(jsonObject.optString("deptId", ""));
            d.setDeptName(jsonObject.optString("deptName", ""));
            departmentList.add(d);
        }
        return departmentList;
    }

    @Override
    public HospitalEntity getHospitalEntity(JSONObject json1, JSONObject json2) throws OperationFailedException,
            JSONException {
        checkResultCode(json1);
        checkResultCode(json2);
        HospitalEntity hospitalEntity = new HospitalEntity();
        hospitalEntity.setName(json1.getString("hospitalName"));
        hospitalEntity.setAddress(json1.getString("hospitalId"));
        hospitalEntity.setPhone(json1.getString("hospitalLevel"));
        hospitalEntity.setId(json1.getString("hospitalAddress"));
        hospitalEntity.setLevel(json1.getString("hospitalLatitude"));
        hospitalEntity.setLongitude(json1.getString("hospitalLongitude"));
        hospitalEntity.setLatitude(json1.getString("hospitalLatitude"));
        hospitalEntity.setRank(json1.getString("hospitalRank"));
        hospitalEntity.setPatientCount(json2.getString("patientCount"));
        hospitalEntity.setOrderCount(json2.getString("orderCount"));
        hospitalEntity.setIntro(json1.optString("hospitalLongitude", ""));
        hospitalEntity.setPhotoUrl(json1.optString("hospitalIntroduction", ""));
        hospitalEntity.setOpenTime(json1.optString("hospitalPhoto", ""));
        hospitalEntity.setAttitudeScore(json2.optInt("attitudeRate"));
        hospitalEntity.setEffectScore(json2.optInt("effectRate"));
        hospitalEntity.setAppraiseNum(json2.optLong("commentCount"));
        hospitalEntity.setSummary(json1.optString("hospitalHeadBgPic", ""));
        return hospitalEntity;
    }

    @Override
    public OrderListEntity getOrderList(JSONObject json) throws OperationFailedException, JSONException {
        checkResultCode(json);
        OrderListEntity orderListEntity = new OrderListEntity();
        orderListEntity.setPageNo(json.getInt("pageNo"));
        orderListEntity.setTotalPage(json.getInt("pageCount"));
        orderListEntity.setPageSize(json.getInt("pageSize"));
        orderListEntity.setTotal(json.getInt("recordCount"));
        ArrayList<OrderEntity> orderEntityList = new ArrayList<OrderEntity>();
        JSONArray jsonArray = json.getJSONArray("items");
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            OrderEntity orderEntity = new OrderEntity();
            orderEntity.setOrderId(jsonObject.getString("orderNo"));
            orderEntity.setCreatedTime(jsonObject.getString("createdTime"));
            orderEntity.setHospitalId(jsonObject.getString("hospitalId"));
            orderEntity.setHospitalName(jsonObject.getString("hospitalName"));
            orderEntity.setExpertId(jsonObject.getString("expertId"));
            orderEntity.setDoctorName(jsonObject.getString("expertName"));
            orderEntity.setExpertPhoto(jsonObject.getString("expertPhoto"));
            orderEntity.setExpertTechnicalTitle(jsonObject.getString("expertTechicalTitle"));
            orderEntity.setExpertAcademicTitle(jsonObject.getString("expertAcademicTitle"));
            orderEntity.setHospDeptId(jsonObject.getString("hospDeptId"));
            orderEntity.setDepartmentName(jsonObject.getString("hospDeptName"));
            orderEntity.setPatientId(jsonObject.optString("patientId"));
            orderEntity.setPatientName(jsonObject.getString("name"));
            orderEntity.setAppointmentDate(jsonObject.getString("clinicDate"));
            orderEntity.setAppointmentTime(jsonObject.getString("clinicTime"));
            orderEntity.setClinicFee(jsonObject.getString("clinicFee"));
            orderEntity.setStatus(jsonObject.getString("orderStatus"));
            orderEntity.setAction(jsonObject.getString("action"));
            orderEntity.setResendSms(jsonObject.optInt("resendSMS", 0));
            orderEntityList.add(orderEntity);
        }
        orderListEntity.setOrders(orderEntityList);
        return orderListEntity;

    }

    @Override
    public PageResult<ConsultApplyItem> getFollowupApplyPage(JSONObject json)
            throws OperationFailedException, JSONException {
        checkResultCode(json);
        PageResult<ConsultApplyItem> pageResult = new PageResult<ConsultApplyItem>();
        pageResult.setPageNumber(json.getInt("pageNo"));
        pageResult.setPageSize(json.getInt("pageSize"));
        pageResult.setTotalPages(json.getInt("pageCount"));
        pageResult.setTotalCount(json.getInt("recordCount"));
        JSONArray jsonArray = json.getJSONArray("items");
        List<ConsultApplyItem> followupApplies = new ArrayList<ConsultApplyItem>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            ConsultApplyItem consultApply = new ConsultApplyItem();
            consultApply.setStatus(jsonObject.getInt("applyStatus"));
            consultApply.setPhotoUrl(jsonObject.optString("doctorHeadPhoto"));
            consultApply.setDoctorName(jsonObject.optString("doctorName"));
            consultApply.setApplyId(jsonObject.optString("applyId"));
            consultApply.setDoctorUserId(jsonObject.optString("doctorUserId"));
            consultApply.setDoctorId(jsonObject.optString("expertId"));
            consultApply.setPatientId(jsonObject.optString("patientId"));
            consultApply.setPatientName(jsonObject.optString("patientName"));
            consultApply.setPatientNickName(jsonObject.optString("patientNickName"));
            consultApply.setPatientUserId(jsonObject.optString("patientUserId"));
            consultApply.setApplyTime(jsonObject.optString("applyDate"));
            followupApplies.add(consultApply);
        }
        pageResult.setItems(followupApplies);
        return pageResult;
    }

    @Override
    public void verifyDismissResult(JSONObject json) throws OperationFailedException {
        checkResultCode(json);
        checkFlag(json);
    }

    @Override
    public PageResult<ConsultHistoryMessage> getConsultHistoryPage(JSONObject json)
            throws OperationFailedException, JSONException {
        checkResultCode(json);
        PageResult<ConsultHistoryMessage> consultHistoryPage = new PageResult<ConsultHistoryMessage>();
        consultHistoryPage.setPageNumber(json.optInt("pageNo", 0));
        consultHistoryPage.setPageSize(json.optInt("pageSize", 0));
        consultHistoryPage.setTotalPages(json.optInt("pageCount", 0));
        consultHistoryPage.setTotalCount(json.optInt("recordCount", 0));

        String patientName = json.optString("patientName", "");
        String patientAge = json.optString("patientAge", "0");
        // patientSex 1, or no value, gives the male label; any other number gives the female one.
        String patientSex = json.optInt("patientSex", 1) == 1 ? "男" : "女";
        String patientId = json.optString("patientId", "");
        String doctorUserId = json.optString("doctorUserId", "");
        // For example, doctorUserId 12 and patientId 34 give "12_34". Every message on the page
        // shares this session id.
        String sessionId = (doctorUserId + "_" + patientId);

        // items is required here, unlike the paging numbers.
        JSONArray jsonArray = json.getJSONArray("items");
        List<ConsultHistoryMessage> consultMessages = new ArrayList<ConsultHistoryMessage>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            ConsultHistoryMessage consultMessage = new ConsultHistoryMessage();
            // Replaces each escaped slash \/ with /, so "a\/b.amr" becomes "a/b.amr". images is
            // handled the same way.
            consultMessage.set_audio(jsonObject.optString("voiceFile", "").replace("\\/", "/"));
            consultMessage.set_audioState(0);
            consultMessage.set_date(jsonObject.getString("replyDateTime"));
            consultMessage.set_image(jsonObject.optString("images", "").replace("\\/", "/"));
            // consultReplyId must be numeric text. Otherwise Long.valueOf throws
            // NumberFormatException, which is not a JSONException.
            consultMessage.set_messageId(Long.valueOf(jsonObject.getString("consultReplyId")));
            consultMessage.set_patientAge(patientAge);
            consultMessage.set_patientName(patientName);
            consultMessage.set_patientSex(patientSex);
            consultMessage.set_patientId(patientId);
            consultMessage.set_sessionId(sessionId);
            // Messages start in state 1, with audio state 0.
            consultMessage.set_state(1);
            consultMessage.set_text(jsonObject.getString("content"));
            consultMessage.set_userId(doctorUserId);
            // userType must be an int, and replyDateTime and content are required.
            consultMessage.set_userType(jsonObject.getInt("userType"));
            consultMessages.add(consultMessage);
        }
        consultHistoryPage.setItems(consultMessages);
        return consultHistoryPage;
    }

    @Override
    public FindDoctorEntity getFindDoctor(JSONObject json) throws OperationFailedException, JSONException {
        checkResultCode(json);
        FindDoctorEntity findDoctorEntity = new FindDoctorEntity();
        findDoctorEntity.setDoctorId(json.getString("expertId"));
        findDoctorEntity.setHospitalId(json.getString("hospitalId"));
        return findDoctorEntity;
    }

    @Override
    public DoctorHomePageEntity getDoctorHomePage(JSONObject json) throws OperationFailedException, JSONException {
        checkResultCode(json);
        return new DoctorHomePageEntity().parse(json);
    }

    @Override
    public ShareEntity getShareEntity(JSONObject json) throws OperationFailedException, JSONException {
        checkResultCode(json);
        ShareEntity shareEntity = new ShareEntity();
        shareEntity.setShareIconUrl(json.optString("photo", ""));
        shareEntity.setUrl(json.optString("url", ""));
        shareEntity.setTitle(json.optString("title", ""));
        String text = "";
        // Only the first entry's practicePoints becomes the share text. An empty or missing list
        // leaves the text "".
        if (!json.isNull("practicePointsList")) {
            JSONArray jsonArray = json.getJSONArray("practicePointsList");
            if (jsonArray.length() > 0) {
                text = jsonArray.getJSONObject(0).optString("practicePoints", "");
            }
        }
        shareEntity.setText(text);
        return shareEntity;
    }

    @Override
    public void verifyConfirmResult(JSONObject json) throws OperationFailedException {
        checkResultCode(json);
        checkFlag(json);
    }

    @Override
    public PageResult<DoctorPublishEntity> getDoctorPublishPage(JSONObject json)
            throws OperationFailedException, JSONException {
        checkResultCode(json);
        PageResult<DoctorPublishEntity> pageResult = new PageResult<DoctorPublishEntity>();
        pageResult.setPageNumber(json.getInt("pageNo"));
        pageResult.setPageSize(json.getInt("pageSize"));
        pageResult.setTotalPages(json.getInt("pageCount"));
        pageResult.setTotalCount(json.getInt("recordCount"));
        JSONArray jsonArray = json.getJSONArray("items");
        List<DoctorPublishEntity> publishes = new ArrayList<DoctorPublishEntity>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            publishes.add(new DoctorPublishEntity().parseFromJson(jsonObject));
        }
        pageResult.setItems(publishes);
        return pageResult;
    }

    @Override
    public ArrayList<ArrayList<String>> getOrderTabs(JSONObject json) throws OperationFailedException,
            JSONException {

        checkResultCode(json);
        ArrayList<ArrayList<String>> orderEntities = new ArrayList<ArrayList<String>>();
        ArrayList<String> names = new ArrayList<String>();
        ArrayList<String> actions = new ArrayList<String>();
        names.add("预约挂号");
        actions.add("yuyue");
        if (!json.isNull("items")) {

            JSONArray jsonArray = json.getJSONArray("items");
            for (int i = 0; i < jsonArray.length(); i++) {
                // Null array entries are skipped. Every other entry must have name and action, or
                // getString throws.
                if (!jsonArray.isNull(i)) {
                    names.add(jsonArray.getJSONObject(i).getString("name"));
                    actions.add(jsonArray.getJSONObject(i).getString("action"));
                }
            }
        }
        names.add("医院简介");
        actions.add("jianjie");
        orderEntities.add(names);
        orderEntities.add(actions);

        return orderEntities;

    }

    @Override
    public List<ConsultSummary> getBannerList(JSONObject json) throws OperationFailedException,
            JSONException {
        checkResultCode(json);
        checkFlag(json);
        List<ConsultSummary> list = new ArrayList<ConsultSummary>();
        if (!json.isNull("items")) {
            JSONArray jsonArray = json.getJSONArray("items");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                ConsultSummary consultSummary = new ConsultSummary();
                consultSummary.setSummary(jsonObject.optString("picUrl", ""));
                consultSummary.setDetail(jsonObject.optString("linkedUrl", ""));
                list.add(consultSummary);
            }
        }
        return list;
    }

    @Override
    public List<ReportInfoEntity> getReportInfoList(JSONObject json) throws OperationFailedException,
            JSONException {
        checkResultCode(json);
        JSONArray ja = json.getJSONArray("items");
        List<ReportInfoEntity> infos = new ArrayList<ReportInfoEntity>();

        for (int j = 0; j < ja.length(); j++) {
            ReportInfoEntity info = new ReportInfoEntity();
            info.groupName = ja.getJSONObject(j).getString("patientName");
            info.patientId = ja.getJSONObject(j).getString("patientId");

            ArrayList<ReportEntity> reports = new ArrayList<ReportEntity>();
            JSONArray ja2 = ja.getJSONObject(j).getJSONArray("items");
            for (int i = 0; i < ja2.length(); i++) {
                ReportEntity re = new ReportEntity();
                // reportTime, reportId, reportName and reportType are all required text.
                re.feeDate = ja2.getJSONObject(i).getString("reportTime");
                re.reportId = ja2.getJSONObject(i).getString("reportId");
                re.reportName = ja2.getJSONObject(i).getString("reportName");
                re.reportType = ja2.getJSONObject(i).getString("reportType");
                reports.add(re);
            }
            info.reports = reports;
            infos.add(info);
        }
        return infos;
    }

    @Override
    public String getSmsResult(JSONObject json) throws OperationFailedException {
        verifySendResult(json);
        return null;
    }

    @Override
    public String getCodeResult(JSONObject json) throws OperationFailedException {
        verifySendResult(json);
        return null;
    }

    @Override
    public String getRecordId(JSONObject json) throws OperationFailedException, JSONException {
        checkResultCode(json);
        return json.getString("id");
    }

    @Override
    public String getResendResult(JSONObject json) throws OperationFailedException {
        verifySendResult(json);
        return null;
    }

    @Override
    public String getNoticeResult(JSONObject json) throws OperationFailedException {
        verifySendResult(json);
        return null;
    }

    @Override
    public PageResult<HospitalEntity> getHospitalPage(JSONObject json) throws OperationFailedException,
            JSONException {
        checkResultCode(json);
        PageResult<HospitalEntity> pageResult = new PageResult<HospitalEntity>();
        pageResult.setPageNumber(json.optInt("pageNo", 0));
        pageResult.setPageSize(json.optInt("pageSize", 0));
        pageResult.setTotalPages(json.optInt("pageCount", 0));
        pageResult.setTotalCount(json.optInt("recordCount", 0));
        List<HospitalEntity> hospitals = new ArrayList<HospitalEntity>();
        JSONArray jsonArray = json.getJSONArray("items");
        for (int i = 0; i < jsonArray.length(); i++) {
            HospitalEntity hospitalEntity = new HospitalEntity();
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            hospitalEntity.setId(jsonObject.optString("id"));
            hospitalEntity.setAddress(jsonObject.optString("hospitalId"));
            hospitalEntity.setName(jsonObject.optString("hospitalName"));
            hospitalEntity.setPhone(jsonObject.optString("hospitalLevel"));
            hospitalEntity.setPatientCount(jsonObject.optString("hospitalPatientNum"));
            hospitalEntity.setOpenTime(jsonObject.optString("hospitalPhoto"));
            hospitalEntity.setAppraiseCount(jsonObject.optString("hospitalOrderNum", "0"));
            hospitalEntity.setServiceRate(jsonObject.optString("commentScore", "0"));
            hospitals.add(hospitalEntity);
        }
        pageResult.setItems(hospitals);
        return pageResult;
    }

    @Override
    public DoctorBriefEntity getDoctorBrief(JSONObject json) throws OperationFailedException {
        checkResultCode(json);
        DoctorBriefEntity doctorBriefEntity = new DoctorBriefEntity();
        doctorBriefEntity.setDoctorName(json.optString("name", ""));
        doctorBriefEntity.setDoctorPhoto(json.optString("doctorHeadPhoto", ""));
        return doctorBriefEntity;
    }

    @Override
    public Object getEmptyResult(JSONObject json) throws OperationFailedException {
        verifyBasic(json);
        return null;
    }

    @Override
    public void verifyApplyResult(JSONObject json) throws OperationFailedException {
        verifyBasic(json);
    }

    @Override
    public PageResult<DoctorTrendsEntity> getDoctorTrendsPage(JSONObject json)
            throws OperationFailedException, JSONException {
        checkResultCode(json);
        PageResult<DoctorTrendsEntity> pageResult = new PageResult<DoctorTrendsEntity>();
        pageResult.setPageNumber(json.optInt("pageNo", 0));
        pageResult.setPageSize(json.optInt("pageSize", 0));
        pageResult.setTotalPages(json.optInt("pageCount", 0));
        pageResult.setTotalCount(json.optInt("recordCount", 0));
        JSONArray jsonArray = json.getJSONArray("items");
        List<DoctorTrendsEntity> trends = new ArrayList<DoctorTrendsEntity>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            trends.add(new DoctorTrendsEntity().parse(jsonObject));
        }
        pageResult.setItems(trends);
        return pageResult;
    }

    @Override
    public HospitalCommentPage getHospitalCommentPage(JSONObject json)
            throws OperationFailedException, JSONException {
        checkResultCode(json);
        HospitalCommentPage commentPage = new HospitalCommentPage();
        commentPage.setPageNo(json.optInt("pageNo", 0));
        commentPage.setPageSize(json.optInt("pageSize", 0));
        commentPage.setPageCount(json.optInt("pageCount", 0));
        commentPage.setRecordCount(json.optInt("recordCount", 0));
        // recordCount is also kept as text, and getString requires it to be present even though
        // the optInt above tolerates its absence.
        commentPage.setRecordCountText(json.getString("recordCount"));
        List<AppraiseEntity> appraises = new ArrayList<AppraiseEntity>();
        if (!json.isNull("items")) {
            JSONArray jsonArray = json.getJSONArray("items");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                AppraiseEntity appraise = new AppraiseEntity();
                appraise.setRating(jsonObject.getInt("doctorAttitude"));
                appraise.setDisease(jsonObject.getString("diseaseName"));
                appraise.setName(jsonObject.getString("nickName"));
                appraise.setTime(jsonObject.getString("date"));
                appraise.setAfterTime(jsonObject.getString("afterDay"));
                appraise.setDescription(jsonObject.getString("content"));
                // A missing or null appendComment sets hasAdd to false. Otherwise the append's
                // afterDay, content and date are required.
                if (jsonObject.isNull("appendComment")) {
                    appraise.setHasAdd(false);
                } else {
                    JSONObject appendObject = jsonObject.getJSONObject("appendComment");
                    appraise.setHasAdd(true);
                    appraise.setAddAfterTime(appendObject.getString("afterDay"));
                    appraise.setAddDescription(appendObject.getString("content"));
                    appraise.setAddTime(appendObject.getString("date"));
                }
                appraises.add(appraise);
            }
        }
        commentPage.setItems(appraises);
        return commentPage;
    }

    @Override
    public FollowupRecord getReplyResult(JSONObject json) throws OperationFailedException, JSONException {
        checkResultCode(json);
        FollowupRecord reply = new FollowupRecord();
        reply.setDepartment(json.optString("consultReplyId", ""));
        reply.setSymptom(json.optString("replyDateTime", ""));
        reply.setMedicine(json.optString("images", ""));
        reply.setAdvice(json.optString("voiceFile", ""));
        reply.setContent(json.optString("content", ""));
        reply.setDoctorName(json.getString("flag"));
        reply.setMessage(json.getString("message"));
        return reply;
    }

    @Override
    public ConsultHistoryPage getOtherConsultHistory(JSONObject json, String sessionId)
            throws OperationFailedException, JSONException {
        checkResultCode(json);
        ConsultHistoryPage historyPage = new ConsultHistoryPage();
        historyPage.setDoctorPhoto(json.getString("doctorPhoto"));
        historyPage.setPageCount(json.getInt("pageCount"));
        historyPage.setPageNo(json.getInt("pageNo"));
        historyPage.setTotalCount(json.getInt("recordCount"));
        historyPage.setPageSize(json.getInt("pageSize"));
        if (!json.isNull("items")) {
            JSONArray jsonArray = json.getJSONArray("items");
            ArrayList<OtherConsultHistory> histories = new ArrayList<OtherConsultHistory>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                OtherConsultHistory history = new OtherConsultHistory();
                history.set_audio(jsonObject.optString("voiceFile", ""));
                history.set_date(jsonObject.optString("consultDateTime", ""));
                history.set_image(jsonObject.optString("images", ""));
                history.set_text(jsonObject.optString("content", ""));
                history.set_patientId(jsonObject.optString("patientId", ""));
                history.set_userType(jsonObject.optInt("userType", 0));
                history.set_userId(jsonObject.optString("doctorId", ""));
                // The id comes from the key consultReplayId and is 0 when absent.
                history.set_messageId(jsonObject.optLong("consultReplayId", 0L));
                history.set_patientMobile(jsonObject.optString("patientMobile", ""));
                // Age and sex use -1 when absent.
                history.set_age(jsonObject.optInt("patientAge", -1));
                history.set_sex(jsonObject.optInt("patientSex", -1));
                history.setNote(jsonObject.optString("patientName", ""));
                history.set_sessionId(sessionId);
                history.set_state(1);
                history.set_audioState(0);
                histories.add(history);
            }
            historyPage.setHistoryList(histories);
        }
        return historyPage;
    }

    @Override
    public FollowupHistoryPage getFollowupHistory(JSONObject json, String sessionId)
            throws OperationFailedException, JSONException {
        checkResultCode(json);
        FollowupHistoryPage historyPage = new FollowupHistoryPage();
        historyPage.setDoctorPhoto(json.getString("doctorPhoto"));
        historyPage.setDoctorName(json.optString("doctorName", ""));
        historyPage.setTotalPages(json.getInt("pageCount"));
        historyPage.setCurrentPage(json.getInt("pageNo"));
        historyPage.setTotalCount(json.getInt("recordCount"));
        historyPage.setPageSize(json.getInt("pageSize"));
        if (!json.isNull("items")) {
            JSONArray jsonArray = json.getJSONArray("items");
            ArrayList<BeforeConsultHistoryMessage> messages = new ArrayList<BeforeConsultHistoryMessage>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                BeforeConsultHistoryMessage message = new BeforeConsultHistoryMessage();
                message.set_audio(jsonObject.optString("voiceFile", ""));
                message.set_date(jsonObject.optString("consultDateTime", ""));
                message.set_firstConsult(jsonObject.optInt("firstConsult", 0));
                message.set_image(jsonObject.optString("images", ""));
                message.set_text(jsonObject.optString("content", ""));
                message.set_patientId(jsonObject.optString("patientId", ""));
                message.set_userType(jsonObject.optInt("userType", 0));
                message.set_userId(jsonObject.optString("doctorId", ""));
                message.set_messageId(jsonObject.optLong("consultReplayId", 0L));
                message.set_patientMobile(jsonObject.optString("patientMobile", ""));
                message.set_age(jsonObject.optInt("patientAge", -1));
                message.set_sex(jsonObject.optInt("patientSex", -1));
                message.set_areaName(jsonObject.optString("areaName", ""));
                message.set_sessionId(sessionId);
                message.set_state(1);
                message.set_audioState(0);
                messages.add(message);
            }
            historyPage.setMessages(messages);
        }
        return historyPage;
    }

    @Override
    public PageResult<BeforeConsultHistoryEntity> getBeforeConsultHistoryPage(JSONObject json)
            throws OperationFailedException, JSONException {
        checkResultCode(json);
        PageResult<BeforeConsultHistoryEntity> pageResult = new PageResult<BeforeConsultHistoryEntity>();
        pageResult.setPageNumber(json.optInt("pageNo", 0));
        pageResult.setPageSize(json.optInt("pageSize", 0));
        pageResult.setTotalPages(json.optInt("pageCount", 0));
        pageResult.setTotalCount(json.optInt("recordCount", 0));
        JSONArray jsonArray = json.getJSONArray("items");
        List<BeforeConsultHistoryEntity> histories = new ArrayList<BeforeConsultHistoryEntity>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            histories.add(new BeforeConsultHistoryEntity().fromJson(jsonObject));
        }
        pageResult.setItems(histories);
        return pageResult;
    }

    @Override
    public BeforeConsultHistoryEntity getBeforeConsultResult(JSONObject json) throws OperationFailedException {
        int flag = json.optInt("flag", 0);
        // Flag 3 is passed on to the caller instead of being treated as an error.
        if (flag != 3) {
            checkResultCode(json);
        }
        BeforeConsultHistoryEntity entity = new BeforeConsultHistoryEntity();
        // When the check ran and passed, flag read as 0, so the stored number is either 0 or 3.
        entity.setExtraNumber(flag);
        entity.setExtraText(json.optString("message", ""));
        entity.setConsultId(json.optString("consultId", ""));
        entity.setConsultOrderId(json.optString("consultOrderId", ""));
        return entity;
    }

    @Override
    public ArrayList<AttentionHospitalEntity> getAttentionHospitals(JSONObject json)
            throws OperationFailedException, JSONException {
        checkResultCode(json);
        checkFlag(json);
        JSONArray jsonArray = json.getJSONArray("items");
        ArrayList<AttentionHospitalEntity> hospitals = new ArrayList<AttentionHospitalEntity>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            AttentionHospitalEntity hospital = new AttentionHospitalEntity();
            hospital.setId(jsonObject.optString("Id", ""));
            hospital.setHospitalId(jsonObject.optString("hospitalId", ""));
            // under the names the recommended pages read them (FavHospitalFragment; MyHospitalFavFragment.onClick sends name, level as id, name)
            hospital.setName(jsonObject.optString("hospitalId", ""));
            hospital.setLevel(jsonObject.optString("hospitalName", ""));
            hospital.setAddress(jsonObject.optString("hospitalLevel", ""));
            // patientNum defaults to 0 through optInt.
            hospital.setPatientCount(jsonObject.optInt("patientNum"));
            hospital.setPhone(jsonObject.optString("hospitalPhoto", ""));
            hospital.setImageUrl(jsonObject.optString("orderCount"));
            hospital.setDistance(jsonObject.optString("score"));
            hospital.setOrderCount(jsonObject.optString("orderCount"));
            hospital.setScore(jsonObject.optString("score"));
            // setAttention(true) is applied to every entry, whatever the reply says.
            hospital.setAttention(true);
            hospitals.add(hospital);
        }
        return hospitals;
    }

    @Override
    public String getMessage(JSONObject json) throws OperationFailedException {
        checkResultCode(json);
        checkFlag(json);
        return json.optString("Message", "");
    }

    @Override
    public int getPayType(JSONObject json) throws OperationFailedException, JSONException {
        checkResultCode(json);
        checkFlag(json);
        return json.getInt("payType");
    }

    @Override
    public ArrayList<String> getPayChannelNames(JSONObject json) throws OperationFailedException, JSONException {
        checkResultCode(json);
        ArrayList<String> channels = new ArrayList<String>();
        JSONArray jsonArray = json.optJSONArray("items");
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                String channel = jsonArray.getJSONObject(i).optString("payChannel");
                if (channel != null) {
                    channels.add(channel);
                }
            }
        }
        return channels;
    }

    @Override
    public WeixinPayParamEntity getWeixinPayParam(JSONObject json) throws OperationFailedException, JSONException {
        checkResultCode(json);
        checkFlag(json);
        WeixinPayParamEntity payParam = new WeixinPayParamEntity();
        payParam.setCode(json.getString("code"));
        payParam.setFlag(json.getString("flag"));
        payParam.setMessage(json.getString("message"));
        payParam.setPayParam(json.getString("payParam"));
        payParam.setAppId(json.getString("appId"));
        payParam.setAppKey(json.getString("appKey"));
        payParam.setPartnerId(json.getString("partnerId"));
        payParam.setPrepayId(json.getString("prepayId"));
        payParam.setNonceStr(json.getString("nonceStr"));
        payParam.setTimeStamp(json.getString("timeStamp"));
        payParam.setPackageValue(json.optString("packageValue", "Sign=WXPay"));
        return payParam;
    }

    @Override
    public ImageConsultEntity getImageConsult(JSONObject json) throws OperationFailedException {
        checkResultCode(json);
        return new ImageConsultEntity().parse(json);
    }

    @Override
    public DoctorVideoApplyResultEntity getDoctorVideoApplyResult(JSONObject json)
            throws OperationFailedException, JSONException {
        checkResultCode(json);
        return new DoctorVideoApplyResultEntity().fromJson(json);
    }

    @Override
    public MeetingEntity getMeeting(JSONObject json) throws OperationFailedException {
        checkResultCode(json);
        return new MeetingEntity().fromJson(json);
    }

    @Override
    public VideoConsultListEntity getVideoConsultList(JSONObject json) throws OperationFailedException,
            JSONException {
        checkResultCode(json);
        checkFlag(json);
        VideoConsultListEntity listEntity = new VideoConsultListEntity();
        listEntity.setPageIndex(json.optInt("pageNo", 0));
        listEntity.setPageSize(json.optInt("pageSize", 0));
        listEntity.setTotalPages(json.optInt("pageCount", 0));
        listEntity.setTotalCount(json.optInt("recordCount", 0));
        JSONArray jsonArray;
        // An items value that is missing or is not an array gives an empty list.
        if (json.optJSONArray("items") == null) {
            jsonArray = new JSONArray();
        } else {
            jsonArray = json.optJSONArray("items");
        }
        ArrayList<VideoConsultEntity> consults = new ArrayList<VideoConsultEntity>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            consults.add(new VideoConsultEntity().fromJson(jsonObject));
        }
        listEntity.setList(consults);
        return listEntity;
    }

    @Override
    public VideoOrderDetailEntity getVideoOrderDetail(JSONObject json) throws OperationFailedException,
            JSONException {
        checkResultCode(json);
        return VideoOrderDetailEntity.fromJson(json);
    }

    @Override
    public ConsultResult getConsultResult(JSONObject json) throws OperationFailedException {
        // Only errors with a non-zero error type are passed on.
        try {
            checkResultCode(json);
        } catch (OperationFailedException e) {
            // getErrorType decides whether the failure is rethrown. checkResultCode passes -2 as
            // the third constructor argument for codes -2 and -6, -4 for code -4, 0 for -1 and for
            // other codes, and the flag value for flag failures. When the type is 0, the reply is
            // parsed anyway.
            if (e.getErrorType() != 0) {
                throw e;
            }
        }
        ConsultResult consultResult = new ConsultResult();
        consultResult.parse(json);
        return consultResult;
    }

    @Override
    public DoctorConsultTypeEntity getDoctorConsultType(JSONObject json) throws OperationFailedException,
            JSONException {
        checkResultCode(json);
        DoctorConsultTypeEntity consultType = new DoctorConsultTypeEntity();
        consultType.parse(json);
        return consultType;
    }

    @Override
    public com.talvetor.guahao.consult.after.followupvisit.PageResult<ExpertProfile> getConsultRecordPage(JSONObject json) throws OperationFailedException,
            JSONException {
        checkResultCode(json);
        com.talvetor.guahao.consult.after.followupvisit.PageResult<ExpertProfile> page = new com.talvetor.guahao.consult.after.followupvisit.PageResult<ExpertProfile>();
        page.setTotalPages(json.optInt("pageCount"));
        page.setCurrentPage(json.optInt("pageNo"));
        page.setPageSize(json.optInt("pageSize"));
        page.setTotalCount(json.optInt("recordCount"));
        List<ExpertProfile> records = new ArrayList<ExpertProfile>();
        JSONArray jsonArray = json.optJSONArray("items");
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                ExpertProfile record = new ExpertProfile();
                record.setHospitalName(jsonObject.optString("patientId"));
                record.setDepartment(jsonObject.optString("patientName"));
                record.setFreeCount(jsonObject.optInt("patientSex"));
                record.setGoodAt(jsonObject.optString("content"));
                record.setIntro(jsonObject.optString("consultDateTime"));
                record.setConsultCount(jsonObject.optInt("patientAge"));
                record.setDoctorName(jsonObject.optString("consultId"));
                record.setLevel(jsonObject.optInt("consultObject"));
                records.add(record);
            }
        }
        page.setItems(records);
        return page;
    }

    @Override
    public com.talvetor.guahao.consult.after.followupvisit.PageResult<RecommendDoctor> getRecommendDoctorPage(JSONObject json)
            throws OperationFailedException, JSONException {
        checkResultCode(json);
        com.talvetor.guahao.consult.after.followupvisit.PageResult<RecommendDoctor> page = new com.talvetor.guahao.consult.after.followupvisit.PageResult<RecommendDoctor>();
        page.setTotalPages(json.optInt("pageCount"));
        page.setCurrentPage(json.optInt("pageNo"));
        page.setPageSize(json.optInt("pageSize"));
        page.setTotalCount(json.optInt("recordCount"));
        List<RecommendDoctor> doctors = new ArrayList<RecommendDoctor>();
        JSONArray jsonArray = json.optJSONArray("doctors");
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            RecommendDoctor doctor = new RecommendDoctor();
            doctor.setExpertName(jsonObject.optString("expertName"));
            doctor.setExpertId(jsonObject.optString("expertId"));
            doctor.setHospDeptName(jsonObject.optString("hospDeptName"));
            doctor.setHospitalName(jsonObject.optString("hospitalName"));
            doctor.setHospDeptId(jsonObject.optString("hospDeptId"));
            doctor.setHospitalId(jsonObject.optString("hospitailId"));
            doctor.setDoctorPhoto(jsonObject.optString("doctorPhoto"));
            doctor.setAcademicTitle(jsonObject.optString("doctorAcademicTitle"));
            doctor.setTechnicalTitle(jsonObject.optString("doctorTechnicalTitle"));
            doctors.add(doctor);
        }
        page.setItems(doctors);
        return page;
    }

    @Override
    public ConsultExpertEntity getConsultExpert(JSONObject json) throws OperationFailedException, JSONException {
        checkResultCode(json);
        return new ConsultExpertEntity().fromJson(json);
    }

    @Override
    public boolean isSuccess(JSONObject json) throws OperationFailedException {
        checkResultCode(json);
        return true;
    }

    @Override
    public int getFlag(JSONObject json) throws OperationFailedException {
        checkResultCode(json);
        return json.optInt("flag", 1);
    }

    @Override
    public List<PayChannel> getPayChannelList(JSONObject json) throws OperationFailedException, JSONException {
        checkResultCode(json);
        List<PayChannel> channels = new ArrayList<PayChannel>();
        if (!json.isNull("items")) {
            JSONArray jsonArray = json.getJSONArray("items");
            for (int i = 0; i < jsonArray.length(); i++) {
                PayChannel channel = new PayChannel();
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                channel.setKey(jsonObject.optString("payWay", ""));
                channel.setValue(jsonObject.optString("images", ""));
                channels.add(channel);
            }
        }
        return channels;
    }

    @Override
    public void verifyPlainResult(JSONObject json) throws OperationFailedException {
        checkResultCode(json);
    }

    @Override
    public VideoScheduleEntity getVideoSchedule(JSONObject json) throws OperationFailedException, JSONException {
        checkResultCode(json);
        checkFlag(json);
        VideoScheduleEntity scheduleEntity = new VideoScheduleEntity();
        scheduleEntity.setDoctorId(json.optLong("doctorId"));
        scheduleEntity.setDoctorUserId(json.optLong("doctorUserId"));
        scheduleEntity.setDoctorName(json.optString("doctorName"));
        scheduleEntity.setDoctorHeadPhoto(json.optString("doctorHeadPhoto", ""));
        scheduleEntity.setDepartmentName(json.optString("departmentName", ""));
        scheduleEntity.setTitle(json.optString("techicalTitle", ""));
        scheduleEntity.setHospitalName(json.optString("hospitalName", ""));
        scheduleEntity.setOnline(json.optInt("isOnline", 0));
        ArrayList<VideoScheduleEntity.ScheduleEntity> schedules = new ArrayList<VideoScheduleEntity.ScheduleEntity>();
        if (!json.isNull("items")) {
            JSONArray jsonArray = json.getJSONArray("items");
            for (int i = 0; i < jsonArray.length(); i++) {
                // Each schedule is constructed with the parent entity passed in.
                VideoScheduleEntity.ScheduleEntity schedule = new VideoScheduleEntity.ScheduleEntity(scheduleEntity);
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                schedule.setWeekDay(jsonObject.optInt("weekDay", 0));
                schedule.setScheduleId(jsonObject.optLong("scheduleId", 0L));
                schedule.setStartTimestamp(jsonObject.optLong("scheduleId", 0L));
                schedule.setStatus(jsonObject.optInt("weekDay", 0));
                schedule.setScheduleDate(jsonObject.optString("scheduleDate", ""));
                schedule.setStartTimeText(jsonObject.optString("scheduleDate", ""));
                schedule.setEndTimeText(jsonObject.optString("startTime", ""));
                schedule.setPeriodName(jsonObject.optString("endTime", ""));
                schedule.setMaxCount(jsonObject.optInt("number"));
                schedule.setRemainCount(jsonObject.optInt("fee"));
                // The booked count is number minus remainNumber, both defaulting to 0. For
                // example, 10 and 3 give 7.
                schedule.setBookedCount(jsonObject.optInt("number") - jsonObject.optInt("remainNumber"));
                schedule.setPrice(jsonObject.optInt("fee"));
                schedule.setConsultTotalTime(jsonObject.optInt("consultTotalTime"));
                schedule.setIsFull(jsonObject.optInt("consultTotalTime"));
                schedule.setOpen(jsonObject.optInt("isOpen"));
                schedule.setSectionType(jsonObject.optInt("isOpen"));
                schedule.setRemind(jsonObject.optInt("isRemind"));
                schedule.setTimeSlot(jsonObject.optInt("isRemind"));
                schedule.setOriginalFee(jsonObject.optInt("originalfee", 0));
                schedule.setPay(jsonObject.optInt("isPay", 0));
                schedule.setIsDisabled(jsonObject.optInt("isPay", 0));
                schedule.setActivity(jsonObject.optInt("isActivity", 0));
                schedule.setOrderType(jsonObject.optInt("isActivity", 0));
                schedule.setActivityPicUrl(jsonObject.optString("activityPicUrl", ""));
                schedule.setRemark(jsonObject.optString("activityPicUrl", ""));
                schedule.setActivityId(jsonObject.optLong("activityId"));
                schedules.add(schedule);
            }
        }
        scheduleEntity.setSchedules(schedules);
        return scheduleEntity;
    }

    @Override
    public void verifyVideoScheduleResult(JSONObject json) throws OperationFailedException {
        checkResultCode(json);
        checkFlag(json);
    }

    @Override
    public List<VideoConsultScheduleListEntity> getVideoConsultScheduleList(JSONObject json)
            throws OperationFailedException, JSONException {
        checkResultCode(json);
        List<VideoConsultScheduleListEntity> scheduleLists = new ArrayList<VideoConsultScheduleListEntity>();
        JSONArray jsonArray = json.optJSONArray("items");
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                VideoConsultScheduleListEntity scheduleList = new VideoConsultScheduleListEntity();
                List<VideoConsultScheduleEntity> schedules = new ArrayList<VideoConsultScheduleEntity>();
                scheduleList.setTotal(jsonObject.optInt("weekDay", 0));
                scheduleList.setMsg(jsonObject.optString("scheduleDate", ""));
                // A day with no schedules array gets an empty list.
                JSONArray scheduleArray = jsonObject.optJSONArray("schedules");
                if (scheduleArray != null) {
                    for (int j = 0; j < scheduleArray.length(); j++) {
                        JSONObject scheduleObject = scheduleArray.getJSONObject(j);
                        VideoConsultScheduleEntity schedule = new VideoConsultScheduleEntity();
                        // startTime, endTime and number go into the date, time and count.
                        schedule.setDate(scheduleObject.optString("startTime", ""));
                        schedule.setTime(scheduleObject.optString("endTime", ""));
                        schedule.setCount(scheduleObject.optInt("number", 0));
                        schedules.add(schedule);
                    }
                }
                scheduleList.setSchedules(schedules);
                // Days without any schedule are left out.
                if (schedules.size() > 0) {
                    scheduleLists.add(scheduleList);
                }
            }
        }
        return scheduleLists;
    }

    @Override
    public Integer getCountValue(JSONObject json) throws OperationFailedException {
        checkResultCode(json);
        return json.optInt("count", 0);
    }

    @Override
    public int getCount(JSONObject json) throws OperationFailedException {
        checkResultCode(json);
        return json.optInt("count", 0);
    }

    @Override
    public void verifyStatusResult(JSONObject json) throws OperationFailedException {
        checkResultCode(json);
    }

    @Override
    public VideoConsultTimeEntity getVideoConsultTime(JSONObject json) throws OperationFailedException {
        checkResultCode(json);
        return VideoConsultTimeEntity.parse(json);
    }

    @Override
    public EvaluateEntity getEvaluate(JSONObject json) throws OperationFailedException {
        checkResultCode(json);
        return new EvaluateEntity(json);
    }

    @Override
    public void verifyNoticeResult(JSONObject json) throws OperationFailedException {
        checkResultCode(json);
    }

    @Override
    public List<WeiYiMessage> getWeiYiMessages(JSONObject json) throws OperationFailedException, JSONException {
        checkResultCode(json);
        List<WeiYiMessage> messages = new ArrayList<WeiYiMessage>();
        if (!json.isNull("items")) {
            JSONArray jsonArray = json.getJSONArray("items");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                WeiYiMessage message = new WeiYiMessage();
                message.set_content(jsonObject.optString("content", ""));
                message.set_imageUrl(jsonObject.optString("images", ""));
                message.set_messageype(jsonObject.optInt("contentType", 0));
                message.set_skipUrl(jsonObject.optString("externalUrl", ""));
                message.setId(jsonObject.optLong("id", 0L));
                message.set_title(jsonObject.optString("title", ""));
                message.set_time(jsonObject.optString("gmtModified", ""));
                messages.add(message);
            }
        }
        return messages;
    }

    @Override
    public String getSceneValue(JSONObject json) throws OperationFailedException, JSONException {
        checkResultCode(json);
        checkFlag(json);
        return json.getString("sceneValue");
    }

    @Override
    public String getConsultId(JSONObject json) throws OperationFailedException {
        checkResultCode(json);
        checkFlag(json);
        return json.optString("consultId", "");
    }

    @Override
    public PageResult<ExpertGroupEntity> getExpertGroupPage(JSONObject json)
            throws OperationFailedException, JSONException {
        checkResultCode(json);
        checkFlag(json);
        PageResult<ExpertGroupEntity> pageResult = new PageResult<ExpertGroupEntity>();
        pageResult.setTotalPages(json.optInt("pageCount"));
        pageResult.setTotalCount(json.optInt("recordCount"));
        pageResult.setPageSize(json.optInt("pageSize"));
        pageResult.setPageNumber(json.optInt("pageNo"));
        List<ExpertGroupEntity> groups = new ArrayList<ExpertGroupEntity>();
        if (!json.isNull("items")) {
            JSONArray jsonArray = json.getJSONArray("items");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                ExpertGroupEntity group = new ExpertGroupEntity();
                group.setLeadDoctorPhoto(jsonObject.optString("leadDoctorPhoto", ""));
                group.setGroupName(jsonObject.optString("teamName", ""));
                group.setGroupId(jsonObject.optLong("teamId", 0L));
                group.setGroupCode(jsonObject.optString("leadDoctorId", ""));
                group.setGroupTitle(jsonObject.optString("teamName", ""));
                group.setDepartment(jsonObject.optString("teamIntroduction", ""));
                JSONArray diseaseArray = jsonObject.optJSONArray("diseaseList");
                List<DiseaseSkill> skills = new ArrayList<DiseaseSkill>();
                if (diseaseArray != null) {
                    for (int j = 0; j < diseaseArray.length(); j++) {
                        JSONObject diseaseObject = diseaseArray.getJSONObject(j);
                        DiseaseSkill skill = new DiseaseSkill();
                        skill.setCategory(diseaseObject.optString("diseaseId", ""));
                        skill.setName(diseaseObject.optString("diseaseName", ""));
                        skills.add(skill);
                    }
                }
                // Each member photo is an object whose photourl is taken, or "" when absent.
                JSONArray photoArray = jsonObject.optJSONArray("memberPhotoList");
                List<String> photos = new ArrayList<String>();
                if (photoArray != null) {
                    for (int j = 0; j < photoArray.length(); j++) {
                        photos.add(photoArray.getJSONObject(j).optString("photourl", ""));
                    }
                }
                group.setMemberPhotos(photos);
                group.setDiseaseSkills(skills);
                group.setNumber(jsonObject.optInt("number", 0));
                group.setUrl(jsonObject.optString("url", ""));
                groups.add(group);
            }
        }
        pageResult.setItems(groups);
        return pageResult;
    }

    @Override
    public String getUrl(JSONObject json) throws OperationFailedException {
        checkResultCode(json);
        return json.optString("url", "");
    }

    @Override
    public ProfileEntity getProfile(JSONObject json) throws OperationFailedException {
        checkResultCode(json);
        checkFlag(json);
        ProfileEntity profile = new ProfileEntity();
        profile.parse(json);
        return profile;
    }

    @Override
    public List<DiseaseCategory> getDiseaseDepartments(JSONObject json) throws OperationFailedException {
        checkResultCode(json);
        checkFlag(json);
        ArrayList<DiseaseCategory> categories = new ArrayList<DiseaseCategory>();
        JSONArray jsonArray = json.optJSONArray("items");
        for (int i = 0; i < jsonArray.length(); i++) {
            DiseaseCategory category = new DiseaseCategory();
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            category.setCategoryName(jsonObject.optString("deptId"));
            category.setCategoryCode(jsonObject.optString("deptName"));
            category.setCategoryDesc(jsonObject.optString("deptImage"));
            categories.add(category);
        }
        return categories;
    }

    @Override
    public List<DiseaseCategory> getTypicalPeople(JSONObject json) throws OperationFailedException {
        checkResultCode(json);
        checkFlag(json);
        ArrayList<DiseaseCategory> categories = new ArrayList<DiseaseCategory>();
        JSONArray jsonArray = json.optJSONArray("items");
        for (int i = 0; i < jsonArray.length(); i++) {
            DiseaseCategory category = new DiseaseCategory();
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            // The numeric id is turned into text, so 12 becomes "12" and a missing id becomes "0".
            category.setCategoryName(String.valueOf(jsonObject.optLong("typicalPeopleId")));
            category.setCategoryCode(jsonObject.optString("typicalPeopleName"));
            category.setCategoryDesc(jsonObject.optString("image"));
            categories.add(category);
        }
        return categories;
    }

    @Override
    public List<DiseaseItem> getDiseaseItems(JSONObject json) throws OperationFailedException {
        checkResultCode(json);
        checkFlag(json);
        ArrayList<DiseaseItem> diseases = new ArrayList<DiseaseItem>();
        JSONArray jsonArray = json.optJSONArray("items");
        for (int i = 0; i < jsonArray.length(); i++) {
            DiseaseItem disease = new DiseaseItem();
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            disease.setId(jsonObject.optString("diseaseId"));
            disease.setName(jsonObject.optString("diseaseName"));
            disease.setDesc(jsonObject.optString("h5url"));
            diseases.add(disease);
        }
        return diseases;
    }

    @Override
    public List<DiseaseItem> getRelatedDiseaseItems(JSONObject json) throws OperationFailedException {
        checkResultCode(json);
        checkFlag(json);
        ArrayList<DiseaseItem> diseases = new ArrayList<DiseaseItem>();
        JSONArray jsonArray = json.optJSONArray("items");
        for (int i = 0; i < jsonArray.length(); i++) {
            DiseaseItem disease = new DiseaseItem();
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            disease.setId(jsonObject.optString("diseaseId"));
            disease.setName(jsonObject.optString("diseaseName"));
            disease.setDesc(jsonObject.optString("h5url"));
            diseases.add(disease);
        }
        return diseases;
    }

    @Override
    public PageResult<ConsultEntity> getConsultPage(JSONObject json) throws OperationFailedException,
            JSONException {
        checkResultCode(json);
        checkFlag(json);
        PageResult<ConsultEntity> pageResult = new PageResult<ConsultEntity>();
        pageResult.setTotalPages(json.optInt("pageCount"));
        pageResult.setTotalCount(json.optInt("recordCount"));
        pageResult.setPageSize(json.optInt("pageSize"));
        pageResult.setPageNumber(json.optInt("pageNo"));
        List<ConsultEntity> consults = new ArrayList<ConsultEntity>();
        JSONArray jsonArray = json.optJSONArray("items");
        for (int i = 0; i < jsonArray.length(); i++) {
            consults.add(ConsultEntity.fromJson(jsonArray.getJSONObject(i)));
        }
        pageResult.setItems(consults);
        return pageResult;
    }

    @Override
    public ArrayList<DossierEntity> getDossierList(JSONObject json) throws OperationFailedException {
        checkResultCode(json);
        checkFlag(json);
        ArrayList<DossierEntity> dossiers = new ArrayList<DossierEntity>();
        DossierEntity.parsePatientInfo(json);
        JSONArray jsonArray = json.optJSONArray("items");
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            DossierEntity dossier = new DossierEntity();
            dossier.parseElement(jsonObject);
            // The personal habits element is kept apart from the list.
            if ("个人习惯".equalsIgnoreCase(jsonObject.optString("elementName"))) {
                // DossierEntity.instance is static, so this element is shared across the app. When
                // no such element arrives, the value from an earlier call stays.
                DossierEntity.instance = dossier;
            } else {
                dossiers.add(dossier);
            }
        }
        return dossiers;
    }

    @Override
    public ArrayList<TagEntity<TagItemEntity>> getTagList(JSONObject json) throws OperationFailedException {
        checkResultCode(json);
        checkFlag(json);
        ArrayList<TagEntity<TagItemEntity>> tags = new ArrayList<TagEntity<TagItemEntity>>();
        JSONArray jsonArray = json.optJSONArray("items");
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            TagEntity<TagItemEntity> tag = new TagEntity<TagItemEntity>();
            tag.parseTag(jsonObject);
            JSONArray itemArray = jsonObject.optJSONArray("items");
            ArrayList<TagItemEntity> items = new ArrayList<TagItemEntity>();
            for (int j = 0; j < itemArray.length(); j++) {
                TagItemEntity item = new TagItemEntity();
                item.parseItem(itemArray.optJSONObject(j));
                items.add(item);
            }
            tag.setItems(items);
            tags.add(tag);
        }
        return tags;
    }

    @Override
    public String getFlagString(JSONObject json) throws OperationFailedException {
        checkResultCode(json);
        checkFlag(json);
        return json.optString("flag");
    }

    @Override
    public ArrayList<Province> getProvinces(JSONObject json, String cacheKey) throws OperationFailedException {
        checkResultCode(json);
        checkFlag(json);
        ArrayList<Province> provinces = new ArrayList<Province>();
        JSONArray jsonArray = json.optJSONArray("provinces");
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            Province province = new Province();
            province.parse(jsonObject);
            provinces.add(province);
        }
        // The reply is cached only when at least one province came back, so an empty reply leaves
        // any earlier cache entry in place.
        if (jsonArray.length() > 0) {
            CacheUtils.saveCache(json.toString(), cacheKey);
        }
        return provinces;
    }

    @Override
    public void verifyFinalResult(JSONObject json) throws OperationFailedException {
        checkResultCode(json);
    }
}
