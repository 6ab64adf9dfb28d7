/*
 * Holds one schedule day (date, weekday and its bookable time slots) parsed from JSON, and defines
 * ScheduleTime, the serializable slot type also used through its Schedules subclass.
 * fromJsonObject reads the day fields, then builds one ScheduleTime per entry of the schedules
 * array, copying the day's date and weekday into each slot so a slot can stand alone once it is
 * selected. A missing schedules array gives an empty slot list. toLateSchedule turns a slot into a
 * Schedules object carrying its date, weekday, id, time, fees, activity flag and activity id.
 */
package com.talvetor.guahao.doctor.apply.phone;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.talvetor.guahao.common.base.BaseEntity;
import java.io.Serializable;

/**
 * 
 * 医生排期信息
 * 
 */
public class PhoneConsultScheduleListEntity implements BaseEntity {

	/**
	 * weekDay is passed to DateFormatUtils.getWeekDayName for display, and defaults to 1 when
	 * absent.
	 */
	private int weekDay;
	private String scheduleDate;
	private List<PhoneConsultScheduleListEntity.ScheduleTime> schedules;

	public int getWeekDay() {
		return weekDay;
	}

	public void setWeekDay(int weekDay) {
		this.weekDay = weekDay;
	}

	public String getScheduleDate() {
		return scheduleDate;
	}

	public void setScheduleDate(String scheduleDate) {
		this.scheduleDate = scheduleDate;
	}

	public List<PhoneConsultScheduleListEntity.ScheduleTime> getSchedules() {
		return schedules;
	}

	public void setSchedules(List<PhoneConsultScheduleListEntity.ScheduleTime> schedules) {
		this.schedules = schedules;
	}

	@Override
	public BaseEntity fromJsonObject(JSONObject json) throws JSONException {
		this.setWeekDay(json.optInt("weekDay", 1));
		this.setScheduleDate(json.optString("scheduleDate"));
		List<PhoneConsultScheduleListEntity.ScheduleTime> times = new ArrayList<PhoneConsultScheduleListEntity.ScheduleTime>();
		JSONArray schedules = json.optJSONArray("schedules");
		if(null != schedules) {
			final int size = schedules.length();
			PhoneConsultScheduleListEntity.ScheduleTime time = null;
			for (int i = 0; i < size; i ++) {
				time = new PhoneConsultScheduleListEntity.ScheduleTime();
				// Each slot gets the outer day's date and weekday, read from json rather than from
				// the slot object.
				time.setScheduleDate(json.optString("scheduleDate"));
				time.setWeekDay(json.optInt("weekDay", 1));
				JSONObject object = schedules.getJSONObject(i);
				time.setScheduleId(object.optLong("scheduleId"));
				time.setScheduleTime(object.optString("scheduleTime"));
				// These defaulted reads replace the values set just above, so a missing scheduleId
				// ends as -1 and a missing time as an empty string.
				time.setScheduleId(object.optLong("scheduleId", -1));
				time.setScheduleTime(object.optString("scheduleTime", ""));
				time.setFee(object.optInt("fee", -1));
				// The original fee uses the lowercase key originalfee, as in the late-schedule
				// parser.
				time.setOriginalFee(object.optInt("originalfee", -1));
				time.setIsActivity(object.optInt("isActivity", 0));
				time.setActivityPicUrl(object.optString("activityPicUrl", ""));
				time.setActivityId(object.optLong("activityId", 0));
				times.add(time);
			}
		}
		// Always a non-null list, possibly empty.
		this.setSchedules(times);
		return this;
	}

	/**
	 * 电话咨询排期（时间）
	 * 
	 */
	public static class ScheduleTime implements Serializable {
		/**
		 * A fixed serial version so serialized slots keep the same version id.
		 */
		private static final long serialVersionUID = -6790674491092791391L;
	
		/**
		 * Fields are protected so the Schedules subclass shares them; scheduleId -1 marks
		 * placeholder cells and slots whose id was missing.
		 */
		protected long scheduleId;
		protected String scheduleTime;
		protected int weekDay;
		protected String scheduleDate;
		protected int fee;
		protected int originalFee;// 原价
		protected int isActivity; // 活动标志
		protected String activityPicUrl; // 活动图片地址
		protected long activityId;

		public long getScheduleId() {
			return scheduleId;
		}

		public void setScheduleId(long scheduleId) {
			this.scheduleId = scheduleId;
		}

		public String getScheduleTime() {
			return scheduleTime;
		}

		public void setScheduleTime(String scheduleTime) {
			this.scheduleTime = scheduleTime;
		}

		public int getWeekDay() {
			return weekDay;
		}

		public void setWeekDay(int weekDay) {
			this.weekDay = weekDay;
		}

		public String getScheduleDate() {
			return scheduleDate;
		}

		public void setScheduleDate(String scheduleDate) {
			this.scheduleDate = scheduleDate;
		}

		public int getFee() {
			return fee;
		}

		public void setFee(int fee) {
			this.fee = fee;
		}

		public int getOriginalFee() {
			return originalFee;
		}

		public void setOriginalFee(int originalFee) {
			this.originalFee = originalFee;
		}

		public int getIsActivity() {
			return isActivity;
		}

		public void setIsActivity(int isActivity) {
			this.isActivity = isActivity;
		}

		public void setActivityPicUrl(String activityPicUrl) {
			this.activityPicUrl = activityPicUrl;
		}

		public long getActivityId() {
			return activityId;
		}

		public void setActivityId(long activityId) {
			this.activityId = activityId;
		}

		/**
		 * Builds a new Schedules object from this slot's fields, as used by getBuyParams for the
		 * selected slot.
		 */
		public PhoneConsultLateScheduleEntity.Schedules toLateSchedule() {
			PhoneConsultLateScheduleEntity.Schedules schedule = new PhoneConsultLateScheduleEntity.Schedules();
			schedule.setScheduleDate(this.getScheduleDate());
			schedule.setWeekDay(this.getWeekDay());
			schedule.setScheduleId(this.getScheduleId());
			schedule.setScheduleTime(this.getScheduleTime());
			schedule.setFee(this.getFee());
			schedule.setOriginalFee(this.getOriginalFee());
			schedule.setIsActivity(this.getIsActivity());
			schedule.setActivityId(this.getActivityId());
			return schedule;
		}
	}
}
