// Stand-in part of the backend replacement server (stubs.backend): the route table — every path the
// app posts to, whether it needs a token, and the generic operation (Store.Q) or hand-written
// handler (Handlers) that answers it.
package stubs.backend;

import static stubs.backend.Store.Q.count;
import static stubs.backend.Store.Q.delete;
import static stubs.backend.Store.Q.detail;
import static stubs.backend.Store.Q.group;
import static stubs.backend.Store.Q.insert;
import static stubs.backend.Store.Q.kv;
import static stubs.backend.Store.Q.list;
import static stubs.backend.Store.Q.update;

import java.util.HashMap;
import java.util.Map;

class Routes {
	interface Op {
		Map<String, Object> run(Req r);
	}

	static class Route {
		final boolean auth;
		final Op op;

		Route(boolean auth, Op op) {
			this.auth = auth;
			this.op = op;
		}
	}

	private static final boolean A = true;   // needs a token
	private static final boolean P = false;  // public
	private static final Map<String, Route> ROUTES = new HashMap<String, Route>();

	static Route get(String path) {
		return ROUTES.get(path);
	}

	private static void add(String path, boolean auth, Op op) {
		ROUTES.put(path, new Route(auth, op));
	}

	static {
		// account, profile (hand-written: Handlers)
		add("/user/account/register.json", P, Handlers::register);
		add("/user/account/login.json", P, Handlers::login);
		add("/user/account/extlogin.json", P, Handlers::extLogin);
		add("/user/account/logout.json", A, Handlers::logout);
		add("/user/account/findpassword.json", P, Handlers::findPassword);
		add("/user/account/modifypassword.json", A, Handlers::modifyPassword);
		add("/common/checkcode/getcode.json", P, Handlers::sendCode);
		add("/common/checkcode/verify.json", P, Handlers::verifyCode);
		add("/user/profile/getinfo.json", A, Handlers::profile);
		add("/user/profile/updateinfo.json", A, Handlers::updateProfile);
		add("/user/profile/getuserstat.json", A, Handlers::userStat);
		add("/common/feedback/submit.json", P, insert("feedbacks"));

		// area, city
		add("/common/area/listopenedcitys.json", P, list("areas").where("opened", 1));
		add("/common/area/getprovincelist.json", P, list("areas").where("level", 1));
		add("/common/area/getchildlist.json", P, list("areas").match("areaId", "parentId"));
		add("/common/area/allarealist.json", P, Handlers::areaTree);

		// hospital
		add("/hospital/hospitalsearch/list.json", P, Handlers.hospitalSearch());
		add("/hospital/hospitaldetail/getinfobyid.json", P, detail("hospitals").match("hospitalId"));
		add("/hospital/hospitaldetail/getstatbyhospitalid.json", P, Handlers::hospitalStat);
		add("/hospital/department/listbyhospitalid.json", P, group("depts", "groupName", "childs", "name:groupName").match("hospitalId").key("depts").children("deptId", "deptName"));
		add("/hospital/featureconfig/list.json", P, list("hospitalFeatures").match("hospitalId"));
		add("/hospital/navigation/detail.json", P, detail("navigations").match("hospitalId").match("navigationId", "navigationId", "hospitalId"));
		add("/hospital/navigation/detaillist.json", P, list("navItems").match("navigationId", "navigationId", "hospitalId").match("hospitalId"));
		add("/wait/list.json", A, list("waits").owner().match("hospitalId"));
		add("/report/reportlist.json", A, group("reports", "patientName", "items", "patientName", "patientId").owner().match("hospitalId"));
		add("/report/textdetail.json", A, detail("reportDetails").match("reportId"));
		add("/report/save.json", A, insert("savedReports"));
		add("/recipe/list.json", A, group("recipes", "patientId", "items", "patientId", "patientName").owner().match("hospitalId").key("patientRecipeList"));
		add("/recipe/detail.json", A, list("recipeDrugs").match("recipeId"));
		add("/recipe/save.json", A, insert("savedRecipes"));
		add("/favorite/hospitalfavorite/add.json", A, Handlers::addHospitalFavorites);
		add("/favorite/hospitalfavorite/cancel.json", A, delete("favHospitals").owner().match("hospitalId"));
		add("/favorite/hospitalfavorite/detail.json", A, detail("favHospitals").owner().match("hospitalId"));
		add("/favorite/hospitalfavorite/list.json", A, list("favHospitals").owner().join("hospitals", "hospitalId", "hospitalId"));

		// standard departments, disease library
		add("/consult/beforeconsult/getdefinedeptlist.json", P, list("stdDepts"));
		add("/disease/deptdisease/deptlist.json", P, list("diseaseDepts"));
		add("/disease/deptdisease/diseaselist.json", P, list("deptDiseases").match("deptId"));
		add("/disease/typicalpeople/list.json", P, list("typicalPeople"));
		add("/disease/typicalpeople/diseaselist.json", P, list("peopleDiseases").match("typicalPeopleId"));

		// doctor
		add("/doctor/doctorsearch/list.json", P, Handlers.doctorSearch());
		add("/doctor/doctordetail/expertinfobyid.json", P, detail("doctors").match("doctorId").extra(Handlers::doctorHome));
		add("/doctor/doctordetail/getinfobyuserid.json", A, detail("doctors").match("doctorUserId"));
		add("/doctor/doctordetail/expertshare.json", P, detail("doctors").match("doctorId"));
		add("/doctor/doctordisease/list.json", P, list("doctorDiseases").match("doctorId"));
		add("/doctor/doctorteamsearch/list.json", P, list("teams").text("q", "teamName", "teamIntroduction"));
		add("/doctorpublish/list.json", P, Handlers.publishes());
		add("/common/finddoctor/findbymobile.json", P, detail("doctors").match("mobile"));

		// shifts and appointment orders
		add("/doctor/doctorshiftcase/list.json", P, Handlers.shiftTable());
		add("/order/orderconfig/getconfig.json", A, Handlers::orderConfig);
		add("/order/orderconfig/getconfigforguahao.json", A, Handlers::orderConfig);
		add("/order/ordermsg/getcheckcode.json", P, Handlers::orderCheckCode);
		add("/order/submitorder/submit.json", A, Handlers::submitOrder);
		add("/order/submitorder/submitorderforguahao.json", A, Handlers::submitOrder);
		add("/order/orderinfo/list.json", A, list("orders").owner().match("state", "orderStatus").sort("createdTime", true));
		add("/order/orderinfo/detail.json", A, detail("orders").owner().match("orderNo"));
		add("/order/orderinfo/mergedetail.json", A, detail("orders").owner().match("bizId", "orderNo").extra(Handlers::orderMainSuit));
		add("/order/cancelorder/cancel.json", A, Handlers::cancelOrder);
		add("/order/ordermsg/resendmsg.json", A, detail("orders").owner().match("orderNo").extra(Handlers::resendMsg));
		add("/order/orderstatistics/ordercount.json", A, Handlers::orderCounts);
		add("/orderoffline/orderlist.json", A, list("offlineOrders").owner().match("offlineType"));
		add("/orderoffline/ordercancel.json", A, update("offlineOrders").owner().match("orderId").set("state", 3));
		add("/card/add.json", A, insert("cards").returns("id"));

		// patients
		add("/patient/list.json", A, list("patients").owner());
		add("/patient/getpatientbyid.json", A, detail("patients").owner().match("id"));
		add("/patient/add.json", A, insert("patients").returns("patientId").extra(Handlers::patientAdded));
		add("/patient/update.json", A, update("patients").owner().match("id").extra(Handlers::patientUpdated));
		add("/patient/delete.json", A, delete("patients").owner().match("id"));

		// comments
		add("/comment/expertcomment/list.json", P, Handlers.comments());
		add("/comment/ordercomment/add.json", A, Handlers::orderComment);
		add("/comment/consultcomment/submit.json", A, insert("consultComments").extra(Handlers::consultCommented));
		add("/comment/consultcomment/detailbyorderid.json", A, detail("consultComments").owner().match("orderId", "consultId"));

		// image/text consults
		add("/consult/beforeconsult/submit.json", A, Handlers::submitImageConsult);
		add("/consult/beforeconsult/list.json", P, Handlers.imageConsults());
		add("/consult/beforeconsult/detaillist.json", P, Handlers.consultReplies());
		add("/consult/beforeconsult/reply.json", A, Handlers::replyImageConsult);
		add("/consult/beforeconsult/detailbyconsultid.json", A, detail("consults").owner().match("consultId").wrap("item").extra(Handlers::imageConsultState));
		add("/consult/beforeconsult/setisread.json", A, update("consults").owner().match("consultId").set("patientRead", 1));
		add("/consult/beforeconsult/getunreadconsultcount.json", A, count("consults").owner().where("consultType", 0).where("patientRead", 0));
		add("/consult/beforeconsult/checkconsultlimit.json", A, Handlers::consultLimit);
		add("/consult/beforeconsult/recommenddoctors.json", P, list("doctors").where("consult", 1).match("departmentId", "stdDeptId").sort("consultOrderCount", true).key("doctors"));
		add("/consult/beforeconsult/transfergeneralconsult.json", A, update("consults").owner().match("consultId").set("consultObject", 0, "expertId", "", "doctorId", "").id("consultId").returns("consultId"));
		add("/consult/consultsearch/list.json", P, list("consults").where("consultType", 0).text("q", "content", "diseaseName", "replyContent").key("consultList").extra(Handlers::searchConsultTypes));
		add("/consult/consultset/experthomeconfig.json", P, detail("consultTypeConfigs").match("expertId"));
		add("/consult/consultorder/list.json", A, list("consults").owner().match("status", "orderStatus").match("consultTypes", "consultType").sort("orderTime", true));
		add("/consult/consultorder/consultstatuscount.json", A, Handlers::consultCounts);
		add("/ad/consultad/doctorbrand.json", P, list("banners").match("bannerType"));

		// follow-up with one's own doctor
		add("/consult/backconsult/list.json", A, list("backConsults").owner().after("greaterThanModifyTime", "gmtModified").sort("gmtModified", true));
		add("/consult/backconsult/detaillist.json", A, Handlers.followupHistory());
		add("/consult/backconsult/reply.json", A, Handlers::replyFollowup);
		add("/consult/backconsult/setread.json", A, update("backConsults").owner().match("consultId").set("patientRead", 1));
		add("/favorite/doctorfavorite/apply.json", A, insert("applies").set("applyStatus", 0).id("applyId").extra(Handlers::applied));
		add("/favorite/doctorfavorite/applylist.json", A, list("applies").owner().sort("applyDate", true));
		add("/favorite/doctorfavorite/updateapplystatus.json", A, update("applies").owner().match("applyId"));
		add("/favorite/doctorfavorite/add.json", A, Handlers::addDoctorFavorites);
		add("/favorite/doctorfavorite/cancel.json", A, delete("favDoctors").owner().match("doctorId"));
		add("/favorite/doctorfavorite/list.json", A, list("favDoctors").owner().join("doctors", "doctorId", "doctorId"));

		// phone consults
		add("/consult/phoneconsult/schedulelist.json", P, group("phoneSchedules", "scheduleDate", "schedules", "weekDay", "scheduleDate").match("doctorUserId").sort("scheduleDate", false));
		add("/consult/phoneconsult/lastschedulelist.json", P, list("phoneSchedules").match("doctorUserId").sort("scheduleDate", false).extra(Handlers::doctorHeader));
		add("/consult/phoneconsult/checkorder.json", A, Handlers::checkPhoneOrder);
		add("/consult/phoneconsult/submit.json", A, Handlers::submitPhoneConsult);
		add("/consult/phoneconsult/fillinfo.json", A, update("consults").owner().match("consultId"));
		add("/consult/phoneconsult/access.json", A, detail("consults").owner().match("consultId"));
		add("/consult/phoneconsult/detailbyconsultid.json", A, detail("consults").owner().match("consultId").wrap("item"));
		add("/consult/phoneconsult/cancelorder.json", A, update("consults").owner().match("orderId", "consultId", "orderNo").set("orderStatus", 3, "status", 3));
		add("/consult/phoneconsult/deleteorder.json", A, delete("consults").owner().match("consultId"));
		add("/consult/phoneconsult/setorderread.json", A, update("consults").owner().match("consultId").set("patientRead", 1));
		add("/consult/phoneconsult/getunreadcount.json", A, count("consults").owner().where("consultType", 1).where("patientRead", 0));
		add("/consult/phoneconsult/consultcount.json", P, Handlers::doctorConsultCounts);

		// video consults
		add("/consult/videoconsult/schedulelist.json", P, group("videoSchedules", "scheduleDate", "schedules", "weekDay", "scheduleDate").match("doctorId").sort("scheduleDate", false));
		add("/consult/videoconsult/lastschedulelist.json", P, list("videoSchedules").match("doctorId").sort("scheduleDate", false).extra(Handlers::doctorHeader));
		add("/consult/videoconsult/iscanapply.json", A, Handlers::canApplyVideo);
		add("/consult/videoconsult/submit.json", A, Handlers::submitVideoConsult);
		add("/consult/videoconsult/list.json", A, list("consults").owner().where("consultType", 2).match("status", "orderStatus").sort("orderTime", true));
		add("/consult/videoconsult/detailbyconsultid.json", A, detail("consults").owner().match("consultId"));
		add("/consult/videoconsult/access.json", A, Handlers::videoAccess);
		add("/consult/videoconsult/getwaitcount.json", A, Handlers::videoWaitCount);
		add("/consult/videoconsult/returnonlinestafflist.json", A, Handlers::videoCountDown);
		add("/consult/videoconsult/myselfactionrecord.json", A, insert("videoActions"));
		add("/consult/videoconsult/close.json", A, update("consults").owner().match("consultId").set("orderStatus", 2, "status", 2));
		add("/consult/videoconsult/setread.json", A, update("consults").owner().match("consultId").set("patientRead", 1));
		add("/consult/videoconsult/getunreadcount.json", A, count("consults").owner().where("consultType", 2).where("patientRead", 0).match("status", "orderStatus"));
		add("/consult/videoconsult/setdoctoronlineremind.json", A, update("videoSchedules").match("scheduleId").set("isRemind", 1));

		// case records, health records
		add("/patientmedical/dossier/list.json", A, list("dossiers").owner().match("patientId").text("diseaseName", "diseaseName").sort("clinicDate", true));
		add("/patientmedical/dossier/detail.json", A, Handlers::dossierDetail);
		add("/patientmedical/clinic/add.json", A, insert("dossiers").id("dossierId").returns("dossierId").extra(Handlers::clinicAdded));
		add("/patientmedical/mainsuit/add.json", A, Handlers::addMainSuit);
		add("/patientmedical/mainsuit/detail.json", A, detail("mainSuits").match("mainSuitValue").wrap("mainSuit"));
		add("/patientmedical/perfect/add.json", A, Handlers::addPerfect);
		add("/healthrecords/detaillist.json", A, list("healthElements").match("patientId").extra(Handlers::patientHeader));
		add("/healthrecords/elementbyid.json", A, list("healthTags").match("patientId").match("elementId"));
		add("/healthrecords/saveelement.json", A, Handlers::saveHealthElement);
		add("/healthrecords/existrecord.json", A, Handlers::healthCardBrief);

		// triage
		add("/triage/bodylist.json", P, list("organs"));
		add("/triage/symptomlist.json", P, list("symptoms").match("partId").match("gender", "forMale", "forFemale"));
		add("/triage/diagnose.json", P, Handlers::diagnose);
		add("/triage/choosediagnose.json", P, Handlers::chooseDiagnose);

		// search, messages
		add("/common/mergesearch/list.json", P, Handlers::mergeSearch);
		add("/common/searchsuggest/list.json", P, Handlers::searchSuggest);
		add("/weiyimessage/list.json", P, list("weiyiMessages").match("msgIdList", "id").match("messageType"));

		// pay
		add("/pay/paychannellist.json", A, list("payChannels").match("type"));
		add("/pay/payactivitylist.json", A, list("payActivities").match("payWays", "payWay").match("type"));
		add("/pay/getpaytype.json", A, Handlers::payType);
		add("/pay/alipay/getpayparam.json", A, r -> Handlers.payParam(r, "支付宝")); // the way paid with, which a paid consult's detail names
		add("/pay/qqpay/getpayparam.json", A, r -> Handlers.payParam(r, "QQ钱包"));
		add("/pay/wxpay/getpayparam.json", A, r -> Handlers.payParam(r, "微信支付"));
		add("/pay/confirm.json", A, Handlers::payConfirm);

		// version, configuration
		add("/common/version/getinfo.json", P, kv("version"));
		add("/common/businessconfig/geth5url.json", P, detail("h5urls").match("type").extra(Handlers::h5Url));
		add("/common/businessconfig/remindmenulist.json", P, list("menus"));
		add("/common/wxqrcode/getqrcodebysceneurl.json", P, insert("qrScenes").id("sceneValue").returns("sceneValue"));
	}
}
