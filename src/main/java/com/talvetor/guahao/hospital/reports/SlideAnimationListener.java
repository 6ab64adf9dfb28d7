/*
 * Completes each slide of the report detail panel for ReportDetailActivity, reading its expanded
 * flag, which onClick sets before starting the animation.
 */
package com.talvetor.guahao.hospital.reports;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;

import com.lanberio.finddoctor.activity.R;

class SlideAnimationListener implements Animation.AnimationListener {
    final ReportDetailActivity activity;

    SlideAnimationListener(ReportDetailActivity activity) {
        this.activity= activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // When collapsing, the result shrinks to one line ending in an ellipsis; when expanding,
        // it wraps fully, so its height changes as the slide begins.
        if (!activity.expanded) {
            activity.resultView.setSingleLine(true);
            activity.resultView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        } else {
            activity.resultView.setSingleLine(false);
            activity.resultView.setEllipsize(null);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // When opened, the static panel is shown and both arrows switch to the up icon; when
        // closed, the animated panel is hidden and the down button returns with its down icon.
        if (activity.expanded) {
            activity.hiddenLayout.setVisibility(View.VISIBLE);
            activity.slideUpButton.setImageDrawable(activity.getResources()
                    .getDrawable(R.drawable.common_green_up_btn_selector));
            activity.slideAniButton.setImageDrawable(activity.getResources()
                    .getDrawable(R.drawable.common_green_up_btn_selector));
        } else {
            activity.hiddenLayoutAni.setVisibility(View.GONE);
            activity.slideDownButton.setVisibility(View.VISIBLE);
            activity.slideDownButton.setImageDrawable(activity.getResources()
                    .getDrawable(R.drawable.common_green_down_btn_selector));
        }
    }
}
