// Stand-in part of the backend replacement server (stubs.backend): the hand-written handlers —
// account and login, order booking against the shift table, consult submission and replies,
// video meeting access, triage, merged search, pay parameters and uploads. Each reads and changes
// the in-memory data, so the next read shows what a call did.
package stubs.backend;

import static stubs.backend.Store.Q.list;
import static stubs.backend.Store.coll;
import static stubs.backend.Store.copy;
import static stubs.backend.Store.eq;
import static stubs.backend.Store.find;
import static stubs.backend.Store.map;
import static stubs.backend.Store.now;
import static stubs.backend.Store.str;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubs.backend.BackendServer.Fail;
import stubs.backend.Store.Q;

class Handlers {

	static Map<String, Object> fail(int code, String message) {
		return new Fail(code, 0, message).toResponse();
	}

	private static Fail flag(int flag, String message) {
		return new Fail(0, flag, message);
	}

	private static Fail notFound(String what) {
		return new Fail(1, 0, what + "不存在");
	}

	private static int num(Object v) {
		String s = str(v);
		if (s == null || s.length() == 0) {
			return 0;
		}
		try {
			return (int) Double.parseDouble(s);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static String code(Req r, int digits) {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < digits; i++) {
			b.append(r.server.random.nextInt(10));
		}
		return b.toString();
	}

	private static Map<String, Object> pick(Map<String, Object> rec, String... keys) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		for (String k : keys) {
			m.put(k, rec == null ? null : rec.get(k));
		}
		return m;
	}

	private static Map<String, Object> doctorById(Req r, Object id) {
		Map<String, Object> d = find(r.coll("doctors"), "doctorId", id);
		return d != null ? d : find(r.coll("doctors"), "doctorUserId", id);
	}

	private static Map<String, Object> ownPatient(Req r, Object patientId) {
		Map<String, Object> p = find(r.coll("patients"), "id", patientId);
		if (p == null || !eq(p.get("userId"), r.uid)) {
			throw flag(4, "请选择就诊人");
		}
		return p;
	}

	private static Map<String, Object> ownConsult(Req r) {
		Map<String, Object> c = find(r.coll("consults"), "consultId", r.body.get("consultId"));
		if (c == null || !eq(c.get("userId"), r.uid)) {
			throw notFound("咨询");
		}
		return c;
	}

	static String weekDay(String date) {
		int day = weekDayNumber(date);
		return day == 0 ? "" : "星期" + "一二三四五六日".charAt(day - 1);
	}

	/** The date's weekday as the schedules give it: 1 (Monday) … 7 (Sunday); 0 when it is no date. */
	static int weekDayNumber(String date) {
		try {
			Calendar c = Calendar.getInstance();
			c.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(date));
			return (c.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
		} catch (Exception e) {
			return 0;
		}
	}

	private static long secondsUntil(String dateTime) {
		try {
			Date d = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(dateTime);
			return Math.max(0, (d.getTime() - new Date().getTime()) / 1000);
		} catch (ParseException e) {
			return 0;
		}
	}

	// ---------------------------------------------------------------- account

	static Map<String, Object> sendCode(Req r) {
		String mobile = r.s("mobile");
		if (mobile == null || !mobile.matches("1\\d{10}")) {
			throw flag(1, "请输入正确的手机号");
		}
		String c = code(r, 6);
		r.server.codes.put("sms:" + mobile, c);
		System.out.println("[backend] 验证码 " + mobile + ": " + c);
		return null;
	}

	private static void checkSmsCode(Req r, String mobile) {
		String c = r.server.codes.get("sms:" + mobile);
		if (c == null || !c.equals(r.s("checkCode"))) {
			throw flag(2, "验证码错误");
		}
	}

	static Map<String, Object> verifyCode(Req r) {
		checkSmsCode(r, r.s("mobile"));
		return null;
	}

	static Map<String, Object> register(Req r) {
		String loginId = r.s("loginId");
		checkSmsCode(r, loginId);
		if (find(r.coll("users"), "loginId", loginId) != null) {
			throw flag(5, "该手机号已注册");
		}
		String pwd = BackendServer.decryptPassword(r.s("password"));
		if (pwd == null || pwd.length() < 6) {
			throw flag(1, "密码至少6位");
		}
		String userId = r.server.nextId();
		r.coll("users").add(map("userId", userId, "loginId", loginId, "loginName", loginId, "mobile", loginId, "password", pwd,
				"userName", "", "email", "", "identityCard", "", "regType", 1, "healthCard", "", "age", 0, "headImage", "",
				"sex", 0, "isModName", 1, "modNameDesc", "", "isModMobile", 1, "modMobileDesc", "", "isRealNameVerify", 0,
				"gmtCreated", now()));
		r.server.codes.remove("sms:" + loginId);
		return map("userId", userId);
	}

	static Map<String, Object> login(Req r) {
		Map<String, Object> u = find(r.coll("users"), "loginId", r.s("loginId"));
		String pwd = BackendServer.decryptPassword(r.s("password"));
		if (u == null || pwd == null || !pwd.equals(u.get("password"))) {
			throw flag(1, "用户名或密码错误");
		}
		return map("authentication", r.server.issueToken(str(u.get("userId"))), "userId", u.get("userId"));
	}

	static Map<String, Object> extLogin(Req r) {
		Map<String, Object> u = find(r.coll("users"), "extUserId", r.s("extUserId"));
		if (u == null) {
			return map("isBind", 0);
		}
		return map("isBind", 1, "authentication", r.server.issueToken(str(u.get("userId"))), "userId", u.get("userId"));
	}

	static Map<String, Object> logout(Req r) {
		r.server.dropToken(r.token);
		return null;
	}

	static Map<String, Object> findPassword(Req r) {
		Map<String, Object> u = find(r.coll("users"), "mobile", r.s("mobile"));
		checkSmsCode(r, r.s("mobile"));
		if (u == null) {
			throw flag(1, "该手机号未注册");
		}
		u.put("password", BackendServer.decryptPassword(r.s("password")));
		r.server.codes.remove("sms:" + r.s("mobile"));
		return null;
	}

	static Map<String, Object> modifyPassword(Req r) {
		Map<String, Object> u = r.user();
		if (!eq(u.get("password"), BackendServer.decryptPassword(r.s("oldPwd")))) {
			throw flag(1, "原密码错误");
		}
		u.put("password", BackendServer.decryptPassword(r.s("newPwd")));
		return null;
	}

	static Map<String, Object> profile(Req r) {
		Map<String, Object> u = copy(r.user());
		u.remove("password");
		return u;
	}

	static Map<String, Object> updateProfile(Req r) {
		Map<String, Object> u = r.user();
		String[][] fields = { { "mobile", "mobile" }, { "email", "email" }, { "identityNo", "identityCard" }, { "name", "userName" }, { "sex", "sex" } };
		for (String[] f : fields) {
			if (r.body.containsKey(f[0])) {
				u.put(f[1], r.body.get(f[0]));
			}
		}
		if (r.has("name")) {
			u.put("isModName", 0);
			u.put("modNameDesc", "姓名已修改");
		}
		if (r.has("name") && r.has("identityNo")) {
			u.put("isRealNameVerify", 1); // real name and ID card given: the profile reports the user verified
		}
		return null;
	}

	static Map<String, Object> userStat(Req r) {
		int fam = 0, docs = 0, hosps = 0;
		for (Map<String, Object> p : r.coll("patients")) {
			fam += eq(p.get("userId"), r.uid) ? 1 : 0;
		}
		for (Map<String, Object> p : r.coll("favDoctors")) {
			docs += eq(p.get("userId"), r.uid) ? 1 : 0;
		}
		for (Map<String, Object> p : r.coll("favHospitals")) {
			hosps += eq(p.get("userId"), r.uid) ? 1 : 0;
		}
		return map("familyCount", fam, "attentionDoctorCount", docs, "attentionOtherCount", hosps);
	}

	// ---------------------------------------------------------------- areas, hospitals

	static Map<String, Object> areaTree(Req r) {
		List<Object> provinces = new ArrayList<Object>();
		List<Map<String, Object>> areas = r.coll("areas");
		for (Map<String, Object> p : areas) {
			if (num(p.get("level")) == 1) {
				provinces.add(areaNode(areas, p, "cities"));
			}
		}
		return map("provinces", provinces);
	}

	private static Map<String, Object> areaNode(List<Map<String, Object>> areas, Map<String, Object> a, String childKey) {
		Map<String, Object> n = map("code", a.get("areaId"), "name", a.get("areaName"), "areaId", a.get("areaId"), "areaName", a.get("areaName"));
		List<Object> kids = new ArrayList<Object>();
		for (Map<String, Object> c : areas) {
			if (eq(c.get("parentId"), a.get("areaId"))) {
				kids.add(areaNode(areas, c, "areas"));
			}
		}
		n.put(childKey, kids);
		return n;
	}

