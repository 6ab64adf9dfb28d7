package com.talvetor.guahao.consult.before.expert.video;

import java.io.Serializable;
import java.util.ArrayList;

public class VideoScheduleEntity implements Serializable {

  private static final long serialVersionUID = -2114594391290148322L;

  private String date;
  private long doctorId;
  private String doctorName;
  private String departmentName;
  private String title;
  private String hospitalName;
  private int dayOfWeek;
  private ArrayList<VideoScheduleEntity$ScheduleEntity> schedules;
  private String remark;

  public String getDate() {
    return date;
  }

  public void setDate(String date) {
    this.date = date;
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

  public ArrayList<VideoScheduleEntity$ScheduleEntity> getSchedules() {
    return schedules;
  }

  public void setSchedules(ArrayList<VideoScheduleEntity$ScheduleEntity> schedules) {
    this.schedules = schedules;
  }

  public String getRemark() {
    return remark;
  }

  public void setRemark(String remark) {
    this.remark = remark;
  }
}
