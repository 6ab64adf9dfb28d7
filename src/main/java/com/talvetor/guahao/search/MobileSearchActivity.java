/*
 * Screen for finding a doctor by mobile number. The text field takes focus on start, and pressing
 * Enter in it runs search. Input shorter than 11 characters after trimming shows a toast;
 * otherwise DoctorSearchTask runs with a SearchResultCallback. openDoctorHome opens
 * DoctorHomeActivity for a result's doctor id, and onClick finishes the screen for the action bar
 * home button.
 */
package com.talvetor.guahao.search;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.talvetor.guahao.common.base.BaseActivity;
import com.talvetor.guahao.common.utils.ToastUtils;
import com.talvetor.guahao.common.view.ViewUtils;
import com.talvetor.guahao.common.view.actionbar.ActionBarHelper;
import com.talvetor.guahao.doctor.home.DoctorHomeActivity;
import com.lanberio.finddoctor.activity.R;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

@ContentView(R.layout.activity_mobile_search)
public class MobileSearchActivity extends BaseActivity implements View.OnClickListener, View.OnKeyListener {

    @InjectView(R.id.mobile_find_doctor_et)
    private EditText mobileEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActionBar();
        bindListeners();
        // Focus is requested after the listeners are bound, so typing can start at once.
        mobileEt.requestFocus();
    }

    private void initActionBar() {
        String title = getResources().getString(R.string.find_doctor_title);
        Drawable homeLogo = getResources().getDrawable(R.drawable.icon_back_gray);
        ActionBarHelper.setup(this,getSupportActionBar(),homeLogo,title);

    }

    private void bindListeners() {
        // Only the key listener is bound here, so searching happens through Enter.
        mobileEt.setOnKeyListener(this);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Returns true only when Enter is consumed. Every other key is left for default handling.
        boolean keyHandle = false;
        switch(v.getId()) {
            case R.id.mobile_find_doctor_et:
                // Checking ACTION_DOWN alone stops the key-up of the same press from searching a
                // second time.
                if(keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    search();
                    keyHandle = true;
                }
                break;
        }
        return keyHandle;
    }

    private void search() {
        String mobile = mobileEt.getEditableText().toString().trim();
        // Only the length is checked. For example, "138 0013" (8 characters) shows the toast,
        // while any 11 or more characters pass, digits or not.
        if(mobile.length() < 11) {
            ToastUtils.show(this,R.string.mobile_search_tosat);
        } else {
            new DoctorSearchTask(this,mobile,new SearchResultCallback(this)).execute();
        }
    }

    /**
     * 跳转到医生主页
     * @param result 搜索结果详情，医生id，医生姓名
     */
    final void openDoctorHome(FindDoctorEntity result) {
        // Only the doctor id is passed on to the next screen.
        startActivity(DoctorHomeActivity.createIntent(this, result.getDoctorId()));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.actionbar_home_btn:
                finish();
                break;
        }
    }
}