	static Routes.Op hospitalSearch() {
		final Q q = list("hospitals").match("area", "areaId", "provinceId").match("areaName").match("level", "levelCode").match("haoyuan")
				.text("q", "hospitalName", "hospitalAddress").sort("orderCount", true)
				.sortBy("sort", "comment", "score", "total_order", "orderCount", "patient", "patientNum");
		return new Routes.Op() {
			@Override
			public Map<String, Object> run(Req r) {
				if ("0".equals(r.s("area"))) {
					r.body.remove("area");
				}
				if ("0".equals(r.s("level"))) {
					r.body.remove("level"); // RelativeHospitalFragment's first load sends level 0 (and waitTime 0): any, as -1 (not sent)
				}
				Map<String, Object> resp = q.run(r);
				for (Object o : (List<?>) resp.get("items")) {
					@SuppressWarnings("unchecked")
					Map<String, Object> h = (Map<String, Object>) o;
					h.put("Id", h.get("hospitalId"));
				}
				return resp;
			}
		};
	}

	static Map<String, Object> hospitalStat(Req r) {
		Map<String, Object> h = find(r.coll("hospitals"), "hospitalId", r.s("hospitalId"));
		if (h == null) {
			throw notFound("医院");
		}
		Set<Object> patients = new LinkedHashSet<Object>();
		int orders = 0;
		for (Map<String, Object> o : r.coll("orders")) {
			if (eq(o.get("hospitalId"), h.get("hospitalId"))) {
				orders++;
				patients.add(str(o.get("patientId")));
			}
		}
		int comments = 0, attitude = 0, effect = 0;
		for (Map<String, Object> c : r.coll("comments")) {
			if (eq(c.get("hospitalId"), h.get("hospitalId"))) {
				comments++;
				attitude += num(c.get("doctorAttitude")) >= 4 ? 1 : 0;
				effect += num(c.get("treatmentEffect")) >= 4 ? 1 : 0;
			}
		}
		return map("patientCount", String.valueOf(num(h.get("patientNum")) + patients.size()),
				"orderCount", String.valueOf(num(h.get("orderCount")) + orders), "commentCount", comments,
				"attitudeRate", comments == 0 ? 100 : attitude * 100 / comments, "effectRate", comments == 0 ? 100 : effect * 100 / comments);
	}

	static Map<String, Object> addHospitalFavorites(Req r) {
		Object ids = r.body.get("hospitalIds");
		int added = 0;
		if (ids instanceof List) {
			for (Object id : (List<?>) ids) {
				if (find(r.coll("hospitals"), "hospitalId", id) == null) {
					throw notFound("医院");
				}
				boolean has = false;
				for (Map<String, Object> f : r.coll("favHospitals")) {
					has |= eq(f.get("userId"), r.uid) && eq(f.get("hospitalId"), id);
				}
				if (!has) {
					r.coll("favHospitals").add(0, map("id", r.server.nextId(), "userId", r.uid, "hospitalId", str(id), "gmtCreated", now()));
					added++;
				}
			}
		}
		return map("Message", added > 0 ? "关注成功" : "已关注");
	}

	static Map<String, Object> addDoctorFavorites(Req r) {
		Object ids = r.body.get("doctorIds");
		if (ids instanceof List) {
			for (Object id : (List<?>) ids) {
				if (find(r.coll("doctors"), "doctorId", id) == null) {
					throw notFound("医生");
				}
				boolean has = false;
				for (Map<String, Object> f : r.coll("favDoctors")) {
					has |= eq(f.get("userId"), r.uid) && eq(f.get("doctorId"), id);
				}
				if (!has) {
					r.coll("favDoctors").add(0, map("id", r.server.nextId(), "userId", r.uid, "doctorId", str(id), "gmtCreated", now()));
				}
			}
		}
		return null;
	}

	// ---------------------------------------------------------------- doctors

	static Routes.Op doctorSearch() {
		final Q q = list("doctors").match("hospital", "hospitalId", "hospitalName").match("department", "departmentId", "stdDeptId", "departmentName")
				.match("todayHaoyuanDepartment", "departmentId").match("standardDepartment", "stdDeptId", "stdDeptName")
				.match("area", "areaId", "provinceId").match("consult").match("contract").match("haoyuan").match("volunteerDoctor", "volunteer")
				.match("consultTypes", "offersImage", "offersPhone", "offersVideo").match("doctorTitle", "titleId").match("hospitalLevel", "levelCode")
				.text("q", "doctorName", "hospitalName", "departmentName", "feature").sort("orderCount", true)
				.sortBy("sort", "comment", "score", "total_order", "totalOrderCount", "consult", "consultOrderCount")
				.extra(new Store.Extra() {
					@Override
					public void add(Req r, List<Map<String, Object>> hits, Map<String, Object> resp) {
						if (r.i("dynamicFilter", 0) != 1) {
							return;
						}
						Map<String, Object> types = new LinkedHashMap<String, Object>();
						Map<String, Object> titles = new LinkedHashMap<String, Object>();
						String[] names = { "图文咨询", "电话咨询", "视频咨询" };
						String[] keys = { "offersImage", "offersPhone", "offersVideo" };
						for (Map<String, Object> d : hits) {
							for (int i = 0; i < 3; i++) {
								if (d.get(keys[i]) != null) {
									types.put(String.valueOf(i), map("type", i, "name", names[i]));
								}
							}
							titles.put(str(d.get("titleId")), map("titleId", d.get("titleId"), "name", d.get("doctorTechnicalTitle")));
						}
						resp.put("dynamicFilter", map("consultTypeList", new ArrayList<Object>(types.values()),
								"academicTitleList", new ArrayList<Object>(titles.values())));
					}
				});
		return new Routes.Op() {
			@Override
			public Map<String, Object> run(Req r) {
				if ("0".equals(r.s("area"))) {
					r.body.remove("area");
				}
				if (r.i("consult", 0) > 0) {
					r.body.put("consult", 1);
				}
				return q.run(r);
			}
		};
	}

	/** Extra for the doctor detail: whether the user follows the doctor, and where the doctor sees patients. */
	static void doctorHome(Req r, List<Map<String, Object>> hits, Map<String, Object> resp) {
		boolean follow = false;
		for (Map<String, Object> f : r.coll("favDoctors")) {
			follow |= r.uid != null && eq(f.get("userId"), r.uid) && eq(f.get("doctorId"), resp.get("doctorId"));
		}
		resp.put("followDoctor", follow ? 1 : 0);
		Map<String, Object> dept = map("deptId", resp.get("departmentId"), "deptName", resp.get("departmentName"));
		List<Object> depts = new ArrayList<Object>();
		depts.add(dept);
		List<Object> sites = new ArrayList<Object>();
		sites.add(map("hospitalId", resp.get("hospitalId"), "hospitalName", resp.get("hospitalName"), "departments", depts));
		resp.put("hospitals", sites);
	}

	/** Doctors' posts; queryObject 1 (the "trends" page) shows only the doctors the user follows. */
	static Routes.Op publishes() {
		final Q q = list("publishes").match("doctorId").match("followed", "doctorId").match("publishIdList", "publishId").after("publishId", "publishId")
				.sort("publishId", true).join("doctors", "doctorId", "doctorId");
		return new Routes.Op() {
			@Override
			public Map<String, Object> run(Req r) {
				if (r.i("queryObject", 0) == 1) {
					List<Object> followed = new ArrayList<Object>();
					followed.add("");
					for (Map<String, Object> f : r.coll("favDoctors")) {
						if (r.uid != null && eq(f.get("userId"), r.uid)) {
							followed.add(f.get("doctorId"));
						}
					}
					r.body.put("followed", followed);
				}
				return q.run(r);
			}
		};
	}

	/** Extra for the schedule lists: the doctor's header fields. */
	static void doctorHeader(Req r, List<Map<String, Object>> hits, Map<String, Object> resp) {
		Object id = r.has("doctorUserId") ? r.body.get("doctorUserId") : r.body.get("doctorId");
		Map<String, Object> d = doctorById(r, id);
		if (d != null) {
			resp.putAll(pick(d, "doctorId", "doctorUserId", "doctorName", "doctorHeadPhoto", "departmentName", "techicalTitle", "hospitalName", "isOnline"));
		}
	}

	// ---------------------------------------------------------------- shifts, orders

	static Routes.Op shiftTable() {
		return list("shifts").match("doctorId", "doctorId", "hospDeptId", "hospitalId").match("hospDeptId", "doctorId", "hospDeptId", "hospitalId")
				.match("hospitalId", "doctorId", "hospDeptId", "hospitalId").sort("date", false).extra(new Store.Extra() {
					@Override
					public void add(Req r, List<Map<String, Object>> hits, Map<String, Object> resp) {
						List<Object> rules = new ArrayList<Object>();
						Set<String> seen = new LinkedHashSet<String>();
						for (Map<String, Object> s : hits) {
							if (seen.add(str(s.get("hospitalId")))) {
								Map<String, Object> rule = find(r.coll("shiftRules"), "hospitalId", s.get("hospitalId"));
								if (rule != null) {
									rules.add(rule);
								}
							}
						}
						resp.put("ruleitems", rules);
					}
				});
	}

