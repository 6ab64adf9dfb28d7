package com.talvetor.guahao.doctor.home;

import android.view.View;

import org.apmem.tools.layouts.a;

class HoldArrowListener implements a {
  final DoctorCommentFragment fragment;

  HoldArrowListener(DoctorCommentFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void a() {
    fragment.holdArrowIv.setVisibility(View.GONE);
  }

  @Override
  public void b() {
    fragment.holdArrowIv.setVisibility(View.VISIBLE);
  }
}
