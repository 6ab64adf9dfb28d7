/*
 * Edits a contact's name and age and offers to change the bound mobile number. onCreate reads the
 * contact, fromType and userId from the intent, fills the name field, the age label and the masked
 * mobile label, and sends clicks on age, mobile and save to onClick. Tapping the age opens a date
 * picker whose listener receives this activity. Saving trims and checks the name, copies name and
 * age into the contact and starts UpdatePersonalInfoTask. onInfoUpdated shows a toast, sets
 * RESULT_OK and finishes.
 */
package com.talvetor.guahao.contact;

import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.inject.Inject;
import com.lanberio.finddoctor.activity.R;
import com.talvetor.guahao.common.base.BaseActivity2;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.utils.DateFormatUtils;
import com.talvetor.guahao.common.utils.ToastUtils;
import com.talvetor.guahao.common.view.actionbar.ActionBarHelper;

import java.util.Calendar;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

/**
 * 修改本人或就诊人的资料：姓名、出生日期（显示年龄）、手机号（更换手机号走绑定新手机页面）。
 * fromType 为 1 且修改的是当前登录用户本人时，保存后按本人资料更新处理。
 */
@ContentView(R.layout.gh_activity_update_personal_info)
public class UpdatePersonalInfoActivity extends BaseActivity2 implements View.OnClickListener {

    /**
     * Keys read in onCreate: the contact as a Serializable ContactEntity, fromType as an int and
     * userId as a String.
     */
    static final String EXTRA_CONTACT = "com.talvetor.guahao.contact.personal.contact";
    static final String EXTRA_FROM_TYPE = "com.talvetor.guahao.contact.personal.fromType";
    static final String EXTRA_USER_ID = "com.talvetor.guahao.contact.personal.userId";

    @Inject
    ServerStub mStub;

    Application application;
    /**
     * Never null after onCreate, because a missing extra yields an empty ContactEntity that save
     * then fills.
     */
    ContactEntity contact;
    int fromType;
    String userId;
    /**
     * Whole years shown in ageView. The date picker is seeded from it, and save writes it into the
     * contact.
     */
    int age;

    @InjectView(R.id.personal_info_name)
    private EditText nameEdit;
    @InjectView(R.id.personal_info_age)
    TextView ageView;
    @InjectView(R.id.personal_info_mobile)
    private TextView mobileView;
    @InjectView(R.id.personal_info_save)
    private Button saveButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        application = getApplication();
        contact = (ContactEntity) getIntent().getSerializableExtra(EXTRA_CONTACT);
        if (contact == null) {
            contact = new ContactEntity();
        }
        // fromType is 0 when the extra is absent, and userId is then null.
        fromType = getIntent().getIntExtra(EXTRA_FROM_TYPE, 0);
        userId = getIntent().getStringExtra(EXTRA_USER_ID);

        ActionBarHelper.setup(this, getSupportActionBar(), getResources().getDrawable(R.drawable.icon_back_gray), "修改资料");

        nameEdit.setText(contact.getName());
        age = contact.getAge();
        ageView.setText(age + "");
        // Shows the mobile through DateFormatUtils.mask, passing 3 and 3 as its two counts.
        mobileView.setText(DateFormatUtils.mask(contact.getMobile(), 3, 3));

        ageView.setOnClickListener(this);
        mobileView.setOnClickListener(this);
        saveButton.setOnClickListener(this);
    }

    /**
     * 由出生日期计算周岁，出生日期晚于今天时为负数
     */
    int calculateAge(int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is 0-based, as in Calendar and DatePickerDialog. The birth is set to
        // midnight of that day.
        Calendar now = Calendar.getInstance();
        Calendar birth = Calendar.getInstance();
        birth.set(year, monthOfYear, dayOfMonth, 0, 0, 0);
        // A birth later than now returns -1 at once. A birth of today at midnight is not after
        // now, so today gives 0.
        if (birth.after(now)) {
            return -1;
        }
        int result = now.get(Calendar.YEAR) - year;
        // Subtracts one when this year's birthday hasn't come yet. For example, now is year N,
        // month 5, day 10 and the birth is year N-30, month 5, day 11: 30 drops to 29.
        if (now.get(Calendar.MONTH) < monthOfYear
                || (now.get(Calendar.MONTH) == monthOfYear && now.get(Calendar.DAY_OF_MONTH) < dayOfMonth)) {
            result--;
        }
        return result;
    }

    /**
     * 本人资料已更新
     */
    void onInfoUpdated() {
        // RESULT_OK tells the caller the edit succeeded before this screen closes.
        ToastUtils.show(this, "修改成功");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.actionbar_home_btn:
            finish();
            break;
        case R.id.personal_info_age:
            Calendar calendar = Calendar.getInstance();
            // Seeds the picker age years back on today's month and day, so age 30 opens it 30
            // years earlier.
            calendar.add(Calendar.YEAR, -age);
            new DatePickerDialog(this, new BirthdayDateSetListener(this), calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
            break;
        case R.id.personal_info_mobile:
            // The two buttons hand off to BindMobileClickListener and DismissClickListener, each
            // given this activity.
            new AlertDialog.Builder(this).setMessage("是否更换绑定的手机号？")
                    .setPositiveButton("更换", new BindMobileClickListener(this))
                    .setNegativeButton("取消", new DismissClickListener(this)).show();
            break;
        case R.id.personal_info_save:
            // Only a name that is empty after trimming is rejected. The break leaves the contact
            // unchanged and starts no task.
            String name = nameEdit.getText().toString().trim();
            if (name.length() == 0) {
                ToastUtils.show(this, "姓名不可为空");
                break;
            }
            contact.setName(name);
            // Saves the field value, so a picked date counts only once something updates age
            // before save.
            contact.setAge(age);
            // The task is given the activity twice.
            new UpdatePersonalInfoTask(this, this).execute();
            break;
        default:
            break;
        }
    }
}
