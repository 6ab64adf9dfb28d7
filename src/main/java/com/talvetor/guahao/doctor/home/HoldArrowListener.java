/*
 * Mirrors ArrowListener for holdArrowIv: it hides the arrow when the tags fit within the line
 * limit and shows it when some are truncated.
 */
package com.talvetor.guahao.doctor.home;

import android.view.View;

import org.apmem.tools.layouts.MaxLinesListener;

class HoldArrowListener implements MaxLinesListener {
  final DoctorCommentFragment fragment;

  HoldArrowListener(DoctorCommentFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onLinesFit() {
    fragment.holdArrowIv.setVisibility(View.GONE);
  }

  @Override
  public void onLinesTruncated() {
    fragment.holdArrowIv.setVisibility(View.VISIBLE);
  }
}
