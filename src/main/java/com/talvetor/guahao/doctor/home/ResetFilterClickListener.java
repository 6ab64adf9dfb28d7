/*
 * Clears both comment filters, with the disease id emptied and type set to -1. It then resets and
 * refreshes the fragment and highlights the first tag, child 0, in both tipsFl and holdFl.
 */
package com.talvetor.guahao.doctor.home;

import android.view.View;
import android.widget.TextView;

import com.lanberio.finddoctor.activity.R;

class ResetFilterClickListener implements View.OnClickListener {
  final DoctorCommentFragment fragment;

  ResetFilterClickListener(DoctorCommentFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    fragment.diseaseId = "";
    fragment.type = -1;
    fragment.restFl();
    fragment.refreshPage();
    // Both layouts must hold at least one child; otherwise getChildAt(0) returns null and
    // setTextColor throws.
    TextView tip = (TextView) fragment.tipsFl.getChildAt(0);
    tip.setTextColor(fragment.getResources().getColor(R.color.white));
    tip.setBackgroundResource(R.drawable.shape_expert_item_green_bg);

    TextView hold = (TextView) fragment.holdFl.getChildAt(0);
    hold.setTextColor(fragment.getResources().getColor(R.color.white));
    hold.setBackgroundResource(R.drawable.shape_expert_item_green_bg);
  }
}
