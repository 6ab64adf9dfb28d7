/*
 * Swaps the fragment's views around its flip animation, using the fragment's inAnim flag to tell
 * the entering run from the leaving one. When an entering animation starts, the list hides and the
 * background image shows over the animation colour. When a leaving animation ends, the list
 * returns and the background image is cleared and hidden over white.
 */
package com.talvetor.guahao.doctor.apply.phone;

import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;

import com.lanberio.finddoctor.activity.R;

/*package*/class HomeAnimationListener implements Animation.AnimationListener {

    final DoctorPhoneHomeFragment fragment;

    /*package*/ HomeAnimationListener(DoctorPhoneHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (fragment.inAnim) {
            // INVISIBLE keeps the list's space in the layout while the image is shown.
            fragment.getListView().setVisibility(View.INVISIBLE);
            fragment.doctorPhoneHomeBgIv.setVisibility(View.VISIBLE);
            fragment.doctorPhoneMainLayout.setBackgroundColor(fragment.getResources()
                    .getColor(R.color.phone_consult_anim_bg));
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // 动画结束时显示ListView,将背景图设为不可见
        if (!fragment.inAnim) {
            fragment.getListView().setVisibility(View.VISIBLE);
            // Clearing the bitmap drops the image reference once it is no longer shown.
            fragment.doctorPhoneHomeBgIv.setImageBitmap(null);
            fragment.doctorPhoneHomeBgIv.setVisibility(View.GONE);
            fragment.doctorPhoneMainLayout.setBackgroundColor(Color.WHITE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // empty
    }
}
