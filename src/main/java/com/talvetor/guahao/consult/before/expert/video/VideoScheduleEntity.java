/*
 * Describes one doctor's video consultation schedule for a day: doctor and hospital details,
 * weekday and date, an online flag and a list of nested ScheduleEntity slots. Each slot records
 * its timing, capacity counts, price and original fee, plus integer flags read through getters
 * whose names differ from their fields. Both classes are Serializable, and each slot keeps a
 * reference to its parent day, so serializing a slot also writes that day and its other slots.
 */
package com.talvetor.guahao.consult.before.expert.video;

import java.io.Serializable;
import java.util.ArrayList;

public class VideoScheduleEntity implements Serializable {

  /**
   * Fixed so that stored copies of the day entity stay readable after compatible changes; the
   * nested slot class has its own value.
   */
  private static final long serialVersionUID = -2114594391290148322L;

  private String date;
  private long doctorId;
  private String doctorName;
  private String departmentName;
  private String title;
  private String hospitalName;
  private int dayOfWeek;
  /**
   * Null until setSchedules is called, since the class has no constructor that creates the list.
   */
  private ArrayList<VideoScheduleEntity.ScheduleEntity> schedules;
  private String remark;

  public String getDate() {
    return date;
  }

  public void setDate(String date) {
    this.date = date;
  }

  public long getDoctorId() {
    return doctorId;
  }

  public void setDoctorId(long doctorId) {
    this.doctorId = doctorId;
  }

  public String getDoctorName() {
    return doctorName;
  }

  public void setDoctorName(String doctorName) {
    this.doctorName = doctorName;
  }

  public String getDepartmentName() {
    return departmentName;
  }

