package com.talvetor.guahao.doctor.apply.phone;

import java.io.Serializable;

/**
 * 电话咨询排期（时间）
 * 
 */
public class PhoneConsultScheduleListEntity$ScheduleTime implements Serializable {
	private static final long serialVersionUID = -6790674491092791391L;
	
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

	public PhoneConsultLateScheduleEntity$Schedules toLateSchedule() {
		PhoneConsultLateScheduleEntity$Schedules schedule = new PhoneConsultLateScheduleEntity$Schedules();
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
