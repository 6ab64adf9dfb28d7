/*
 * Handles the birthday picked in the date dialog. It stores the computed age on the activity and
 * shows it, then writes the birthday to the contact as yyyyMMdd, or warns when the age is
 * negative.
 */
package com.talvetor.guahao.contact;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.talvetor.guahao.common.utils.ToastUtils;

class BirthdayDateSetListener implements DatePickerDialog.OnDateSetListener {
    final UpdatePersonalInfoActivity activity;

    BirthdayDateSetListener(UpdatePersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        activity.age = activity.calculateAge(year, monthOfYear, dayOfMonth);
        // By this point activity.age already holds the negative value; only a toast is shown, and
        // the contact's birthday is left unchanged.
        if (activity.age < 0) {
            ToastUtils.show(activity, "请输入正确年龄");

        } else {
            activity.ageView.setText(activity.age + "");
            // 生日格式为yyyyMMdd
            StringBuffer sb = new StringBuffer();
            sb.append(year);
            // The picker's month is zero-based, so one is added and the result padded to two
            // digits; for example, year 1990, monthOfYear 2 and dayOfMonth 5 give 19900305.
            if (monthOfYear + 1 < 10) {
                sb.append("0" + (monthOfYear + 1));
            } else {

                sb.append(monthOfYear + 1);
            }
            if (dayOfMonth < 10) {
                sb.append("0" + dayOfMonth);
            } else {
                sb.append(dayOfMonth);
            }
            activity.contact.setBirthday(sb.toString());
        }

    }
}
