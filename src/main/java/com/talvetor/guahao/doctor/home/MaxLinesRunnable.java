/*
 * Applies one shared line limit to both holdFl and tipsFl, so the two tag layouts stay in step.
 */
package com.talvetor.guahao.doctor.home;

class MaxLinesRunnable implements Runnable {
  final DoctorCommentFragment fragment;
  final int maxLines;

  MaxLinesRunnable(DoctorCommentFragment fragment, int maxLines) {
    this.fragment = fragment;
    this.maxLines = maxLines;
  }

  @Override
  public void run() {
    // requestLayout on each layout asks for a new measure so the new limit takes effect on screen.
    fragment.holdFl.setMaxLines(maxLines);
    fragment.tipsFl.setMaxLines(maxLines);
    fragment.holdFl.requestLayout();
    fragment.tipsFl.requestLayout();
  }
}
