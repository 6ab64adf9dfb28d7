/*
 * Parses the doctor's nearest bookable schedules from a JSON object with doctorId, doctorUserId
 * and an items array, turning each item into a Schedules entry. Missing item fields get fixed
 * defaults: weekDay 1, scheduleId -1, fee and original fee -1, activity flag 0, activity id 0 and
 * empty strings for text.
 */
package com.talvetor.guahao.doctor.apply.phone;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.talvetor.guahao.common.base.BaseEntity;

public class PhoneConsultLateScheduleEntity implements BaseEntity {
	
	private String doctorId;
	private long doctorUserId;
	private List<PhoneConsultLateScheduleEntity.Schedules> schedules;
	
	public void setDoctorId(String doctorId) {
		this.doctorId = doctorId;
	}
	public void setDoctorUserId(long doctorUserId) {
		this.doctorUserId = doctorUserId;
	}
	public List<PhoneConsultLateScheduleEntity.Schedules> getSchedules() {
		return schedules;
	}
	public void setSchedules(List<PhoneConsultLateScheduleEntity.Schedules> schedules) {
		this.schedules = schedules;
	}
	@Override
	public BaseEntity fromJsonObject(JSONObject json) throws JSONException {
		// optString and optLong return defaults instead of throwing when the ids are missing.
		setDoctorId(json.optString("doctorId"));
		setDoctorUserId(json.optLong("doctorUserId"));
		JSONObject object = null;
		JSONArray array = json.optJSONArray("items");
		List<PhoneConsultLateScheduleEntity.Schedules> schedules = new ArrayList<PhoneConsultLateScheduleEntity.Schedules>();
		// A missing or empty items array gives an empty list, never null, so callers can check
		// size alone.
		if (null != array && array.length() > 0) {
			final int size = array.length();
			for (int i = 0; i < size; i ++) {
				object = array.getJSONObject(i);
				PhoneConsultLateScheduleEntity.Schedules schedule = new PhoneConsultLateScheduleEntity.Schedules();
				schedule.setWeekDay(object.optInt("weekDay", 1));
				schedule.setScheduleId(object.optLong("scheduleId", -1));
				schedule.setScheduleDate(object.optString("scheduleDate", ""));
				schedule.setScheduleTime(object.optString("scheduleTime", ""));
				schedule.setFee(object.optInt("fee", -1));
				// The original fee is read from the lowercase key originalfee.
				schedule.setOriginalFee(object.optInt("originalfee", -1));
				schedule.setIsActivity(object.optInt("isActivity", 0));
				schedule.setActivityPicUrl(object.optString("activityPicUrl", ""));
				schedule.setActivityId(object.optLong("activityId", 0));
				schedules.add(schedule);
			}
		} 
		setSchedules(schedules);
		// Returns itself so the parsed entity can be used straight away.
		return this;
	}
	
	
	/**
	 * 医生最近的一次排期
	 * 
	 */
	public static class Schedules extends PhoneConsultScheduleListEntity.ScheduleTime {
	}
}
