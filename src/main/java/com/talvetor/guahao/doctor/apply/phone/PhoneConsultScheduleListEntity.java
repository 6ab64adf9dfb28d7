package com.talvetor.guahao.doctor.apply.phone;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.talvetor.guahao.common.base.BaseEntity;

/**
 * 
 * 医生排期信息
 * 
 */
public class PhoneConsultScheduleListEntity implements BaseEntity {

	private int weekDay;
	private String scheduleDate;
	private List<PhoneConsultScheduleListEntity$ScheduleTime> schedules;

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

	public List<PhoneConsultScheduleListEntity$ScheduleTime> getSchedules() {
		return schedules;
	}

	public void setSchedules(List<PhoneConsultScheduleListEntity$ScheduleTime> schedules) {
		this.schedules = schedules;
	}

	@Override
	public BaseEntity fromJsonObject(JSONObject json) throws JSONException {
		this.setWeekDay(json.optInt("weekDay", 1));
		this.setScheduleDate(json.optString("scheduleDate"));
		List<PhoneConsultScheduleListEntity$ScheduleTime> times = new ArrayList<PhoneConsultScheduleListEntity$ScheduleTime>();
		JSONArray schedules = json.optJSONArray("schedules");
		if(null != schedules) {
			final int size = schedules.length();
			PhoneConsultScheduleListEntity$ScheduleTime time = null;
			for (int i = 0; i < size; i ++) {
				time = new PhoneConsultScheduleListEntity$ScheduleTime();
				time.setScheduleDate(json.optString("scheduleDate"));
				time.setWeekDay(json.optInt("weekDay", 1));
				JSONObject object = schedules.getJSONObject(i);
				time.setScheduleId(object.optLong("scheduleId"));
				time.setScheduleTime(object.optString("scheduleTime"));
				time.setScheduleId(object.optLong("scheduleId", -1));
				time.setScheduleTime(object.optString("scheduleTime", ""));
				time.setFee(object.optInt("fee", -1));
				time.setOriginalFee(object.optInt("originalfee", -1));
				time.setIsActivity(object.optInt("isActivity", 0));
				time.setActivityPicUrl(object.optString("activityPicUrl", ""));
				time.setActivityId(object.optLong("activityId", 0));
				times.add(time);
			}
		}
		this.setSchedules(times);
		return this;
	}

}
