package com.talvetor.guahao.doctor.home;

import android.view.View;

import org.apmem.tools.layouts.a;

class ArrowListener implements a {
  final DoctorCommentFragment fragment;

  ArrowListener(DoctorCommentFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void a() {
    fragment.arrowIv.setVisibility(View.GONE);
  }

  @Override
  public void b() {
    fragment.arrowIv.setVisibility(View.VISIBLE);
  }
}
