/*
 * Fills the rows of a consult history list from ExpertProfile items. A HistoryViewHolder is stored
 * as each row's tag, so findViewById runs only when a row is first inflated. Each row shows a
 * masked name, an age with a suffix, a sex label, a reason and a date, each taken from one profile
 * getter.
 */
package com.talvetor.guahao.consult.after.followupvisit;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvetor.guahao.common.base.adapter.BaseListAdapter;
import com.talvetor.guahao.message.TextFormatUtils;
import com.lanberio.finddoctor.activity.R;

import java.util.List;

public class ConsultHistoryAdapter extends BaseListAdapter<ExpertProfile> {

    public ConsultHistoryAdapter(Activity activity, List<ExpertProfile> list) {
        super(activity, list);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        HistoryViewHolder historyviewholder;
        // A null convertView means the row is new; otherwise the holder saved in its tag is
        // reused.
        if (view == null) {
            historyviewholder = new HistoryViewHolder(this);
            view = LayoutInflater.from(activity).inflate(R.layout.consult_expert_history_item, null);
            historyviewholder.patientName = (TextView) view.findViewById(R.id.tv_patient_name);
            historyviewholder.patientAge = (TextView) view.findViewById(R.id.tv_patient_age);
            historyviewholder.patientSex = (TextView) view.findViewById(R.id.tv_patient_sex);
            historyviewholder.consultReason = (TextView) view.findViewById(R.id.tv_consult_reason);
            historyviewholder.consultDate = (TextView) view.findViewById(R.id.tv_consult_date);
            view.setTag(historyviewholder);
        } else {
            historyviewholder = (HistoryViewHolder) view.getTag();
        }
        ExpertProfile expertprofile = items.get(i);
        
        // The name field is filled from getDepartment and then masked by maskName.
        historyviewholder.patientName.setText(maskName(expertprofile.getDepartment()));
        historyviewholder.patientAge.setText((new StringBuilder()).append(expertprofile.getConsultCount()).append("岁").toString());
        // A free count of exactly 1 picks the first label; any other value, including 0, picks the
        // second.
        if (expertprofile.getFreeCount() == 1)
            historyviewholder.patientSex.setText("男");
        else
            historyviewholder.patientSex.setText("女");
        historyviewholder.consultReason.setText(expertprofile.getGoodAt());
        historyviewholder.consultDate.setText(expertprofile.getIntro());
        return view;
    }
    
    // Keeps only the first character of the name
    private CharSequence maskName(String name) {
        if (!TextFormatUtils.isEmpty(name) && name.length() > 0) {
            // For example "abc" becomes "a*"; text that TextFormatUtils.isEmpty reports as empty
            // is returned unchanged.
            name = name.substring(0, 1) + "*";
        }

        return name;
    }
}
