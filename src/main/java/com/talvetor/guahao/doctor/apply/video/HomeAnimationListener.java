/*
 * Makes the rule background ignore taps while an animation runs. When the animation ends, it makes
 * the background tappable again and hides the rule layout.
 */
package com.talvetor.guahao.doctor.apply.video;

import android.view.View;
import android.view.animation.Animation;

class HomeAnimationListener implements Animation.AnimationListener {

  final DoctorVideoHomeActivity activity;

  HomeAnimationListener(final DoctorVideoHomeActivity homeActivity) {
    this.activity = homeActivity;
  }

  @Override
  public void onAnimationStart(Animation animation) {
    activity.ruleBg.setClickable(false);
  }

  @Override
  public void onAnimationRepeat(Animation animation) {

  }

  @Override
  public void onAnimationEnd(Animation animation) {
    activity.ruleBg.setClickable(true);
    // INVISIBLE hides the rule layout but keeps its space in the view hierarchy.
    activity.ruleLayout.setVisibility(View.INVISIBLE);
  }

}
