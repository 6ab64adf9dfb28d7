/*
 * Screen for rating a finished consultation, with two star bars for attitude and effect and a text
 * box. The consultation id and comment type arrive in the intent built by createIntent. The
 * attitude bar drives a text label through updateRatingIcon. onClick handles the action bar's back
 * and submit ids; submit checks the input, packs it into a ConsultEvaluation and hands it to
 * CommentSubmitTask.
 */
package com.talvetor.guahao.doctor.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.inject.Inject;
import com.lanberio.finddoctor.activity.R;
import com.talvetor.guahao.common.base.BaseActivity2;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.utils.ToastUtils;
import com.talvetor.guahao.common.view.actionbar.ActionBarHelper;
import com.talvetor.guahao.consult.before.alldepartment.image.ConsultEvaluation;

/**
 * 咨询结束后评价医生：态度、效果和评价内容
 */
public class ConsultCommentAddActivity extends BaseActivity2 implements View.OnClickListener {

    private static final String EXTRA_CONSULT_ID = "consultId";
    private static final String EXTRA_COMMENT_TYPE = "commentType";

    /**
     * Indexed by the whole-star attitude rating, so index 0 (no stars) has an empty label and
     * index 3 has the top label.
     */
    private static final String[] ATTITUDE_LABELS = { "", "不满意", "满意", "非常满意" };

    @Inject
    ServerStub mStub;

    private String consultId;
    private int commentType;

    private RatingBar attitudeRating;
    private RatingBar effectRating;
    private TextView attitudeText;
    private EditText contentEdit;

    /**
     * Start the screen with this intent. Without the extras, onCreate ends up with a null
     * consultId and a commentType of 0.
     */
    public static Intent createIntent(Context context, String consultId, int commentType) {
        Intent intent = new Intent(context, ConsultCommentAddActivity.class);
        intent.putExtra(EXTRA_CONSULT_ID, consultId);
        intent.putExtra(EXTRA_COMMENT_TYPE, commentType);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gh_activity_consult_comment_add);
        consultId = getIntent().getStringExtra(EXTRA_CONSULT_ID);
        commentType = getIntent().getIntExtra(EXTRA_COMMENT_TYPE, 0);

        ActionBarHelper.setup(this, getSupportActionBar(),
                getResources().getDrawable(R.drawable.icon_back_gray), "评价", "提交", null);

        attitudeRating = (RatingBar) findViewById(R.id.ratingDoctorAttitude);
        effectRating = (RatingBar) findViewById(R.id.ratingTreatmentEffect);
        attitudeText = (TextView) findViewById(R.id.textDoctorAttitude);
        contentEdit = (EditText) findViewById(R.id.editCommentContent);
        // Star count and max are set to the same constant for each bar, so a bar's full scale
        // equals its number of stars.
        attitudeRating.setNumStars(ConsultEvaluation.MAX_ATTITUDE);
        attitudeRating.setMax(ConsultEvaluation.MAX_ATTITUDE);
        effectRating.setNumStars(ConsultEvaluation.MAX_EFFECT);
        effectRating.setMax(ConsultEvaluation.MAX_EFFECT);
        attitudeRating.setOnRatingBarChangeListener(new AttitudeRatingListener(this));
        // Starts the label at index 0, matching an untouched bar with no stars.
        updateRatingIcon(0);
    }

    /**
     * 按态度评分显示文字
     */
    void updateRatingIcon(int rating) {
        // Clamps any out-of-range rating to 0, the empty label, so a value past the table (for
        // example 4 with four labels) cannot throw.
        if (rating < 0 || rating >= ATTITUDE_LABELS.length) {
            rating = 0;
        }
        attitudeText.setText(ATTITUDE_LABELS[rating]);
    }

    private void submit() {
        // The cast drops any fraction: 2.5 stars counts as 2, and 0.5 counts as 0, which then
        // fails the attitude check below.
        int attitude = (int) attitudeRating.getRating();
        int effect = (int) effectRating.getRating();
        // Trimmed before the length check, so leading and trailing spaces do not count toward the
        // required length.
        String content = contentEdit.getText().toString().trim();
        // Attitude is required. Effect is never checked, so it can be sent as 0.
        if (attitude <= 0) {
            ToastUtils.show(this, "请评价医生的态度");
            return;
        }
        // Content shorter than the constant is refused with a toast, while content of exactly that
        // length passes.
        if (content.length() < ConsultEvaluation.MAX_CONTENT_LENGTH) {
            ToastUtils.show(this, "评价内容不能少于" + ConsultEvaluation.MAX_CONTENT_LENGTH + "个字");
            return;
        }
        ConsultEvaluation evaluation = new ConsultEvaluation();
        evaluation.setConsultId(consultId);
        evaluation.setCommentType(commentType);
        evaluation.setAttitude(attitude);
        evaluation.setEffect(effect);
        evaluation.setContent(content);
        // Sending the evaluation and handling its outcome are left to CommentSubmitTask.
        new CommentSubmitTask(this, this, evaluation).execute();
    }

    @Override
    public void onClick(View v) {
        // Only the back and submit ids act; clicks from any other view do nothing.
        switch (v.getId()) {
        case R.id.actionbar_home_btn:
            finish();
            break;
        case R.id.actionbar_next_step:
            submit();
            break;
        default:
            break;
        }
    }
}
