package com.talvetor.guahao.doctor.apply.friend;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

class DateSetListener implements DatePickerDialog.OnDateSetListener {
    final PatientCheckInActivity activity;
    final Calendar calendar;

    DateSetListener(PatientCheckInActivity activity2, Calendar calendar2) {
        this.activity = activity2;
        this.calendar = calendar2;
    }

    @Override
    public void onDateSet(DatePicker datepicker, int year, int monthOfYear, int dayOfMonth) {
        this.calendar.set(1, year);
        this.calendar.set(2, monthOfYear);
        this.calendar.set(5, dayOfMonth);
        this.activity.updateDateText();
    }
}
