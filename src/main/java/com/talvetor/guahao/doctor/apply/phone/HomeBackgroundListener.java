/*
 * When the consult overlay is dismissed, this clears inAnim and starts the fragment's flip
 * animation running from animDegree back to 0 degrees.
 */
package com.talvetor.guahao.doctor.apply.phone;

import android.graphics.drawable.BitmapDrawable;

import com.talvetor.guahao.common.view.LoadConsultTask;

/*package*/class HomeBackgroundListener implements LoadConsultTask {

    final DoctorPhoneHomeFragment fragment;

    /*package*/ HomeBackgroundListener(DoctorPhoneHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onShow() {
        // empty
    }

    @Override
    public void onDismiss() {

        // Cleared before starting, so HomeAnimationListener's end handler restores the list.
        fragment.inAnim = false;
        fragment.anim.setToDegree(fragment.animDegree);
        fragment.anim.setFromDegree(0f);
        // The cast expects the image view to hold a BitmapDrawable at this point.
        BitmapDrawable drawable = (BitmapDrawable) fragment.doctorPhoneHomeBgIv.getDrawable();
        drawable.setAntiAlias(true);
        fragment.doctorPhoneHomeBgIv.startAnimation(fragment.anim);
    }
}
