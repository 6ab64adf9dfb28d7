/*
 * Shows after-consult alerts as rows of a list. getView inflates the shared message row layout
 * only when no view is offered for reuse, keeps its child views in an AfterConsultViewHolder
 * stored as the row tag, and then rebinds every field from the alert at that position. Each bound
 * row gets its own AfterConsultItemClickListener, which reads the activity field to open the
 * consulting list for that alert. The alert list is held by reference, so whoever changes it must
 * call notifyDataSetChanged for the rows to follow.
 */
package com.talvetor.guahao.message;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.utils.MessageTimeUtils;
import com.talvetor.guahao.dao.AfterConsultAlert;
import com.lanberio.finddoctor.activity.R;

import java.util.List;

public class AfterConsultAdapter extends BaseAdapter {

    @Inject
    private ServerStub mStub;
    private List<AfterConsultAlert> alerts;
    /**
     * Package-private so the click listener can use it as context and to start activities.
     */
    Activity activity;

    public AfterConsultAdapter(Activity activity, List<AfterConsultAlert> alerts) {
        this.activity = activity;
        // Stored as given, not copied; getCount and getView read the caller's live list.
        this.alerts = alerts;
    }

    @Override
    public int getCount() {
        return alerts.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AfterConsultViewHolder holder = null;
        if (convertView == null) {
            holder = new AfterConsultViewHolder(this);
            convertView = LayoutInflater.from(activity).inflate(R.layout.guohao_message_list_item, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_msg_time);

            holder.statusView = (TextView) convertView.findViewById(R.id.tv_status_msg);
            holder.hospitalView = (TextView) convertView.findViewById(R.id.tv_hospital);
            holder.actionView = (TextView) convertView.findViewById(R.id.tv_action);

            holder.deptView = (TextView) convertView.findViewById(R.id.tv_dept);
            holder.doctorView = (TextView) convertView.findViewById(R.id.tv_doct);
            holder.dateView = (TextView) convertView.findViewById(R.id.tv_date);
            holder.iconView = (ImageView) convertView.findViewById(R.id.item_guahao_message_icon);
            holder.parentLayout = (LinearLayout) convertView.findViewById(R.id.ll_parent);
            holder.dividerView = (ImageView) convertView.findViewById(R.id.iv_line);
            convertView.setTag(holder);
        } else {
            holder = (AfterConsultViewHolder) convertView.getTag();
        }
        // Every bind sets visibility, background, texts and listener again, because a reused row
        // still shows whatever the previous alert left in it.
        holder.dividerView.setVisibility(View.GONE);
        holder.parentLayout.setBackgroundResource(R.drawable.suifang_message_item_bg);
        AfterConsultAlert alert = alerts.get(position);
        setIcon(holder.iconView);
        // A null user name would render as the word null before the suffix, since string
        // concatenation turns null into that text.
        holder.titleView.setText(alert.get_userName() + " 医生");
        holder.actionView.setText("去查看详情");
        // Null or empty content clears the text rather than leaving a reused row's old content.
        if (!TextFormatUtils.isEmpty(alert.get_content())) {
            holder.statusView.setText(alert.get_content());
        } else {
            holder.statusView.setText("");
        }
        holder.hospitalView.setVisibility(View.GONE);
        holder.deptView.setVisibility(View.GONE);
        holder.doctorView.setVisibility(View.GONE);
        holder.dateView.setVisibility(View.GONE);
        convertView.setOnClickListener(new AfterConsultItemClickListener(this, alert));
        if (!TextFormatUtils.isEmpty(alert.get_date())) {
            holder.timeView.setText(MessageTimeUtils.formatTime(alert.get_date()));
        } else {
            holder.timeView.setText("");
        }
        return convertView;
    }

    private void setIcon(ImageView iconView) {
        iconView.setImageResource(R.drawable.message_suifang);
    }
}
