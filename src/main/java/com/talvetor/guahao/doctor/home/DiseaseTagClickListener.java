/*
 * Selects one disease tag as the comment filter. It stores the tag's disease id with type cleared
 * to -1, resets and refreshes the fragment's list, then highlights the tag at the same position in
 * both tipsFl and holdFl.
 */
package com.talvetor.guahao.doctor.home;

import android.view.View;
import android.widget.TextView;

import com.lanberio.finddoctor.activity.R;

class DiseaseTagClickListener implements View.OnClickListener {
  final DoctorCommentFragment fragment;
  private String diseaseId;
  private int position;

  public DiseaseTagClickListener(DoctorCommentFragment fragment, String diseaseId, int position) {
    this.fragment = fragment;
    this.diseaseId = diseaseId;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    fragment.diseaseId = diseaseId;
    fragment.type = -1;
    fragment.restFl();
    fragment.refreshPage();
    // position must index a child in both layouts; otherwise getChildAt returns null and
    // setTextColor throws.
    TextView tip = (TextView) fragment.tipsFl.getChildAt(position);
    tip.setTextColor(fragment.getResources().getColor(R.color.white));
    tip.setBackgroundResource(R.drawable.shape_expert_item_green_bg);

    TextView hold = (TextView) fragment.holdFl.getChildAt(position);
    hold.setTextColor(fragment.getResources().getColor(R.color.white));
    hold.setBackgroundResource(R.drawable.shape_expert_item_green_bg);
  }
}
