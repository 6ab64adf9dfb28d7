/*
 * Collects a patient's review of an appointment they attended: a diagnosis, a free-text account
 * and four star ratings, which are then handed to CommentSubmitTask. onCreate reads the order
 * number from the extra that createIntent sets, gives the disease autocomplete the injected
 * ServerStub and attaches one shared listener to all four rating bars. The submit button and the
 * action bar's next-step control both run submitComment. That method calls buildCommentEntity,
 * which runs three validators in order and builds a CommentReqEntity only when all of them pass;
 * otherwise it returns null and nothing is sent. setRatingIndicator and setWaitingTimeIndicator
 * turn a whole-star count into a caption from a string array.
 */
package com.talvetor.guahao.personal.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.inject.Inject;
import com.talvetor.guahao.common.base.BaseActivity2;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.utils.IdCardUtils;
import com.talvetor.guahao.common.utils.ToastUtils;
import com.talvetor.guahao.common.view.DiseaseAutoCompleteTextView;
import com.talvetor.guahao.common.view.actionbar.ActionBarHelper;
import com.talvetor.guahao.doctor.home.ScoreStar;
import com.lanberio.finddoctor.activity.R;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

@ContentView(R.layout.gh_activity_add_order_comment)
public class AddOrderCommentActivity extends BaseActivity2 implements
		View.OnClickListener, RatingBar.OnRatingBarChangeListener {

	@InjectView(R.id.editDiseaseName)
    private DiseaseAutoCompleteTextView diseaseName;
	@InjectView(R.id.editContent)
    private EditText contentEdit;
	@InjectView(R.id.ratingGuideService)
    private RatingBar guideServiceRating;
	@InjectView(R.id.ratingWaitingTime)
    private RatingBar waitingTimeRating;
	@InjectView(R.id.ratingDoctorAttitude)
    private RatingBar doctorAttitudeRating;
	@InjectView(R.id.ratingtreatmentEffect)
    private RatingBar treatmentEffectRating;
	@InjectView(R.id.doctorAttributeTip)
	TextView doctorAttributeTip;
	@InjectView(R.id.treatmentEffectTip)
	TextView treatmentEffectTip;
	@InjectView(R.id.guideServiceTip)
	TextView guideServiceTip;
	@InjectView(R.id.waitingTimeTip)
	TextView waitingTimeTip;
	@InjectView(R.id.btnSubmit)
    private Button submitButton;

	/**
	 * Captions loaded in initRatingBars; setRatingIndicator reads entry rating-1, so a 3-star
	 * rating shows entry 2.
	 */
	private String[] ratingIndicators;
	
	@Inject
	ServerStub mStub;
	/**
	 * Waiting-time captions, indexed the same way as ratingIndicators but read by
	 * setWaitingTimeIndicator.
	 */
	private String[] waitingTimeIndicators;
	/**
	 * Order number from the "orderId" extra, copied unchanged into the entity; it is null if the
	 * activity was started without that extra.
	 */
	private String orderId;
	
	/**
	 * One listener object, built with a reference to this activity, is shared by all four rating
	 * bars; the field initializer runs before onCreate, so it exists when initRatingBars attaches
	 * it.
	 */
	RatingBar.OnRatingBarChangeListener ratingListener = new RatingChangeListener(this);
	
	/**
	 * The extra key "orderId" must match the key onCreate reads.
	 */
	public static Intent createIntent(Context context, String orderNo) {
		Intent intent = new Intent(context, AddOrderCommentActivity.class);
		intent.putExtra("orderId", orderNo);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initActionBar();
		orderId = getIntent().getStringExtra("orderId");
		initViews();
		initRatingBars();
	}

	private void initActionBar() {
		ActionBarHelper.setup(this, getSupportActionBar(),
				getResources().getDrawable(R.drawable.icon_back_gray), "分享就医经验",
				"提交", null);
	}

	private void initViews() {
		diseaseName.setDiseaseListener(mStub);
		// Focus starts on the diagnosis field, which is also the first one validated.
		diseaseName.requestFocus();

		submitButton.setOnClickListener(this);
	}
	
	private void initRatingBars() {
		// Both arrays are loaded before the listeners are attached, so they are in place before
		// the first rating change can be delivered.
		ratingIndicators = getResources().getStringArray(R.array.rating_indicate);
		waitingTimeIndicators = getResources().getStringArray(R.array.waiting_time_indicate);
		guideServiceRating.setOnRatingBarChangeListener(ratingListener);
		waitingTimeRating.setOnRatingBarChangeListener(ratingListener);
		doctorAttitudeRating.setOnRatingBarChangeListener(ratingListener);
		treatmentEffectRating.setOnRatingBarChangeListener(ratingListener);
	}

	@Override
	public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
		switch (item.getItemId()) {
		// 当按钮为android.R.id.home时候，home为途标，系统自带
		case android.R.id.home:
			finish();
			break;
		default:
			break;
		}
		// Returns true for every item, so no menu selection reaches the superclass, although only
		// home closes the screen.
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnSubmit:
			submitComment();
			break;
		case R.id.actionbar_home_btn:
			finish();
			break;
		case R.id.actionbar_next_step:
			submitComment();
			break;
		default:
			break;
		}
	}

	public void submitComment() {

		CommentReqEntity commentReqEntity = buildCommentEntity();
		if (commentReqEntity != null) {
			// A null entity means a validator has already shown its toast, so nothing is
			// submitted.
			new CommentSubmitTask(this, this, commentReqEntity).execute();
		}

	}
	
	private CommentReqEntity buildCommentEntity() {
		CommentReqEntity entity = null;

		// && short-circuits: the checks run diagnosis, then content, then ratings, and only the
		// first failure shows a toast and moves focus.
		if (validateDiseaseName() && validateContent() && validateRatings()) {
			String disease = diseaseName.getEditableText().toString().trim();
			String content = contentEdit.getEditableText().toString().trim();
			
			// The cast truncates partial stars, e.g. 3.5 becomes 3; validateRatings has already
			// rejected any bar that truncates to 0.
			int guideServiceScore = (int) guideServiceRating.getRating();
			int waitingTimeScore = (int) waitingTimeRating.getRating();
			int doctorAttitudeScore = (int) doctorAttitudeRating.getRating();
			int treatmentEffectScore = (int) treatmentEffectRating.getRating();
			
			entity = new CommentReqEntity();
			entity.setOrderNo(orderId);
			entity.setClinicReason(disease);
			entity.setComment(content);
			// true marks a visit that took place; AddOrderMissCommentActivity sends false for a
			// missed one.
			entity.setVisitType(true);
			entity.setGuideService(ScoreStar.fromScore(guideServiceScore));
			entity.setWaitingTime(ScoreStar.fromScore(waitingTimeScore));
			entity.setDoctorAttitude(ScoreStar.fromScore(doctorAttitudeScore));
			entity.setTreatmentEffect(ScoreStar.fromScore(treatmentEffectScore));
		}
		return entity;
	}
	
	private boolean validateDiseaseName() {
		boolean result = false;
		String diseaseStr = diseaseName.getEditableText().toString().trim();

		// The text is trimmed first, so input made only of spaces counts as empty.
		if (diseaseStr.length() == 0) {
			ToastUtils.show(this, "医生诊断不可以为空！");
			diseaseName.requestFocus();
		} else if (!IdCardUtils.containsChinese(diseaseStr)) {
			ToastUtils.show(this, "医生诊断必须包含中文字符！");
			diseaseName.requestFocus();
		} else {
			result = true;
		}
		return result;
	}

	private boolean validateContent() {
		boolean result = false;
		String content = contentEdit.getEditableText().toString().trim();

		// At least 10 characters are needed after trimming, e.g. 9 characters wrapped in spaces
		// still fails; the same 10 fills the message format.
		if (content.length() < 10) {
			ToastUtils.show(this, getString(R.string.comment_content_length_fmt, 10));
			contentEdit.requestFocus();
		} else if (!IdCardUtils.containsChinese(content)) {
			ToastUtils.show(this, "就医经历必须包含中文字符！");
			contentEdit.requestFocus();
		} else {
			result = true;
		}
		return result;
	}
	
	private boolean validateRatings() {
		boolean result = false;
		int guideServiceRate = (int) guideServiceRating.getRating();
		int waitingTimeRate = (int) waitingTimeRating.getRating();
		int doctorAttitudeRate = (int) doctorAttitudeRating.getRating();
		int treatmentEffectRate = (int) treatmentEffectRating.getRating();
		
		// Bars are checked in a fixed order and only the first unrated one is reported; a rating
		// below 1, such as 0.5, casts to 0 and counts as unrated.
		if (guideServiceRate == 0) {
			ToastUtils.show(this, "请给医院服务评分！");
		} else if (waitingTimeRate == 0) {
			ToastUtils.show(this, "请给候诊时间评分！");
		} else if (doctorAttitudeRate == 0) {
			ToastUtils.show(this, "请给医生态度评分！");
		} else if (treatmentEffectRate == 0) {
			ToastUtils.show(this, "请给治疗效果评分！");
		} else {
			result = true;
		}
		return  result;
	}

	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating,
			boolean fromUser) {
	}

	/**
	 * Maps a whole-star count to a caption: 1 shows index 0, while 0, a negative value or a count
	 * above the array length clears the text instead of indexing out of range.
	 */
	void setRatingIndicator(int rating, TextView indicator) {
		if (rating <= 0 || rating > ratingIndicators.length) {
			indicator.setText("");
		} else {
			indicator.setText(ratingIndicators[rating - 1]);
		}
	}

	/**
	 * Same bounds and mapping as setRatingIndicator, applied to the waiting-time captions.
	 */
	final void setWaitingTimeIndicator(int rating, TextView indicator) {
		if (rating <= 0 || rating > waitingTimeIndicators.length) {
			indicator.setText("");
		} else {
			indicator.setText(waitingTimeIndicators[rating - 1]);
		}
	}

}