	private static Map<String, Object> shiftOf(Req r) {
		for (String k : new String[] { "shiftCaseId", "hospitalId", "patientId" }) {
			Map<String, Object> s = find(r.coll("shifts"), "shiftCaseId", r.body.get(k));
			if (s != null) {
				return s;
			}
		}
		throw notFound("号源");
	}

	@SuppressWarnings("unchecked")
	static Map<String, Object> orderConfig(Req r) {
		Map<String, Object> s = shiftOf(r);
		Map<String, Object> d = find(r.coll("doctors"), "doctorId", s.get("doctorId"));
		Map<String, Object> h = find(r.coll("hospitals"), "hospitalId", s.get("hospitalId"));
		Map<String, Object> t = r.coll("orderTemplate").get(0);
		List<Object> sections = new ArrayList<Object>();
		for (Object o : (List<Object>) s.get("timeSections")) {
			Map<String, Object> ts = (Map<String, Object>) o;
			sections.add(map("timeId", ts.get("timeId"), "timeSection", ts.get("timeSection"), "avaliable", num(ts.get("remain")) > 0 ? 1 : 0));
		}
		Map<String, Object> resp = map("hospDeptId", s.get("hospDeptId"), "deptName", s.get("hospDeptName"), "clinicFee", num(s.get("price")),
				"clinicTypeId", s.get("clinicTypeId"), "clinicType", s.get("clinicType"), "hospitalName", h.get("hospitalName"),
				"expertId", d.get("doctorId"), "expertName", d.get("doctorName"), "visitDate", s.get("date"), "visitTime", s.get("apm"),
				"timeSections", sections, "shiftCaseId", s.get("shiftCaseId"), "hospitalId", h.get("hospitalId"));
		for (Map.Entry<String, Object> e : t.entrySet()) {
			resp.put(e.getKey(), e.getValue());
		}
		return resp;
	}

	static Map<String, Object> orderCheckCode(Req r) {
		String c = code(r, 6);
		r.server.codes.put("order:" + r.uid, c);
		System.out.println("[backend] 预约验证码 " + r.uid + ": " + c);
		return null;
	}

	@SuppressWarnings("unchecked")
	static Map<String, Object> submitOrder(Req r) {
		String sms = r.server.codes.get("order:" + r.uid), image = r.server.codes.get("image:" + r.uid);
		if (r.s("checkCode") == null || !r.s("checkCode").equals(sms) && !r.s("checkCode").equalsIgnoreCase(String.valueOf(image))) {
			throw flag(2, "验证码错误");
		}
		Map<String, Object> s = find(r.coll("shifts"), "shiftCaseId", r.body.get("shiftCaseId"));
		if (s == null) {
			throw notFound("号源");
		}
		if (!eq(r.body.get("expertId"), s.get("doctorId"))) {
			throw notFound("医生");
		}
		Map<String, Object> p = ownPatient(r, r.body.get("patientId"));
		Map<String, Object> section = null;
		for (Object o : (List<Object>) s.get("timeSections")) {
			Map<String, Object> ts = (Map<String, Object>) o;
			if (eq(ts.get("timeId"), r.body.get("timeSectionId")) || section == null && !r.has("timeSectionId") && num(ts.get("remain")) > 0) {
				section = ts;
			}
		}
		if (num(s.get("status")) != 4 || num(s.get("orderNum")) <= 0 || section == null || num(section.get("remain")) <= 0) {
			throw flag(3, "该号源已约满，请选择其他时段");
		}
		for (Map<String, Object> o : r.coll("orders")) {
			if (eq(o.get("patientId"), p.get("id")) && eq(o.get("shiftCaseId"), s.get("shiftCaseId")) && num(o.get("orderStatus")) == 1) {
				throw flag(6, "该就诊人已预约此号源");
			}
		}
		section.put("remain", num(section.get("remain")) - 1);
		s.put("orderNum", num(s.get("orderNum")) - 1);
		if (num(s.get("orderNum")) == 0) {
			s.put("status", 3);
		}
		Map<String, Object> d = find(r.coll("doctors"), "doctorId", s.get("doctorId"));
		Map<String, Object> h = find(r.coll("hospitals"), "hospitalId", s.get("hospitalId"));
		String orderNo = "8" + r.server.nextId();
		boolean needPay = r.i("payType", 0) == 1;
		String clinicAddress = h.get("hospitalAddress") + " " + s.get("hospDeptName");
		String clinicTime = s.get("apm") + " " + section.get("timeSection");
		Map<String, Object> o = map("orderNo", orderNo, "bizId", orderNo, "bizCode", "1", "userId", r.uid, "createdTime", now(),
				"hospitalId", h.get("hospitalId"), "hospitalName", h.get("hospitalName"), "hospitalAddress", h.get("hospitalAddress"),
				"expertId", d.get("doctorId"), "expertName", d.get("doctorName"), "expertPhoto", d.get("doctorPhoto"),
				"expertTechicalTitle", d.get("doctorTechnicalTitle"), "expertAcademicTitle", d.get("doctorAcademicTitle"),
				"hospDeptId", s.get("hospDeptId"), "hospDeptName", s.get("hospDeptName"), "patientId", p.get("id"), "name", p.get("name"),
				"cardNo", p.get("cardNo"), "mobile", r.has("backupMobile") ? r.s("backupMobile") : p.get("mobile"), "sex", p.get("sex"),
				"age", p.get("age"), "areaName", p.get("cityName"), "clinicDate", s.get("date"), "clinicTime", clinicTime,
				"clinicFee", num(s.get("price")), "clinicType", s.get("clinicType"), "clinicAddress", clinicAddress,
				"fetchAddress", h.get("fetchAddress"), "orderStatus", needPay ? 0 : 1, "action", needPay ? 1 : 2, "visitType", r.s("visitType") == null ? "" : r.s("visitType"),
				"agentName", r.s("escortName") == null ? "" : r.s("escortName"), "agentCardNO", r.s("escortCert") == null ? "" : r.s("escortCert"),
				"agentMobile", r.s("escortMobile") == null ? "" : r.s("escortMobile"), "hospOrderNo", "H" + orderNo,
				"clinicNo", String.valueOf(num(s.get("issued")) + 1), "expire", "", "payType", needPay ? 0 : 1, "payState", needPay ? 0 : 1, // the order detail reads payType 1 as 到院支付
				"resendSMS", 1, "shiftCaseId", s.get("shiftCaseId"), "timeSectionId", section.get("timeId"), "isFollow", 0,
				"requiredDatas", r.body.get("requiredDatas"));
		s.put("issued", num(s.get("issued")) + 1);
		r.coll("orders").add(0, o);
		r.server.codes.remove("order:" + r.uid);
		r.server.codes.remove("image:" + r.uid);
		String msg = "预约成功：" + p.get("name") + "，" + s.get("date") + " " + clinicTime + "，" + h.get("hospitalName") + " " + s.get("hospDeptName")
				+ " " + d.get("doctorName") + "，请凭订单号" + orderNo + "到" + h.get("fetchAddress") + "取号。";
		System.out.println("[backend] 短信 " + o.get("mobile") + ": " + msg);
		return map("orderNo", orderNo, "clinicAddress", clinicAddress, "fetchAddress", h.get("fetchAddress"), "needPay", needPay,
				"orderDate", o.get("createdTime"), "orderMsg", msg, "clinicDate", s.get("date"), "clinicTime", clinicTime);
	}

	@SuppressWarnings("unchecked")
	static Map<String, Object> cancelOrder(Req r) {
		Map<String, Object> o = find(r.coll("orders"), "orderNo", r.s("orderNo"));
		if (o == null || !eq(o.get("userId"), r.uid)) {
			throw notFound("订单");
		}
		if (num(o.get("orderStatus")) > 1) { // 待支付 (0) and 待就诊 (1) may be cancelled, as the order detail offers
			throw flag(1, "该订单不能取消");
		}
		o.put("orderStatus", 3);
		o.put("action", 0);
		o.put("resendSMS", 0);
		Map<String, Object> s = find(r.coll("shifts"), "shiftCaseId", o.get("shiftCaseId"));
		if (s != null) {
			s.put("orderNum", num(s.get("orderNum")) + 1);
			s.put("status", 4);
			for (Object t : (List<Object>) s.get("timeSections")) {
				Map<String, Object> ts = (Map<String, Object>) t;
				if (eq(ts.get("timeId"), o.get("timeSectionId"))) {
					ts.put("remain", num(ts.get("remain")) + 1);
				}
			}
		}
		return null;
	}

	static void resendMsg(Req r, List<Map<String, Object>> hits, Map<String, Object> resp) {
		Map<String, Object> o = hits.get(0);
		if (num(o.get("orderStatus")) != 1) {
			throw flag(1, "该订单不能补发短信");
		}
		System.out.println("[backend] 短信 " + o.get("mobile") + ": 订单" + o.get("orderNo") + "，" + o.get("clinicDate") + " " + o.get("clinicTime")
				+ "，" + o.get("hospitalName") + " " + o.get("hospDeptName"));
		resp.clear();
	}

