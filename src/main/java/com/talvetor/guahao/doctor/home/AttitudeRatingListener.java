/*
 * Passes changes on the doctor-attitude rating bar to the comment form, which updates its rating
 * icon with the new whole-star value.
 */
package com.talvetor.guahao.doctor.home;

import android.widget.RatingBar;

import com.lanberio.finddoctor.activity.R;

class AttitudeRatingListener implements RatingBar.OnRatingBarChangeListener{

    final ConsultCommentAddActivity activity;
    AttitudeRatingListener(ConsultCommentAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // The cast truncates toward zero, so a rating of 3.5 is passed on as 3.
        int effect = (int) rating;
        switch (ratingBar.getId()) {
            case R.id.ratingDoctorAttitude:
                activity.updateRatingIcon(effect);
                break;
        }
    }
}
