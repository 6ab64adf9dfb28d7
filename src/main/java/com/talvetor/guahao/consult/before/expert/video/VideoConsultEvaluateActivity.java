/*
 * Lets the user rate a consultation on two rating bars, add a comment and submit it through
 * EvaluateSubmitTask. Views and the consult ID and type extras are injected by RoboGuice
 * annotations, and onCreate builds an action bar with a back icon and a submit button. The
 * next-step click leads to submitEvaluation, which rejects a zero on either bar with a toast
 * before building the ConsultEvaluation. Home, the back key and the action bar home button all
 * just finish.
 */
package com.talvetor.guahao.consult.before.expert.video;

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
import com.talvetor.guahao.consult.before.alldepartment.image.ConsultEvaluation;
import com.lanberio.finddoctor.activity.R;

import roboguice.inject.ContentView;
import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

@ContentView(R.layout.consult_evaluate_activity)
public class VideoConsultEvaluateActivity extends BaseActivity2 implements
        View.OnClickListener {
    @InjectView(R.id.rt_attitude)
    private RatingBar attitudeBar;

    @InjectView(R.id.rt_consult_result)
    private RatingBar resultBar;

    @InjectView(R.id.et_consult_evalute)
    private EditText evaluateInput;

    @InjectView(R.id.paged_loading)
    ProgressBar loadingBar;

    @InjectExtra("consultId")
    private long consultId;

    /**
     * Passed to the evaluation as its comment type.
     */
    @InjectExtra("type")
    private int evaluateType;// 咨询类型

    @Inject
    ServerStub mStub;
    /**
     * submitEvaluation does nothing while this is true.
     */
    boolean submitting = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initActionBar();
    }

    private void initActionBar() {
        Drawable icon = getResources().getDrawable(R.drawable.icon_back_gray);
        String title = getResources().getString(
                R.string.consult_evaluate_title);
        String rightTxt = getResources().getString(
                R.string.consult_evaluate_submit);
        Drawable bgDraw = getResources().getDrawable(
                R.drawable.bg_submit_selector);

        com.actionbarsherlock.app.ActionBar actionBar = ActionBarHelper
                .setup(this, getSupportActionBar(), icon,
                        title, rightTxt, bgDraw);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setIcon(R.drawable.icon_back_gray);
    }

    /**
     * Shows the spinner first and hides it again on each rejected input.
     */
    private void submitEvaluation() {
        if (!submitting) {
            loadingBar.setVisibility(View.VISIBLE);
            String evaluateStr = evaluateInput.getText().toString();
            // Ratings are truncated to int, so a half-star rating of 0.5 becomes 0 and is rejected
            // like no rating.
            int result = (int) resultBar.getRating();
            int attitude = (int) attitudeBar.getRating();

            // The effect rating is checked first, so with both at 0 only the effect prompt shows.
            if (result == 0) {
                loadingBar.setVisibility(View.GONE);
                ToastUtils.showTopToast(VideoConsultEvaluateActivity.this, "请为咨询效果评分");
                return;
            } else if (attitude == 0) {
                loadingBar.setVisibility(View.GONE);
                ToastUtils.showTopToast(VideoConsultEvaluateActivity.this, "请为医生态度评分");
                return;
            }

            ConsultEvaluation evaluation = new ConsultEvaluation();
             
            evaluation.setCommentType(evaluateType);
            evaluation.setContent(evaluateStr);
            evaluation.setAttitude(attitude);
            evaluation.setEffect(result);
            // The consult ID goes as a string, so 12345 becomes "12345".
            evaluation.setConsultId(consultId + "");
            // Submission runs asynchronously on the task; the activity is passed to it twice along
            // with the filled evaluation.
            new EvaluateSubmitTask(this, this, evaluation).execute();                
        }
    }

    @Override
    public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        // Returns true for every item, so menu selections are treated as handled here.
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
