/*
 * Holds one doctor's summary for the department doctor list. fromJson fills it from a server JSON
 * object in place and returns it, and the nested PriceEntity parses each price option the same
 * way. Missing JSON keys get defaults rather than failing, except doctorId, whose absence throws
 * JSONException. Two entries are equal when their doctor, department and hospital ids all match,
 * so the same doctor listed under two departments stays distinct.
 */
package com.talvetor.guahao.appointment.doctor;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DoctorBriefEntity implements Serializable {

	/**
	 * Fixed so that serialized instances keep loading after fields change; changing it makes
	 * previously serialized data unreadable.
	 */
	private static final long serialVersionUID = -3192073106575221681L;
	private String doctorId;
	private String doctorName;
	private String technicalTitle;// 担任职务
	private String doctorAcademicTitle;// 学术职务
	private String doctorPhoto;
	private String departmentId;
	private String departmentName;
	private String hospitalId;
	private String hospitalName;
	private String feature;
	private String patientCount;
	/**
	 * The list adapter labels 4, 3 and 5 and hides the label for any other value; fromJson
	 * defaults it to 5.
	 */
	private int haoyuanDetailStatus; // 号源状态
	private Integer orderCount;// 问诊订单量
	private Integer consultOrderCount;// 导诊订单量
	/**
	 * Boxed, so it is null until set; fromJson always sets it (default 0), and the adapter falls
	 * back to 0 when it is null.
	 */
	private Integer totalOrderCount;// 总订单量

	/**
	 * Kept as text; the list adapter splits it at the first dot for display, and fromJson defaults
	 * it to "0.0".
	 */
	private String score;
	private String teamName;// 团队名称
	private int volunteerRemainCount;// 义诊剩余号量
	private int volunteerThreshold;// 免费义诊的最小提交量
	private String activityName;// 活动名称

	private int contract;// 是否可签约
	private int consult;// 是否可视频问诊
	/**
	 * Not null after fromJson: a missing or empty JSON array still stores an empty list.
	 */
	private List<PriceEntity> consultDetailList;
	
	public int getContract() {
		return contract;
	}

	public void setContract(int contract) {
		this.contract = contract;
	}

	public int getConsult() {
		return consult;
	}

	public void setConsult(int consult) {
		this.consult = consult;
	}

	public String getDoctorId() {
		return doctorId;
	}

	public void setDoctorId(String doctorId) {
		this.doctorId = doctorId;
	}

	public String getDoctorName() {
		return doctorName;
	}

	public void setDoctorName(String doctorName) {
		this.doctorName = doctorName;
	}

	public String getTechnicalTitle() {
		return technicalTitle;
	}

	/**
	 * 担任职务
	 * 
	 * @param technicalTitle
	 */
	public void setTechnicalTitle(String technicalTitle) {
		this.technicalTitle = technicalTitle;
	}

	public String getDepartmentId() {
		return departmentId;
	}

	public void setDepartmentId(String departmentId) {
		this.departmentId = departmentId;
	}

	public String getDepartmentName() {
		return departmentName;
	}

	public void setDepartmentName(String departmentName) {
		this.departmentName = departmentName;
	}

	public String getHospitalId() {
		return hospitalId;
	}

	public void setHospitalId(String hospitalId) {
		this.hospitalId = hospitalId;
	}

	public String getHospitalName() {
		return hospitalName;
	}

	public void setHospitalName(String hospitalName) {
		this.hospitalName = hospitalName;
	}

	/**
	 * 学术职务
	 * 
	 * @param doctorAcademicTitle
	 */

	public void setDoctorAcademicTitle(String doctorAcademicTitle) {
		this.doctorAcademicTitle = doctorAcademicTitle;
	}

	public String getDoctorPhoto() {
		return doctorPhoto;
	}

	public void setDoctorPhoto(String doctorPhoto) {
		this.doctorPhoto = doctorPhoto;
	}

	public String getFeature() {
		return feature;
	}

	public void setFeature(String feature) {
		this.feature = feature;
	}

	@Override
	public boolean equals(Object o) {
		// Starts from Object identity; the id comparison below runs only when the two are
		// different instances.
		boolean equals = super.equals(o);

		// 防止因为对象同一性而引起的相同也误认为不相同
		if (!equals) {
			// Calls equals on the other entry's ids, so those must not be null; after fromJson,
			// missing department and hospital ids are empty strings rather than null. Example:
			// same doctorId and hospitalId but departments "a" and "b" gives false.
			if (o instanceof DoctorBriefEntity) {
				DoctorBriefEntity e = (DoctorBriefEntity) o;
				String id = e.getDoctorId();
				String dept = e.getDepartmentId();
				String hospitalId = e.getHospitalId();
				if (id.equals(getDoctorId())
						&& dept.equals(getDepartmentId())
						&& hospitalId.equals(getHospitalId())) {
					return true;
				}
			}
		}
		return equals;
	}

	/**
	 * Writes into this instance and returns it, so callers use new
	 * DoctorBriefEntity().fromJson(obj). getString makes doctorId mandatory and throws
	 * JSONException when it is absent; every other field uses an opt call with a default, so other
	 * missing keys do not fail.
	 */
	public DoctorBriefEntity fromJson(JSONObject obj) throws JSONException {
		DoctorBriefEntity doctor = this;
		doctor.setDoctorId(obj.getString("doctorId"));
		doctor.setDoctorName(obj.optString("doctorName"));
		doctor.setTechnicalTitle(obj.optString("doctorTechnicalTitle"));
		doctor.setDoctorAcademicTitle(obj.optString("doctorAcademicTitle"));
		doctor.setFeature(obj.optString("feature"));
		doctor.setDoctorPhoto(obj.optString("doctorPhoto"));
		doctor.setDepartmentId(obj.optString("departmentId"));
		doctor.setDepartmentName(obj.optString("departmentName"));
		doctor.setHospitalId(obj.optString("hospitalId"));
		doctor.setHospitalName(obj.optString("hospitalName"));
		doctor.setPatientCount(obj.optString("patientCount"));
		// A missing status defaults to 5, which the adapter shows with the 未开 label instead of
		// hiding it.
		doctor.setHaoyuanDetailStatus(obj.optInt("haoyuanDetailStatus", 5));
		doctor.setOrderCount(obj.optInt("orderCount",0));
		doctor.setConsultOrderCount(obj.optInt("consultOrderCount",0));
		doctor.setTotalOrderCount(obj.optInt("totalOrderCount",0));
		doctor.setScore(obj.optString("score","0.0"));
		doctor.setTeamName(obj.optString("teamName", ""));
		doctor.setVolunteerRemainCount(obj.optInt("volunteerRemainCount", 0));
		doctor.setVolunteerThreshold(obj.optInt("volunteerThreshold", 3));
		doctor.setActivityName(obj.optString("activityName", ""));
		doctor.setConsult(obj.optInt("consult", 0));
		doctor.setContract(obj.optInt("contract", 0));
		//价格
		JSONArray consultDetailList = obj.optJSONArray("consultDetailList");
		List<PriceEntity> consultDetail = new ArrayList<PriceEntity>();
		if(consultDetailList != null && consultDetailList.length() > 0) {
			for(int i=0; i < consultDetailList.length(); i++) {
				// getJSONObject throws JSONException if an element is not an object, aborting the
				// whole parse.
				consultDetail.add(new PriceEntity().fromJson(consultDetailList.getJSONObject(i)));
			}
		}
		
		doctor.setConsultDetailList(consultDetail);
		return doctor;
	}

	public void setPatientCount(String patientCount) {
		this.patientCount = patientCount;
	}

	public int getHaoyuanDetailStatus() {
		return haoyuanDetailStatus;
	}

	public void setHaoyuanDetailStatus(int haoyuanDetailStatus) {
		this.haoyuanDetailStatus = haoyuanDetailStatus;
	}

	public void setOrderCount(Integer orderCount) {
		this.orderCount = orderCount;
	}
	
	
	/**设置导诊订单量*/
	public void setConsultOrderCount(Integer consultOrderCount) {
		this.consultOrderCount = consultOrderCount;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getTeamName() {
		return teamName;
	}

	public void setTeamName(String teamName) {
		this.teamName = teamName;
	}

	public Integer getTotalOrderCount() {
		return totalOrderCount;
	}

	public void setTotalOrderCount(Integer totalOrderCount) {
		this.totalOrderCount = totalOrderCount;
	}

	public int getVolunteerRemainCount() {
		return volunteerRemainCount;
	}

	public void setVolunteerRemainCount(int volunteerRemainCount) {
		this.volunteerRemainCount = volunteerRemainCount;
	}

	public int getVolunteerThreshold() {
		return volunteerThreshold;
	}

	public void setVolunteerThreshold(int volunteerThreshold) {
		this.volunteerThreshold = volunteerThreshold;
	}

	public void setActivityName(String activityName) {
		this.activityName = activityName;
	}

	public List<PriceEntity> getConsultDetailList() {
		return consultDetailList;
	}

	public void setConsultDetailList(List<PriceEntity> consultDetailList) {
		this.consultDetailList = consultDetailList;
	}



	/**
	 * One consult price option parsed from an element of consultDetailList; being static, it
	 * serializes without any reference to an outer entity.
	 */
	public static class PriceEntity implements Serializable {
		private static final long serialVersionUID = 7123393502329455126L;
		// 问诊种类
		private int consultType;

		// 活动名称(特惠)
		private String activityName;

		// 原价
		private String originalPrice;

		// 初始价格
		private String price;

		// 图片url
		private String iconUrl;

		public int getConsultType() {
			return consultType;
		}

		public void setConsultType(int consultType) {
			this.consultType = consultType;
		}

		public void setOriginalPrice(String originalPrice) {
			this.originalPrice = originalPrice;
		}

		public String getPrice() {
			return price;
		}

		public void setPrice(String price) {
			this.price = price;
		}

		public void setActivityName(String activityName) {
			this.activityName = activityName;
		}

		public String getIconUrl() {
			return iconUrl;
		}

		public void setIconUrl(String iconUrl) {
			this.iconUrl = iconUrl;
		}

		/**
		 * Same in-place pattern as the outer fromJson, but no key is required: a missing
		 * consultType becomes 0 and missing strings become empty, so it never throws.
		 */
		public PriceEntity fromJson(JSONObject obj) {
			PriceEntity price = this;
			price.setConsultType(obj.optInt("consultType"));
			price.setOriginalPrice(obj.optString("originalPrice"));
			price.setPrice(obj.optString("price"));
			price.setActivityName(obj.optString("activityName"));
			price.setIconUrl(obj.optString("iconUrl"));
			return price;
		}
	}
}
