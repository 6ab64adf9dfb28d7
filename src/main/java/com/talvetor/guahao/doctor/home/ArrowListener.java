/*
 * Shows or hides the fragment's arrowIv by the tag layout's line state: it is gone when all tags
 * fit and visible when the line limit cuts some off.
 */
package com.talvetor.guahao.doctor.home;

import android.view.View;

import org.apmem.tools.layouts.MaxLinesListener;

class ArrowListener implements MaxLinesListener {
  final DoctorCommentFragment fragment;

  ArrowListener(DoctorCommentFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onLinesFit() {
    fragment.arrowIv.setVisibility(View.GONE);
  }

  @Override
  public void onLinesTruncated() {
    fragment.arrowIv.setVisibility(View.VISIBLE);
  }
}
