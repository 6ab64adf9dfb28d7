/*
 * Selects a comment-type tag as the filter. It clears the disease id, stores the tag's type,
 * resets and refreshes the fragment, then turns the tag at the same position in tipsFl and holdFl
 * white on green.
 */
package com.talvetor.guahao.doctor.home;

import android.view.View;
import android.widget.TextView;

import com.lanberio.finddoctor.activity.R;

class TypeTagClickListener implements View.OnClickListener {
  final DoctorCommentFragment fragment;
  private int type;
  private int position;

  public TypeTagClickListener(DoctorCommentFragment fragment, int type, int position) {
    this.fragment = fragment;
    this.type = type;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    fragment.diseaseId = "";
    fragment.type = type;
    fragment.restFl();
    fragment.refreshPage();
    // Highlighting comes after restFl and refreshPage, so this tag's style is the last one
    // applied.
    TextView tip = (TextView) fragment.tipsFl.getChildAt(position);
    tip.setTextColor(fragment.getResources().getColor(R.color.white));
    tip.setBackgroundResource(R.drawable.shape_expert_item_green_bg);

    TextView hold = (TextView) fragment.holdFl.getChildAt(position);
    hold.setTextColor(fragment.getResources().getColor(R.color.white));
    hold.setBackgroundResource(R.drawable.shape_expert_item_green_bg);
  }
}
