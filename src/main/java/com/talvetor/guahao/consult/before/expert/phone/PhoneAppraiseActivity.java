/*
 * Collects a patient's evaluation of a phone consultation: two rating bars and a free-text box,
 * submitted from the action bar. onCreate builds the action bar through ActionBarHelper and reads
 * the consult id from the "refer" extra. onClick sends the next-step id to submitAppraise, which
 * rejects a missing rating with a toast and otherwise passes a ConsultEvaluation to
 * SubmitAppraiseTask. The home id and the back key both finish the activity without submitting.
 */
package com.talvetor.guahao.consult.before.expert.phone;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RatingBar;

import com.actionbarsherlock.app.ActionBar;
import com.google.inject.Inject;
import com.talvetor.guahao.common.base.BaseActivity2;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.utils.ToastUtils;
import com.talvetor.guahao.common.view.actionbar.ActionBarHelper;
import com.talvetor.guahao.consult.before.alldepartment.image.ConsultEvaluation;
import com.lanberio.finddoctor.activity.R;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

@ContentView(R.layout.phone_consult_appraise_activity)
public class PhoneAppraiseActivity extends BaseActivity2 implements
		View.OnClickListener {

	@InjectView(R.id.phone_et_consult_evalute)
	private EditText evaluateEditText;
	@InjectView(R.id.phone_rt_attitude)
	private RatingBar attitudeRatingBar;
	@InjectView(R.id.phone_rt_consult_result)
	private RatingBar consultResultRatingBar;
	@InjectView(R.id.phone_paged_loading)
	ProgressBar loadingProgressBar;
	/**
	 * When true, submitAppraise returns at once and touches no views.
	 */
	boolean submitting = false;
	/**
	 * Consult id taken from the "refer" intent extra and sent as the evaluation's consult id;
	 * getStringExtra gives null when the extra is absent.
	 */
	private String referSource;
	@Inject
	ServerStub mStub;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initActionBar();
		referSource = getIntent().getStringExtra("refer");
	}

	private void initActionBar() {
		Drawable homeArrow = getResources().getDrawable(
				R.drawable.icon_back_gray);
		String title = getResources()
				.getString(R.string.consult_evaluate_title);
		String submitTitle = getResources().getString(
				R.string.consult_evaluate_submit);
		Drawable submitBackground = getResources().getDrawable(
				R.drawable.bg_submit_selector);
		ActionBar bar = ActionBarHelper.setup(this, getSupportActionBar(),
				homeArrow, title, submitTitle, submitBackground);
		bar.setHomeButtonEnabled(true);
		bar.setIcon(R.drawable.icon_back_gray);
	}

	private void submitAppraise() {
		if (submitting) {
			return;
		}

		// The spinner is shown before validation, so each rejecting branch below must hide it
		// again.
		loadingProgressBar.setVisibility(View.VISIBLE);
		String content = evaluateEditText.getText().toString();
		// The cast truncates fractional stars, e.g. 2.5 becomes 2, so any rating below one full
		// star becomes 0 and counts as unrated.
		int effect = (int) consultResultRatingBar.getRating();
		// Speed and timeliness have no rating bars here and are always sent as 5.
		int speed = 5;
		int timeliness = 5;
		int attitude = (int) attitudeRatingBar.getRating();
		// Effect is checked first, so when both bars are empty only the effect toast appears.
		if (effect == 0) {
			loadingProgressBar.setVisibility(View.GONE);
			ToastUtils.show(this, "请为咨询效果评分");
		} else if (attitude == 0) {
			loadingProgressBar.setVisibility(View.GONE);
			ToastUtils.show(this, "请为医生态度评分");
		} else {
			ConsultEvaluation evaluation = new ConsultEvaluation();
			evaluation.setConsultId(referSource);
			evaluation.setContent(content);
			evaluation.setAttitude(attitude);
			evaluation.setEffect(effect);
			evaluation.setCommentType(ConsultEvaluation.MAX_ATTITUDE);
			evaluation.setSpeed(speed);
			evaluation.setTimeliness(timeliness);

			new SubmitAppraiseTask(this, this, evaluation).execute();
		}
	}

	@Override
	public boolean onOptionsItemSelected(
			com.actionbarsherlock.view.MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		default:
		}
		// Returning true for every item, known or not, marks each selection as consumed.
		return true;
	}

	@Override
	public void onBackPressed() {
		// Calls finish directly instead of the superclass, so back behaves exactly like the home
		// button.
		finish();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.actionbar_home_btn:
			finish();
			break;
		case R.id.actionbar_next_step:
			submitAppraise();
			break;
		}
	}
}