	static Map<String, Object> orderCounts(Req r) {
		int orders = 0, plus = 0, offline = 0;
		for (Map<String, Object> o : r.coll("orders")) {
			orders += eq(o.get("userId"), r.uid) ? 1 : 0;
		}
		// each tab counts what its list asks: 加号单 the offline orders of offlineType 2, 转诊单 of offlineType 3
		for (Map<String, Object> o : r.coll("offlineOrders")) {
			if (eq(o.get("userId"), r.uid)) {
				plus += num(o.get("offlineType")) == 2 ? 1 : 0;
				offline += num(o.get("offlineType")) == 3 ? 1 : 0;
			}
		}
		return map("orderCount", orders, "plusCount", plus, "prefectureCount", offline);
	}

	// ---------------------------------------------------------------- patients

	private static void fillPatient(Req r, Map<String, Object> p) {
		for (String[] k : new String[][] { { "provinceId", "provinceName" }, { "cityId", "cityName" }, { "areaId", "areaName" } }) {
			Map<String, Object> a = find(r.coll("areas"), "areaId", p.get(k[0]));
			p.put(k[1], a == null ? "" : a.get("areaName"));
		}
		String card = str(p.get("cardNo"));
		if (card != null && card.length() == 18) {
			String birthday = card.substring(6, 10) + "-" + card.substring(10, 12) + "-" + card.substring(12, 14);
			p.put("birthday", birthday);
			p.put("sex", (card.charAt(16) - '0') % 2 == 1 ? 1 : 2);
		}
		String b = str(p.get("birthday"));
		if (b != null && b.length() >= 4) {
			p.put("age", Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(b.substring(0, 4)));
		}
		if (!p.containsKey("verified")) {
			p.put("verified", 0);
		}
		if (num(p.get("isDefault")) == 1) {
			for (Map<String, Object> o : r.coll("patients")) {
				if (o != p && eq(o.get("userId"), r.uid)) {
					o.put("isDefault", 0);
				}
			}
		}
	}

	static void patientAdded(Req r, List<Map<String, Object>> hits, Map<String, Object> resp) {
		Map<String, Object> p = hits.get(0);
		if (p.get("name") == null || str(p.get("name")).length() == 0) {
			r.coll("patients").remove(p);
			throw flag(1, "请填写就诊人姓名");
		}
		fillPatient(r, p);
	}

	static void patientUpdated(Req r, List<Map<String, Object>> hits, Map<String, Object> resp) {
		fillPatient(r, hits.get(0));
	}

	// ---------------------------------------------------------------- comments

	static Routes.Op comments() {
		return list("comments").match("expertId").match("hospitalId").match("diseaseId").match("commentTypes", "commentType")
				.match("typelist", "commentType").sort("date", true).extra(new Store.Extra() {
					@Override
					public void add(Req r, List<Map<String, Object>> hits, Map<String, Object> resp) {
						if (r.i("dynamicFilter", 0) != 1) {
							return;
						}
						Map<String, Map<String, Object>> diseases = new LinkedHashMap<String, Map<String, Object>>();
						Map<String, Map<String, Object>> types = new LinkedHashMap<String, Map<String, Object>>();
						for (Map<String, Object> c : r.coll("comments")) {
							if (!eq(c.get("expertId"), r.body.get("expertId"))) {
								continue;
							}
							String k = str(c.get("diseaseId"));
							if (!diseases.containsKey(k)) {
								diseases.put(k, map("commentNum", 0, "diseaseId", c.get("diseaseId"), "diseaseName", c.get("diseaseName")));
							}
							diseases.get(k).put("commentNum", num(diseases.get(k).get("commentNum")) + 1);
							String t = str(c.get("commentType"));
							if (!types.containsKey(t)) {
								types.put(t, map("commentNum", 0, "type", c.get("commentType"), "typeName", num(c.get("commentType")) == 0 ? "挂号评价" : "咨询评价"));
							}
							types.get(t).put("commentNum", num(types.get(t).get("commentNum")) + 1);
						}
						resp.put("diseaseCountList", new ArrayList<Object>(diseases.values()));
						resp.put("typeCountList", new ArrayList<Object>(types.values()));
					}
				});
	}

	private static Map<String, Object> newComment(Req r, Object expertId, Object hospitalId, Object attitude, Object effect, Object disease,
			Object content, int type, String since) {
		Map<String, Object> u = r.user();
		String nick = str(u.get("userName"));
		nick = nick == null || nick.length() == 0 ? "匿名用户" : nick.substring(0, 1) + "**";
		int afterDay = 0;
		try {
			afterDay = (int) ((new Date().getTime() - new SimpleDateFormat("yyyy-MM-dd").parse(since).getTime()) / 86400000L);
		} catch (Exception e) {
			afterDay = 0;
		}
		Map<String, Object> c = map("id", r.server.nextId(), "userId", r.uid, "expertId", expertId, "hospitalId", hospitalId,
				"doctorAttitude", num(attitude), "treatmentEffect", num(effect), "diseaseId", "", "diseaseName", disease == null ? "" : disease,
				"nickName", nick, "date", new SimpleDateFormat("yyyy-MM-dd").format(new Date()), "afterDay", Math.max(0, afterDay),
				"content", content, "commentType", type);
		r.coll("comments").add(0, c);
		return c;
	}

	static Map<String, Object> orderComment(Req r) {
		Map<String, Object> o = find(r.coll("orders"), "orderNo", r.s("orderNo"));
		if (o == null || !eq(o.get("userId"), r.uid)) {
			throw notFound("订单");
		}
		if (num(o.get("commentStatus")) == 1) {
			throw flag(1, "该订单已评价");
		}
		newComment(r, o.get("expertId"), o.get("hospitalId"), r.body.get("doctorAttitude"), r.body.get("treatmentEffect"),
				r.body.get("clinicReason"), r.body.get("comment"), 0, str(o.get("clinicDate")));
		o.put("commentStatus", 1);
		if (num(o.get("orderStatus")) == 2) {
			o.put("orderStatus", 4); // a visited booking (待评价) once rated is 已评价, as the order screens label the states
			o.put("action", 4); // my orders then offers 复诊预约 for it, no more 分享就医经验
		}
		return null;
	}

	static void consultCommented(Req r, List<Map<String, Object>> hits, Map<String, Object> resp) {
		Map<String, Object> rec = hits.get(0);
		Map<String, Object> c = ownConsult(r);
		c.put("commentStatus", 1);
		if (num(c.get("consultType")) == 0) {
			c.put("status", 4); // an image consult rated by the patient is 已评价 (ConsultState.appraised)
		}
		rec.put("orderId", c.get("consultId"));
		rec.put("doctorAttitude", rec.get("attitude"));
		rec.put("treatmentEffect", rec.get("effect"));
		rec.put("commentTime", now());
		newComment(r, c.get("doctorId"), c.get("hospitalId"), rec.get("attitude"), rec.get("effect"), rec.get("diseaseName"),
				rec.get("content"), 1, str(c.get("consultDateTime")).substring(0, 10));
	}

	// ---------------------------------------------------------------- consults

	private static Map<String, Object> newConsult(Req r, int type, Map<String, Object> doctor, Map<String, Object> patient) {
		String id = r.server.nextId();
		Map<String, Object> c = map("consultId", id, "orderNo", "9" + id, "consultOrderId", "9" + id, "userId", r.uid, "patientUserId", r.uid,
				"consultType", type, "businessType", 0, "orderStatus", 0, "status", 0, "payStatus", 0, "patientRead", 1, "doctorRead", 0,
				"commentStatus", 0, "complainStatus", 0, "consultDateTime", now(), "orderTime", now(), "gmtModified", now(), "isFollow", 0);
		if (doctor != null) {
			c.putAll(pick(doctor, "doctorId", "doctorUserId", "doctorName", "doctorPhoto", "doctorHeadPhoto", "doctorImg", "doctorAcademicTitle",
					"doctorTechicalTitle", "techicalTitle", "hospitalId", "hospitalName", "hospitalLevel", "hospDeptId", "hospDeptName", "departmentName"));
			c.put("expertId", doctor.get("doctorId"));
		}
		if (patient != null) {
			c.put("patientId", patient.get("id"));
			c.put("patientName", patient.get("name"));
			c.put("patientSex", patient.get("sex"));
			c.put("patientAge", patient.get("age"));
			c.put("patientPhone", patient.get("mobile"));
		}
		r.coll("consults").add(0, c);
		return c;
	}