  public void setDepartmentName(String departmentName) {
    this.departmentName = departmentName;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getHospitalName() {
    return hospitalName;
  }

  public void setHospitalName(String hospitalName) {
    this.hospitalName = hospitalName;
  }

  public int getDayOfWeek() {
    return dayOfWeek;
  }

  public void setDayOfWeek(int dayOfWeek) {
    this.dayOfWeek = dayOfWeek;
  }

  public ArrayList<VideoScheduleEntity.ScheduleEntity> getSchedules() {
    return schedules;
  }

  public void setSchedules(ArrayList<VideoScheduleEntity.ScheduleEntity> schedules) {
    this.schedules = schedules;
  }

  public String getRemark() {
    return remark;
  }

  public void setRemark(String remark) {
    this.remark = remark;
  }

  /**
   * Static nested class, but its only constructor takes the owning day, so every slot must be
   * created with a parent.
   */
  public static class ScheduleEntity implements Serializable {

    private static final long serialVersionUID = -3715074130069079089L;
    private long scheduleId;
    private int sectionType;
    private int timeSlot;
    private int status;
    /**
     * Kept apart from the start and end display strings; nothing here keeps the number and the
     * texts in step.
     */
    private long startTimestamp;
    private String startTimeText;
    private String endTimeText;
    private String periodName;
    /**
     * The three counts are stored independently; nothing here derives remainCount from maxCount
     * minus bookedCount, so setting 10 and 3 leaves remainCount at whatever was set last.
     */
    private int maxCount;
    private int bookedCount;
    private int remainCount;
    private int isFull;
    private int price;
    private int isDisabled;
    private int orderType;
    private String remark;
    /**
     * Back reference to the owning day; it is final, so a slot cannot be moved to another day
     * after it is created.
     */
    final VideoScheduleEntity parent;

    public ScheduleEntity(VideoScheduleEntity parent) {
      this.parent = parent;
    }

    public int getSectionType() {
      return sectionType;
    }

    public void setSectionType(int sectionType) {
      this.sectionType = sectionType;
    }

    public int getTimeSlot() {
      return timeSlot;
    }

    public void setTimeSlot(int timeSlot) {
      this.timeSlot = timeSlot;
    }

    public int getStatus() {
      return status;
    }

    public void setStatus(int status) {
      this.status = status;
    }

    public long getStartTimestamp() {
      return startTimestamp;
    }

    public void setStartTimestamp(long startTimestamp) {
      this.startTimestamp = startTimestamp;
    }

    public String getStartTimeText() {
      return startTimeText;
    }

    public void setStartTimeText(String startTimeText) {
      this.startTimeText = startTimeText;
    }

    public String getEndTimeText() {
      return endTimeText;
    }

    public void setEndTimeText(String endTimeText) {
      this.endTimeText = endTimeText;
    }

    public String getPeriodName() {
      return periodName;
    }

    public void setPeriodName(String periodName) {
      this.periodName = periodName;
    }

    public void setMaxCount(int maxCount) {
      this.maxCount = maxCount;
    }

    public int getBookedCount() {
      return bookedCount;
    }

    public void setBookedCount(int bookedCount) {
      this.bookedCount = bookedCount;
    }

    public int getRemainCount() {
      return remainCount;
    }

    public void setRemainCount(int remainCount) {
      this.remainCount = remainCount;
    }

    public int getIsFull() {
      return isFull;
    }

    public void setIsFull(int isFull) {
      this.isFull = isFull;
    }

    public int getPrice() {
      return price;
    }

    public void setPrice(int price) {
      this.price = price;
    }

    public int getIsDisabled() {
      return isDisabled;
    }

    public void setIsDisabled(int isDisabled) {
      this.isDisabled = isDisabled;
    }

    public int getOrderType() {
      return orderType;
    }

    public void setOrderType(int orderType) {
      this.orderType = orderType;
    }

    public String getRemark() {
      return remark;
    }

    public void setRemark(String remark) {
      this.remark = remark;
    }

    public long getScheduleId() {
      return scheduleId;
    }

    public void setScheduleId(long scheduleId) {
      this.scheduleId = scheduleId;
    }

    private int weekDay;

    public void setWeekDay(int weekDay) {
      this.weekDay = weekDay;
    }

    private String scheduleDate;

    public void setScheduleDate(String scheduleDate) {
      this.scheduleDate = scheduleDate;
    }

    private int consultTotalTime;

    public void setConsultTotalTime(int consultTotalTime) {
      this.consultTotalTime = consultTotalTime;
    }

    /**
     * The field is named open but is read back only through getConsultable.
     */
    private int open;

    public void setOpen(int open) {
      this.open = open;
    }

    /** 1 表示医生在线、可以咨询 */
    public int getConsultable() {
      return open;
    }

    /**
     * Read back only through getRemindFlag.
     */
    private int remind;

    public void setRemind(int remind) {
      this.remind = remind;
    }

    /** 1 表示已设置上线提醒 */
    public int getRemindFlag() {
      return remind;
    }

    /**
     * Kept separate from price, so a slot can carry both the price charged and the original fee.
     */
    private int originalFee;

    public void setOriginalFee(int originalFee) {
      this.originalFee = originalFee;
    }

    public int getOriginalFee() {
      return originalFee;
    }

    private int pay;

    public void setPay(int pay) {
      this.pay = pay;
    }

    /**
     * An int flag read through getDiscountFlag, unlike the activity fields of the adapters and
     * tasks, which hold screens.
     */
    private int activity;

    public void setActivity(int activity) {
      this.activity = activity;
    }

    /** 1 表示参加优惠活动（显示原价） */
    public int getDiscountFlag() {
      return activity;
    }

    private String activityPicUrl;

    public void setActivityPicUrl(String activityPicUrl) {
      this.activityPicUrl = activityPicUrl;
    }

    private long activityId;

    public void setActivityId(long activityId) {
      this.activityId = activityId;
    }

    public long getActivityId() {
      return activityId;
    }
  }

  /**
   * These fields belong to the outer day entity even though they are declared after the nested
   * class.
   */
  private String doctorHeadPhoto;

  public void setDoctorHeadPhoto(String doctorHeadPhoto) {
    this.doctorHeadPhoto = doctorHeadPhoto;
  }

  private long doctorUserId;

  public void setDoctorUserId(long doctorUserId) {
    this.doctorUserId = doctorUserId;
  }

  /**
   * Read back only through getOnlineStatus.
   */
  private int online;

  public void setOnline(int online) {
    this.online = online;
  }

  /** 1 表示医生在线 */
  public int getOnlineStatus() {
    return online;
  }
}
