/*
 * Shows a hospital's introduction, photo, counts and two appraisal score bars, and links to the
 * full appraisal list. On recreation the hospital comes from saved state; otherwise it comes from
 * the intent extra set by createIntent. If neither gives one, a HospitalInfoTask is started with
 * the optional hospitalId extra. bindHospital fills the views from the entity, and
 * onSaveInstanceState stores the entity again so recreation need not fetch it.
 */
package com.talvetor.guahao.hospital.home;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.talvetor.guahao.common.base.BaseFragmentActivity;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.view.HorizontalChartView;
import com.talvetor.guahao.common.view.actionbar.ActionBarHelper;
import com.lanberio.finddoctor.activity.R;

import javax.inject.Inject;

import roboguice.inject.ContentView;
import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

@ContentView(R.layout.hospital_brief)
public class HospitalBrief extends BaseFragmentActivity implements View.OnClickListener {

    @InjectView(R.id.textview)
    private TextView introTv;
    @InjectView(R.id.hospital_brief_photo)
    private ImageView photoView;
    @InjectView(R.id.hospital_brief_name)
    private TextView nameTv;
    @InjectView(R.id.hospital_brief_level)
    private TextView levelTv;
    @InjectView(R.id.hospital_brief_patientnum)
    private TextView patientNumTv;
    @InjectView(R.id.hospital_brief_apraise_num)
    private TextView appraiseNumTv;
    @InjectView(R.id.hospital_appraise_effect)
    private TextView effectTv;
    @InjectView(R.id.hospital_appraise_attitude)
    private TextView attitudeTv;
    @InjectView(R.id.hospital_appraise_chart_effect)
    private HorizontalChartView effectChart;
    @InjectView(R.id.hospital_appraise_chart_attitude)
    private HorizontalChartView attitudeChart;

    @InjectView(R.id.hospital_appraise_chart_effect_tv)
    private TextView effectValueTv;
    @InjectView(R.id.hospital_appraise_chart_attitude_tv)
    private TextView attitudeValueTv;

    @InjectExtra(optional = true, value = "hospitalId")
    private String hospitalId = "";

    /**
     * 生成可用的Intent
     */
    public static Intent createIntent(Context context, HospitalEntity hospital) {
        Intent intent = new Intent(context, HospitalBrief.class);
        intent.putExtra(Key_Hosp, hospital);
        return intent;
    }

    @Inject
    ServerStub stub;
    private static final String Key_Hosp = "com.talvetor.guahao.hospital.HospitalBrief.Key_Hosp";

    HospitalEntity hospital;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A null bundle means a fresh start, so the intent is used; on recreation the entity saved
        // in onSaveInstanceState is used instead.
        if (savedInstanceState == null) {
            hospital = (HospitalEntity) getIntent().getSerializableExtra(Key_Hosp);
        } else {
            hospital = (HospitalEntity) savedInstanceState.getSerializable(Key_Hosp);
        }

        initActionBar();

        if (hospital != null) {
            bindHospital();
        } else {
            new HospitalInfoTask(this, HospitalBrief.this, hospitalId).execute();
        }
    }

    private void initActionBar() {
        ActionBar ab = getSupportActionBar();
        ActionBar mab = ActionBarHelper.setup(this, ab, "医院简介");

        mab.setHomeButtonEnabled(true);
        mab.setIcon(R.drawable.icon_back_gray);
        mab.hide();
    }

    /**
     * 绑定界面数据
     */
    final void bindHospital() {
        /*
         * 简介中的全角字符转为半角
         */
        introTv.setText(Html.fromHtml(toHalfWidth(hospital.getPhotoUrl())));
        // hospital must be non-null here; onCreate calls this only after checking it.
        nameTv.setText(hospital.getName());

        Resources res = getResources();

        levelTv.setText(res.getString(R.string.hospital_brief_level, hospital.getPhone()));
        // A null or empty appraise count shows 0; any other value goes through formatCount, so
        // 25000 shows as 2.5万.
        if (hospital.getAppraiseCount() == null || hospital.getAppraiseCount().equals("")) {
            patientNumTv.setText(res.getString(R.string.hospital_brief_patientNum, "0"));
        } else {
            patientNumTv.setText(res.getString(R.string.hospital_brief_patientNum, formatCount(hospital.getAppraiseCount())));
        }

        new com.image.loader.ImageLoader(this).displayImage(hospital.getOpenTime(), photoView);

        effectTv.setText(R.string.hospital_brief_attitude);
        // Scores are percentages: 85 gives a chart scale of 0.85 and the label text 85%.
        effectChart.setScale(hospital.getEffectScore() / 100f);
        effectValueTv.setText(res.getString(R.string.hospital_brief_appraise, hospital.getEffectScore() + "%"));

        attitudeTv.setText(R.string.hospital_brief_wait);
        attitudeChart.setScale(hospital.getAttitudeScore() / 100f);
        attitudeValueTv.setText(res.getString(R.string.hospital_brief_appraise, hospital.getAttitudeScore() + "%"));

        appraiseNumTv.setText(res.getString(R.string.hospital_brief_appraise_num, hospital.getAppraiseNum()));
        // Only this view gets the click listener here, so the appraisal branch of onClick is
        // reached through it.
        appraiseNumTv.setOnClickListener(this);
    }

    /**
     * 把全角字符转换成半角字符
     */
    public static String toHalfWidth(String src) {
        // src must not be null, since toCharArray on null throws NullPointerException.
        char[] c = src.toCharArray();
        for (int i = 0; i < c.length; i++) {
            // 12288 is the ideographic space U+3000, replaced by an ordinary ASCII space (32).
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }

            // The full-width forms U+FF01 to U+FF5E map to ASCII 33 to 126 by subtracting 65248;
            // for example, full-width '１' (65297) becomes '1' (49). Characters outside this range
            // are left as they are.
            if (c[i] > 65280 && c[i] < 65375) {
                c[i] = (char) (c[i] - 65248);
            }
        }
        return new String(c);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saving the entity lets onCreate restore it without starting HospitalInfoTask again.
        outState.putSerializable(Key_Hosp, hospital);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hospital_brief_back:
                finish();
                break;
            case R.id.hospital_brief_apraise_num:
                startActivity(HospitalAppraiseActivity.createIntent(this, hospital));
                break;
            default:
                break;
        }
    }

    private String formatCount(String numStr) {
        int num = 0;
        // Any text that is not a plain integer, including null, is returned unchanged.
        try {
            num = Integer.parseInt(numStr);
        } catch (Exception e) {
            return numStr;
        }

        // Values below 10000, negatives included, keep their original text.
        if (num < 10000)
            return numStr;

        // Counts are shown in units of 万 (10000) with one truncated decimal. For 30000 the
        // thousands digit is 0, giving 3万. For 12999, 12999 / 1000 = 12 and 12 % 10 = 2, giving
        // 1.2万, with the rest dropped rather than rounded.
        if ((num / 1000) % 10 == 0) {
            return (num / 10000) + "万";
        }

        return (num / 10000) + "." + ((num / 1000) % 10) + "万";
    }
}