	static Map<String, Object> submitImageConsult(Req r) {
		Map<String, Object> d = r.has("expertId") ? doctorById(r, r.body.get("expertId")) : null;
		if (r.has("expertId") && d == null) {
			throw notFound("医生");
		}
		Map<String, Object> p = r.has("patientId") ? ownPatient(r, r.body.get("patientId")) : null;
		if (r.s("content") == null) {
			throw flag(1, "请描述病情");
		}
		Map<String, Object> c = newConsult(r, 0, d, p);
		int fee = d == null ? 0 : num(d.get("imageFee"));
		for (String k : new String[] { "content", "images", "consultObject", "disease", "areaName", "defineDeptId", "source" }) {
			c.put(k, r.body.get(k));
		}
		c.put("diseaseName", r.body.get("disease"));
		c.put("PatientAreaName", r.body.get("areaName"));
		if (p == null) {
			c.put("sex", r.body.get("sex"));
			c.put("age", r.body.get("age"));
			c.put("patientSex", r.body.get("sex"));
			c.put("patientAge", r.body.get("age"));
			c.put("patientName", r.user().get("userName"));
		}
		c.put("fee", fee);
		c.put("consultFee", fee);
		c.put("isPay", fee > 0 ? 0 : 1);
		c.put("isImages", r.has("images") ? 1 : 0);
		c.put("replyContent", "");
		r.coll("consultReplies").add(map("consultReplayId", r.server.nextId(), "consultId", c.get("consultId"), "userType", 0,
				"content", c.get("content"), "images", c.get("images"), "voiceFile", "", "consultDateTime", c.get("consultDateTime"),
				"firstConsult", 1, "patientId", c.get("patientId"), "doctorId", c.get("doctorId"), "patientMobile", p == null ? "" : p.get("mobile"),
				"patientAge", c.get("patientAge"), "patientSex", c.get("patientSex"), "areaName", c.get("areaName"), "patientName", c.get("patientName")));
		// the submit answer's isPay tells the app whether it must pay now (SubmitConsultTask: 1 opens the cashier)
		Map<String, Object> resp = map("consultId", c.get("consultId"), "consultOrderId", c.get("consultOrderId"), "fee", fee, "isPay", fee > 0 ? 1 : 0);
		if (fee > 0) {
			resp.put("flag", 3);
			resp.put("message", "请支付咨询费用");
		}
		return resp;
	}

	static Routes.Op imageConsults() {
		final Q own = list("consults").owner().where("consultType", 0).match("status", "status").match("consultObjects", "consultObject").sort("gmtModified", true);
		final Q byExpert = list("consults").where("consultType", 0).match("expertUuids", "doctorId").match("consultObjects", "consultObject").sort("consultDateTime", true);
		return new Routes.Op() {
			@Override
			public Map<String, Object> run(Req r) {
				if (r.body.containsKey("expertUuids")) {
					return byExpert.run(r);
				}
				if (r.uid == null) {
					throw new Fail(-2, 0, "登录已失效，请重新登录");
				}
				return own.run(r);
			}
		};
	}

	static Routes.Op consultReplies() {
		return list("consultReplies").match("consultId").from("consultReplayId", "consultReplayId").sort("consultReplayId", false).extra(new Store.Extra() {
			@Override
			public void add(Req r, List<Map<String, Object>> hits, Map<String, Object> resp) {
				Map<String, Object> c = find(r.coll("consults"), "consultId", r.body.get("consultId"));
				if (c == null) {
					throw notFound("咨询");
				}
				resp.put("doctorPhoto", c.get("doctorPhoto") == null ? "" : c.get("doctorPhoto"));
				resp.put("doctorName", c.get("doctorName") == null ? "" : c.get("doctorName"));
			}
		});
	}

	static Map<String, Object> replyImageConsult(Req r) {
		Map<String, Object> c = ownConsult(r);
		if (num(c.get("orderStatus")) >= 2) {
			throw flag(1, "咨询已结束，不能再回复");
		}
		Map<String, Object> reply = map("consultReplayId", r.server.nextId(), "consultId", c.get("consultId"), "userType", r.i("userType", 0),
				"content", r.body.get("content"), "images", r.has("images") ? r.s("images") : "", "voiceFile", r.has("voiceFile") ? r.s("voiceFile") : "", "consultDateTime", now(),
				"firstConsult", 0, "patientId", c.get("patientId"), "doctorId", c.get("doctorId"), "patientName", c.get("patientName"));
		r.coll("consultReplies").add(reply);
		c.put("gmtModified", now());
		c.put("doctorRead", 0);
		return map("consultReplyId", reply.get("consultReplayId"), "replyDateTime", reply.get("consultDateTime"), "images", reply.get("images"),
				"voiceFile", reply.get("voiceFile"), "content", reply.get("content"));
	}

	/** The state of an image consult: closed or not, questions the patient has left, hours left, whether it may go to a general doctor. */
	@SuppressWarnings("unchecked")
	static void imageConsultState(Req r, List<Map<String, Object>> hits, Map<String, Object> resp) {
		Map<String, Object> item = (Map<String, Object>) resp.get("item");
		int asked = 0, answered = 0;
		for (Map<String, Object> reply : r.coll("consultReplies")) {
			if (eq(reply.get("consultId"), item.get("consultId"))) {
				asked += num(reply.get("userType")) == 0 && num(reply.get("firstConsult")) == 0 ? 1 : 0;
				answered += num(reply.get("userType")) == 1 ? 1 : 0;
			}
		}
		int limit = r.coll("limits").isEmpty() ? 3 : num(r.coll("limits").get(0).get("followUpQuestions"));
		long hours = 48 - (new Date().getTime() - parseTime(str(item.get("consultDateTime")))) / 3600000L;
		item.put("closeType", num(item.get("orderStatus")) >= 2 ? 1 : 0);
		item.put("remainCount", Math.max(0, limit - asked));
		item.put("timeout", Math.max(0, hours));
		item.put("transferFlag", answered == 0 && item.get("doctorId") != null && str(item.get("doctorId")).length() > 0 ? 0 : 1); // 0: it may go to a general doctor, as the expert chat reads it
	}

	private static long parseTime(String s) {
		try {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(s).getTime();
		} catch (Exception e) {
			return new Date().getTime();
		}
	}

	static Map<String, Object> consultLimit(Req r) {
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		int n = 0;
		for (Map<String, Object> c : r.coll("consults")) {
			if (eq(c.get("userId"), r.uid) && num(c.get("consultType")) == 0 && str(c.get("consultDateTime")).startsWith(today)
					&& (!r.has("expertId") || eq(c.get("doctorId"), r.body.get("expertId")))) {
				n++;
			}
		}
		int limit = num(r.coll("limits").isEmpty() ? 3 : r.coll("limits").get(0).get("imageConsultsPerDay"));
		return n >= limit ? map("flag", 1, "message", "今日咨询次数已达上限") : null;
	}

	static Map<String, Object> consultCounts(Req r) {
		int[] n = new int[3];
		int quanke = 0;
		for (Map<String, Object> c : r.coll("consults")) {
			if (eq(c.get("userId"), r.uid)) {
				n[num(c.get("consultType"))]++;
				quanke += num(c.get("consultType")) == 0 && c.get("doctorId") == null ? 1 : 0;
			}
		}
		return map("totalCount", n[0] + n[1] + n[2], "imageTextCount", n[0] - quanke, "quankeImageTextCount", quanke, "phoneCount", n[1], "videoCount", n[2]);
	}

	static Map<String, Object> doctorConsultCounts(Req r) {
		int[] n = new int[3];
		for (Map<String, Object> c : r.coll("consults")) {
			if (eq(c.get("doctorUserId"), r.body.get("doctorUserId"))) {
				n[num(c.get("consultType"))]++;
			}
		}
		return map("imageTextCount", n[0], "phoneCount", n[1], "videoCount", n[2], "totalCount", n[0] + n[1] + n[2]);
	}

	// ---------------------------------------------------------------- follow-up with one's doctor

	static Routes.Op followupHistory() {
		return list("backReplies").owner().match("doctorUserId").match("patientId").from("greaterThanEqualId", "consultReplyId")
				.sort("consultReplyId", false).extra(new Store.Extra() {
					@Override
					public void add(Req r, List<Map<String, Object>> hits, Map<String, Object> resp) {
						Map<String, Object> p = find(r.coll("patients"), "id", r.body.get("patientId"));
						resp.put("patientName", p == null ? "" : p.get("name"));
						resp.put("patientAge", p == null ? 0 : p.get("age"));
						resp.put("patientSex", p == null ? 0 : p.get("sex"));
						resp.put("patientId", r.body.get("patientId"));
						resp.put("doctorUserId", r.body.get("doctorUserId"));
					}
				});
	}

