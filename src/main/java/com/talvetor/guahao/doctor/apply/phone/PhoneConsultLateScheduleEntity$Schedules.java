package com.talvetor.guahao.doctor.apply.phone;

/**
 * 医生最近的一次排期
 * 
 */
public class PhoneConsultLateScheduleEntity$Schedules extends PhoneConsultScheduleListEntity$ScheduleTime {
}
