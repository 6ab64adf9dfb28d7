/*
 * Collects a text review and two star ratings for one consult and submits them. The consult comes
 * from the "refer" extra. The action bar's next-step button checks that both ratings are set,
 * copies the consult's fields into a ConsultEvaluation and runs EvaluateSubmitTask. The home item,
 * back and the action-bar home button all just finish.
 */
package com.talvetor.guahao.consult.before.alldepartment.image;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RatingBar;

import com.google.inject.Inject;
import com.talvetor.guahao.common.base.BaseActivity2;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.utils.ToastUtils;
import com.talvetor.guahao.common.view.actionbar.ActionBarHelper;
import com.lanberio.finddoctor.activity.R;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

@ContentView(R.layout.consult_evaluate_activity)
public class ConsultEvaluateActivity extends BaseActivity2 implements View.OnClickListener {
    private BeforeConsultHistoryEntity referEntity;
    private int type;

    @Inject
    ServerStub mStub;

    @InjectView(R.id.et_consult_evalute)
    private EditText evaluateEdit;

    @InjectView(R.id.rt_consult_result)
    private RatingBar consultResultBar;
    @InjectView(R.id.rt_attitude)
    private RatingBar attitudeBar;

    /**
     * submitEvaluation returns without doing anything while this is true.
     */
    boolean submitting = false;

    @InjectView(R.id.paged_loading)
    ProgressBar loadingBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActionBar();
        // Read once here; submitEvaluation takes the consult's ids and names from it.
        referEntity = (BeforeConsultHistoryEntity) getIntent().getSerializableExtra("refer");
        // Defaults to 0 when the extra is missing.
        type = getIntent().getIntExtra("type", 0);
    }

    private void setupActionBar() {
        Drawable leftActionbarImage = getResources().getDrawable(R.drawable.icon_back_gray);
        String title = getResources().getString(R.string.consult_evaluate_title);
        String rightActionbarStr = getResources().getString(R.string.consult_evaluate_submit);
        Drawable rightBg = getResources().getDrawable(R.drawable.bg_submit_selector);
        com.actionbarsherlock.app.ActionBar actionBarCompat = ActionBarHelper.setup(this, getSupportActionBar(), leftActionbarImage, title, rightActionbarStr, rightBg);
        actionBarCompat.setHomeButtonEnabled(true);
        actionBarCompat.setIcon(R.drawable.icon_back_gray);
    }

    private void submitEvaluation() {
        if (!submitting) {
            // The progress bar is shown before the checks and hidden again on each rejected path;
            // on success it stays visible while the task runs.
            loadingBar.setVisibility(View.VISIBLE);
            String evalute = evaluateEdit.getText().toString();
            // Ratings are truncated to int: 3.5 becomes 3, and 0.5 becomes 0, which counts as
            // unrated.
            int consultResult = (int) consultResultBar.getRating();
            int attitude = (int) attitudeBar.getRating();
            // Effect is checked before attitude, so when neither is rated only the effect prompt
            // shows.
            if (consultResult == 0) {
                loadingBar.setVisibility(View.GONE);
                ToastUtils.show(this, "请为咨询效果评分");
            } else if (attitude == 0) {
                loadingBar.setVisibility(View.GONE);
                ToastUtils.show(this, "请为医生态度评分");
            } else {
                ConsultEvaluation evaluation = new ConsultEvaluation();
                // Each setter gets the referral field shown here, whatever the setter's name: the
                // doctor id fills the title, the doctor name fills the session id, and so on.
                evaluation.setConsultId(referEntity.getConsultId());
                evaluation.setTitle(referEntity.getDoctorId());
                evaluation.setSessionId(referEntity.getDoctorName());
                evaluation.setDoctorId(referEntity.getHospitalId());
                evaluation.setImageUrls(referEntity.getHospDeptId());
                evaluation.setCommentType(referEntity.getReplyMode());

                evaluation.setContent(evalute);
                evaluation.setAttitude(attitude);
                evaluation.setEffect(consultResult);
                // Speed and timeliness are always sent as 5; only effect, attitude and content
                // come from the user.
                evaluation.setSpeed(5);
                evaluation.setTimeliness(5);
                new EvaluateSubmitTask(this, this, evaluation).execute();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.actionbar_home_btn:
                finish();
                break;
            case R.id.actionbar_next_step:
                submitEvaluation();
                break;
        }
    }
}