	static Map<String, Object> replyFollowup(Req r) {
		Map<String, Object> session = null;
		for (Map<String, Object> s : r.coll("backConsults")) {
			if (eq(s.get("userId"), r.uid) && eq(s.get("doctorUserId"), r.body.get("doctorUserId"))) {
				session = s;
			}
		}
		if (session == null) {
			boolean friend = false;
			for (Map<String, Object> a : r.coll("applies")) {
				friend |= eq(a.get("userId"), r.uid) && eq(a.get("doctorUserId"), r.body.get("doctorUserId")) && num(a.get("applyStatus")) == 1;
			}
			if (!friend) {
				throw flag(1, "医生通过您的申请后才能发消息");
			}
			Map<String, Object> d = doctorById(r, r.body.get("doctorUserId"));
			session = map("consultId", r.server.nextId(), "userId", r.uid, "doctorUserId", r.body.get("doctorUserId"), "doctorId", d.get("doctorId"),
					"doctorName", d.get("doctorName"), "doctorPhoto", d.get("doctorPhoto"), "patientId", r.body.get("patientId"));
			r.coll("backConsults").add(0, session);
		}
		Map<String, Object> p = find(r.coll("patients"), "id", r.body.get("patientId"));
		String id = r.server.nextId();
		Map<String, Object> reply = map("consultReplyId", id, "userId", r.uid, "doctorUserId", r.body.get("doctorUserId"), "patientId", r.body.get("patientId"),
				"userType", 0, "contentType", r.i("contentType", 0), "content", r.body.get("content"), "images", r.has("images") ? r.s("images") : "",
				"voiceFile", r.has("voiceFile") ? r.s("voiceFile") : "", "replyDateTime", now());
		r.coll("backReplies").add(reply);
		session.put("content", reply.get("content"));
		session.put("contentType", reply.get("contentType"));
		session.put("gmtModified", now());
		session.put("patientRead", 1);
		session.put("doctorRead", 0);
		Map<String, Object> resp = copy(reply);
		resp.remove("userId");
		resp.put("age", p == null ? 0 : p.get("age"));
		resp.put("patientName", p == null ? "" : p.get("name"));
		resp.put("sex", p == null ? 0 : p.get("sex"));
		return resp;
	}

	static void applied(Req r, List<Map<String, Object>> hits, Map<String, Object> resp) {
		Map<String, Object> a = hits.get(0);
		Map<String, Object> d = doctorById(r, a.get("doctorUserId"));
		if (d == null) {
			r.coll("applies").remove(a);
			throw notFound("医生");
		}
		Map<String, Object> p = ownPatient(r, a.get("patientId"));
		a.put("doctorName", d.get("doctorName"));
		a.put("doctorHeadPhoto", d.get("doctorHeadPhoto"));
		a.put("expertId", d.get("doctorId"));
		a.put("patientName", p.get("name"));
		a.put("patientNickName", p.get("name"));
		a.put("patientUserId", r.uid);
		a.put("applyDate", now());
	}

	// ---------------------------------------------------------------- phone consults

	private static Map<String, Object> schedule(Req r, String coll) {
		Map<String, Object> s = find(r.coll(coll), "scheduleId", r.body.get("scheduleId"));
		if (s == null) {
			throw notFound("排班");
		}
		return s;
	}

	static Map<String, Object> checkPhoneOrder(Req r) {
		Map<String, Object> s = schedule(r, "phoneSchedules");
		if (num(s.get("remainNumber")) <= 0) {
			throw flag(1, "该时段已约满");
		}
		for (Map<String, Object> c : r.coll("consults")) {
			if (eq(c.get("userId"), r.uid) && eq(c.get("scheduleId"), s.get("scheduleId")) && num(c.get("consultType")) == 1 && num(c.get("orderStatus")) < 2) {
				throw flag(2, "您已预约该时段");
			}
		}
		return null;
	}

	static Map<String, Object> submitPhoneConsult(Req r) {
		checkPhoneOrder(r);
		Map<String, Object> s = schedule(r, "phoneSchedules");
		Map<String, Object> p = ownPatient(r, r.body.get("patientId"));
		Map<String, Object> d = doctorById(r, s.get("doctorUserId"));
		s.put("remainNumber", num(s.get("remainNumber")) - 1);
		Map<String, Object> c = newConsult(r, 1, d, p);
		int fee = num(s.get("fee"));
		c.putAll(map("scheduleId", s.get("scheduleId"), "weekDay", s.get("weekDay"), "startDate", s.get("scheduleDate"), "startTime", s.get("scheduleTime"),
				"diseaseName", r.body.get("diseaseName"), "areaName", r.body.get("areaName"), "PatientAreaName", r.body.get("areaName"),
				"patientPhone", r.has("patientPhone") ? r.s("patientPhone") : p.get("mobile"), "fee", fee, "isPay", fee > 0 ? 0 : 1,
				"payStatus", fee > 0 ? 0 : 1, "content", "", "images", "", "isFirstVisit", 1, "closeReason", "", "payTime", "", "payType", "", "payName", "",
				"activityId", r.body.get("activityId")));
		return map("consultId", c.get("consultId"), "orderNo", c.get("orderNo"), "isPay", fee > 0 ? 1 : 0, "fee", fee);
	}

	// ---------------------------------------------------------------- video consults

	static Map<String, Object> canApplyVideo(Req r) {
		Map<String, Object> s = schedule(r, "videoSchedules");
		for (Map<String, Object> c : r.coll("consults")) {
			if (eq(c.get("userId"), r.uid) && eq(c.get("scheduleId"), s.get("scheduleId")) && num(c.get("consultType")) == 2 && num(c.get("orderStatus")) < 2) {
				return map("status", 2, "consultId", c.get("consultId"), "message", "您已申请该时段的视频咨询");
			}
		}
		if (num(s.get("isOpen")) != 1 || num(s.get("remainNumber")) <= 0) {
			return map("status", 1, "consultId", "", "message", "该时段已约满");
		}
		return map("status", 0, "consultId", "", "message", "");
	}

	static Map<String, Object> submitVideoConsult(Req r) {
		Map<String, Object> s = schedule(r, "videoSchedules");
		if (num(s.get("isOpen")) != 1 || num(s.get("remainNumber")) <= 0) {
			throw flag(1, "该时段已约满");
		}
		Map<String, Object> p = ownPatient(r, r.body.get("patientId"));
		Map<String, Object> d = doctorById(r, s.get("doctorId"));
		s.put("remainNumber", num(s.get("remainNumber")) - 1);
		Map<String, Object> c = newConsult(r, 2, d, p);
		int fee = num(s.get("fee"));
		c.putAll(map("scheduleId", s.get("scheduleId"), "meetingId", String.valueOf(c.get("consultId")), "disease", r.body.get("disease"),
				"diseaseName", r.body.get("disease"), "diseaseDesc", r.body.get("content"), "content", r.body.get("content"), "images", r.body.get("images"),
				"voiceFile", r.body.get("voiceFile"), "areaName", r.body.get("areaName"), "videoStartTime", s.get("scheduleDate") + " " + s.get("startTime"),
				"videoEndTime", s.get("scheduleDate") + " " + s.get("endTime"), "consultTotalTime", s.get("consultTotalTime"), "fee", fee,
				"isPay", fee > 0 ? 0 : 1, "payStatus", fee > 0 ? 0 : 1, "payTime", "", "payType", "", "payName", "", "withdrawType", "", "withdrawReason", "",
				"patientHeadPhoto", r.user().get("headImage"), "activityId", r.body.get("activityId")));
		return map("consultId", c.get("consultId"), "orderNo", c.get("orderNo"), "fee", fee, "isPay", fee > 0 ? 1 : 0);
	}

	static Map<String, Object> videoAccess(Req r) {
		Map<String, Object> c = ownConsult(r);
		if (num(c.get("consultType")) != 2 || num(c.get("orderStatus")) >= 2) {
			throw flag(1, "该视频咨询已结束");
		}
		if (num(c.get("isPay")) != 1) {
			throw flag(2, "请先支付");
		}
		Map<String, Object> conf = r.coll("meetingConfig").get(0);
		String host = r.server.baseUrl.replaceFirst("^http://", "").replaceFirst(":\\d+$", "");
		Map<String, Object> resp = map("serverIp", host, "meetingId", c.get("meetingId"), "meetingKey", code(r, 8), "meetingPassword", code(r, 6),
				"userSequenceId", "2", "countDown", remainingSeconds(c), "consultTotalTime", c.get("consultTotalTime"),
				"userId", r.uid, "userName", c.get("patientName"));
		for (Map.Entry<String, Object> e : conf.entrySet()) {
			resp.put(e.getKey(), e.getValue());
		}
		// the conference engine's command line: the meeting, my seat in it (the doctor holds seat 1 and hosts) and its members
		List<Object> members = new ArrayList<Object>();
		members.add(map("uid", 1, "name", c.get("doctorName"), "userId", c.get("doctorUserId"), "clientType", 1, "host", true));
		resp.put("meetingConfig", Json.write(map("meetingId", c.get("meetingId"), "userSequenceId", 2, "userName", c.get("patientName"),
				"topic", "视频咨询 " + c.get("doctorName"), "members", members)));
		return resp;
	}

	static Map<String, Object> videoWaitCount(Req r) {
		Map<String, Object> c = ownConsult(r);
		int n = 0;
		for (Map<String, Object> o : r.coll("consults")) {
			if (o != c && eq(o.get("scheduleId"), c.get("scheduleId")) && num(o.get("consultType")) == 2 && num(o.get("orderStatus")) < 2
					&& Store.cmp(o.get("orderTime"), c.get("orderTime")) <= 0) {
				n++;
			}
		}
		return map("count", n);
	}

