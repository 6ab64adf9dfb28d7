/*
 * Listener shared by four rating bars on the comment screen. It truncates the rating to an int and
 * passes it, with the tip view matching the bar id, to the activity. The waiting-time bar uses
 * setWaitingTimeIndicator, the other three use setRatingIndicator, and unknown ids are ignored.
 */
package com.talvetor.guahao.personal.me;

import android.widget.RatingBar;

import com.lanberio.finddoctor.activity.R;

class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
	final AddOrderCommentActivity activity;

	RatingChangeListener(AddOrderCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating,
			boolean fromUser) {

		// The cast drops the fraction, so a rating of 3.5 is passed on as 3.
		int value = (int) rating;
		switch (ratingBar.getId()) {
		case R.id.ratingDoctorAttitude: // 医生专业技术/态度
			activity.setRatingIndicator(value, activity.doctorAttributeTip);
			break;
		case R.id.ratingtreatmentEffect: // 医生诊断/治疗效果
			activity.setRatingIndicator(value, activity.treatmentEffectTip);
			break;
		case R.id.ratingGuideService: // 导诊护理/就诊环境
			activity.setRatingIndicator(value, activity.guideServiceTip);
			break;
		case R.id.ratingWaitingTime: // 预约看诊/等待时间
			activity.setWaitingTimeIndicator(value, activity.waitingTimeTip);
			break;

		default:
			break;
		}

	}
}
