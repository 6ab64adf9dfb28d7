package com.talvetor.guahao.consult.after.followupvisit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.inject.Inject;
import com.talvetor.guahao.common.base.BaseActivity;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.common.utils.ImageUrlUtils;
import com.talvetor.guahao.common.utils.ToastUtils;
import com.talvetor.guahao.common.view.actionbar.ActionBarHelper;
import com.talvetor.guahao.doctor.home.DoctorConsultTypeEntity;
import com.lanberio.finddoctor.activity.R;

import java.util.ArrayList;

import org.json.JSONException;

import roboguice.inject.ContentView;
import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;
import roboguice.util.RoboAsyncTask;

/**
 * 专家的随访主页：专家信息、向专家咨询、历史咨询记录
 */
@ContentView(R.layout.followup_consult_expert_activity)
public class ConsultExpertActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The extra key is fully qualified so it cannot clash with other extras. The doctor must be
     * passed through createIntent.
     */
    private static final String EXTRA_DOCTOR = "com.talvetor.guahao.consult.after.followupvisit.ConsultExpertActivity.EXTRA_DOCTOR";

    @Inject
    ServerStub mStub;

    @InjectExtra(EXTRA_DOCTOR)
    RecommendDoctor doctorInfo;

    /** 专家 id */
    String consultInfo;

    /** 专家的咨询设置（价格等），加载后才可发起咨询 */
    DoctorConsultTypeEntity expertInfo;

    /** 是否需要支付 */
    int extraInfo;

    @InjectView(R.id.followup_expert_history_layout)
    View historyLayout;

    @InjectView(R.id.followup_expert_history_list)
    private ListView historyList;

    @InjectView(R.id.followup_expert_photo)
    private ImageView photoView;

    @InjectView(R.id.followup_expert_name)
    private TextView nameView;

    @InjectView(R.id.followup_expert_title)
    private TextView titleView;

    @InjectView(R.id.followup_expert_hospital)
    private TextView hospitalView;

    @InjectView(R.id.followup_expert_consult)
    private View consultButton;

    private ConsultHistoryAdapter historyAdapter;

    public static Intent createIntent(Context context, RecommendDoctor doctor) {
        Intent intent = new Intent(context, ConsultExpertActivity.class);
        intent.putExtra(EXTRA_DOCTOR, doctor);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBarHelper.setup(this, getSupportActionBar(), doctorInfo.getName());
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setIcon(R.drawable.icon_back_gray);

        // The expert id must be set before loadConsultType() and the history task, because both
        // read consultInfo.
        consultInfo = doctorInfo.getExpertId();
        nameView.setText(doctorInfo.getName());
        titleView.setText(doctorInfo.getTechTitle());
        hospitalView.setText(doctorInfo.getHospitalName() + " " + doctorInfo.getDepartmentName());
        // The default photo is set first so it stays visible until the image loader delivers the
        // real one.
        photoView.setImageResource(R.drawable.doctor_photo);
        com.image.loader.ImageLoader.getInstance(this).displayImage(ImageUrlUtils.getImageUrl(doctorInfo.getPhoto()), photoView);

        historyAdapter = new ConsultHistoryAdapter(this, new ArrayList<ExpertProfile>());
        historyList.setAdapter(historyAdapter);
        consultButton.setOnClickListener(this);

        loadConsultType();
        new ExpertHistoryLoadTask(this, this).execute();
    }

    @Override
    public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    private void loadConsultType() {
        new RoboAsyncTask<DoctorConsultTypeEntity>(this) {
            @Override
            public DoctorConsultTypeEntity call() throws OperationFailedException, JSONException {
                return mStub.getDoctorConsultType(consultInfo);
            }

            @Override
            protected void onSuccess(DoctorConsultTypeEntity entity) throws Exception {
                super.onSuccess(entity);
                expertInfo = entity;
                // The result is not null-checked. A null entity would throw here after expertInfo
                // is already set to null.
                extraInfo = entity.getImagePay();
            }
        }.execute();
    }

    PageResult<ExpertProfile> loadHistoryPage() throws OperationFailedException, JSONException {
        // Only the first page, of up to 20 orders, is loaded.
        return mStub.listConsultOrdersByExpert(1, 20, consultInfo);
    }

    void showHistory(PageResult<ExpertProfile> page) {
        // A page with null items leaves the adapter's current list untouched.
        if (page.getItems() != null) {
            historyAdapter.setItems(page.getItems());
        }
    }

    void showError(String message) {
        ToastUtils.show(this, message);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.followup_expert_consult) {
            // A consult starts only after the consult settings have loaded. Until then a tap just
            // retries the load, and the user must tap again once it succeeds.
            if (expertInfo != null) {
                new ExpertConsultCheckTask(this).execute();
            } else {
                loadConsultType();
            }
        }
    }
}