	// the online members of the meeting: once the doctor (the host, userType 0) is in, the consult's clock runs
	@SuppressWarnings("unchecked")
	static Map<String, Object> videoCountDown(Req r) {
		Map<String, Object> c = ownConsult(r);
		Object items = r.body.get("items");
		if (c.get("meetingStartedAt") == null && items instanceof List) {
			for (Object o : (List<Object>) items) {
				if (o instanceof Map && num(((Map<String, Object>) o).get("userType")) == 0) {
					c.put("meetingStartedAt", new Date().getTime());
				}
			}
		}
		return map("countDown", remainingSeconds(c), "consultTotalTime", c.get("consultTotalTime"));
	}

	// seconds left of a started video consult (consultTotalTime minutes from when the doctor came in); -1 before that
	private static long remainingSeconds(Map<String, Object> c) {
		Object started = c.get("meetingStartedAt");
		if (started == null) {
			return -1;
		}
		long total = num(c.get("consultTotalTime")) * 60L;
		return Math.max(0, total - (new Date().getTime() - ((Number) started).longValue()) / 1000);
	}

	// ---------------------------------------------------------------- case records, health records

	static Map<String, Object> dossierDetail(Req r) {
		Map<String, Object> d = find(r.coll("dossiers"), "dossierId", r.body.get("queryValue"));
		if (d == null) {
			d = find(r.coll("dossiers"), "orderNo", r.body.get("queryValue"));
		}
		if (d == null || !eq(d.get("userId"), r.uid)) {
			throw notFound("病历");
		}
		Map<String, Object> resp = map("clinic", copy(d));
		Map<String, Object> ms = find(r.coll("mainSuits"), "mainSuitValue", d.get("dossierId"));
		resp.put("mainSuit", ms == null ? map() : ms);
		Map<String, Object> pf = find(r.coll("perfects"), "dossierId", d.get("dossierId"));
		resp.put("perfect", pf == null ? map() : pf);
		if (r.i("returnFeedback", 0) == 1) {
			Map<String, Object> fb = find(r.coll("dossierFeedbacks"), "dossierId", d.get("dossierId"));
			resp.put("feedback", fb == null ? map() : fb);
		}
		return resp;
	}

	static void clinicAdded(Req r, List<Map<String, Object>> hits, Map<String, Object> resp) {
		Map<String, Object> d = hits.get(0);
		Map<String, Object> p = ownPatient(r, d.get("patientId"));
		d.put("patientName", p.get("name"));
		d.put("clinicDate", str(d.get("clinicDate")).replaceFirst("^(\\d{4})(\\d\\d)(\\d\\d)$", "$1-$2-$3")); // 新增病历 sends yyyyMMdd; the case lists read yyyy-MM-dd
		d.put("clinicWeek", weekDay(str(d.get("clinicDate"))));
		d.put("state", 0);
		d.put("action", "");
		d.put("diseaseName", "");
	}

	private static Map<String, Object> upsert(Req r, String coll, String keyField, Object key) {
		Map<String, Object> rec = find(r.coll(coll), keyField, key);
		if (rec == null) {
			rec = map("id", r.server.nextId(), "userId", r.uid);
			r.coll(coll).add(rec);
		}
		for (Map.Entry<String, Object> e : r.body.entrySet()) {
			rec.put(e.getKey(), e.getValue());
		}
		return rec;
	}

	static Map<String, Object> addMainSuit(Req r) {
		upsert(r, "mainSuits", "mainSuitValue", r.body.get("mainSuitValue"));
		Map<String, Object> d = find(r.coll("dossiers"), "dossierId", r.body.get("mainSuitValue"));
		if (d != null) {
			d.put("diseaseName", r.body.get("diseaseName"));
		}
		return null;
	}

	/** An order's detail carries the 病情主诉 submitted for it (mainSuitValue = the order number). */
	static void orderMainSuit(Req r, List<Map<String, Object>> hits, Map<String, Object> resp) {
		Map<String, Object> ms = find(r.coll("mainSuits"), "mainSuitValue", resp.get("orderNo"));
		if (ms != null) {
			resp.put("mainSuit", ms);
		}
	}

	static Map<String, Object> addPerfect(Req r) {
		Map<String, Object> d = find(r.coll("dossiers"), "dossierId", r.body.get("dossierId"));
		if (d == null || !eq(d.get("userId"), r.uid)) {
			throw notFound("病历");
		}
		upsert(r, "perfects", "dossierId", r.body.get("dossierId"));
		d.put("state", 1);
		return null;
	}

	static void patientHeader(Req r, List<Map<String, Object>> hits, Map<String, Object> resp) {
		Map<String, Object> p = ownPatient(r, r.body.get("patientId"));
		resp.put("patientId", p.get("id"));
		resp.put("patientName", p.get("name"));
		resp.put("sex", p.get("sex"));
		resp.put("age", p.get("age"));
	}

	@SuppressWarnings("unchecked")
	static Map<String, Object> saveHealthElement(Req r) {
		ownPatient(r, r.body.get("patientId"));
		List<String> chosen = new ArrayList<String>();
		Object items = r.body.get("items");
		for (Object o : items instanceof List ? (List<Object>) items : new ArrayList<Object>()) {
			Map<String, Object> in = (Map<String, Object>) o;
			for (Map<String, Object> tag : r.coll("healthTags")) {
				if (!eq(tag.get("patientId"), r.body.get("patientId")) || !eq(tag.get("elementId"), r.body.get("elementId")) || !eq(tag.get("tagId"), in.get("tagId"))) {
					continue;
				}
				tag.put("textContent", in.get("textContent") == null ? "" : in.get("textContent"));
				Set<String> ids = new LinkedHashSet<String>();
				if (in.get("items") instanceof List) {
					for (Object x : (List<Object>) in.get("items")) {
						ids.add(str(((Map<String, Object>) x).get("itemId")));
					}
				}
				for (Object x : (List<Object>) tag.get("items")) {
					Map<String, Object> item = (Map<String, Object>) x;
					boolean sel = ids.contains(str(item.get("itemId")));
					item.put("isSelect", sel ? 1 : 0);
					if (sel) {
						chosen.add(str(item.get("itemName")));
					}
				}
				if (str(tag.get("textContent")).length() > 0) {
					chosen.add(str(tag.get("textContent")));
				}
			}
		}
		for (Map<String, Object> e : r.coll("healthElements")) {
			if (eq(e.get("patientId"), r.body.get("patientId")) && eq(e.get("elementId"), r.body.get("elementId"))) {
				StringBuilder b = new StringBuilder();
				for (String s : chosen) {
					b.append(b.length() > 0 ? "，" : "").append(s);
				}
				e.put("content", b.toString());
			}
		}
		return null;
	}

	static Map<String, Object> healthCardBrief(Req r) {
		Map<String, Object> p = ownPatient(r, r.body.get("patientId"));
		int filled = 0;
		for (Map<String, Object> e : r.coll("healthElements")) {
			filled += eq(e.get("patientId"), p.get("id")) && str(e.get("content")) != null && str(e.get("content")).length() > 0 ? 1 : 0;
		}
		return map("patientId", p.get("id"), "patientName", p.get("name"), "age", p.get("age"), "sex", p.get("sex"), "existrecord", filled > 0 ? 1 : 0);
	}

	// ---------------------------------------------------------------- triage

	private static Map<String, Object> node(Map<String, Object> n) {
		return map("diagnoseItem", pick(n, "diagnoseUuid", "diagnoseContent", "level", "isEnd", "deptInfoItemList", "diseaseItemList"));
	}

	static Map<String, Object> diagnose(Req r) {
		for (Map<String, Object> n : r.coll("diagnoseNodes")) {
			if (eq(n.get("symptomUuid"), r.body.get("symptomUuid"))) {
				return node(n);
			}
		}
		throw notFound("症状");
	}

	static Map<String, Object> chooseDiagnose(Req r) {
		Map<String, Object> n = find(r.coll("diagnoseNodes"), "diagnoseUuid", r.body.get("diagnoseUuid"));
		if (n == null) {
			throw notFound("问题");
		}
		String answer = r.s("isSelect");
		boolean yes = "1".equals(answer) || "true".equalsIgnoreCase(answer) || "是".equals(answer);
		Map<String, Object> next = find(r.coll("diagnoseNodes"), "diagnoseUuid", n.get(yes ? "yes" : "no"));
		if (next == null) {
			throw flag(1, "已是最后一步");
		}
		return node(next);
	}

	// ---------------------------------------------------------------- merged search

