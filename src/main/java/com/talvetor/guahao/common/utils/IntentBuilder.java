/*
 * Builds an Intent fluently: a constructor picks an action name or a target component, typed put
 * methods store values under fixed extra keys, and build hands back the assembled Intent. Every
 * put returns the builder so calls can be chained, and all of them funnel into two private helpers
 * that write either string or Serializable extras. The receiving screen must read the same key
 * strings.
 */
package com.talvetor.guahao.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.talvetor.guahao.appointment.department.Department;
import com.talvetor.guahao.appointment.doctor.DoctorBriefEntity;
import com.talvetor.guahao.appointment.hospital.HospitalBriefEntity;
import com.talvetor.guahao.appointment.order.OrderInfo;
import com.talvetor.guahao.appointment.order.OrderSubmitEntity;
import com.talvetor.guahao.consult.before.alldepartment.image.BeforeConsultHistoryEntity;
import com.talvetor.guahao.contact.ContactEntity;
import com.talvetor.guahao.dao.ConsultMessage;
import com.talvetor.guahao.doctor.home.ShiftTable;

import java.io.Serializable;

public class IntentBuilder {

    /**
     * This is the single Intent owned by the builder. build returns this same instance, so puts
     * made after build still change it.
     */
    private final Intent intent;

    /**
     * The given name is appended to a fixed dotted prefix, so callers pass only the final action
     * segment.
     */
    public IntentBuilder(String action) {
        intent = new Intent("com.lanberio.finddoctor.activity." + action);
    }

    /**
     * Leaves both the action and the component unset.
     */
    public IntentBuilder() {
        intent = new Intent();
    }

    /**
     * Creates an explicit Intent aimed at the given class. This overload behaves like the Context
     * one, since an Activity is a Context.
     */
    public IntentBuilder(Activity activity, Class<?> cls) {
        intent = new Intent(activity, cls);
    }

    public IntentBuilder(Context context, Class<?> cls) {
        intent = new Intent(context, cls);
    }

    public IntentBuilder putContact(ContactEntity contact) {
        // Every key shares one dotted prefix followed by an upper-case name, and readers must use
        // the identical string to get the value back.
        return putSerializableExtra("com.lanberio.finddoctor.activity.extra.CONTACT_ENTITY", contact);
    }

    public IntentBuilder putHospital(HospitalBriefEntity hospitalBriefEntity) {
        return putSerializableExtra("com.lanberio.finddoctor.activity.extra.HOSPITAL_BRIEF_ENTITY", hospitalBriefEntity);
    }

    public IntentBuilder putMobile(String mobile) {
        return putStringExtra("com.lanberio.finddoctor.activity.extra.MOBILE", mobile);
    }

    public IntentBuilder putCheckCode(String checkCode) {
        return putStringExtra("com.lanberio.finddoctor.activity.extra.CHECK_CODE", checkCode);
    }

    public IntentBuilder putDepartment(Department department) {
        return putSerializableExtra("com.lanberio.finddoctor.activity.extra.DEPARTMENT_ENTITY", department);
    }

    public IntentBuilder putDoctor(DoctorBriefEntity doctorBriefEntity) {
        return putSerializableExtra("com.lanberio.finddoctor.activity.extra.DOCT_BRIEF_ENTITY", doctorBriefEntity);
    }

    public IntentBuilder putShiftTable(ShiftTable shiftTable) {
        return putSerializableExtra("com.lanberio.finddoctor.activity.extra.SHIFT_TABLE", shiftTable);
    }

    public IntentBuilder putOrderSubmit(OrderSubmitEntity orderSubmitEntity) {
        return putSerializableExtra("com.lanberio.finddoctor.activity.extra.ORDER_SUBMIT_ENTITY", orderSubmitEntity);
    }

    public IntentBuilder putOrderInfo(OrderInfo orderInfo) {
        return putSerializableExtra("com.lanberio.finddoctor.activity.extra.ORDER_INFO", orderInfo);
    }

    public IntentBuilder putIsNewContact(boolean isNewContact) {
        // The boolean is autoboxed to Boolean, which is Serializable, so it goes through the
        // Serializable helper.
        return putSerializableExtra("com.lanberio.finddoctor.activity.extra.IS_NEW_CONTACT", isNewContact);
    }

    public IntentBuilder putDownloadLink(String link) {
        return putStringExtra("com.lanberio.finddoctor.activity.extra.DOWNLOAD_LINK", link);
    }

    public IntentBuilder putPersonalInfoUpdate(int updateType, ContactEntity contactEntity) {
        // Stores the update type as a boxed Integer and the contact under a second key, both in
        // one chained call.
        return putSerializableExtra("com.lanberio.finddoctor.activity.extra.UPDATE_PERSONAL_INFO_TYPE", updateType)
                .putSerializableExtra("com.lanberio.finddoctor.activity.extra.UPDATE_PERSONAL_INFO_DETAIL",
                        contactEntity);
    }

    public IntentBuilder putLoginCredentials(String username, String password) {
        // Stores both credentials as plain string extras under two separate keys.
        return putStringExtra("com.lanberio.finddoctor.activity.extra.LOGIN_USER_NAME", username)
                .putStringExtra("com.lanberio.finddoctor.activity.extra.LOGIN_PASSWORD", password);
    }

    public IntentBuilder putConsultMessage(ConsultMessage consultMessage) {
        return putSerializableExtra("com.lanberio.finddoctor.activity.extra.CONSULT_MESSAGE", consultMessage);
    }

    public IntentBuilder putConsultExtras(String consultDoctorName, String consultId, int state,
            BeforeConsultHistoryEntity entity) {

        // Writes four extras: the consult id and doctor name as strings, the state as a boxed
        // Integer, and the history entity as a Serializable. The write order differs from the
        // parameter order but does not affect lookup.
        return putStringExtra("com.lanberio.finddoctor.activity.extra.EXTRA_CONSULTID", consultId)
                .putStringExtra("com.lanberio.finddoctor.activity.extra.EXTRA_CONSULT_DOCTORNAME", consultDoctorName)
                .putSerializableExtra("com.lanberio.finddoctor.activity.extra.EXTRA_STATE", state)
                .putSerializableExtra("com.lanberio.finddoctor.activity.extra.EXTRA_REFER", entity);
    }

    private IntentBuilder putStringExtra(String name, String value) {
        intent.putExtra(name, value);
        return this;
    }

    /**
     * Binds to putExtra(String, Serializable), so primitive arguments from the public methods
     * arrive here already boxed.
     */
    private IntentBuilder putSerializableExtra(String name, Serializable entity) {
        intent.putExtra(name, entity);
        return this;
    }

    public Intent build() {
        return intent;
    }
}
