/*
 * Writes the year, month and day picked in a date dialog into a shared Calendar and asks the
 * activity to redraw its date text.
 */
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
        // The calendar is the activity's own instance, so these writes feed its later formatting
        // and request building directly.
        this.calendar.set(Calendar.YEAR, year);
        this.calendar.set(Calendar.MONTH, monthOfYear);
        this.calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        this.activity.updateDateText();
    }
}
