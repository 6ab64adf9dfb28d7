/*
 * Lists an expert's past consultations, one row per ExpertProfile, and reuses rows through a
 * ConsultHistoryViewHolder stored in each view's tag.
 */
package com.talvetor.guahao.doctor.home;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvetor.guahao.common.base.adapter.BaseListAdapter;
import com.talvetor.guahao.common.utils.MessageTimeUtils;
import com.talvetor.guahao.consult.after.followupvisit.ExpertProfile;
import com.talvetor.guahao.message.TextFormatUtils;
import com.lanberio.finddoctor.activity.R;

import java.util.List;

public class ConsultHistoryAdapter extends BaseListAdapter<ExpertProfile> {
  public ConsultHistoryAdapter(Activity activity, List<ExpertProfile> items) {
    super(activity, items);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ConsultHistoryViewHolder viewHolder;
    // A new row is inflated and its views looked up only when no recycled view is given; otherwise
    // the holder is read back from the tag.
    if (convertView == null) {
      viewHolder = new ConsultHistoryViewHolder(this);
      convertView = LayoutInflater.from(activity).inflate(R.layout.doctor_consult_history_item, null);
      viewHolder.nameTv = (TextView) convertView.findViewById(R.id.tv_patient_name);
      viewHolder.ageTv = (TextView) convertView.findViewById(R.id.tv_patient_age);
      viewHolder.sexTv = (TextView) convertView.findViewById(R.id.tv_patient_sex);
      viewHolder.reasonTv = (TextView) convertView.findViewById(R.id.tv_consult_reason);
      viewHolder.dateTv = (TextView) convertView.findViewById(R.id.tv_consult_date);
      convertView.setTag(viewHolder);
    } else {
      viewHolder = (ConsultHistoryViewHolder) convertView.getTag();
    }
    ExpertProfile profile = items.get(position);
    // Fields are shown as the code maps them: department is masked as the name, consult count
    // becomes the age, a free count of 1 shows male and any other value female, goodAt is the
    // reason, and intro is formatted as the time.
    viewHolder.nameTv.setText(maskName(profile.getDepartment()));
    viewHolder.ageTv.setText(profile.getConsultCount() + "岁");
    if (profile.getFreeCount() == 1) {
      viewHolder.sexTv.setText("男");
    } else {
      viewHolder.sexTv.setText("女");
    }
    viewHolder.reasonTv.setText(profile.getGoodAt());
    viewHolder.dateTv.setText(MessageTimeUtils.formatTime(profile.getIntro()));
    return convertView;
  }

  /**
   * Keeps only the first character and adds an asterisk, so 'abc' becomes 'a*'; a name that
   * TextFormatUtils.isEmpty flags is returned as it is.
   */
  private CharSequence maskName(String name) {
    return TextFormatUtils.isEmpty(name) || name.length() <= 0 ? name : name.substring(0, 1) + "*";
  }
}