	/** A found image consult answers its own type as the search screens read it: 1 an expert's (consultObject 1), 0 a general one. */
	@SuppressWarnings("unchecked")
	static void searchConsultTypes(Req r, List<Map<String, Object>> hits, Map<String, Object> resp) {
		for (Object c : (List<Object>) resp.get(resp.containsKey("items") ? "items" : "consultList")) {
			((Map<String, Object>) c).put("consultType", num(((Map<String, Object>) c).get("consultObject")));
		}
	}

	@SuppressWarnings("unchecked")
	static Map<String, Object> mergeSearch(Req r) {
		String q = r.s("q");
		Map<String, Object> sub = map("q", q, "pageNo", 1, "pageSize", 5, "area", r.s("area"));
		Req inner = new Req(r.server, sub, r.uid, r.token);
		List<Object> experts = (List<Object>) doctorSearch().run(inner).get("items");
		inner = new Req(r.server, map("q", q, "pageNo", 1, "pageSize", 5, "area", r.s("area")), r.uid, r.token);
		List<Object> hospitals = (List<Object>) hospitalSearch().run(inner).get("items");
		inner = new Req(r.server, map("q", q, "pageNo", 1, "pageSize", 5), r.uid, r.token);
		List<Object> consults = (List<Object>) list("consults").where("consultType", 0).text("q", "content", "diseaseName", "replyContent").extra(Handlers::searchConsultTypes).run(inner).get("items");
		inner = new Req(r.server, map("q", q), r.uid, r.token);
		List<Object> diseases = (List<Object>) list("diseases").text("q", "name").run(inner).get("items");
		List<Object> teams = (List<Object>) list("teams").text("q", "teamName", "teamIntroduction").run(inner).get("items");
		Map<String, Object> vo = new LinkedHashMap<String, Object>();
		List<Object> modules = new ArrayList<Object>();
		Object[][] parts = { { "diseaseInfo", "疾病", diseases }, { "expertGroup", "专家团队", teams }, { "expertList", "医生", experts },
				{ "hospitalList", "医院", hospitals }, { "consultList", "咨询", consults } };
		for (Object[] p : parts) {
			if (!((List<Object>) p[2]).isEmpty()) {
				modules.add(map("moduleKey", p[0], "moduleName", p[1], "isShow", 1, "sort", modules.size() + 1));
			}
		}
		vo.put("moduleShowRuleList", modules);
		vo.put("diseaseInfo", diseases.isEmpty() ? null : diseases.get(0));
		vo.put("commonDiseaseList", diseases);
		vo.put("expertGroup", teams.isEmpty() ? null : teams.get(0));
		vo.put("expertGroupAdv", teams.size() < 2 ? null : teams.get(1));
		vo.put("expertList", experts);
		vo.put("hospitalList", hospitals);
		vo.put("consultList", consults);
		return map("assembleSearchRsVO", vo);
	}

	/** Search hints: the diseases of the word; for type "hospital" (新增病历's hospital name) the hospitals' names and ids, as the hints are read. */
	@SuppressWarnings("unchecked")
	static Map<String, Object> searchSuggest(Req r) {
		if (!"hospital".equals(r.s("type"))) {
			return list("diseases").text("q", "name").match("type").run(r);
		}
		Map<String, Object> resp = list("hospitals").text("q", "hospitalName").run(r);
		List<Object> hints = new ArrayList<Object>();
		for (Object h : (List<Object>) resp.get("items")) {
			hints.add(map("uuid", ((Map<String, Object>) h).get("hospitalId"), "name", ((Map<String, Object>) h).get("hospitalName"), "type", "hospital"));
		}
		resp.put("items", hints);
		return resp;
	}

	/** A page url of the id the app sends (param, e.g. the hospital's id): the type's url with the id as its last part. */
	static void h5Url(Req r, List<Map<String, Object>> hits, Map<String, Object> resp) {
		if (r.has("param")) {
			resp.put("url", resp.get("url") + "/" + r.s("param"));
		}
	}

	// ---------------------------------------------------------------- pay

	private static Map<String, Object> payable(Req r, String orderNo) {
		Map<String, Object> o = find(r.coll("orders"), "orderNo", orderNo);
		if (o == null) {
			o = find(r.coll("consults"), "orderNo", orderNo);
		}
		if (o == null || !eq(o.get("userId"), r.uid)) {
			throw notFound("订单");
		}
		return o;
	}

	/** Whether booking at this hospital is paid online (1) or at the hospital (0). */
	static Map<String, Object> payType(Req r) {
		Map<String, Object> h = find(r.coll("hospitals"), "hospitalId", r.s("hospitalId"));
		if (h == null) {
			throw notFound("医院");
		}
		return map("payType", num(h.get("payType")));
	}

	static Map<String, Object> payParam(Req r, String payName) {
		Map<String, Object> o = payable(r, r.s("orderNo"));
		int fee = num(o.containsKey("clinicFee") ? o.get("clinicFee") : o.get("fee"));
		String nonce = code(r, 16);
		String stamp = String.valueOf(new Date().getTime() / 1000);
		String prepay = "PP" + r.server.nextId();
		r.coll("payments").add(map("orderNo", o.get("orderNo"), "userId", r.uid, "fee", fee, "prepayId", prepay, "nonceStr", nonce, "timeStamp", stamp,
				"type", r.body.get("type"), "payName", payName, "state", "pending", "gmtCreated", now()));
		Map<String, Object> conf = r.coll("payConfig").isEmpty() ? map() : r.coll("payConfig").get(0);
		Map<String, Object> resp = map("payParam", "orderNo=" + o.get("orderNo") + "&fee=" + fee + "&prepayId=" + prepay + "&nonceStr=" + nonce + "&timeStamp=" + stamp,
				"prepayId", prepay, "nonceStr", nonce, "timeStamp", stamp, "packageValue", "prepay_id=" + prepay);
		resp.putAll(conf);
		return resp;
	}

	/** The app asks whether its order was paid: only a payment the pay provider reported (BackendServer.paymentNotified) counts. */
	static Map<String, Object> payConfirm(Req r) {
		Map<String, Object> o = payable(r, r.s("orderNo"));
		for (Map<String, Object> p : r.coll("payments")) {
			if (eq(p.get("orderNo"), o.get("orderNo")) && "paid".equals(p.get("state"))) {
				markPaid(o, p);
				return null;
			}
		}
		throw flag(1, "订单尚未支付");
	}

	static void markPaid(Map<String, Object> o, Map<String, Object> p) {
		o.put("isPay", 1);
		o.put("payName", p.get("payName")); // 支付方式 in a paid consult's detail
		o.put("payStatus", 1);
		o.put("payState", 1);
		o.put("payTime", now());
		if (o.containsKey("shiftCaseId") && num(o.get("orderStatus")) == 0) {
			o.put("orderStatus", 1); // a booking paid online goes from 待支付 (0) to 待就诊 (1), as MyOrderDetailActivity reads it
			o.put("action", 2); // my orders then offers 补发短信 / 病情主诉 instead of 去支付
		}
	}

	// ---------------------------------------------------------------- upload

	static Map<String, Object> upload(BackendServer s, String uid, String contentType, byte[] body) throws IOException {
		if (uid == null) {
			return fail(-2, "登录已失效，请重新登录");
		}
		int bi = contentType.indexOf("boundary=");
		String boundary = "--" + contentType.substring(bi + 9).replace("\"", "").split(";")[0].trim();
		String text = new String(body, "ISO-8859-1");
		List<Object> data = new ArrayList<Object>();
		int at = text.indexOf(boundary);
		while (at >= 0) {
			int headStart = at + boundary.length() + 2;
			int headEnd = text.indexOf("\r\n\r\n", headStart);
			int next = text.indexOf("\r\n" + boundary, headEnd < 0 ? headStart : headEnd);
			if (headEnd < 0 || next < 0) {
				break;
			}
			String head = text.substring(headStart, headEnd);
			String fileName = null;
			for (String line : head.split("\r\n")) {
				int fi = line.indexOf("filename=\"");
				if (line.toLowerCase().startsWith("content-disposition") && fi >= 0) {
					fileName = new String(line.substring(fi + 10, line.indexOf('"', fi + 10)).getBytes("ISO-8859-1"), "UTF-8");
				}
			}
			if (fileName != null) {
				byte[] content = text.substring(headEnd + 4, next).getBytes("ISO-8859-1");
				String ext = fileName.lastIndexOf('.') >= 0 ? fileName.substring(fileName.lastIndexOf('.') + 1) : "bin";
				String uuid = java.util.UUID.randomUUID().toString().replace("-", "");
				String stored = uuid + "." + ext;
				FileOutputStream out = new FileOutputStream(new File(s.filesDir, stored));
				out.write(content);
				out.close();
				String url = "$BASE/files/" + stored;
				data.add(map("uuid", uuid, "filePath", url, "url", url, "aimFileName", stored, "oriFileName", fileName, "fileSize", content.length,
						"fileExt", ext, "fileHostUrl", "$BASE"));
			}
			at = next + 2;
		}
		if (data.isEmpty()) {
			return fail(1, "没有收到文件");
		}
		return map("code", 0, "message", "", "data", data);
	}
}
